/*
 * Holds typed references to the views of the activity_esport_guess_recharge layout, whose root is
 * a RelativeLayout. Its views are a back button, a title and top bar, eight FrameLayout recharge
 * items inside a selection layout, a rule checkbox, detail and balance texts, and a pay button.
 * Either inflate overload builds the view tree and passes it to bind. bind looks up every required
 * child by id and feeds them all to the private constructor, and it can also be called directly on
 * a tree inflated elsewhere. No view is optional, so any missing id ends in an exception rather
 * than a partly filled binding.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportGuessRechargeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which is how callers get the layout root under
   * the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton rechargeBack;

  @NonNull
  public final TextView rechargeEnterDetail;

  @NonNull
  public final Button rechargeEnterPay;

  /**
   * The eight item frames are bound one by one under their own ids, recharge_item_1 through
   * recharge_item_8, and are not gathered into an array. Code that treats them as a list must
   * build that list itself.
   */
  @NonNull
  public final FrameLayout rechargeItem1;

  @NonNull
  public final FrameLayout rechargeItem2;

  @NonNull
  public final FrameLayout rechargeItem3;

  @NonNull
  public final FrameLayout rechargeItem4;

  @NonNull
  public final FrameLayout rechargeItem5;

  @NonNull
  public final FrameLayout rechargeItem6;

  @NonNull
  public final FrameLayout rechargeItem7;

  @NonNull
  public final FrameLayout rechargeItem8;

  @NonNull
  public final CheckBox rechargeRule;

  @NonNull
  public final LinearLayout rechargeSelectItemLayout;

  @NonNull
  public final TextView rechargeTitle;

  @NonNull
  public final RelativeLayout rechargeTopBar;

  @NonNull
  public final TextView tvRechargeDetail;

  @NonNull
  public final TextView tvUserBalance;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * references is null.
   */
  private ActivityEsportGuessRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton rechargeBack, @NonNull TextView rechargeEnterDetail,
      @NonNull Button rechargeEnterPay, @NonNull FrameLayout rechargeItem1,
      @NonNull FrameLayout rechargeItem2, @NonNull FrameLayout rechargeItem3,
      @NonNull FrameLayout rechargeItem4, @NonNull FrameLayout rechargeItem5,
      @NonNull FrameLayout rechargeItem6, @NonNull FrameLayout rechargeItem7,
      @NonNull FrameLayout rechargeItem8, @NonNull CheckBox rechargeRule,
      @NonNull LinearLayout rechargeSelectItemLayout, @NonNull TextView rechargeTitle,
      @NonNull RelativeLayout rechargeTopBar, @NonNull TextView tvRechargeDetail,
      @NonNull TextView tvUserBalance) {
    this.rootView = rootView;
    this.rechargeBack = rechargeBack;
    this.rechargeEnterDetail = rechargeEnterDetail;
    this.rechargeEnterPay = rechargeEnterPay;
    this.rechargeItem1 = rechargeItem1;
    this.rechargeItem2 = rechargeItem2;
    this.rechargeItem3 = rechargeItem3;
    this.rechargeItem4 = rechargeItem4;
    this.rechargeItem5 = rechargeItem5;
    this.rechargeItem6 = rechargeItem6;
    this.rechargeItem7 = rechargeItem7;
    this.rechargeItem8 = rechargeItem8;
    this.rechargeRule = rechargeRule;
    this.rechargeSelectItemLayout = rechargeSelectItemLayout;
    this.rechargeTitle = rechargeTitle;
    this.rechargeTopBar = rechargeTopBar;
    this.tvRechargeDetail = tvRechargeDetail;
    this.tvUserBalance = tvUserBalance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportGuessRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflater has no parent to build the
    // root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportGuessRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the inflater returns the layout root itself
    // rather than the parent. Attaching is done afterwards by addView, which keeps the view handed
    // to bind this layout's own root.
    View root = inflater.inflate(R.layout.activity_esport_guess_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an existing tree as well as a freshly inflated one. The root must be a RelativeLayout
   * because of the cast before the constructor call.
   */
  @NonNull
  public static ActivityEsportGuessRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in a fixed order, and id is overwritten before each lookup, so it always
      // names the view being searched. For example, if recharge_back and recharge_enter_detail are
      // found but recharge_enter_pay is not, id still holds recharge_enter_pay when the block is
      // left.
      id = R.id.recharge_back;
      ImageButton rechargeBack = rootView.findViewById(id);
      if (rechargeBack == null) {
        break missingId;
      }

      id = R.id.recharge_enter_detail;
      TextView rechargeEnterDetail = rootView.findViewById(id);
      if (rechargeEnterDetail == null) {
        break missingId;
      }

      id = R.id.recharge_enter_pay;
      Button rechargeEnterPay = rootView.findViewById(id);
      if (rechargeEnterPay == null) {
        break missingId;
      }

      id = R.id.recharge_item_1;
      FrameLayout rechargeItem1 = rootView.findViewById(id);
      if (rechargeItem1 == null) {
        break missingId;
      }

      id = R.id.recharge_item_2;
      FrameLayout rechargeItem2 = rootView.findViewById(id);
      if (rechargeItem2 == null) {
        break missingId;
      }

      id = R.id.recharge_item_3;
      FrameLayout rechargeItem3 = rootView.findViewById(id);
      if (rechargeItem3 == null) {
        break missingId;
      }

      id = R.id.recharge_item_4;
      FrameLayout rechargeItem4 = rootView.findViewById(id);
      if (rechargeItem4 == null) {
        break missingId;
      }

      id = R.id.recharge_item_5;
      FrameLayout rechargeItem5 = rootView.findViewById(id);
      if (rechargeItem5 == null) {
        break missingId;
      }

      id = R.id.recharge_item_6;
      FrameLayout rechargeItem6 = rootView.findViewById(id);
      if (rechargeItem6 == null) {
        break missingId;
      }

      id = R.id.recharge_item_7;
      FrameLayout rechargeItem7 = rootView.findViewById(id);
      if (rechargeItem7 == null) {
        break missingId;
      }

      id = R.id.recharge_item_8;
      FrameLayout rechargeItem8 = rootView.findViewById(id);
      if (rechargeItem8 == null) {
        break missingId;
      }

      id = R.id.recharge_rule;
      CheckBox rechargeRule = rootView.findViewById(id);
      if (rechargeRule == null) {
        break missingId;
      }

      id = R.id.recharge_select_item_layout;
      LinearLayout rechargeSelectItemLayout = rootView.findViewById(id);
      if (rechargeSelectItemLayout == null) {
        break missingId;
      }

      id = R.id.recharge_title;
      TextView rechargeTitle = rootView.findViewById(id);
      if (rechargeTitle == null) {
        break missingId;
      }

      id = R.id.recharge_top_bar;
      RelativeLayout rechargeTopBar = rootView.findViewById(id);
      if (rechargeTopBar == null) {
        break missingId;
      }

      id = R.id.tv_recharge_detail;
      TextView tvRechargeDetail = rootView.findViewById(id);
      if (tvRechargeDetail == null) {
        break missingId;
      }

      id = R.id.tv_user_balance;
      TextView tvUserBalance = rootView.findViewById(id);
      if (tvUserBalance == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. If the root passed to bind is not a
      // RelativeLayout, the cast throws ClassCastException instead of NullPointerException.
      return new ActivityEsportGuessRechargeBinding((RelativeLayout) rootView, rechargeBack,
          rechargeEnterDetail, rechargeEnterPay, rechargeItem1, rechargeItem2, rechargeItem3,
          rechargeItem4, rechargeItem5, rechargeItem6, rechargeItem7, rechargeItem8, rechargeRule,
          rechargeSelectItemLayout, rechargeTitle, rechargeTopBar, tvRechargeDetail, tvUserBalance);
    }
    // getResourceName turns the numeric id into its full resource name in the package:type/entry
    // form. If the third item frame is absent, for example, the message ends in
    // id/recharge_item_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
