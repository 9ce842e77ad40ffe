/*
 * Binds the activity_user_home_page layout to 27 public view fields plus its RelativeLayout root.
 * inflate builds the tree from the layout resource and hands the root to bind. bind runs
 * findViewById once per field, in declaration order, and returns a new immutable binding only when
 * every search finds a view. The first search that comes back null ends the sequence and is
 * reported by resource name in a NullPointerException, so later views are never looked up. The
 * fields are final, so an existing binding never picks up views added or replaced after bind ran.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityUserHomePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout bottomBar1;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final RelativeLayout homePageHeader;

  @NonNull
  public final FrameLayout itemChat;

  @NonNull
  public final LinearLayout itemFansCount;

  @NonNull
  public final LinearLayout itemFollowCount;

  @NonNull
  public final FrameLayout itemSwitchFollow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final FrescoImage sdvAvatar;

  @NonNull
  public final LinearLayout tabRelations;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final CustomDrawableTextView tvChat;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final ImageView tvLiveSign;

  @NonNull
  public final CustomDrawableTextView tvLocation;

  @NonNull
  public final CustomDrawableTextView tvSwitchFollow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpmasterMetal;

  @NonNull
  public final ImageView tvUpmasterSign;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final FrameLayout viewNavBackground;

  @NonNull
  public final ViewPager vpUserHomePage;

  private ActivityUserHomePageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout bottomBar1,
      @NonNull ImageView headerBackground, @NonNull RelativeLayout homePageHeader,
      @NonNull FrameLayout itemChat, @NonNull LinearLayout itemFansCount,
      @NonNull LinearLayout itemFollowCount, @NonNull FrameLayout itemSwitchFollow,
      @NonNull ImageView ivBack, @NonNull ImageView ivRight, @NonNull ImageView ivSex,
      @NonNull RelativeLayout navBar, @NonNull FrescoImage sdvAvatar,
      @NonNull LinearLayout tabRelations, @NonNull View titleDivider,
      @NonNull CustomDrawableTextView tvChat, @NonNull TextView tvFansCount,
      @NonNull TextView tvFollowCount, @NonNull ImageView tvLiveSign,
      @NonNull CustomDrawableTextView tvLocation, @NonNull CustomDrawableTextView tvSwitchFollow,
      @NonNull TextView tvTitle, @NonNull TextView tvUpmasterMetal,
      @NonNull ImageView tvUpmasterSign, @NonNull TextView tvUserNickname,
      @NonNull FrameLayout viewNavBackground, @NonNull ViewPager vpUserHomePage) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBar1 = bottomBar1;
    this.headerBackground = headerBackground;
    this.homePageHeader = homePageHeader;
    this.itemChat = itemChat;
    this.itemFansCount = itemFansCount;
    this.itemFollowCount = itemFollowCount;
    this.itemSwitchFollow = itemSwitchFollow;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.ivSex = ivSex;
    this.navBar = navBar;
    this.sdvAvatar = sdvAvatar;
    this.tabRelations = tabRelations;
    this.titleDivider = titleDivider;
    this.tvChat = tvChat;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvLiveSign = tvLiveSign;
    this.tvLocation = tvLocation;
    this.tvSwitchFollow = tvSwitchFollow;
    this.tvTitle = tvTitle;
    this.tvUpmasterMetal = tvUpmasterMetal;
    this.tvUpmasterSign = tvUpmasterSign;
    this.tvUserNickname = tvUserNickname;
    this.viewNavBackground = viewNavBackground;
    this.vpUserHomePage = vpUserHomePage;
  }

  /**
   * Returns the same view object that bind received, typed as RelativeLayout. It does not inflate
   * again, so repeated calls give one instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is not added to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind needs. When
    // parent is given, it only lends layout parameters to the root.
    View root = inflater.inflate(R.layout.activity_user_home_page, parent, false);
    // Attaching is done by hand after inflation. parent must not be null when attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHomePageBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is read only after a break leaves the labeled
    // block, to name the missing view.
    int id;
    // This is a labeled block, not a loop. A break skips the return and jumps to the error code
    // after the block, so that code runs only when a lookup has failed.
    missingId: {
      id = R.id.bottom_bar;
      // findViewById is generic, so the result is cast to LinearLayout at this assignment. A view
      // of another class under bottom_bar throws a ClassCastException rather than being reported
      // as missing.
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      LinearLayout bottomBar1 = rootView.findViewById(R.id.bottom_bar);
      if (bottomBar1 == null) {
        break missingId;
      }

      id = R.id.header_background;
      ImageView headerBackground = rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.home_page_header;
      RelativeLayout homePageHeader = rootView.findViewById(id);
      if (homePageHeader == null) {
        break missingId;
      }

      id = R.id.item_chat;
      FrameLayout itemChat = rootView.findViewById(id);
      if (itemChat == null) {
        break missingId;
      }

      id = R.id.item_fans_count;
      LinearLayout itemFansCount = rootView.findViewById(id);
      if (itemFansCount == null) {
        break missingId;
      }

      id = R.id.item_follow_count;
      LinearLayout itemFollowCount = rootView.findViewById(id);
      if (itemFollowCount == null) {
        break missingId;
      }

      id = R.id.item_switch_follow;
      FrameLayout itemSwitchFollow = rootView.findViewById(id);
      if (itemSwitchFollow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      RelativeLayout navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      // The layout must declare a FrescoImage, or a subclass of it, under sdv_avatar. A different
      // widget class under that ID fails with a ClassCastException, not with the missing-view
      // error.
      FrescoImage sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tab_relations;
      LinearLayout tabRelations = rootView.findViewById(id);
      if (tabRelations == null) {
        break missingId;
      }

      id = R.id.title_divider;
      // The result is kept as a plain View, so any widget class under title_divider satisfies this
      // lookup. Only its absence can fail it.
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      // tvChat, tvLocation and tvSwitchFollow all require CustomDrawableTextView in the layout. A
      // plain TextView under these IDs would fail the implicit cast.
      CustomDrawableTextView tvChat = rootView.findViewById(id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = rootView.findViewById(id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = rootView.findViewById(id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_live_sign;
      ImageView tvLiveSign = rootView.findViewById(id);
      if (tvLiveSign == null) {
        break missingId;
      }

      id = R.id.tv_location;
      CustomDrawableTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_switch_follow;
      CustomDrawableTextView tvSwitchFollow = rootView.findViewById(id);
      if (tvSwitchFollow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upmaster_metal;
      TextView tvUpmasterMetal = rootView.findViewById(id);
      if (tvUpmasterMetal == null) {
        break missingId;
      }

      id = R.id.tv_upmaster_sign;
      ImageView tvUpmasterSign = rootView.findViewById(id);
      if (tvUpmasterSign == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = rootView.findViewById(id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.view_nav_background;
      FrameLayout viewNavBackground = rootView.findViewById(id);
      if (viewNavBackground == null) {
        break missingId;
      }

      id = R.id.vp_user_home_page;
      // This is the final lookup. Passing it means all 27 fields are resolved and the constructor
      // call below is reached.
      ViewPager vpUserHomePage = rootView.findViewById(id);
      if (vpUserHomePage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityUserHomePageBinding((RelativeLayout) rootView, bottomBar, bottomBar1,
          headerBackground, homePageHeader, itemChat, itemFansCount, itemFollowCount,
          itemSwitchFollow, ivBack, ivRight, ivSex, navBar, sdvAvatar, tabRelations, titleDivider,
          tvChat, tvFansCount, tvFollowCount, tvLiveSign, tvLocation, tvSwitchFollow, tvTitle,
          tvUpmasterMetal, tvUpmasterSign, tvUserNickname, viewNavBackground, vpUserHomePage);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // If tv_title were absent, for instance, the message would end with the tv_title resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
