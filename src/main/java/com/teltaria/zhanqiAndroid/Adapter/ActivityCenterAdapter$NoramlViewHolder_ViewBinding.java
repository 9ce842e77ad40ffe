/*
 * Binds the five views of an ActivityCenterAdapter normal row from the inflated item view and
 * clears them again on unbind. The constructor resolves every field by id and expected type.
 * Unbind first drops the stored holder, so a repeated call fails with IllegalStateException before
 * touching any field.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class ActivityCenterAdapter$NoramlViewHolder_ViewBinding implements Unbinder {
  private ActivityCenterAdapter.NoramlViewHolder holder;

  @UiThread
  public ActivityCenterAdapter$NoramlViewHolder_ViewBinding(
      ActivityCenterAdapter.NoramlViewHolder target, View source) {
    this.holder = target;

    // Each required lookup fails with an exception naming the quoted field when the id is absent
    // or the view has another type, so the layout and the holder must stay in step.
    target.zqActivitycenterImg = Utils.findRequiredViewAsType(source, R.id.zq_activitycenter_img, "field 'zqActivitycenterImg'", FrescoImage.class);
    target.zqActivitycenterHot = Utils.findRequiredViewAsType(source, R.id.zq_activitycenter_hot, "field 'zqActivitycenterHot'", TextView.class);
    target.zqActivitycenterImgLayout = Utils.findRequiredViewAsType(source, R.id.zq_activitycenter_img_layout, "field 'zqActivitycenterImgLayout'", FrameLayout.class);
    target.zqActivityTitle = Utils.findRequiredViewAsType(source, R.id.zq_activity_title, "field 'zqActivityTitle'", TextView.class);
    target.zqActivityTime = Utils.findRequiredViewAsType(source, R.id.zq_activity_time, "field 'zqActivityTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ActivityCenterAdapter.NoramlViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.zqActivitycenterImg = null;
    holder.zqActivitycenterHot = null;
    holder.zqActivitycenterImgLayout = null;
    holder.zqActivityTitle = null;
    holder.zqActivityTime = null;
  }
}
