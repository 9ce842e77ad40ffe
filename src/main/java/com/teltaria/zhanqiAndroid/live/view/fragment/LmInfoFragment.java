package com.teltaria.zhanqiAndroid.live.view.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The link-mic information page of the anchor's outdoor live screen, shown in its link-mic popup
 * (the popup's layout holds it as lm_fragment).
 */
public class LmInfoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }
}
