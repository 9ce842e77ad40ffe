/*
 * Wraps the item_home_match layout, rooted at a ZQCardView that holds a cover image, a state icon,
 * two text views and a mask view. inflate builds the tree and passes it to bind, which finds the
 * five children by id and keeps them in public fields. The root also serves as containerView, so
 * that field and getRoot return the same object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

public final class ItemHomeMatchBinding implements ViewBinding {
  @NonNull
  private final ZQCardView rootView;

  @NonNull
  public final ZQCardView containerView;

  @NonNull
  public final FrescoImage fiMatchCover;

  @NonNull
  public final ImageView ivMatchState;

  @NonNull
  public final CustomDrawableTextView tvMatchDesc;

  @NonNull
  public final TextView tvMatchTitle;

  @NonNull
  public final View viewMask;

  private ItemHomeMatchBinding(@NonNull ZQCardView rootView, @NonNull ZQCardView containerView,
      @NonNull FrescoImage fiMatchCover, @NonNull ImageView ivMatchState,
      @NonNull CustomDrawableTextView tvMatchDesc, @NonNull TextView tvMatchTitle,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.fiMatchCover = fiMatchCover;
    this.ivMatchState = ivMatchState;
    this.tvMatchDesc = tvMatchDesc;
    this.tvMatchTitle = tvMatchTitle;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ZQCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params. The root is attached by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMatchBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's resource id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ZQCardView throws
      // ClassCastException even when every child is missing.
      ZQCardView containerView = (ZQCardView) rootView;

      // When several children are absent, the message names the first one in this order:
      // fi_match_cover, iv_match_state, tv_match_desc, tv_match_title, view_mask.
      id = R.id.fi_match_cover;
      FrescoImage fiMatchCover = rootView.findViewById(id);
      if (fiMatchCover == null) {
        break missingId;
      }

      id = R.id.iv_match_state;
      ImageView ivMatchState = rootView.findViewById(id);
      if (ivMatchState == null) {
        break missingId;
      }

      id = R.id.tv_match_desc;
      CustomDrawableTextView tvMatchDesc = rootView.findViewById(id);
      if (tvMatchDesc == null) {
        break missingId;
      }

      id = R.id.tv_match_title;
      TextView tvMatchTitle = rootView.findViewById(id);
      if (tvMatchTitle == null) {
        break missingId;
      }

      id = R.id.view_mask;
      // viewMask is typed as View, so any widget with this id satisfies it.
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      return new ItemHomeMatchBinding((ZQCardView) rootView, containerView, fiMatchCover,
          ivMatchState, tvMatchDesc, tvMatchTitle, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
