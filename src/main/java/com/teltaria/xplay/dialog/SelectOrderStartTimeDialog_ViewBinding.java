/*
 * Connects SelectOrderStartTimeDialog to its layout. The constructor finds the cancel and confirm
 * text views and the three wheels by id and stores them in the dialog's fields. It routes clicks
 * through debouncing listeners to onClickCancel and onClickConfirm, and unbind reverses all of
 * this.
 */
package com.teltaria.xplay.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.wheelview.WheelView;
import com.teltaria.xplay.R;

public class SelectOrderStartTimeDialog_ViewBinding implements Unbinder {
    private SelectOrderStartTimeDialog target;

    /**
     * The click views are kept so unbind can remove their listeners.
     */
    private View cancelView;
    private View confirmView;

    @UiThread
    public SelectOrderStartTimeDialog_ViewBinding(final SelectOrderStartTimeDialog dialog, View source) {
        target = dialog;

        View view;
        // The lookup fails when the id is absent; the quoted text names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickCancel'");
        dialog.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onClickCancel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClickConfirm'");
        dialog.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onClickConfirm(p0);
            }
        });
        // Each wheel is found and cast to WheelView in one step.
        dialog.wheelDay = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'wheelDay'", WheelView.class);
        dialog.wheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'wheelHour'", WheelView.class);
        dialog.wheelMinute = Utils.findRequiredViewAsType(source, R.id.wheel_minute, "field 'wheelMinute'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectOrderStartTimeDialog target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the dialog's references to the views.
        target.tvCancel = null;
        target.tvConfirm = null;
        target.wheelDay = null;
        target.wheelHour = null;
        target.wheelMinute = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
