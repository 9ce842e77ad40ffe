/*
 * Looks up each view of one fans-club list row by id and assigns it to the matching field of an
 * ItemHolder, then sets those fields back to null when unbound.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.zhanqiAndroid.R;

import butterknife.internal.Utils;

/**
 * Binds the fields of PrirotixChatSendView.ItemHolder to the views of one list row.
 */
public class PrirotixChatSendView$ItemHolder_ViewBinding implements Unbinder {
  /**
   * The target is held only between construction and unbind; a null target marks the binding as
   * already cleared.
   */
  private PrirotixChatSendView.ItemHolder target;

  /**
   * Must run on the UI thread, and source must be the inflated row, because every lookup below
   * searches within it.
   */
  @UiThread
  public PrirotixChatSendView$ItemHolder_ViewBinding(PrirotixChatSendView.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view has another class;
    // the quoted field name goes into that error message.
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvFansMedal = Utils.findRequiredViewAsType(source, R.id.tv_fans_medal, "field 'tvFansMedal'", TextView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.ivUsing = Utils.findRequiredViewAsType(source, R.id.iv_using, "field 'ivUsing'", ImageView.class);
    target.ivOverdue = Utils.findRequiredViewAsType(source, R.id.iv_overdue, "field 'ivOverdue'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixChatSendView.ItemHolder target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views.
    target.tvUse = null;
    target.ivRank = null;
    target.tvRank = null;
    target.tvFansMedal = null;
    target.tvAnchorName = null;
    target.ivUsing = null;
    target.ivOverdue = null;
  }
}
