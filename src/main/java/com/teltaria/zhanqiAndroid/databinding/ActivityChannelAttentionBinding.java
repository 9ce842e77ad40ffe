/*
 * Holds typed references to the views of the activity_channel_attention layout, whose root is a
 * ConstraintLayout. One entry, navigation_bar, is handled differently: bind finds that view and
 * wraps it with ZqDefaultNavigationBarBinding.bind, so the field holds the nested binding, not a
 * plain view. Both inflate overloads end in bind, which checks eight ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityChannelAttentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonlyUsed;

  @NonNull
  public final View divider;

  @NonNull
  public final LoadingView loadingView;

  /**
   * A nested binding built from the view found under navigation_bar, not the view itself.
   */
  @NonNull
  public final ZqDefaultNavigationBarBinding navigationBar;

  @NonNull
  public final RecyclerView rcvGameList;

  @NonNull
  public final RecyclerView rcvSubscribed;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvPrompt;

  /**
   * Private constructor; every argument has already passed a null check in bind.
   */
  private ActivityChannelAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonlyUsed, @NonNull View divider, @NonNull LoadingView loadingView,
      @NonNull ZqDefaultNavigationBarBinding navigationBar, @NonNull RecyclerView rcvGameList,
      @NonNull RecyclerView rcvSubscribed, @NonNull TabLayout tabLayout,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.commonlyUsed = commonlyUsed;
    this.divider = divider;
    this.loadingView = loadingView;
    this.navigationBar = navigationBar;
    this.rcvGameList = rcvGameList;
    this.rcvSubscribed = rcvSubscribed;
    this.tabLayout = tabLayout;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false during inflation, so the root is attached only through the explicit
   * addView below, and only when attachToParent asks for it.
   */
  @NonNull
  public static ActivityChannelAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_channel_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelAttentionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.commonly_used;
      TextView commonlyUsed = rootView.findViewById(id);
      if (commonlyUsed == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      // Looked up as a plain View, because only the nested bind call below needs it, not a
      // specific widget type.
      View navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }
      // This runs before the later lookups, so anything the nested bind throws escapes before
      // rcv_game_list, rcv_subscribed, tab_layout and tv_prompt are checked.
      ZqDefaultNavigationBarBinding binding_navigationBar = ZqDefaultNavigationBarBinding.bind(navigationBar);

      id = R.id.rcv_game_list;
      RecyclerView rcvGameList = rootView.findViewById(id);
      if (rcvGameList == null) {
        break missingId;
      }

      id = R.id.rcv_subscribed;
      RecyclerView rcvSubscribed = rootView.findViewById(id);
      if (rcvSubscribed == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The root cast means the layout's top element must be a ConstraintLayout.
      return new ActivityChannelAttentionBinding((ConstraintLayout) rootView, commonlyUsed, divider,
          loadingView, binding_navigationBar, rcvGameList, rcvSubscribed, tabLayout, tvPrompt);
    }
    // Example: if only tab_layout is missing, id was last set to R.id.tab_layout, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
