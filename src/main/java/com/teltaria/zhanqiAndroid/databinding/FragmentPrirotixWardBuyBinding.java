/*
 * Gives typed access to the views of the fragment_prirotix_ward_buy layout: a RelativeLayout root
 * holding a FrescoImage, three FrameLayouts, three ImageViews, a LinearLayout and ten TextViews.
 * inflate builds the tree from the layout resource and passes the root to bind. bind runs eighteen
 * id lookups in a fixed order and, on success, feeds them positionally to the private constructor.
 * A failure at any lookup ends bind with an exception naming that id, so later lookups are
 * skipped. Instances only hold these references and add nothing beyond getRoot.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the views of fragment_prirotix_ward_buy, each looked up once in bind so callers never repeat
 * findViewById. Every field is non-null once an instance exists, because bind throws rather than
 * building a binding with a view absent.
 */
public final class FragmentPrirotixWardBuyBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final FrameLayout flWardLevelGold;

  @NonNull
  public final FrameLayout flWardLevelKing;

  @NonNull
  public final FrameLayout flWardLevelSilver;

  @NonNull
  public final ImageView ivGoldDiscount;

  @NonNull
  public final ImageView ivKingDiscount;

  @NonNull
  public final ImageView ivSilverDiscount;

  @NonNull
  public final LinearLayout llSelectUser;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvWardHint;

  @NonNull
  public final TextView tvWardPrivilege;

  @NonNull
  public final TextView tvWardTimeSelectOneMonth;

  @NonNull
  public final TextView tvWardTimeSelectSixMonth;

  @NonNull
  public final TextView tvWardTimeSelectThreeMonth;

  @NonNull
  public final TextView tvWardTimeSelectTwelveMonth;

  @NonNull
  public final TextView tvWardTotalAmount;

  @NonNull
  public final TextView tvWardValidityTime;

  /**
   * Ten of the parameters are TextViews, so swapping two of them in the call from bind still
   * compiles but puts views in the wrong fields. The argument order there must match this
   * parameter order.
   */
  private FragmentPrirotixWardBuyBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage fiAvatar, @NonNull FrameLayout flWardLevelGold,
      @NonNull FrameLayout flWardLevelKing, @NonNull FrameLayout flWardLevelSilver,
      @NonNull ImageView ivGoldDiscount, @NonNull ImageView ivKingDiscount,
      @NonNull ImageView ivSilverDiscount, @NonNull LinearLayout llSelectUser,
      @NonNull TextView tvNickname, @NonNull TextView tvSubmit, @NonNull TextView tvWardHint,
      @NonNull TextView tvWardPrivilege, @NonNull TextView tvWardTimeSelectOneMonth,
      @NonNull TextView tvWardTimeSelectSixMonth, @NonNull TextView tvWardTimeSelectThreeMonth,
      @NonNull TextView tvWardTimeSelectTwelveMonth, @NonNull TextView tvWardTotalAmount,
      @NonNull TextView tvWardValidityTime) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.flWardLevelGold = flWardLevelGold;
    this.flWardLevelKing = flWardLevelKing;
    this.flWardLevelSilver = flWardLevelSilver;
    this.ivGoldDiscount = ivGoldDiscount;
    this.ivKingDiscount = ivKingDiscount;
    this.ivSilverDiscount = ivSilverDiscount;
    this.llSelectUser = llSelectUser;
    this.tvNickname = tvNickname;
    this.tvSubmit = tvSubmit;
    this.tvWardHint = tvWardHint;
    this.tvWardPrivilege = tvWardPrivilege;
    this.tvWardTimeSelectOneMonth = tvWardTimeSelectOneMonth;
    this.tvWardTimeSelectSixMonth = tvWardTimeSelectSixMonth;
    this.tvWardTimeSelectThreeMonth = tvWardTimeSelectThreeMonth;
    this.tvWardTimeSelectTwelveMonth = tvWardTimeSelectTwelveMonth;
    this.tvWardTotalAmount = tvWardTotalAmount;
    this.tvWardValidityTime = tvWardValidityTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrirotixWardBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent layout params that is not attached anywhere; the caller
    // decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrirotixWardBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params for the root; attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.fragment_prirotix_ward_buy, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrirotixWardBuyBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks on a null result. Because id is not reset afterwards, the
    // code after the block always sees the id of the lookup that failed.
    missingId: {
      id = R.id.fi_avatar;
      // The assignment casts the result of findViewById to FrescoImage, so a different view class
      // under fi_avatar fails with ClassCastException rather than the missing-view message.
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.fl_ward_level_gold;
      FrameLayout flWardLevelGold = rootView.findViewById(id);
      if (flWardLevelGold == null) {
        break missingId;
      }

      id = R.id.fl_ward_level_king;
      FrameLayout flWardLevelKing = rootView.findViewById(id);
      if (flWardLevelKing == null) {
        break missingId;
      }

      id = R.id.fl_ward_level_silver;
      FrameLayout flWardLevelSilver = rootView.findViewById(id);
      if (flWardLevelSilver == null) {
        break missingId;
      }

      id = R.id.iv_gold_discount;
      ImageView ivGoldDiscount = rootView.findViewById(id);
      if (ivGoldDiscount == null) {
        break missingId;
      }

      id = R.id.iv_king_discount;
      ImageView ivKingDiscount = rootView.findViewById(id);
      if (ivKingDiscount == null) {
        break missingId;
      }

      id = R.id.iv_silver_discount;
      ImageView ivSilverDiscount = rootView.findViewById(id);
      if (ivSilverDiscount == null) {
        break missingId;
      }

      id = R.id.ll_select_user;
      LinearLayout llSelectUser = rootView.findViewById(id);
      if (llSelectUser == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_ward_hint;
      TextView tvWardHint = rootView.findViewById(id);
      if (tvWardHint == null) {
        break missingId;
      }

      id = R.id.tv_ward_privilege;
      TextView tvWardPrivilege = rootView.findViewById(id);
      if (tvWardPrivilege == null) {
        break missingId;
      }

      // The month lookups run one, six, three, twelve, following the alphabetical field order
      // rather than the numeric one. If both the six and three month views are absent, the message
      // names the six month id.
      id = R.id.tv_ward_time_select_one_month;
      TextView tvWardTimeSelectOneMonth = rootView.findViewById(id);
      if (tvWardTimeSelectOneMonth == null) {
        break missingId;
      }

      id = R.id.tv_ward_time_select_six_month;
      TextView tvWardTimeSelectSixMonth = rootView.findViewById(id);
      if (tvWardTimeSelectSixMonth == null) {
        break missingId;
      }

      id = R.id.tv_ward_time_select_three_month;
      TextView tvWardTimeSelectThreeMonth = rootView.findViewById(id);
      if (tvWardTimeSelectThreeMonth == null) {
        break missingId;
      }

      id = R.id.tv_ward_time_select_twelve_month;
      TextView tvWardTimeSelectTwelveMonth = rootView.findViewById(id);
      if (tvWardTimeSelectTwelveMonth == null) {
        break missingId;
      }

      id = R.id.tv_ward_total_amount;
      TextView tvWardTotalAmount = rootView.findViewById(id);
      if (tvWardTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_ward_validity_time;
      TextView tvWardValidityTime = rootView.findViewById(id);
      if (tvWardValidityTime == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null; the cast requires the bound
      // root itself to be a RelativeLayout.
      return new FragmentPrirotixWardBuyBinding((RelativeLayout) rootView, fiAvatar, flWardLevelGold,
          flWardLevelKing, flWardLevelSilver, ivGoldDiscount, ivKingDiscount, ivSilverDiscount,
          llSelectUser, tvNickname, tvSubmit, tvWardHint, tvWardPrivilege, tvWardTimeSelectOneMonth,
          tvWardTimeSelectSixMonth, tvWardTimeSelectThreeMonth, tvWardTimeSelectTwelveMonth,
          tvWardTotalAmount, tvWardValidityTime);
    }
    // The id is resolved through the root's Resources. For example, a layout lacking tv_submit
    // yields a message ending in that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
