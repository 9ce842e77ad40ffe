/*
 * Holds typed references to the fourteen views of the dialog_medal_manager_activi_msg layout under
 * a RelativeLayout root. Both inflate overloads pass the inflated tree to bind. bind looks up each
 * id in a fixed order and builds the binding through the private constructor only when none is
 * missing; otherwise it throws naming the first absent id. The references are final, so one
 * binding stays tied to one inflated tree for its whole life.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class DialogMedalManagerActiviMsgBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the given view to RelativeLayout, so it is the
   * same object the caller passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDueMark;

  @NonNull
  public final ImageView ivForeverTag;

  @NonNull
  public final FrescoImage ivMainActiviMedal;

  @NonNull
  public final FrescoImage ivNewMedal;

  @NonNull
  public final FrescoImage ivOldMedal;

  @NonNull
  public final LinearLayout llTagList;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvMedalDescribe;

  @NonNull
  public final TextView tvMedalTitle;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final TextView tvUpgradeTime;

  @NonNull
  public final ImageView viewAnchor;

  @NonNull
  public final RelativeLayout viewMedalUpgrade;

  /**
   * Declared as a plain View, so any widget type under view_mile passes the lookup. Callers need a
   * cast to use anything beyond the View methods.
   */
  @NonNull
  public final View viewMile;

  private DialogMedalManagerActiviMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDueMark, @NonNull ImageView ivForeverTag,
      @NonNull FrescoImage ivMainActiviMedal, @NonNull FrescoImage ivNewMedal,
      @NonNull FrescoImage ivOldMedal, @NonNull LinearLayout llTagList,
      @NonNull TextView tvDialogSure, @NonNull TextView tvMedalDescribe,
      @NonNull TextView tvMedalTitle, @NonNull TextView tvTimeLimit,
      @NonNull TextView tvUpgradeTime, @NonNull ImageView viewAnchor,
      @NonNull RelativeLayout viewMedalUpgrade, @NonNull View viewMile) {
    this.rootView = rootView;
    this.ivDueMark = ivDueMark;
    this.ivForeverTag = ivForeverTag;
    this.ivMainActiviMedal = ivMainActiviMedal;
    this.ivNewMedal = ivNewMedal;
    this.ivOldMedal = ivOldMedal;
    this.llTagList = llTagList;
    this.tvDialogSure = tvDialogSure;
    this.tvMedalDescribe = tvMedalDescribe;
    this.tvMedalTitle = tvMedalTitle;
    this.tvTimeLimit = tvTimeLimit;
    this.tvUpgradeTime = tvUpgradeTime;
    this.viewAnchor = viewAnchor;
    this.viewMedalUpgrade = viewMedalUpgrade;
    this.viewMile = viewMile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalManagerActiviMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalManagerActiviMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false). The parent only supplies layout parameters, and the
    // addView below attaches when asked. A true flag therefore needs a non-null parent, or addView
    // is called on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_medal_manager_activi_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalManagerActiviMsgBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // When several ids are absent, only the first in this checking order is reported. Adding
      // that one to the layout may simply expose the next missing id on the following run.
      id = R.id.iv_due_mark;
      ImageView ivDueMark = rootView.findViewById(id);
      if (ivDueMark == null) {
        break missingId;
      }

      id = R.id.iv_forever_tag;
      ImageView ivForeverTag = rootView.findViewById(id);
      if (ivForeverTag == null) {
        break missingId;
      }

      id = R.id.iv_main_activi_medal;
      FrescoImage ivMainActiviMedal = rootView.findViewById(id);
      if (ivMainActiviMedal == null) {
        break missingId;
      }

      // iv_new_medal, iv_old_medal, view_anchor and view_medal_upgrade share their id names with
      // DialogMedalFansChangeResureTipBinding. findViewById searches only this rootView's tree, so
      // the two bindings never pick up each other's views.
      id = R.id.iv_new_medal;
      FrescoImage ivNewMedal = rootView.findViewById(id);
      if (ivNewMedal == null) {
        break missingId;
      }

      id = R.id.iv_old_medal;
      FrescoImage ivOldMedal = rootView.findViewById(id);
      if (ivOldMedal == null) {
        break missingId;
      }

      id = R.id.ll_tag_list;
      LinearLayout llTagList = rootView.findViewById(id);
      if (llTagList == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = rootView.findViewById(id);
      if (tvDialogSure == null) {
        break missingId;
      }

      id = R.id.tv_medal_describe;
      TextView tvMedalDescribe = rootView.findViewById(id);
      if (tvMedalDescribe == null) {
        break missingId;
      }

      id = R.id.tv_medal_title;
      TextView tvMedalTitle = rootView.findViewById(id);
      if (tvMedalTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_limit;
      TextView tvTimeLimit = rootView.findViewById(id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_time;
      TextView tvUpgradeTime = rootView.findViewById(id);
      if (tvUpgradeTime == null) {
        break missingId;
      }

      id = R.id.view_anchor;
      ImageView viewAnchor = rootView.findViewById(id);
      if (viewAnchor == null) {
        break missingId;
      }

      id = R.id.view_medal_upgrade;
      RelativeLayout viewMedalUpgrade = rootView.findViewById(id);
      if (viewMedalUpgrade == null) {
        break missingId;
      }

      id = R.id.view_mile;
      View viewMile = rootView.findViewById(id);
      if (viewMile == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast comes last, so a wrong root
      // type surfaces only when every child id is present.
      return new DialogMedalManagerActiviMsgBinding((RelativeLayout) rootView, ivDueMark,
          ivForeverTag, ivMainActiviMedal, ivNewMedal, ivOldMedal, llTagList, tvDialogSure,
          tvMedalDescribe, tvMedalTitle, tvTimeLimit, tvUpgradeTime, viewAnchor, viewMedalUpgrade,
          viewMile);
    }
    // id still holds the failed lookup. For example, a missing view_mile yields a message ending
    // in package:id/view_mile form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
