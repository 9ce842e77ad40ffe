/*
 * Base fragment that sets the shared static TAG to the simple class name of the most recently
 * created subclass.
 */
package com.teltaria.xplay.fragment;

import android.os.Bundle;

import app.base.fragment.BaseFragment;

public abstract class XPlayBaseFragment extends BaseFragment {
    protected static String TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
    }
}
