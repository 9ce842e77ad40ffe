/*
 * Binds the recharge_detail_activity layout, whose root is a ScrollView, to thirteen typed child
 * fields. Inflation and binding follow the same path as the other bindings here. inflate builds
 * the tree, bind looks up each id in turn and throws on the first one missing, and the private
 * constructor stores the found views. Fields are final and set once, so one instance always refers
 * to a single inflated tree.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class RechargeDetailActivityBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the view it receives to that class, so the layout root
   * must stay a ScrollView or binding fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Only the RecyclerView is bound here; its adapter and layout manager are set elsewhere, and
   * nothing in this class puts items into it.
   */
  @NonNull
  public final RecyclerView rcvActivities;

  @NonNull
  public final ImageButton rechargeSuccessBack;

  @NonNull
  public final TextView rechargeSuccessTitle;

  @NonNull
  public final RelativeLayout rechargeSuccessTopBar;

  @NonNull
  public final TextView tvActivityPrompt;

  @NonNull
  public final FrameLayout viewRechargeMoney;

  @NonNull
  public final FrameLayout viewRechargeMoneyGift;

  @NonNull
  public final TextView zqRechargeAcount;

  @NonNull
  public final TextView zqRechargeCount;

  @NonNull
  public final TextView zqRechargeGiving;

  @NonNull
  public final TextView zqRechargeMode;

  @NonNull
  public final TextView zqRechargeResultDetails;

  @NonNull
  public final ImageView zqRechargeResultImage;

  /**
   * Reachable only from bind, after every argument has been checked non-null.
   */
  private RechargeDetailActivityBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView rcvActivities, @NonNull ImageButton rechargeSuccessBack,
      @NonNull TextView rechargeSuccessTitle, @NonNull RelativeLayout rechargeSuccessTopBar,
      @NonNull TextView tvActivityPrompt, @NonNull FrameLayout viewRechargeMoney,
      @NonNull FrameLayout viewRechargeMoneyGift, @NonNull TextView zqRechargeAcount,
      @NonNull TextView zqRechargeCount, @NonNull TextView zqRechargeGiving,
      @NonNull TextView zqRechargeMode, @NonNull TextView zqRechargeResultDetails,
      @NonNull ImageView zqRechargeResultImage) {
    this.rootView = rootView;
    this.rcvActivities = rcvActivities;
    this.rechargeSuccessBack = rechargeSuccessBack;
    this.rechargeSuccessTitle = rechargeSuccessTitle;
    this.rechargeSuccessTopBar = rechargeSuccessTopBar;
    this.tvActivityPrompt = tvActivityPrompt;
    this.viewRechargeMoney = viewRechargeMoney;
    this.viewRechargeMoneyGift = viewRechargeMoneyGift;
    this.zqRechargeAcount = zqRechargeAcount;
    this.zqRechargeCount = zqRechargeCount;
    this.zqRechargeGiving = zqRechargeGiving;
    this.zqRechargeMode = zqRechargeMode;
    this.zqRechargeResultDetails = zqRechargeResultDetails;
    this.zqRechargeResultImage = zqRechargeResultImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so no attach and no parent-derived LayoutParams for the root.
   */
  @NonNull
  public static RechargeDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the view is added by hand below so the method
    // always returns the layout root and never the parent.
    View root = inflater.inflate(R.layout.recharge_detail_activity, parent, false);
    // A true flag with a null parent throws at addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every id before building anything, so a partly bound instance is never returned.
   */
  @NonNull
  public static RechargeDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // A break leaves id at the failing lookup; the throw below reads it. If zq_recharge_count is
    // absent, the eight earlier lookups succeed, id is R.id.zq_recharge_count, and the later four
    // are never tried.
    missingId: {
      id = R.id.rcv_activities;
      // The generic findViewById result is cast on assignment, so a view of the wrong class under
      // this id throws ClassCastException instead of the missing-view error.
      RecyclerView rcvActivities = rootView.findViewById(id);
      if (rcvActivities == null) {
        break missingId;
      }

      id = R.id.recharge_success_back;
      ImageButton rechargeSuccessBack = rootView.findViewById(id);
      if (rechargeSuccessBack == null) {
        break missingId;
      }

      id = R.id.recharge_success_title;
      TextView rechargeSuccessTitle = rootView.findViewById(id);
      if (rechargeSuccessTitle == null) {
        break missingId;
      }

      id = R.id.recharge_success_top_bar;
      RelativeLayout rechargeSuccessTopBar = rootView.findViewById(id);
      if (rechargeSuccessTopBar == null) {
        break missingId;
      }

      id = R.id.tv_activity_prompt;
      TextView tvActivityPrompt = rootView.findViewById(id);
      if (tvActivityPrompt == null) {
        break missingId;
      }

      id = R.id.view_recharge_money;
      FrameLayout viewRechargeMoney = rootView.findViewById(id);
      if (viewRechargeMoney == null) {
        break missingId;
      }

      id = R.id.view_recharge_money_gift;
      FrameLayout viewRechargeMoneyGift = rootView.findViewById(id);
      if (viewRechargeMoneyGift == null) {
        break missingId;
      }

      id = R.id.zq_recharge_acount;
      TextView zqRechargeAcount = rootView.findViewById(id);
      if (zqRechargeAcount == null) {
        break missingId;
      }

      id = R.id.zq_recharge_count;
      TextView zqRechargeCount = rootView.findViewById(id);
      if (zqRechargeCount == null) {
        break missingId;
      }

      id = R.id.zq_recharge_giving;
      TextView zqRechargeGiving = rootView.findViewById(id);
      if (zqRechargeGiving == null) {
        break missingId;
      }

      id = R.id.zq_recharge_mode;
      TextView zqRechargeMode = rootView.findViewById(id);
      if (zqRechargeMode == null) {
        break missingId;
      }

      id = R.id.zq_recharge_result_details;
      TextView zqRechargeResultDetails = rootView.findViewById(id);
      if (zqRechargeResultDetails == null) {
        break missingId;
      }

      id = R.id.zq_recharge_result_image;
      ImageView zqRechargeResultImage = rootView.findViewById(id);
      if (zqRechargeResultImage == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type is reported only after all children are
      // found.
      return new RechargeDetailActivityBinding((ScrollView) rootView, rcvActivities,
          rechargeSuccessBack, rechargeSuccessTitle, rechargeSuccessTopBar, tvActivityPrompt,
          viewRechargeMoney, viewRechargeMoneyGift, zqRechargeAcount, zqRechargeCount,
          zqRechargeGiving, zqRechargeMode, zqRechargeResultDetails, zqRechargeResultImage);
    }
    // getResourceName gives the package:type/entry form, which names the layout id to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
