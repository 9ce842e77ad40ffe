/*
 * Assigns the five views of one medal row to UserActiviMedalAdapter.ItemHolder's public fields by
 * view id, and clears them again on unbind. Each lookup goes through findRequiredViewAsType, which
 * fails with the quoted field name if the id is missing from the source view or the view has
 * another type. The holder's fields are therefore valid only between construction and unbind.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public class UserActiviMedalAdapter$ItemHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the binding as already released.
     */
    private UserActiviMedalAdapter.ItemHolder target;

    @UiThread
    public UserActiviMedalAdapter$ItemHolder_ViewBinding(UserActiviMedalAdapter.ItemHolder target, View source) {
        this.target = target;

        // All five lookups search under the same source view, which is the row's item view.
        target.ivCurrentStatus = Utils.findRequiredViewAsType(source, R.id.iv_current_status, "field 'ivCurrentStatus'", ImageView.class);
        target.fciImage = Utils.findRequiredViewAsType(source, R.id.fci_image, "field 'fciImage'", FrescoImage.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.viewOverDueMask = Utils.findRequiredViewAsType(source, R.id.view_over_due_mask, "field 'viewOverDueMask'", RelativeLayout.class);
        target.mViewContainer = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'mViewContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserActiviMedalAdapter.ItemHolder target = this.target;
        // unbind works once; a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a repeated call hits the
        // check above.
        this.target = null;

        target.ivCurrentStatus = null;
        target.fciImage = null;
        target.tvTitle = null;
        target.viewOverDueMask = null;
        target.mViewContainer = null;
    }
}
