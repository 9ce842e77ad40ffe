/*
 * Binds the activity_system_message layout: a RelativeLayout root holding a top bar with back,
 * title and right-hand text views, and a PullRefreshLayout around the message RecyclerView. Both
 * inflate overloads delegate to bind, which looks up the six children in a fixed order and builds
 * the binding only when all are present. On the first missing child it leaves the labelled block
 * and throws a NullPointerException carrying that child's resource name.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

@SuppressWarnings("ALL")
public final class ActivitySystemMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imChatTop;

  @NonNull
  public final ImageView ivBack;

  /**
   * Held as its declared PullRefreshLayout type, so callers need no cast to reach its methods.
   */
  @NonNull
  public final PullRefreshLayout plrView;

  /**
   * Typed as RecyclerView; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rcvSysMessage;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private ActivitySystemMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imChatTop, @NonNull ImageView ivBack,
      @NonNull PullRefreshLayout plrView, @NonNull RecyclerView rcvSysMessage,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imChatTop = imChatTop;
    this.ivBack = ivBack;
    this.plrView = plrView;
    this.rcvSysMessage = rcvSysMessage;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's own root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.im_chat_top;
      RelativeLayout imChatTop = rootView.findViewById(id);
      if (imChatTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // findViewById is generic, so assigning the result to PullRefreshLayout casts it implicitly.
      // A view of another class under this id throws ClassCastException here.
      id = R.id.plr_view;
      PullRefreshLayout plrView = rootView.findViewById(id);
      if (plrView == null) {
        break missingId;
      }

      id = R.id.rcv_sys_message;
      RecyclerView rcvSysMessage = rootView.findViewById(id);
      if (rcvSysMessage == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySystemMessageBinding((RelativeLayout) rootView, imChatTop, ivBack,
          plrView, rcvSysMessage, tvRight, tvTitle);
    }
    // Only the first absent id is reported. For example, with both tv_right and tv_title missing,
    // the message names tv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
