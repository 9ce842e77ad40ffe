/*
 * Binds an enter-notification item whose root is a LinearLayout to its avatar, wealth-level icon,
 * content panel and text views. inflate always creates the view tree and then calls bind. bind
 * looks up the four children in order, fails on the first that is absent, and only then builds the
 * instance.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Binding for item_prirotix_room_enter_notify with a LinearLayout root. All four child views must
 * exist, or bind throws instead of returning.
 */
public final class ItemPrirotixRoomEnterNotifyBinding implements ViewBinding {
  /**
   * The root cast to LinearLayout, handed back by getRoot so callers need no cast of their own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final ImageView ivWealthLevel;

  @NonNull
  public final LinearLayout panelContent;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ItemPrirotixRoomEnterNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage fiAvatar, @NonNull ImageView ivWealthLevel,
      @NonNull LinearLayout panelContent, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.ivWealthLevel = ivWealthLevel;
    this.panelContent = panelContent;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrirotixRoomEnterNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrirotixRoomEnterNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater; attaching is done by hand afterwards, only
    // when asked. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_prirotix_room_enter_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrirotixRoomEnterNotifyBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is fi_avatar, iv_wealth_level, panel_content, tv_text. The first missing
    // one stops the search, and id names it.
    missingId: {
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.iv_wealth_level;
      ImageView ivWealthLevel = rootView.findViewById(id);
      if (ivWealthLevel == null) {
        break missingId;
      }

      id = R.id.panel_content;
      LinearLayout panelContent = rootView.findViewById(id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ItemPrirotixRoomEnterNotifyBinding((LinearLayout) rootView, fiAvatar, ivWealthLevel,
          panelContent, tvText);
    }
    // The numeric ID is turned into its resource name, so the error message names the view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
