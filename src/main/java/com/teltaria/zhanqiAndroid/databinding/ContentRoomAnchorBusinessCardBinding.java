/*
 * Binds the views of the content_room_anchor_business_card layout into final fields, with a
 * RelativeLayout as root. The inflate overloads produce the tree and call bind, which looks up
 * five children by id in order and either builds the binding or throws naming the first absent id.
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

import com.teltaria.framework.widgets.ExpandableLayout;
import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding class for the '<code>content_room_anchor_business_card.xml</code>' layout file.
 */
public final class ContentRoomAnchorBusinessCardBinding implements ViewBinding {
  /**
   * The view handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableLayout elMore;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llBaseInfo;

  @NonNull
  public final LinearLayout llExtraInfo;

  @NonNull
  public final TextView tvShareBusinessCard;

  private ContentRoomAnchorBusinessCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableLayout elMore, @NonNull ImageView ivExpand,
      @NonNull LinearLayout llBaseInfo, @NonNull LinearLayout llExtraInfo,
      @NonNull TextView tvShareBusinessCard) {
    this.rootView = rootView;
    this.elMore = elMore;
    this.ivExpand = ivExpand;
    this.llBaseInfo = llBaseInfo;
    this.llExtraInfo = llExtraInfo;
    this.tvShareBusinessCard = tvShareBusinessCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRoomAnchorBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRoomAnchorBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_room_anchor_business_card, parent, false);
    // Attaching requires a non-null parent; a null parent here throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRoomAnchorBusinessCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first failure, so their order decides which id the exception reports.
      id = R.id.el_more;
      ExpandableLayout elMore = rootView.findViewById(id);
      if (elMore == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ll_base_info;
      LinearLayout llBaseInfo = rootView.findViewById(id);
      if (llBaseInfo == null) {
        break missingId;
      }

      id = R.id.ll_extra_info;
      LinearLayout llExtraInfo = rootView.findViewById(id);
      if (llExtraInfo == null) {
        break missingId;
      }

      id = R.id.tv_share_business_card;
      TextView tvShareBusinessCard = rootView.findViewById(id);
      if (tvShareBusinessCard == null) {
        break missingId;
      }

      // Unlike the lookups, the root cast comes last: a root that is not a RelativeLayout but
      // contains all five ids passes every check and then throws ClassCastException here.
      return new ContentRoomAnchorBusinessCardBinding((RelativeLayout) rootView, elMore, ivExpand,
          llBaseInfo, llExtraInfo, tvShareBusinessCard);
    }
    // id still holds the failed lookup's constant; getResourceName turns it into a
    // package-qualified name, such as one ending in :id/ll_extra_info, which becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
