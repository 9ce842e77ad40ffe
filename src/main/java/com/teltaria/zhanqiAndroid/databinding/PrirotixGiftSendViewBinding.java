/*
 * Wraps one inflated R.layout.prirotix_gift_send_view tree so callers reach its twenty views as
 * typed final fields instead of repeated findViewById calls. Either inflate method builds the tree
 * and hands its root to bind. bind looks up each required id in a fixed order, stops at the first
 * one absent, and otherwise passes all twenty views and the root to the private constructor.
 * Callers that already hold an inflated root can call bind directly. The instance holds references
 * only, so it stays tied to the one tree it was bound to.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.CircleProgressView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixGiftListView;

/**
 * Holds the views of R.layout.prirotix_gift_send_view that bind requires. Every field is set once in
 * the constructor and never reassigned.
 */
public final class PrirotixGiftSendViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as FrameLayout so callers get
   * the narrower type without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only field typed as CircleProgressView; the view found under R.id.gift_combo must be
   * assignable to it, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleProgressView giftCombo;

  @NonNull
  public final LinearLayout giftComboView;

  @NonNull
  public final PrirotixGiftListView giftListView;

  @NonNull
  public final LinearLayout llToUser;

  @NonNull
  public final ProgressBar pbExp;

  @NonNull
  public final RecyclerView rcvGiftNumList;

  @NonNull
  public final RecyclerView rcvGiftType;

  @NonNull
  public final RecyclerView rcvSelectAnchor;

  @NonNull
  public final RelativeLayout rlUserRich;

  @NonNull
  public final TextView tvAwardMessage;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvGiftTips;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelNext;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvUserCoinNum;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so an instance can only come from bind or from the inflate methods that end in bind.
   * Every argument has already been null-checked by bind, and the parameter order follows the
   * order of bind's lookups.
   */
  private PrirotixGiftSendViewBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressView giftCombo, @NonNull LinearLayout giftComboView,
      @NonNull PrirotixGiftListView giftListView, @NonNull LinearLayout llToUser,
      @NonNull ProgressBar pbExp, @NonNull RecyclerView rcvGiftNumList,
      @NonNull RecyclerView rcvGiftType, @NonNull RecyclerView rcvSelectAnchor,
      @NonNull RelativeLayout rlUserRich, @NonNull TextView tvAwardMessage,
      @NonNull TextView tvDetail, @NonNull TextView tvExp, @NonNull TextView tvGiftTips,
      @NonNull TextView tvLevel, @NonNull TextView tvLevelNext, @NonNull TextView tvNum,
      @NonNull TextView tvRecharge, @NonNull TextView tvSend, @NonNull TextView tvUserCoinNum,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.giftCombo = giftCombo;
    this.giftComboView = giftComboView;
    this.giftListView = giftListView;
    this.llToUser = llToUser;
    this.pbExp = pbExp;
    this.rcvGiftNumList = rcvGiftNumList;
    this.rcvGiftType = rcvGiftType;
    this.rcvSelectAnchor = rcvSelectAnchor;
    this.rlUserRich = rlUserRich;
    this.tvAwardMessage = tvAwardMessage;
    this.tvDetail = tvDetail;
    this.tvExp = tvExp;
    this.tvGiftTips = tvGiftTips;
    this.tvLevel = tvLevel;
    this.tvLevelNext = tvLevelNext;
    this.tvNum = tvNum;
    this.tvRecharge = tvRecharge;
    this.tvSend = tvSend;
    this.tvUserCoinNum = tvUserCoinNum;
    this.tvUserName = tvUserName;
  }

  /**
   * Satisfies ViewBinding with a covariant return type; it always returns the same root passed to
   * bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params derived from a parent and is left
   * detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static PrirotixGiftSendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrirotixGiftSendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attachToRoot false lets LayoutInflater build the root's
    // layout params from parent; the explicit addView then attaches only when asked. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.prirotix_gift_send_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, but its lookups search only root and its descendants,
    // so attaching does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static PrirotixGiftSendViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The block cannot end normally because it ends in return, so reaching the code after it means
    // a break, and id then holds the id that failed. For example, if tv_exp is absent while the
    // eleven ids before it resolve, id is R.id.tv_exp when the block is left.
    missingId: {
      // If this id appears more than once under the root, findViewById returns the first match it
      // reaches, and only that view is bound.
      id = R.id.gift_combo;
      // findViewById is generic, so its result is cast to CircleProgressView at this assignment; a
      // view of another type under this id throws ClassCastException instead of breaking out.
      CircleProgressView giftCombo = rootView.findViewById(id);
      if (giftCombo == null) {
        break missingId;
      }

      id = R.id.gift_combo_view;
      LinearLayout giftComboView = rootView.findViewById(id);
      if (giftComboView == null) {
        break missingId;
      }

      id = R.id.gift_list_view;
      PrirotixGiftListView giftListView = rootView.findViewById(id);
      if (giftListView == null) {
        break missingId;
      }

      id = R.id.ll_to_user;
      LinearLayout llToUser = rootView.findViewById(id);
      if (llToUser == null) {
        break missingId;
      }

      id = R.id.pb_exp;
      ProgressBar pbExp = rootView.findViewById(id);
      if (pbExp == null) {
        break missingId;
      }

      id = R.id.rcv_gift_num_list;
      RecyclerView rcvGiftNumList = rootView.findViewById(id);
      if (rcvGiftNumList == null) {
        break missingId;
      }

      id = R.id.rcv_gift_type;
      RecyclerView rcvGiftType = rootView.findViewById(id);
      if (rcvGiftType == null) {
        break missingId;
      }

      id = R.id.rcv_select_anchor;
      RecyclerView rcvSelectAnchor = rootView.findViewById(id);
      if (rcvSelectAnchor == null) {
        break missingId;
      }

      id = R.id.rl_user_rich;
      RelativeLayout rlUserRich = rootView.findViewById(id);
      if (rlUserRich == null) {
        break missingId;
      }

      id = R.id.tv_award_message;
      TextView tvAwardMessage = rootView.findViewById(id);
      if (tvAwardMessage == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = rootView.findViewById(id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_gift_tips;
      TextView tvGiftTips = rootView.findViewById(id);
      if (tvGiftTips == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_next;
      TextView tvLevelNext = rootView.findViewById(id);
      if (tvLevelNext == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_user_coin_num;
      TextView tvUserCoinNum = rootView.findViewById(id);
      if (tvUserCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout; any other root type throws
      // ClassCastException here, even after all twenty lookups succeeded.
      return new PrirotixGiftSendViewBinding((FrameLayout) rootView, giftCombo, giftComboView,
          giftListView, llToUser, pbExp, rcvGiftNumList, rcvGiftType, rcvSelectAnchor, rlUserRich,
          tvAwardMessage, tvDetail, tvExp, tvGiftTips, tvLevel, tvLevelNext, tvNum, tvRecharge,
          tvSend, tvUserCoinNum, tvUserName);
    }
    // getResourceName turns the failing id into its full resource name of the form
    // package:id/entry, so the message names the view, for example ending in id/tv_exp. Only the
    // first missing id is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind surfaces only as this unchecked exception; no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
