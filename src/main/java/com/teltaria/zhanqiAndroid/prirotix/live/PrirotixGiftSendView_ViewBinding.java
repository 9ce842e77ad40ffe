/*
 * Attaches PrirotixGiftSendView's child views to its fields and routes clicks on five of them to
 * its handler methods. The constructor does every lookup and listener registration in one pass.
 * unbind may be called only once afterwards, and it both nulls the fields and detaches the
 * listeners it set. The send text and the combo view both call onSend, so either tap reaches the
 * same handler.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.zhanqiAndroid.R;

public class PrirotixGiftSendView_ViewBinding implements Unbinder {
  private PrirotixGiftSendView target;

  /**
   * Each clickable view is kept here, apart from the target's fields, so unbind can remove its
   * listener after those fields are nulled.
   */
  private View rechargeView;

  private View detailView;

  private View userNameView;

  private View sendView;

  private View comboView;

  @UiThread
  public PrirotixGiftSendView_ViewBinding(PrirotixGiftSendView target) {
    // Uses the view itself as the search root, so its layout must already be inflated into it when
    // this runs.
    this(target, target);
  }

  @UiThread
  public PrirotixGiftSendView_ViewBinding(final PrirotixGiftSendView target, View source) {
    this.target = target;

    View view;
    // For a view that needs both a field and a click handler, the view is looked up once, and the
    // same instance is cast into the field and given the listener. The description string names
    // both in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onRecharge'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // processed, so a rapid double tap calls onRecharge once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecharge(p0);
      }
    });
    target.tvUserCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_user_coin_num, "field 'tvUserCoinNum'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLevelNext = Utils.findRequiredViewAsType(source, R.id.tv_level_next, "field 'tvLevelNext'", TextView.class);
    target.pbExp = Utils.findRequiredViewAsType(source, R.id.pb_exp, "field 'pbExp'", ProgressBar.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onDetail'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetail(p0);
      }
    });
    target.rcvGiftType = Utils.findRequiredViewAsType(source, R.id.rcv_gift_type, "field 'rcvGiftType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onShowSelectUser'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowSelectUser(p0);
      }
    });
    target.tvGiftTips = Utils.findRequiredViewAsType(source, R.id.tv_gift_tips, "field 'tvGiftTips'", TextView.class);
    target.tvAwardMessage = Utils.findRequiredViewAsType(source, R.id.tv_award_message, "field 'tvAwardMessage'", TextView.class);
    // When the enclosing layout is inflated, the gift list's own constructor has already bound its
    // children before this lookup runs.
    target.giftListView = Utils.findRequiredViewAsType(source, R.id.gift_list_view, "field 'giftListView'", PrirotixGiftListView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onSend'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend(p0);
      }
    });
    target.rcvGiftNumList = Utils.findRequiredViewAsType(source, R.id.rcv_gift_num_list, "field 'rcvGiftNumList'", RecyclerView.class);
    target.rcvSelectAnchor = Utils.findRequiredViewAsType(source, R.id.rcv_select_anchor, "field 'rcvSelectAnchor'", RecyclerView.class);
    // The combo view shares onSend with tv_send, so either tap reaches the same handler.
    view = Utils.findRequiredView(source, R.id.gift_combo, "field 'mGiftSendCombo' and method 'onSend'");
    target.mGiftSendCombo = Utils.castView(view, R.id.gift_combo, "field 'mGiftSendCombo'", CircleProgressView.class);
    comboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend(p0);
      }
    });
    target.mGiftSendComboView = Utils.findRequiredViewAsType(source, R.id.gift_combo_view, "field 'mGiftSendComboView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrirotixGiftSendView target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecharge = null;
    target.tvUserCoinNum = null;
    target.tvLevel = null;
    target.tvLevelNext = null;
    target.pbExp = null;
    target.tvExp = null;
    target.tvDetail = null;
    target.rcvGiftType = null;
    target.tvUserName = null;
    target.tvGiftTips = null;
    target.tvAwardMessage = null;
    target.giftListView = null;
    target.tvSend = null;
    target.rcvGiftNumList = null;
    target.rcvSelectAnchor = null;
    target.mGiftSendCombo = null;
    target.mGiftSendComboView = null;

    // Listeners are removed through the saved references, which remain valid after the target's
    // fields were cleared above.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    comboView.setOnClickListener(null);
    comboView = null;
  }
}
