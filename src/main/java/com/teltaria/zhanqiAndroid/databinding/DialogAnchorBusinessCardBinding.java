/*
 * Binds nine child views of the dialog_anchor_business_card layout, rooted in a RelativeLayout,
 * into final fields. The inflate overloads build the tree and pass the root to bind, which looks
 * up the children by id in alphabetical order, breaks out at the first missing one and reports it
 * by resource name. Only after all nine succeed is the root cast and the binding built, so a
 * returned binding never holds a null field.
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

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding class for the '<code>dialog_anchor_business_card.xml</code>' layout file.
 */
public final class DialogAnchorBusinessCardBinding implements ViewBinding {
  /**
   * Same view given to bind, exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerBusinessCard;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final FrescoImage fiBackground;

  @NonNull
  public final FrameLayout itemAnchorAvatar;

  @NonNull
  public final ImageView ivAnchorSignMark;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAnchorDesc;

  /**
   * Typed as CustomDrawableTextView, so bind's lookup casts to that class; a plain TextView under
   * tv_anchor_nickname fails with ClassCastException.
   */
  @NonNull
  public final CustomDrawableTextView tvAnchorNickname;

  @NonNull
  public final TextView tvShare;

  /**
   * Private: instances exist only through bind, with arguments in its lookup order.
   */
  private DialogAnchorBusinessCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerBusinessCard, @NonNull FrescoImage fiAvatar,
      @NonNull FrescoImage fiBackground, @NonNull FrameLayout itemAnchorAvatar,
      @NonNull ImageView ivAnchorSignMark, @NonNull ImageView ivClose,
      @NonNull TextView tvAnchorDesc, @NonNull CustomDrawableTextView tvAnchorNickname,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.containerBusinessCard = containerBusinessCard;
    this.fiAvatar = fiAvatar;
    this.fiBackground = fiBackground;
    this.itemAnchorAvatar = itemAnchorAvatar;
    this.ivAnchorSignMark = ivAnchorSignMark;
    this.ivClose = ivClose;
    this.tvAnchorDesc = tvAnchorDesc;
    this.tvAnchorNickname = tvAnchorNickname;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; adding the root to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the parent, if present, only supplies layout params to the
    // inflated root.
    View root = inflater.inflate(R.layout.dialog_anchor_business_card, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorBusinessCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // container_business_card is checked first, so when it is missing it is named even if later
      // views are absent too.
      id = R.id.container_business_card;
      LinearLayout containerBusinessCard = rootView.findViewById(id);
      if (containerBusinessCard == null) {
        break missingId;
      }

      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.fi_background;
      FrescoImage fiBackground = rootView.findViewById(id);
      if (fiBackground == null) {
        break missingId;
      }

      id = R.id.item_anchor_avatar;
      FrameLayout itemAnchorAvatar = rootView.findViewById(id);
      if (itemAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_anchor_sign_mark;
      ImageView ivAnchorSignMark = rootView.findViewById(id);
      if (ivAnchorSignMark == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_anchor_desc;
      TextView tvAnchorDesc = rootView.findViewById(id);
      if (tvAnchorDesc == null) {
        break missingId;
      }

      id = R.id.tv_anchor_nickname;
      CustomDrawableTextView tvAnchorNickname = rootView.findViewById(id);
      if (tvAnchorNickname == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Root cast happens after all lookups; a root of another type that holds all nine ids throws
      // ClassCastException here.
      return new DialogAnchorBusinessCardBinding((RelativeLayout) rootView, containerBusinessCard,
          fiAvatar, fiBackground, itemAnchorAvatar, ivAnchorSignMark, ivClose, tvAnchorDesc,
          tvAnchorNickname, tvShare);
    }
    // For example, if only iv_close is absent, the five checks before it pass, the break leaves id
    // at R.id.iv_close, and the message ends with :id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
