/*
 * Connects an ActivityHolder to its item view. The constructor finds the activity picture view in
 * the given source view and stores it on the holder, and unbind later clears both that field and
 * the stored holder reference.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class RechargeActivityAdapter$ActivityHolder_ViewBinding implements Unbinder {
  private RechargeActivityAdapter.ActivityHolder holder;

  @UiThread
  public RechargeActivityAdapter$ActivityHolder_ViewBinding(RechargeActivityAdapter.ActivityHolder target,
      View source) {
    this.holder = target;
    // ButterKnife's lookup throws an exception if activity_pic is absent or is not a FrescoImage.
    target.activityPic = Utils.findRequiredViewAsType(source, R.id.activity_pic, "field 'activityPic'", FrescoImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivityAdapter.ActivityHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;
    holder.activityPic = null;
  }
}
