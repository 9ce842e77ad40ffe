package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;

/** The grid of phone-screen (meipai) rooms, drawn like the live page's grid. */
public class MeipaiAdapter extends LivePagerAdapter {

    public MeipaiAdapter(Context context, boolean waterfall) {
        super(context);
    }
}
