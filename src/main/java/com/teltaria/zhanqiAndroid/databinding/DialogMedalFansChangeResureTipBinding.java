/*
 * Holds typed references to the views of the dialog_medal_fans_change_resure_tip layout, so
 * callers can use them without doing their own lookups. Both inflate overloads end in bind. bind
 * searches the inflated tree for eight required ids and only builds an instance, through the
 * private constructor, once every one is found. The fields are final and set once, so a binding
 * never switches to other views. A layout that lacks any listed id produces no binding at all.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class DialogMedalFansChangeResureTipBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree. bind casts the given root to RelativeLayout after the
   * lookups, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage ivNewMedal;

  @NonNull
  public final FrescoImage ivOldMedal;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvGuardResureText;

  @NonNull
  public final TextView tvGuardResureTitle;

  @NonNull
  public final ImageView viewAnchor;

  @NonNull
  public final RelativeLayout viewMedalUpgrade;

  private DialogMedalFansChangeResureTipBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage ivNewMedal, @NonNull FrescoImage ivOldMedal,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogSure,
      @NonNull TextView tvGuardResureText, @NonNull TextView tvGuardResureTitle,
      @NonNull ImageView viewAnchor, @NonNull RelativeLayout viewMedalUpgrade) {
    this.rootView = rootView;
    this.ivNewMedal = ivNewMedal;
    this.ivOldMedal = ivOldMedal;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogSure = tvDialogSure;
    this.tvGuardResureText = tvGuardResureText;
    this.tvGuardResureTitle = tvGuardResureTitle;
    this.viewAnchor = viewAnchor;
    this.viewMedalUpgrade = viewMedalUpgrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalFansChangeResureTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalFansChangeResureTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only to build layout parameters, and
    // the addView below does the attaching. Passing true requires a non-null parent, because
    // addView would otherwise be called on null and throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_medal_fans_change_resure_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalFansChangeResureTipBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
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

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = rootView.findViewById(id);
      if (tvDialogSure == null) {
        break missingId;
      }

      id = R.id.tv_guard_resure_text;
      TextView tvGuardResureText = rootView.findViewById(id);
      if (tvGuardResureText == null) {
        break missingId;
      }

      id = R.id.tv_guard_resure_title;
      TextView tvGuardResureTitle = rootView.findViewById(id);
      if (tvGuardResureTitle == null) {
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

      // This point is reached only when all eight lookups returned non-null, which is what lets
      // every public field carry @NonNull.
      return new DialogMedalFansChangeResureTipBinding((RelativeLayout) rootView, ivNewMedal,
          ivOldMedal, tvDialogCancel, tvDialogSure, tvGuardResureText, tvGuardResureTitle,
          viewAnchor, viewMedalUpgrade);
    }
    // id still holds the lookup that failed. For example, a missing iv_old_medal leaves
    // R.id.iv_old_medal here, and its name in package:id/iv_old_medal form goes into the message.
    // Java keeps labels apart from local variables, so this local does not clash with the label
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
