/*
 * Connects SelectOrderTimeDialog to its layout. The constructor finds the start and end wheels and
 * routes confirm and cancel clicks through debouncing listeners to the dialog's handlers; unbind
 * clears the wheel fields and removes both listeners.
 */
package com.teltaria.xplay.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.wheelview.WheelView;
import com.teltaria.xplay.R;

public class SelectOrderTimeDialog_ViewBinding implements Unbinder {
    private SelectOrderTimeDialog target;

    /**
     * The click views are kept so unbind can remove their listeners.
     */
    private View confirmView;
    private View cancelView;

    @UiThread
    public SelectOrderTimeDialog_ViewBinding(final SelectOrderTimeDialog dialog, View source) {
        target = dialog;

        View view;
        dialog.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", WheelView.class);
        dialog.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", WheelView.class);
        // The confirm view is looked up only for its click; the dialog has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickConfirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onClickConfirm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onClickCancel(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectOrderTimeDialog target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startTime = null;
        target.endTime = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
