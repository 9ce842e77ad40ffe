/*
 * Holds typed references to a FrescoImage and two TextViews inside a RelativeLayout-rooted layout
 * resource. inflate builds the tree and passes its root to bind. bind looks up the three children
 * by id in order and builds the binding only when all exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class SubscriptionAnchorGridviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImage zqSubscriptionUsericon;

  /**
   * The two TextView fields are told apart only by the id each is bound from.
   */
  @NonNull
  public final TextView zqSubscriptionUsername;

  @NonNull
  public final TextView zqSubscriptionUsernumber;

  private SubscriptionAnchorGridviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImage zqSubscriptionUsericon, @NonNull TextView zqSubscriptionUsername,
      @NonNull TextView zqSubscriptionUsernumber) {
    this.rootView = rootView;
    this.zqSubscriptionUsericon = zqSubscriptionUsericon;
    this.zqSubscriptionUsername = zqSubscriptionUsername;
    this.zqSubscriptionUsernumber = zqSubscriptionUsernumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionAnchorGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionAnchorGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root; addView below then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.subscription_anchor_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionAnchorGridviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.zq_subscription_usericon;
      // The FrescoImage type fixes the cast on findViewById's result, so a view of another class
      // under this id throws ClassCastException here.
      FrescoImage zqSubscriptionUsericon = rootView.findViewById(id);
      if (zqSubscriptionUsericon == null) {
        break missingId;
      }

      id = R.id.zq_subscription_username;
      TextView zqSubscriptionUsername = rootView.findViewById(id);
      if (zqSubscriptionUsername == null) {
        break missingId;
      }

      id = R.id.zq_subscription_usernumber;
      TextView zqSubscriptionUsernumber = rootView.findViewById(id);
      if (zqSubscriptionUsernumber == null) {
        break missingId;
      }

      // All three lookups have succeeded; the root cast fails for anything but a RelativeLayout.
      return new SubscriptionAnchorGridviewBinding((RelativeLayout) rootView, zqSubscriptionUsericon,
          zqSubscriptionUsername, zqSubscriptionUsernumber);
    }
    // If zq_subscription_usericon is found but zq_subscription_username is not, the message names
    // zq_subscription_username and the third lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
