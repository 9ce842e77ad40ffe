/*
 * Binds the homepage top layout under a RelativeLayout root. bind resolves twenty children into
 * final fields: three ZQCardView cards, a FrescoImage cover, a FrameLayout, three ImageViews, a
 * RelativeLayout and eleven TextViews. Both inflate overloads create the root and hand it to bind,
 * which looks up each id in a fixed order. It then either constructs the holder or throws
 * NullPointerException carrying the resource name of the first id it could not find. Nothing is
 * cached between calls, so each bind repeats every lookup.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

/**
 * Built only inside bind through the private constructor, so every public field is non-null for
 * the holder's lifetime and none can be reassigned.
 */
public final class ItemHomepageTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZQCardView cvAge;

  @NonNull
  public final ZQCardView cvAvatar;

  @NonNull
  public final ZQCardView cvXingzuo;

  @NonNull
  public final FrescoImage fiCover;

  @NonNull
  public final FrameLayout flClub;

  @NonNull
  public final ImageView ivClubLevel;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final ImageView ivZhiboLevel;

  /**
   * Found by id like the other children; because findViewById also matches the view it is called
   * on, this is the root object only if the root itself carries rl_home.
   */
  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansName;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvFollowTip;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvXingzuo;

  private ItemHomepageTopBinding(@NonNull RelativeLayout rootView, @NonNull ZQCardView cvAge,
      @NonNull ZQCardView cvAvatar, @NonNull ZQCardView cvXingzuo, @NonNull FrescoImage fiCover,
      @NonNull FrameLayout flClub, @NonNull ImageView ivClubLevel, @NonNull ImageView ivUserLevel,
      @NonNull ImageView ivZhiboLevel, @NonNull RelativeLayout rlHome, @NonNull TextView tvAge,
      @NonNull TextView tvFans, @NonNull TextView tvFansName, @NonNull TextView tvFansNum,
      @NonNull TextView tvFollow, @NonNull TextView tvFollowNum, @NonNull TextView tvFollowTip,
      @NonNull TextView tvId, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvXingzuo) {
    this.rootView = rootView;
    this.cvAge = cvAge;
    this.cvAvatar = cvAvatar;
    this.cvXingzuo = cvXingzuo;
    this.fiCover = fiCover;
    this.flClub = flClub;
    this.ivClubLevel = ivClubLevel;
    this.ivUserLevel = ivUserLevel;
    this.ivZhiboLevel = ivZhiboLevel;
    this.rlHome = rlHome;
    this.tvAge = tvAge;
    this.tvFans = tvFans;
    this.tvFansName = tvFansName;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvFollowNum = tvFollowNum;
    this.tvFollowTip = tvFollowTip;
    this.tvId = tvId;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvXingzuo = tvXingzuo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns exactly the view given to bind, which is the object added to parent when inflate
    // attached it.
    return rootView;
  }

  @NonNull
  public static ItemHomepageTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root that bind requires; when attachToParent
    // is true the root is added by hand, and parent must then be non-null or addView is called on
    // null.
    View root = inflater.inflate(R.layout.item_homepage_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks start with cv_age and end with tv_xingzuo; if cv_avatar and tv_id are both missing,
      // the message names cv_avatar and no later lookup runs.
      id = R.id.cv_age;
      // The view with this id must be a ZQCardView or a subclass; any other class throws
      // ClassCastException before the null check is reached.
      ZQCardView cvAge = (ZQCardView) rootView.findViewById(id);
      if (cvAge == null) {
        break missingId;
      }

      id = R.id.cv_avatar;
      ZQCardView cvAvatar = (ZQCardView) rootView.findViewById(id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.cv_xingzuo;
      ZQCardView cvXingzuo = (ZQCardView) rootView.findViewById(id);
      if (cvXingzuo == null) {
        break missingId;
      }

      id = R.id.fi_cover;
      // Same rule for the cover: a view with fi_cover that is not a FrescoImage fails the cast
      // rather than the missing-view check.
      FrescoImage fiCover = (FrescoImage) rootView.findViewById(id);
      if (fiCover == null) {
        break missingId;
      }

      id = R.id.fl_club;
      FrameLayout flClub = (FrameLayout) rootView.findViewById(id);
      if (flClub == null) {
        break missingId;
      }

      id = R.id.iv_club_level;
      ImageView ivClubLevel = (ImageView) rootView.findViewById(id);
      if (ivClubLevel == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      ImageView ivUserLevel = (ImageView) rootView.findViewById(id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.iv_zhibo_level;
      ImageView ivZhiboLevel = (ImageView) rootView.findViewById(id);
      if (ivZhiboLevel == null) {
        break missingId;
      }

      id = R.id.rl_home;
      // Searched within the whole subtree under rootView, like each other lookup, so a nested view
      // matches as well as a direct child.
      RelativeLayout rlHome = (RelativeLayout) rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = (TextView) rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_name;
      TextView tvFansName = (TextView) rootView.findViewById(id);
      if (tvFansName == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = (TextView) rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = (TextView) rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = (TextView) rootView.findViewById(id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_follow_tip;
      TextView tvFollowTip = (TextView) rootView.findViewById(id);
      if (tvFollowTip == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_xingzuo;
      TextView tvXingzuo = (TextView) rootView.findViewById(id);
      if (tvXingzuo == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a top element that is not a RelativeLayout
      // throws ClassCastException here after all twenty children were found.
      return new ItemHomepageTopBinding((RelativeLayout) rootView, cvAge, cvAvatar, cvXingzuo,
          fiCover, flClub, ivClubLevel, ivUserLevel, ivZhiboLevel, rlHome, tvAge, tvFans, tvFansName,
          tvFansNum, tvFollow, tvFollowNum, tvFollowTip, tvId, tvLocation, tvName, tvXingzuo);
    }
    // Reached only by a break, with id holding the resource id of the lookup that returned null;
    // getResourceName turns it into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as NullPointerException, so a caller catching by type must catch
    // that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
