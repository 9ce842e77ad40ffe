/*
 * Binds XPlayCenterActivity's loading view by id from a root view, which is the window's decor
 * view when none is given, and clears it again on unbind.
 */
package com.teltaria.xplay.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.xplay.R;

public class XPlayCenterActivity_ViewBinding implements Unbinder {
    private XPlayCenterActivity target;

    @UiThread
    public XPlayCenterActivity_ViewBinding(XPlayCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XPlayCenterActivity_ViewBinding(XPlayCenterActivity target, View source) {
        this.target = target;

        // Fails with an error naming the field if the id is missing or the view has another type.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XPlayCenterActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
    }
}
