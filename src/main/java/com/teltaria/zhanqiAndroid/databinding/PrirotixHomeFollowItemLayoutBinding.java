/*
 * Binds one inflated R.layout.prirotix_home_follow_item_layout tree. bind looks up eleven views by
 * id in a fixed order and breaks at the first missing one, then throws with its resource name.
 * Otherwise it passes the views, with the root cast to RelativeLayout, to the private constructor.
 * Instances hold references into the tree they were bound to and keep no other state.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

/**
 * Holds the eleven views of one R.layout.prirotix_home_follow_item_layout root. Each bind call
 * builds a new instance for the root it is given.
 */
public final class PrirotixHomeFollowItemLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final FrescoImage anchorIcon;

  @NonNull
  public final FrameLayout anchorIconLayout;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView constellation;

  @NonNull
  public final TextView job;

  /**
   * The one field typed as a Lottie LottieAnimationView; the view under R.id.live_anim must be
   * assignable to that type, or bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView liveAnim;

  @NonNull
  public final LinearLayout liveView;

  @NonNull
  public final TextView online;

  @NonNull
  public final TextView tvAnchorNickname;

  @NonNull
  public final TextView tvFollow;

  /**
   * Private, so instances come only from bind; every argument has passed bind's null check, and
   * the parameters follow bind's lookup order.
   */
  private PrirotixHomeFollowItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView age,
      @NonNull FrescoImage anchorIcon, @NonNull FrameLayout anchorIconLayout,
      @NonNull TextView city, @NonNull TextView constellation, @NonNull TextView job,
      @NonNull LottieAnimationView liveAnim, @NonNull LinearLayout liveView,
      @NonNull TextView online, @NonNull TextView tvAnchorNickname, @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.age = age;
    this.anchorIcon = anchorIcon;
    this.anchorIconLayout = anchorIconLayout;
    this.city = city;
    this.constellation = constellation;
    this.job = job;
    this.liveAnim = liveAnim;
    this.liveView = liveView;
    this.online = online;
    this.tvAnchorNickname = tvAnchorNickname;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrirotixHomeFollowItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrirotixHomeFollowItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; addView attaches the root afterward
    // when requested, and it throws NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.prirotix_home_follow_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups search root and its descendants only, so attaching before bind does not change
    // what is found.
    return bind(root);
  }

  @NonNull
  public static PrirotixHomeFollowItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The code after this block runs only through a break. For example, if age, anchor_icon and
    // anchor_icon_layout resolve but city does not, id is R.id.city, and that name goes into the
    // message.
    missingId: {
      id = R.id.age;
      // The generic findViewById casts at assignment, so a view of another type under this id
      // throws ClassCastException rather than breaking out. If the id appears twice, only the
      // first match found is bound.
      TextView age = rootView.findViewById(id);
      if (age == null) {
        break missingId;
      }

      id = R.id.anchor_icon;
      FrescoImage anchorIcon = rootView.findViewById(id);
      if (anchorIcon == null) {
        break missingId;
      }

      id = R.id.anchor_icon_layout;
      FrameLayout anchorIconLayout = rootView.findViewById(id);
      if (anchorIconLayout == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.constellation;
      TextView constellation = rootView.findViewById(id);
      if (constellation == null) {
        break missingId;
      }

      id = R.id.job;
      TextView job = rootView.findViewById(id);
      if (job == null) {
        break missingId;
      }

      id = R.id.live_anim;
      LottieAnimationView liveAnim = rootView.findViewById(id);
      if (liveAnim == null) {
        break missingId;
      }

      id = R.id.live_view;
      LinearLayout liveView = rootView.findViewById(id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.online;
      TextView online = rootView.findViewById(id);
      if (online == null) {
        break missingId;
      }

      id = R.id.tv_anchor_nickname;
      TextView tvAnchorNickname = rootView.findViewById(id);
      if (tvAnchorNickname == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, after all eleven lookups
      // have succeeded.
      return new PrirotixHomeFollowItemLayoutBinding((RelativeLayout) rootView, age, anchorIcon,
          anchorIconLayout, city, constellation, job, liveAnim, liveView, online, tvAnchorNickname,
          tvFollow);
    }
    // Reports only the first missing id, as a full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
