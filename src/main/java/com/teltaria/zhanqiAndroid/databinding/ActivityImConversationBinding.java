/*
 * Wraps the view tree inflated from activity_im_conversation and holds direct references to its
 * back, follow and settings image views and its title bar. Either inflate overload inflates the
 * layout and then hands the tree to bind, which looks up every required view by ID. A bind call
 * that returns has found all four views, so no field of an instance is ever null.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

/**
 * 与 activity_im_conversation.xml 对应的 ViewBinding 类。
 */
public final class ActivityImConversationBinding implements ViewBinding {
  /**
   * Top of the tree, kept private and exposed only through getRoot. bind fills it by casting the
   * view it receives to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivityImConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivFollow, @NonNull ImageView ivSettings,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFollow = ivFollow;
    this.ivSettings = ivSettings;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it. Attaching
    // happens by hand below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_im_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first view
    // that is missing. For example, with iv_back found and iv_follow absent, id holds
    // R.id.iv_follow.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = rootView.findViewById(R.id.iv_follow);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = rootView.findViewById(R.id.iv_settings);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityImConversationBinding((RelativeLayout) rootView, ivBack, ivFollow,
          ivSettings, titleBar);
    }
    // Turns the numeric ID into its resource name, so the exception text names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
