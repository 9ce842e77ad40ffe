/*
 * Connects UpMasterCertificationActivity's view fields and its two click methods to views under a
 * root view, and undoes this in unbind. The constructor finds each view by id, casts it to the
 * field's type and keeps the two clickable views so unbind can clear their listeners. unbind nulls
 * the target first, so a second call throws IllegalStateException.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpMasterCertificationActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null after unbind, which marks the binding as cleared.
     */
    private UpMasterCertificationActivity target;
    private View applyView;
    private View backView;

    @UiThread
    public UpMasterCertificationActivity_ViewBinding(UpMasterCertificationActivity upMasterCertificationActivity) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(upMasterCertificationActivity, upMasterCertificationActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        UpMasterCertificationActivity upMasterCertificationActivity = this.target;
        if (upMasterCertificationActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        upMasterCertificationActivity.mTitleView = null;
        upMasterCertificationActivity.mLoadingView = null;
        upMasterCertificationActivity.mConditionView = null;
        upMasterCertificationActivity.mApplyButton = null;
        upMasterCertificationActivity.mPrivilegeView = null;
        // The listeners capture the activity, so clearing them stops the views from keeping a
        // reference to it.
        this.applyView.setOnClickListener(null);
        this.applyView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }

    @UiThread
    public UpMasterCertificationActivity_ViewBinding(final UpMasterCertificationActivity upMasterCertificationActivity, View view) {
        this.target = upMasterCertificationActivity;
        // The description string only goes into the error that is thrown when the view is missing
        // or of the wrong type.
        upMasterCertificationActivity.mTitleView = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTitleView'", TextView.class);
        upMasterCertificationActivity.mLoadingView = Utils.findRequiredViewAsType(view, R.id.lv_loading, "field 'mLoadingView'", LoadingView.class);
        upMasterCertificationActivity.mConditionView = Utils.findRequiredViewAsType(view, R.id.rv_condition, "field 'mConditionView'", RecyclerView.class);
        View apply = Utils.findRequiredView(view, R.id.bt_apply, "field 'mApplyButton' and method 'onApplyClick'");
        upMasterCertificationActivity.mApplyButton = Utils.castView(apply, R.id.bt_apply, "field 'mApplyButton'", Button.class);
        this.applyView = apply;
        // A debouncing listener suppresses rapid repeat clicks before it calls onApplyClick.
        apply.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                upMasterCertificationActivity.onApplyClick();
            }
        });
        upMasterCertificationActivity.mPrivilegeView = Utils.findRequiredViewAsType(view, R.id.rv_privilege, "field 'mPrivilegeView'", RecyclerView.class);
        // The back view binds only a click method, so no activity field is set for it; it is kept
        // here so unbind can clear its listener.
        View back = Utils.findRequiredView(view, R.id.ll_back, "method 'onBackClick'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                upMasterCertificationActivity.onBackClick();
            }
        });
    }
}
