/*
 * Fills the public view fields of an IMOrderProgressView from its layout, and clears them again.
 * The constructor looks up each required child by id under source, and throws if one is missing or
 * has the wrong type, naming the field. unbind sets all five fields and the stored target to null,
 * and a second unbind throws.
 */
package com.teltaria.xplay.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.xplay.R;

public class IMOrderProgressView_ViewBinding implements Unbinder {

    private IMOrderProgressView target;

    @UiThread
    public IMOrderProgressView_ViewBinding(IMOrderProgressView target) {
        // The view itself serves as the lookup root, which matches ButterKnife.bind(this) on a
        // view whose children were inflated into it.
        this(target, target);
    }

    @UiThread
    public IMOrderProgressView_ViewBinding(IMOrderProgressView target, View source) {
        this.target = target;

        target.pendingToProcessing = Utils.findRequiredView(source, R.id.pending_to_processing, "field 'pendingToProcessing'");
        target.processingToFinished = Utils.findRequiredView(source, R.id.processing_to_finished, "field 'processingToFinished'");
        target.tvNodePending = Utils.findRequiredViewAsType(source, R.id.tv_node_pending, "field 'tvNodePending'", CustomDrawableTextView.class);
        target.tvNodeProcessing = Utils.findRequiredViewAsType(source, R.id.tv_node_processing, "field 'tvNodeProcessing'", CustomDrawableTextView.class);
        target.tvNodeFinished = Utils.findRequiredViewAsType(source, R.id.tv_node_finished, "field 'tvNodeFinished'", CustomDrawableTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IMOrderProgressView target = this.target;
        // The target is cleared first, so a second unbind fails here instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pendingToProcessing = null;
        target.processingToFinished = null;
        target.tvNodePending = null;
        target.tvNodeProcessing = null;
        target.tvNodeFinished = null;
    }
}
