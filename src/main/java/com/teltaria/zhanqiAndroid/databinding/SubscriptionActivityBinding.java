/*
 * Holds typed references to thirteen views found inside one RelativeLayout-rooted layout resource:
 * layouts, two NotSlideGridView grids, images, a title TextView and a LoadingView. inflate builds
 * the tree and gives its root to bind. bind resolves each child by id in declaration order and
 * only then calls the private constructor, so every field is non-null on a finished binding. The
 * first child that cannot be found stops the lookups and is reported by resource name in a
 * NullPointerException.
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

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideGridView;
import com.teltaria.zhanqiAndroid.R;

public final class SubscriptionActivityBinding implements ViewBinding {
  /**
   * Also fixes the type required of the view passed to bind, which casts the view to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView subscriptionLoading;

  /**
   * Five fields share the RelativeLayout type. Each is tied only to its own id, and the type alone
   * does not tell them apart.
   */
  @NonNull
  public final RelativeLayout zqSubscriptionAnchor;

  /**
   * The two NotSlideGridView fields follow the same rule: only the id separates them.
   */
  @NonNull
  public final NotSlideGridView zqSubscriptionAnchorgridview;

  @NonNull
  public final LinearLayout zqSubscriptionAnchortitle;

  @NonNull
  public final ImageView zqSubscriptionBack;

  @NonNull
  public final RelativeLayout zqSubscriptionLive;

  @NonNull
  public final NotSlideGridView zqSubscriptionLivegridview;

  @NonNull
  public final LinearLayout zqSubscriptionLivetitle;

  @NonNull
  public final RelativeLayout zqSubscriptionNorecord;

  @NonNull
  public final ImageView zqSubscriptionNorecordImg;

  @NonNull
  public final TextView zqSubscriptionTitle;

  @NonNull
  public final RelativeLayout zqSubscriptionTop;

  @NonNull
  public final RelativeLayout zqSubscriptionView;

  /**
   * Private, so that bind is the only way to build one, and only after all thirteen lookups pass.
   */
  private SubscriptionActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView subscriptionLoading, @NonNull RelativeLayout zqSubscriptionAnchor,
      @NonNull NotSlideGridView zqSubscriptionAnchorgridview,
      @NonNull LinearLayout zqSubscriptionAnchortitle, @NonNull ImageView zqSubscriptionBack,
      @NonNull RelativeLayout zqSubscriptionLive,
      @NonNull NotSlideGridView zqSubscriptionLivegridview,
      @NonNull LinearLayout zqSubscriptionLivetitle,
      @NonNull RelativeLayout zqSubscriptionNorecord,
      @NonNull ImageView zqSubscriptionNorecordImg, @NonNull TextView zqSubscriptionTitle,
      @NonNull RelativeLayout zqSubscriptionTop, @NonNull RelativeLayout zqSubscriptionView) {
    this.rootView = rootView;
    this.subscriptionLoading = subscriptionLoading;
    this.zqSubscriptionAnchor = zqSubscriptionAnchor;
    this.zqSubscriptionAnchorgridview = zqSubscriptionAnchorgridview;
    this.zqSubscriptionAnchortitle = zqSubscriptionAnchortitle;
    this.zqSubscriptionBack = zqSubscriptionBack;
    this.zqSubscriptionLive = zqSubscriptionLive;
    this.zqSubscriptionLivegridview = zqSubscriptionLivegridview;
    this.zqSubscriptionLivetitle = zqSubscriptionLivetitle;
    this.zqSubscriptionNorecord = zqSubscriptionNorecord;
    this.zqSubscriptionNorecordImg = zqSubscriptionNorecordImg;
    this.zqSubscriptionTitle = zqSubscriptionTitle;
    this.zqSubscriptionTop = zqSubscriptionTop;
    this.zqSubscriptionView = zqSubscriptionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor sized by a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root view and can go straight
    // to bind.
    View root = inflater.inflate(R.layout.subscription_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow the order in which the fields are declared. When several children are
      // absent, the earliest in that order is the one reported.
      id = R.id.subscription_loading;
      // findViewById searches rootView and every descendant; null means no view there has this id.
      LoadingView subscriptionLoading = rootView.findViewById(id);
      if (subscriptionLoading == null) {
        break missingId;
      }

      id = R.id.zq_subscription_anchor;
      RelativeLayout zqSubscriptionAnchor = rootView.findViewById(id);
      if (zqSubscriptionAnchor == null) {
        break missingId;
      }

      id = R.id.zq_subscription_anchorgridview;
      NotSlideGridView zqSubscriptionAnchorgridview = rootView.findViewById(id);
      if (zqSubscriptionAnchorgridview == null) {
        break missingId;
      }

      id = R.id.zq_subscription_anchortitle;
      LinearLayout zqSubscriptionAnchortitle = rootView.findViewById(id);
      if (zqSubscriptionAnchortitle == null) {
        break missingId;
      }

      id = R.id.zq_subscription_back;
      ImageView zqSubscriptionBack = rootView.findViewById(id);
      if (zqSubscriptionBack == null) {
        break missingId;
      }

      id = R.id.zq_subscription_live;
      RelativeLayout zqSubscriptionLive = rootView.findViewById(id);
      if (zqSubscriptionLive == null) {
        break missingId;
      }

      id = R.id.zq_subscription_livegridview;
      // A view under this id that is not a NotSlideGridView fails with ClassCastException at this
      // assignment rather than reaching the null check.
      NotSlideGridView zqSubscriptionLivegridview = rootView.findViewById(id);
      if (zqSubscriptionLivegridview == null) {
        break missingId;
      }

      id = R.id.zq_subscription_livetitle;
      LinearLayout zqSubscriptionLivetitle = rootView.findViewById(id);
      if (zqSubscriptionLivetitle == null) {
        break missingId;
      }

      id = R.id.zq_subscription_norecord;
      RelativeLayout zqSubscriptionNorecord = rootView.findViewById(id);
      if (zqSubscriptionNorecord == null) {
        break missingId;
      }

      id = R.id.zq_subscription_norecord_img;
      ImageView zqSubscriptionNorecordImg = rootView.findViewById(id);
      if (zqSubscriptionNorecordImg == null) {
        break missingId;
      }

      id = R.id.zq_subscription_title;
      TextView zqSubscriptionTitle = rootView.findViewById(id);
      if (zqSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.zq_subscription_top;
      RelativeLayout zqSubscriptionTop = rootView.findViewById(id);
      if (zqSubscriptionTop == null) {
        break missingId;
      }

      id = R.id.zq_subscription_view;
      // Last of the thirteen checks; passing it means the constructor call below gets only
      // non-null arguments.
      RelativeLayout zqSubscriptionView = rootView.findViewById(id);
      if (zqSubscriptionView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given a view that is not a
      // RelativeLayout.
      return new SubscriptionActivityBinding((RelativeLayout) rootView, subscriptionLoading,
          zqSubscriptionAnchor, zqSubscriptionAnchorgridview, zqSubscriptionAnchortitle,
          zqSubscriptionBack, zqSubscriptionLive, zqSubscriptionLivegridview,
          zqSubscriptionLivetitle, zqSubscriptionNorecord, zqSubscriptionNorecordImg,
          zqSubscriptionTitle, zqSubscriptionTop, zqSubscriptionView);
    }
    // Only a break gets here. For example, if subscription_loading through zq_subscription_back
    // are found and zq_subscription_live is missing, id is zq_subscription_live and the later
    // seven ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
