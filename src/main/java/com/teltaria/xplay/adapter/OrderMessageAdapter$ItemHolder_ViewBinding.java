/*
 * Fills the eight view fields of an OrderMessageAdapter.ItemHolder from a row's view tree, and
 * later clears them. The constructor looks up each view by id with Utils.findRequiredViewAsType,
 * which throws if the view is missing or has another type. unbind drops the holder reference
 * before nulling every field, so a second call fails.
 */
package com.teltaria.xplay.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;

public class OrderMessageAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null once unbind has run.
   */
  private OrderMessageAdapter.ItemHolder target;

  @UiThread
  public OrderMessageAdapter$ItemHolder_ViewBinding(OrderMessageAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
    target.tvOrderStatusMessage = Utils.findRequiredViewAsType(source, R.id.tv_order_status_message, "field 'tvOrderStatusMessage'", TextView.class);
    target.tvCheckDetail = Utils.findRequiredViewAsType(source, R.id.tv_check_detail, "field 'tvCheckDetail'", CustomDrawableTextView.class);
    target.fiAvatar = Utils.findRequiredViewAsType(source, R.id.fi_avatar, "field 'fiAvatar'", FrescoImage.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvOrderStartTime = Utils.findRequiredViewAsType(source, R.id.tv_order_start_time, "field 'tvOrderStartTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessageAdapter.ItemHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgTime = null;
    target.tvOrderStatusMessage = null;
    target.tvCheckDetail = null;
    target.fiAvatar = null;
    target.tvNickname = null;
    target.ivGender = null;
    target.tvGameName = null;
    target.tvOrderStartTime = null;
  }
}
