/*
 * Gives typed access to the five children of item_prirotix_guard_enter_notify: two images, a
 * RelativeLayout content panel and two labels under a FrameLayout root. Either inflate overload
 * creates the view tree without attaching it through the inflater and passes the root to bind.
 * bind checks the ids one after another, and a missing id ends the checks with a
 * NullPointerException naming it. Only a complete set produces an instance through the private
 * constructor.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the views of item_prirotix_guard_enter_notify, whose root is a FrameLayout. All five view
 * fields are non-null after bind.
 */
public final class ItemPrirotixGuardEnterNotifyBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGuardIcon;

  @NonNull
  public final ImageView ivWealthLevel;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvWardText;

  private ItemPrirotixGuardEnterNotifyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivGuardIcon, @NonNull ImageView ivWealthLevel,
      @NonNull RelativeLayout panelContent, @NonNull TextView tvNickname,
      @NonNull TextView tvWardText) {
    this.rootView = rootView;
    this.ivGuardIcon = ivGuardIcon;
    this.ivWealthLevel = ivWealthLevel;
    this.panelContent = panelContent;
    this.tvNickname = tvNickname;
    this.tvWardText = tvWardText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixGuardEnterNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixGuardEnterNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned view is the layout root itself; the optional
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_prirotix_guard_enter_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixGuardEnterNotifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_guard_icon;
      ImageView ivGuardIcon = rootView.findViewById(id);
      if (ivGuardIcon == null) {
        break missingId;
      }

      id = R.id.iv_wealth_level;
      ImageView ivWealthLevel = rootView.findViewById(id);
      if (ivWealthLevel == null) {
        break missingId;
      }

      id = R.id.panel_content;
      // findViewById infers its type from this assignment, so a view with this id that is not a
      // RelativeLayout throws ClassCastException rather than breaking out.
      RelativeLayout panelContent = rootView.findViewById(id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_ward_text;
      TextView tvWardText = rootView.findViewById(id);
      if (tvWardText == null) {
        break missingId;
      }

      // All five lookups succeeded by this point; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemPrirotixGuardEnterNotifyBinding((FrameLayout) rootView, ivGuardIcon,
          ivWealthLevel, panelContent, tvNickname, tvWardText);
    }
    // Lookups stop at the first gap, so if panel_content and tv_nickname are both absent, the
    // message names panel_content only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
