/*
 * Binds the recharge_activity layout to typed, non-null view fields so callers need no lookups of
 * their own. The two inflate methods build the view tree and hand it to bind. bind searches the
 * tree for each id in a fixed sequence and stops at the first one that is absent. Only when all
 * nineteen views are found does it call the private constructor. The result holds the root
 * RelativeLayout and every child view in public final fields that are never reassigned.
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

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.AspectRatioImageView;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;

public final class RechargeActivityBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind fills it by casting the same view it
   * searched, so the root and the children always come from one tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and is set once from a lookup that bind has already checked
   * against null, so callers may use it without null checks for as long as the binding lives.
   */
  @NonNull
  public final TextView currentGoldCount;

  @NonNull
  public final LinearLayout currentGoldLayout;

  @NonNull
  public final TextView currentZqCoinCount;

  @NonNull
  public final ImageButton rechargeBack;

  @NonNull
  public final TextView rechargeEnterDetailed;

  @NonNull
  public final Button rechargeEnterPay;

  @NonNull
  public final SuperEditText rechargeInputCountEdit;

  /**
   * rechargeItem1 to rechargeItem6 are six separate lookups with no array or index joining them,
   * so code that handles them as a group must name all six.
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
  public final LoadingView rechargeLoading;

  @NonNull
  public final AspectRatioImageView rechargePointExchange;

  @NonNull
  public final CheckBox rechargeRule;

  @NonNull
  public final LinearLayout rechargeSelectItemLayout;

  @NonNull
  public final TextView rechargeTitle;

  @NonNull
  public final RelativeLayout rechargeTopBar;

  /**
   * Private, so bind is the only way to create an instance; no binding can exist with a null view.
   */
  private RechargeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentGoldCount, @NonNull LinearLayout currentGoldLayout,
      @NonNull TextView currentZqCoinCount, @NonNull ImageButton rechargeBack,
      @NonNull TextView rechargeEnterDetailed, @NonNull Button rechargeEnterPay,
      @NonNull SuperEditText rechargeInputCountEdit, @NonNull FrameLayout rechargeItem1,
      @NonNull FrameLayout rechargeItem2, @NonNull FrameLayout rechargeItem3,
      @NonNull FrameLayout rechargeItem4, @NonNull FrameLayout rechargeItem5,
      @NonNull FrameLayout rechargeItem6, @NonNull LoadingView rechargeLoading,
      @NonNull AspectRatioImageView rechargePointExchange, @NonNull CheckBox rechargeRule,
      @NonNull LinearLayout rechargeSelectItemLayout, @NonNull TextView rechargeTitle,
      @NonNull RelativeLayout rechargeTopBar) {
    this.rootView = rootView;
    this.currentGoldCount = currentGoldCount;
    this.currentGoldLayout = currentGoldLayout;
    this.currentZqCoinCount = currentZqCoinCount;
    this.rechargeBack = rechargeBack;
    this.rechargeEnterDetailed = rechargeEnterDetailed;
    this.rechargeEnterPay = rechargeEnterPay;
    this.rechargeInputCountEdit = rechargeInputCountEdit;
    this.rechargeItem1 = rechargeItem1;
    this.rechargeItem2 = rechargeItem2;
    this.rechargeItem3 = rechargeItem3;
    this.rechargeItem4 = rechargeItem4;
    this.rechargeItem5 = rechargeItem5;
    this.rechargeItem6 = rechargeItem6;
    this.rechargeLoading = rechargeLoading;
    this.rechargePointExchange = rechargePointExchange;
    this.rechargeRule = rechargeRule;
    this.rechargeSelectItemLayout = rechargeSelectItemLayout;
    this.rechargeTitle = rechargeTitle;
    this.rechargeTopBar = rechargeTopBar;
  }

  /**
   * Returns the layout's top view, the one to pass to setContentView or add to a container; it is
   * the same object the fields were found under.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so layout_ attributes on the XML root get no parent to
   * resolve against; use the three-argument form when the view goes into a known container.
   */
  @NonNull
  public static RechargeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false even when attaching was asked for, so the returned view is
    // the layout root rather than the parent; parent is still passed so the root gets LayoutParams
    // that fit it.
    View root = inflater.inflate(R.layout.recharge_activity, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated tree, such as one built from recharge_activity elsewhere. rootView
   * must be a RelativeLayout, or the cast at the end throws ClassCastException, though only after
   * all lookups have passed.
   */
  @NonNull
  public static RechargeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // Any break jumps past the return to the throw below, with id still holding the lookup that
    // failed; the lookups that succeeded before it are dropped.
    missingId: {
      id = R.id.current_gold_count;
      // findViewById searches rootView and its descendants; the generic result is cast to the
      // field type on assignment, so a view with the right id but another class throws
      // ClassCastException here rather than being reported as missing.
      TextView currentGoldCount = rootView.findViewById(id);
      if (currentGoldCount == null) {
        break missingId;
      }

      id = R.id.current_gold_layout;
      LinearLayout currentGoldLayout = rootView.findViewById(id);
      if (currentGoldLayout == null) {
        break missingId;
      }

      id = R.id.current_zq_coin_count;
      TextView currentZqCoinCount = rootView.findViewById(id);
      if (currentZqCoinCount == null) {
        break missingId;
      }

      id = R.id.recharge_back;
      ImageButton rechargeBack = rootView.findViewById(id);
      if (rechargeBack == null) {
        break missingId;
      }

      id = R.id.recharge_enter_detailed;
      TextView rechargeEnterDetailed = rootView.findViewById(id);
      if (rechargeEnterDetailed == null) {
        break missingId;
      }

      id = R.id.recharge_enter_pay;
      Button rechargeEnterPay = rootView.findViewById(id);
      if (rechargeEnterPay == null) {
        break missingId;
      }

      id = R.id.recharge_input_count_edit;
      SuperEditText rechargeInputCountEdit = rootView.findViewById(id);
      if (rechargeInputCountEdit == null) {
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

      id = R.id.recharge_loading;
      LoadingView rechargeLoading = rootView.findViewById(id);
      if (rechargeLoading == null) {
        break missingId;
      }

      id = R.id.recharge_point_exchange;
      AspectRatioImageView rechargePointExchange = rootView.findViewById(id);
      if (rechargePointExchange == null) {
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

      // Reached only when all nineteen lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new RechargeActivityBinding((RelativeLayout) rootView, currentGoldCount,
          currentGoldLayout, currentZqCoinCount, rechargeBack, rechargeEnterDetailed,
          rechargeEnterPay, rechargeInputCountEdit, rechargeItem1, rechargeItem2, rechargeItem3,
          rechargeItem4, rechargeItem5, rechargeItem6, rechargeLoading, rechargePointExchange,
          rechargeRule, rechargeSelectItemLayout, rechargeTitle, rechargeTopBar);
    }
    // Turns the int id into its full resource name; if only recharge_item_3 is missing, id holds
    // R.id.recharge_item_3 and the message ends in the app package followed by
    // ":id/recharge_item_3".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, so a layout missing several views
    // shows them one at a time, fix by fix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
