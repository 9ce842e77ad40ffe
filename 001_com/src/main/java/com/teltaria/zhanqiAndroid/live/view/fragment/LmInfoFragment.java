package com.teltaria.zhanqiAndroid.live.view.fragment;

import android.app.Fragment;

/**
 * The link-mic information page of the anchor's outdoor live screen, shown in its link-mic popup.
 */
public class LmInfoFragment extends Fragment {
}
