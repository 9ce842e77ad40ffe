/*
 * Holds typed references to the views of the personal registration detail screen, including a
 * nested binding for its included title bar. inflate builds the layout without attaching,
 * optionally adds it to a parent, then delegates to bind. bind looks up the twelve required
 * children in a fixed order, stops at the first one missing and throws with its resource name.
 * Instances are made only through bind, so every field is set and non-null, and the root is always
 * a ConstraintLayout.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.ESportRegisterFormView;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityEsportRegistrationPersonalDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final FrescoImage fiCover;

  @NonNull
  public final ESportRegisterFormView fvDetail;

  @NonNull
  public final LoadingView lvLoading;

  /**
   * Not a view but a binding wrapped around the included title bar, so the bar's children are
   * reached through it rather than from this root.
   */
  @NonNull
  public final ZqDefaultNavigationBarBinding titleBar;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRegisterStatus;

  @NonNull
  public final TextView tvType;

  private ActivityEsportRegistrationPersonalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrescoImage fiAvatar, @NonNull FrescoImage fiCover,
      @NonNull ESportRegisterFormView fvDetail, @NonNull LoadingView lvLoading,
      @NonNull ZqDefaultNavigationBarBinding titleBar, @NonNull TextView tvAward,
      @NonNull TextView tvExit, @NonNull TextView tvName, @NonNull TextView tvNickName,
      @NonNull TextView tvReason, @NonNull TextView tvRegisterStatus, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.fiCover = fiCover;
    this.fvDetail = fvDetail;
    this.lvLoading = lvLoading;
    this.titleBar = titleBar;
    this.tvAward = tvAward;
    this.tvExit = tvExit;
    this.tvName = tvName;
    this.tvNickName = tvNickName;
    this.tvReason = tvReason;
    this.tvRegisterStatus = tvRegisterStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEsportRegistrationPersonalDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is free for the caller to add wherever it
    // likes, such as with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportRegistrationPersonalDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays out of this call so bind always receives the layout root itself; passing
    // true would make inflate return the parent instead. With attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_esport_registration_personal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportRegistrationPersonalDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break leaves that id behind for the error message
    // after the block.
    missingId: {
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.fi_cover;
      FrescoImage fiCover = rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      id = R.id.fv_detail;
      ESportRegisterFormView fvDetail = rootView.findViewById(id);
      if (fvDetail == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is looked up as a plain View and only then handed to
      // ZqDefaultNavigationBarBinding.bind, so the null check must come before that call.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      ZqDefaultNavigationBarBinding binding_titleBar = ZqDefaultNavigationBarBinding.bind(titleBar);

      id = R.id.tv_award;
      TextView tvAward = rootView.findViewById(id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_register_status;
      TextView tvRegisterStatus = rootView.findViewById(id);
      if (tvRegisterStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityEsportRegistrationPersonalDetailBinding((ConstraintLayout) rootView,
          fiAvatar, fiCover, fvDetail, lvLoading, binding_titleBar, tvAward, tvExit, tvName,
          tvNickName, tvReason, tvRegisterStatus, tvType);
    }
    // Example: if tv_award is absent, the first five lookups pass, id stays R.id.tv_award, and the
    // exception message ends with the full resource name of tv_award.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
