/*
 * Binds the activity_user_follow layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds five required child views by ID and stores them, with the root, in
 * a new immutable instance. Lookups run in a fixed order and stop at the first view that is
 * absent, which is reported by resource name in a NullPointerException.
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
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityUserFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PagerSlidingTabStrip tabFollow;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvImFriendTitle;

  @NonNull
  public final ViewPager vpFollow;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private ActivityUserFollowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull PagerSlidingTabStrip tabFollow, @NonNull RelativeLayout titleBar,
      @NonNull TextView tvImFriendTitle, @NonNull ViewPager vpFollow) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tabFollow = tabFollow;
    this.titleBar = titleBar;
    this.tvImFriendTitle = tvImFriendTitle;
    this.vpFollow = vpFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root rather than parent, which
    // is what bind needs. parent only supplies layout parameters here. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_user_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFollowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if tab_follow is absent the search stops there and vp_follow is
    // never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_follow;
      PagerSlidingTabStrip tabFollow = rootView.findViewById(id);
      if (tabFollow == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_im_friend_title;
      TextView tvImFriendTitle = rootView.findViewById(id);
      if (tvImFriendTitle == null) {
        break missingId;
      }

      id = R.id.vp_follow;
      ViewPager vpFollow = rootView.findViewById(id);
      if (vpFollow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type fails here with
      // a ClassCastException.
      return new ActivityUserFollowBinding((LinearLayout) rootView, ivBack, tabFollow, titleBar,
          tvImFriendTitle, vpFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
