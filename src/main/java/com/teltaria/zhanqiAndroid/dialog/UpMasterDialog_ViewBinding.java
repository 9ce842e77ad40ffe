/*
 * ButterKnife binding for UpMasterDialog. The constructor finds and casts four views, then routes
 * clicks on the detail row and the close button to onViewDetailClick and onCloseClick. unbind()
 * nulls those fields and detaches both listeners, and it throws IllegalStateException if called a
 * second time.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.zhanqiAndroid.R;

public class UpMasterDialog_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind(); this null is how a repeated unbind is detected.
     */
    private UpMasterDialog target;

    /**
     * The same view as mViewDetailView, kept here so the listener can still be removed after that
     * field is nulled.
     */
    private View viewDetail;

    /**
     * The close button has no field in the dialog, so this is the only reference unbind() has to
     * it.
     */
    private View viewClose;

    @UiThread
    public UpMasterDialog_ViewBinding(final UpMasterDialog target, View source) {
        this.target = target;

        View view;
        target.mMetalView = Utils.findRequiredViewAsType(source, R.id.tv_metal, "field 'mMetalView'", TextView.class);
        target.mExpProgress = Utils.findRequiredViewAsType(source, R.id.pb_exp, "field 'mExpProgress'", ProgressBar.class);
        target.mExpView = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'mExpView'", TextView.class);
        // findRequiredView throws with this description if ll_view_detail is not in the layout.
        view = Utils.findRequiredView(source, R.id.ll_view_detail, "field 'mViewDetailView' and method 'onViewDetailClick'");
        target.mViewDetailView = view;
        viewDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes no view to the handler, because onViewDetailClick takes no arguments.
                target.onViewDetailClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_close, "method 'onCloseClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpMasterDialog target = this.target;
        // Checked before anything is cleared, so a second call changes nothing and only throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMetalView = null;
        target.mExpProgress = null;
        target.mExpView = null;
        target.mViewDetailView = null;

        // Detaching the listeners stops the views from keeping the dialog reachable through the
        // anonymous click classes.
        viewDetail.setOnClickListener(null);
        viewDetail = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
