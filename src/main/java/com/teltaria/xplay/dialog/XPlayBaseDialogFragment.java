/*
 * Base dialog fragment that sets the static TAG, shared by all subclasses, to the newest
 * instance's class name.
 */
package com.teltaria.xplay.dialog;

import android.os.Bundle;

import app.dialog.gameselect.BaseDialogFragment;

public abstract class XPlayBaseDialogFragment extends BaseDialogFragment {
    protected static String TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
    }
}
