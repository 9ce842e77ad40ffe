/*
 * Connects TeenagerModeActivity's container and exit views to its fields and sends exit clicks
 * through a debouncing listener to onExitClick; unbind clears the fields and the listener and may
 * run only once per binding.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class TeenagerModeActivity_ViewBinding implements Unbinder {
    private TeenagerModeActivity target;

    private View exitClickView;

    @UiThread
    public TeenagerModeActivity_ViewBinding(TeenagerModeActivity target) {
        // Looks the views up under the window's decor view, so the content view has to be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeenagerModeActivity_ViewBinding(final TeenagerModeActivity target, View source) {
        this.target = target;

        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        View view;
        // Throws if the exit view is missing; the view is kept in exitClickView so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onExitClick'");
        target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", TextView.class);
        exitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExitClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenagerModeActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContainer = null;
        target.ivExit = null;

        exitClickView.setOnClickListener(null);
        exitClickView = null;
    }
}
