/*
 * Attaches the image, description text and ad tag views of an ActivityCenterAdapter ZheBao row,
 * and on unbind clears the stored holder and then all three fields; calling unbind twice throws.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

public class ActivityCenterAdapter$ZheBaoViewHolder_ViewBinding implements Unbinder {
  private ActivityCenterAdapter.ZheBaoViewHolder holder;

  @UiThread
  public ActivityCenterAdapter$ZheBaoViewHolder_ViewBinding(
      ActivityCenterAdapter.ZheBaoViewHolder target, View source) {
    this.holder = target;

    target.ivMainView = Utils.findRequiredViewAsType(source, R.id.iv_main_view, "field 'ivMainView'", FrescoImage.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    // ivTagAd must exist in the layout even though setData never changes it, because this lookup
    // is required and fails otherwise.
    target.ivTagAd = Utils.findRequiredViewAsType(source, R.id.iv_tag_ad, "field 'ivTagAd'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ActivityCenterAdapter.ZheBaoViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before the fields makes the guard above reject any later call.
    this.holder = null;

    holder.ivMainView = null;
    holder.tvDescribe = null;
    holder.ivTagAd = null;
  }
}
