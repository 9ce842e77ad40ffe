/*
 * Exposes the child views of an inflated item layout whose root is a FrameLayout. The inflate
 * methods build the view tree and then always hand it to bind. bind can also be called on a view
 * that is already inflated. It looks up each child by ID in a fixed order and stops at the first
 * one that is absent. When all are found, it passes the views to the private constructor, so an
 * instance exists only when every view is present.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for item_prirotix_room_audience. Every field is non-null because bind throws before the
 * constructor runs if any child view is missing.
 */
public final class ItemPrirotixRoomAudienceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind stores the same object here and in
   * audienceView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout audienceView;

  @NonNull
  public final FrescoImage fiAudienceAvatar;

  @NonNull
  public final FrameLayout flAudienceWardLevel;

  @NonNull
  public final ImageView ivAudienceWardLevelIcon;

  @NonNull
  public final ImageView ivAudienceWealthLevel;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private ItemPrirotixRoomAudienceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout audienceView, @NonNull FrescoImage fiAudienceAvatar,
      @NonNull FrameLayout flAudienceWardLevel, @NonNull ImageView ivAudienceWardLevelIcon,
      @NonNull ImageView ivAudienceWealthLevel) {
    this.rootView = rootView;
    this.audienceView = audienceView;
    this.fiAudienceAvatar = fiAudienceAvatar;
    this.flAudienceWardLevel = flAudienceWardLevel;
    this.ivAudienceWardLevelIcon = ivAudienceWardLevelIcon;
    this.ivAudienceWealthLevel = ivAudienceWealthLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixRoomAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixRoomAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build the root's layout
    // params from the parent without adding the view to it. If attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_prirotix_room_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixRoomAudienceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break out of this labeled block leaves it holding
    // the ID that failed.
    missingId: {
      // The root itself is audienceView, so it is cast rather than looked up; a root of any other
      // type throws ClassCastException here.
      FrameLayout audienceView = (FrameLayout) rootView;

      id = R.id.fi_audience_avatar;
      FrescoImage fiAudienceAvatar = rootView.findViewById(id);
      if (fiAudienceAvatar == null) {
        break missingId;
      }

      id = R.id.fl_audience_ward_level;
      FrameLayout flAudienceWardLevel = rootView.findViewById(id);
      if (flAudienceWardLevel == null) {
        break missingId;
      }

      id = R.id.iv_audience_ward_level_icon;
      ImageView ivAudienceWardLevelIcon = rootView.findViewById(id);
      if (ivAudienceWardLevelIcon == null) {
        break missingId;
      }

      id = R.id.iv_audience_wealth_level;
      ImageView ivAudienceWealthLevel = rootView.findViewById(id);
      if (ivAudienceWealthLevel == null) {
        break missingId;
      }

      return new ItemPrirotixRoomAudienceBinding((FrameLayout) rootView, audienceView,
          fiAudienceAvatar, flAudienceWardLevel, ivAudienceWardLevelIcon, ivAudienceWealthLevel);
    }
    // For example, if fi_audience_avatar is found and fl_audience_ward_level is not, id holds
    // R.id.fl_audience_ward_level. getResourceName turns that ID into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
