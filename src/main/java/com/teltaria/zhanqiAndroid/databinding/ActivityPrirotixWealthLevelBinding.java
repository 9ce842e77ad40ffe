/*
 * Binds the wealth level screen: inflate turns activity_prirotix_wealth_level into a view tree and
 * passes its root to bind, which walks twelve IDs in field order, stops at the first one absent
 * and otherwise hands all twelve views to the private constructor. The views include two androidx
 * CardViews, two RecyclerViews, a ProgressBar and a FrescoImage from the app's framework widgets,
 * each stored directly with no nested bindings.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds typed references to the views of activity_prirotix_wealth_level. They are looked up once in
 * bind, so callers never call findViewById. Every field is non-null once an instance exists.
 */
public final class ActivityPrirotixWealthLevelBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind fills it by casting the view it was given, so the layout
   * root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardHowToUpgrade;

  @NonNull
  public final CardView cardLevelPrivilege;

  /**
   * The typed lookup casts to FrescoImage, so fi_avatar must be declared as that class or bind
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final FrameLayout flUserInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llUserExp;

  @NonNull
  public final ProgressBar pbExp;

  @NonNull
  public final RecyclerView rcvLevelExp;

  @NonNull
  public final RecyclerView rcvLevelMedal;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNextExp;

  /**
   * Private, so bind is the only way to build one; parameter order matches the argument list
   * there.
   */
  private ActivityPrirotixWealthLevelBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardHowToUpgrade, @NonNull CardView cardLevelPrivilege,
      @NonNull FrescoImage fiAvatar, @NonNull FrameLayout flUserInfo, @NonNull ImageView ivBack,
      @NonNull LinearLayout llUserExp, @NonNull ProgressBar pbExp, @NonNull RecyclerView rcvLevelExp,
      @NonNull RecyclerView rcvLevelMedal, @NonNull TextView tvExp, @NonNull TextView tvLevel,
      @NonNull TextView tvNextExp) {
    this.rootView = rootView;
    this.cardHowToUpgrade = cardHowToUpgrade;
    this.cardLevelPrivilege = cardLevelPrivilege;
    this.fiAvatar = fiAvatar;
    this.flUserInfo = flUserInfo;
    this.ivBack = ivBack;
    this.llUserExp = llUserExp;
    this.pbExp = pbExp;
    this.rcvLevelExp = rcvLevelExp;
    this.rcvLevelMedal = rcvLevelMedal;
    this.tvExp = tvExp;
    this.tvLevel = tvLevel;
    this.tvNextExp = tvNextExp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrirotixWealthLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: the root has no parent and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrirotixWealthLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is needed so inflate returns this LinearLayout; with true and a parent given, inflate
    // would return parent and bind would search from there.
    View root = inflater.inflate(R.layout.activity_prirotix_wealth_level, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrirotixWealthLevelBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the missing view. Example: if
    // only tv_next_exp is absent, eleven lookups pass, id becomes R.id.tv_next_exp, and the throw
    // below names it.
    missingId: {
      id = R.id.card_how_to_upgrade;
      CardView cardHowToUpgrade = rootView.findViewById(id);
      if (cardHowToUpgrade == null) {
        break missingId;
      }

      id = R.id.card_level_privilege;
      CardView cardLevelPrivilege = rootView.findViewById(id);
      if (cardLevelPrivilege == null) {
        break missingId;
      }

      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.fl_user_info;
      FrameLayout flUserInfo = rootView.findViewById(id);
      if (flUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_user_exp;
      LinearLayout llUserExp = rootView.findViewById(id);
      if (llUserExp == null) {
        break missingId;
      }

      id = R.id.pb_exp;
      ProgressBar pbExp = rootView.findViewById(id);
      if (pbExp == null) {
        break missingId;
      }

      id = R.id.rcv_level_exp;
      RecyclerView rcvLevelExp = rootView.findViewById(id);
      if (rcvLevelExp == null) {
        break missingId;
      }

      id = R.id.rcv_level_medal;
      RecyclerView rcvLevelMedal = rootView.findViewById(id);
      if (rcvLevelMedal == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = rootView.findViewById(id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_next_exp;
      TextView tvNextExp = rootView.findViewById(id);
      if (tvNextExp == null) {
        break missingId;
      }

      // Only reached when all twelve lookups found a view.
      return new ActivityPrirotixWealthLevelBinding((LinearLayout) rootView, cardHowToUpgrade,
          cardLevelPrivilege, fiAvatar, flUserInfo, ivBack, llUserExp, pbExp, rcvLevelExp,
          rcvLevelMedal, tvExp, tvLevel, tvNextExp);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
