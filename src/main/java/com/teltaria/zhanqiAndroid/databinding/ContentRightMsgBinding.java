/*
 * Binds the views of the content_right_msg layout into final fields. The inflate overloads create
 * the tree and delegate to bind, which casts the root to RelativeLayout, then looks up six
 * children by id in a fixed order and throws naming the first one not found. contentLayoutRight is
 * the root itself rather than a looked-up child, so it and getRoot return one object.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * A view binding class for the '<code>content_right_msg.xml</code>' layout file.
 */
public final class ContentRightMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayoutRight;

  @NonNull
  public final FrameLayout contentRight;

  @NonNull
  public final ImageView ivSendFailed;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final FrescoImage sdvAvatarRight;

  /**
   * Holds the stub as found at bind time; a ViewStub removes itself from its parent when inflated,
   * so this reference never becomes the inflated content.
   */
  @NonNull
  public final ViewStub stubLinkRight;

  @NonNull
  public final TextView tvContentTextRight;

  private ContentRightMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayoutRight, @NonNull FrameLayout contentRight,
      @NonNull ImageView ivSendFailed, @NonNull ProgressBar pbSending,
      @NonNull FrescoImage sdvAvatarRight, @NonNull ViewStub stubLinkRight,
      @NonNull TextView tvContentTextRight) {
    this.rootView = rootView;
    this.contentLayoutRight = contentLayoutRight;
    this.contentRight = contentRight;
    this.ivSendFailed = ivSendFailed;
    this.pbSending = pbSending;
    this.sdvAvatarRight = sdvAvatarRight;
    this.stubLinkRight = stubLinkRight;
    this.tvContentTextRight = tvContentTextRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRightMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRightMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params since the inflater is told not to
    // attach; attachment is handled below and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.content_right_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRightMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException before a missing id could be reported.
      RelativeLayout contentLayoutRight = (RelativeLayout) rootView;

      id = R.id.content_right;
      // findViewById's return type is inferred from this variable, so a view with this id but a
      // different class throws ClassCastException here.
      FrameLayout contentRight = rootView.findViewById(id);
      if (contentRight == null) {
        break missingId;
      }

      id = R.id.iv_send_failed;
      ImageView ivSendFailed = rootView.findViewById(id);
      if (ivSendFailed == null) {
        break missingId;
      }

      id = R.id.pb_sending;
      ProgressBar pbSending = rootView.findViewById(id);
      if (pbSending == null) {
        break missingId;
      }

      id = R.id.sdv_avatar_right;
      FrescoImage sdvAvatarRight = rootView.findViewById(id);
      if (sdvAvatarRight == null) {
        break missingId;
      }

      id = R.id.stub_link_right;
      ViewStub stubLinkRight = rootView.findViewById(id);
      if (stubLinkRight == null) {
        break missingId;
      }

      id = R.id.tv_content_text_right;
      TextView tvContentTextRight = rootView.findViewById(id);
      if (tvContentTextRight == null) {
        break missingId;
      }

      return new ContentRightMsgBinding((RelativeLayout) rootView, contentLayoutRight, contentRight,
          ivSendFailed, pbSending, sdvAvatarRight, stubLinkRight, tvContentTextRight);
    }
    // Only the first missing id is named: if iv_send_failed and pb_sending are both absent, the
    // break at iv_send_failed leaves id set to it and pb_sending is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
