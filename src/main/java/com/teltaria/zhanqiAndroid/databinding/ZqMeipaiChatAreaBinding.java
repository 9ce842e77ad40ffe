/*
 * Binds the zq_meipai_chat_area layout, whose root is a RelativeLayout, to typed final fields: a
 * RecyclerView, a PeriscopeLayout, a ViewStub and a nested binding for an included block. Both
 * inflate overloads end in bind, which finds each child in a fixed order and then either builds
 * the holder through the private constructor or throws, naming the first id it could not find. The
 * included block is wrapped by calling ZqMeipaiGiftMessageViewBinding.bind on its root, so that
 * class's own checks also run during this bind.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.PeriscopeLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ZqMeipaiChatAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView meipaiLiveChatList;

  @NonNull
  public final PeriscopeLayout meipaiLiveLikeHeartLayout;

  /**
   * Holds the stub as it was found at bind time. A ViewStub removes itself from the hierarchy when
   * it is inflated, so bind must run before the stub is inflated, or this lookup returns null.
   */
  @NonNull
  public final ViewStub stubInteractiveProps;

  /**
   * Kept as a nested binding rather than a raw View, and its fields are resolved relative to the
   * included root.
   */
  @NonNull
  public final ZqMeipaiGiftMessageViewBinding zqMeipaiGiftMessageView;

  private ZqMeipaiChatAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView meipaiLiveChatList,
      @NonNull PeriscopeLayout meipaiLiveLikeHeartLayout, @NonNull ViewStub stubInteractiveProps,
      @NonNull ZqMeipaiGiftMessageViewBinding zqMeipaiGiftMessageView) {
    this.rootView = rootView;
    this.meipaiLiveChatList = meipaiLiveChatList;
    this.meipaiLiveLikeHeartLayout = meipaiLiveLikeHeartLayout;
    this.stubInteractiveProps = stubInteractiveProps;
    this.zqMeipaiGiftMessageView = zqMeipaiGiftMessageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqMeipaiChatAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqMeipaiChatAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false stops the inflater
    // from attaching the view; the addView below does the attaching, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.zq_meipai_chat_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqMeipaiChatAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RecyclerView meipaiLiveChatList = rootView.findViewById(R.id.meipai_live_chat_list);
      if (meipaiLiveChatList == null) {
        id = R.id.meipai_live_chat_list;
        break missingId;
      }

      PeriscopeLayout meipaiLiveLikeHeartLayout = rootView.findViewById(R.id.meipai_live_like_heart_layout);
      if (meipaiLiveLikeHeartLayout == null) {
        id = R.id.meipai_live_like_heart_layout;
        break missingId;
      }

      ViewStub stubInteractiveProps = rootView.findViewById(R.id.stub_interactive_props);
      if (stubInteractiveProps == null) {
        id = R.id.stub_interactive_props;
        break missingId;
      }

      View zqMeipaiGiftMessageView = rootView.findViewById(R.id.zq_meipai_gift_message_view);
      if (zqMeipaiGiftMessageView == null) {
        id = R.id.zq_meipai_gift_message_view;
        break missingId;
      }
      // If a child inside the included layout is missing, this nested bind throws with that inner
      // id before the outer constructor runs.
      ZqMeipaiGiftMessageViewBinding binding_zqMeipaiGiftMessageView = ZqMeipaiGiftMessageViewBinding.bind(zqMeipaiGiftMessageView);

      // The cast throws ClassCastException when the root handed to bind is not a RelativeLayout.
      return new ZqMeipaiChatAreaBinding((RelativeLayout) rootView, meipaiLiveChatList,
          meipaiLiveLikeHeartLayout, stubInteractiveProps, binding_zqMeipaiGiftMessageView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so that the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
