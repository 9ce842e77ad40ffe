/*
 * Looks up SubscribedFragment's two ViewStubs in the fragment's root view when constructed, and
 * sets them back to null in unbind. A second unbind throws.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class SubscribedFragment_ViewBinding implements Unbinder {
    private SubscribedFragment target;

    @UiThread
    public SubscribedFragment_ViewBinding(SubscribedFragment target, View source) {
        this.target = target;

        // Runs from the single ButterKnife.bind call in onCreateView, before either stub has been
        // inflated. Both ids must be present in the layout.
        target.vsNotLogin = Utils.findRequiredViewAsType(source, R.id.vs_not_login, "field 'vsNotLogin'", ViewStub.class);
        target.vsLoginIn = Utils.findRequiredViewAsType(source, R.id.vs_login_in, "field 'vsLoginIn'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail the check above instead of nulling
        // the fields twice.
        this.target = null;

        target.vsNotLogin = null;
        target.vsLoginIn = null;
    }
}
