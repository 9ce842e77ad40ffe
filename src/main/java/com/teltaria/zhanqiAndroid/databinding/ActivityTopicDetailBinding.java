/*
 * Binds the activity_topic_detail layout: a CoordinatorLayout root with an AppBarLayout and
 * CollapsingToolbarLayout, a cover image, topic text fields, action containers, a tab strip and a
 * ViewPager. Both inflate overloads delegate to bind, which looks up eighteen children by id in
 * the same order as the constructor's parameters. It returns the binding only when every child is
 * present. The first absent id ends the search and becomes the resource name in a
 * NullPointerException, so a returned binding never exposes a null view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.PagerSlidingTabStrip;
import com.teltaria.zhanqiAndroid.CustomView.TouchableToolbar;
import com.teltaria.zhanqiAndroid.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

@SuppressWarnings("ALL")
public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A plain ImageView held apart from ivBack; bind requires both ids to exist in the layout.
   */
  @NonNull
  public final ImageView fakeBackView;

  @NonNull
  public final FrameLayout fakeTitleView;

  @NonNull
  public final FrameLayout flTopicAdd;

  @NonNull
  public final FrameLayout flTopicShare;

  @NonNull
  public final FrameLayout flTopicTop;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as FrescoImage, so the lookup in bind casts the view to that class.
   */
  @NonNull
  public final FrescoImage ivTopicCover;

  @NonNull
  public final LinearLayout llTopicInfo;

  /**
   * Held as TouchableToolbar; the view under the toolbar id must be that type, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TouchableToolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * This binding only holds the tab strip and the ViewPager; nothing here attaches the pager to
   * the strip.
   */
  @NonNull
  public final PagerSlidingTabStrip topicTabLayout;

  @NonNull
  public final ViewPager topicViewPager;

  @NonNull
  public final TextView tvTopicContent;

  @NonNull
  public final TextView tvTopicNumber;

  @NonNull
  public final TextView tvTopicTime;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * Separate from tvTopicTitle; both must exist, because bind checks each id on its own.
   */
  @NonNull
  public final TextView tvTopicTitleTop;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityTopicDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView fakeBackView,
      @NonNull FrameLayout fakeTitleView, @NonNull FrameLayout flTopicAdd,
      @NonNull FrameLayout flTopicShare, @NonNull FrameLayout flTopicTop,
      @NonNull ImageView ivBack, @NonNull FrescoImage ivTopicCover,
      @NonNull LinearLayout llTopicInfo, @NonNull TouchableToolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull PagerSlidingTabStrip topicTabLayout,
      @NonNull ViewPager topicViewPager, @NonNull TextView tvTopicContent,
      @NonNull TextView tvTopicNumber, @NonNull TextView tvTopicTime, @NonNull TextView tvTopicTitle,
      @NonNull TextView tvTopicTitleTop) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fakeBackView = fakeBackView;
    this.fakeTitleView = fakeTitleView;
    this.flTopicAdd = flTopicAdd;
    this.flTopicShare = flTopicShare;
    this.flTopicTop = flTopicTop;
    this.ivBack = ivBack;
    this.ivTopicCover = ivTopicCover;
    this.llTopicInfo = llTopicInfo;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topicTabLayout = topicTabLayout;
    this.topicViewPager = topicViewPager;
    this.tvTopicContent = tvTopicContent;
    this.tvTopicNumber = tvTopicNumber;
    this.tvTopicTime = tvTopicTime;
    this.tvTopicTitle = tvTopicTitle;
    this.tvTopicTitleTop = tvTopicTitleTop;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root's layout_ attributes get no parent to resolve against, and the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the CoordinatorLayout root. Attaching here
    // would return the parent instead, which bind could not cast.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. id is updated before each lookup, so a
      // break always carries the id that failed.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fake_back_view;
      ImageView fakeBackView = rootView.findViewById(id);
      if (fakeBackView == null) {
        break missingId;
      }

      id = R.id.fake_title_view;
      FrameLayout fakeTitleView = rootView.findViewById(id);
      if (fakeTitleView == null) {
        break missingId;
      }

      id = R.id.fl_topic_add;
      FrameLayout flTopicAdd = rootView.findViewById(id);
      if (flTopicAdd == null) {
        break missingId;
      }

      id = R.id.fl_topic_share;
      FrameLayout flTopicShare = rootView.findViewById(id);
      if (flTopicShare == null) {
        break missingId;
      }

      id = R.id.fl_topic_top;
      FrameLayout flTopicTop = rootView.findViewById(id);
      if (flTopicTop == null) {
        break missingId;
      }

      // iv_back is also looked up by the system message binding. findViewById searches only under
      // this root, so views from other layouts never match.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_topic_cover;
      FrescoImage ivTopicCover = rootView.findViewById(id);
      if (ivTopicCover == null) {
        break missingId;
      }

      id = R.id.ll_topic_info;
      LinearLayout llTopicInfo = rootView.findViewById(id);
      if (llTopicInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchableToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topic_tab_layout;
      PagerSlidingTabStrip topicTabLayout = rootView.findViewById(id);
      if (topicTabLayout == null) {
        break missingId;
      }

      id = R.id.topic_view_pager;
      // A view of another class under topic_view_pager would fail the implicit cast in this
      // assignment with ClassCastException.
      ViewPager topicViewPager = rootView.findViewById(id);
      if (topicViewPager == null) {
        break missingId;
      }

      id = R.id.tv_topic_content;
      TextView tvTopicContent = rootView.findViewById(id);
      if (tvTopicContent == null) {
        break missingId;
      }

      id = R.id.tv_topic_number;
      TextView tvTopicNumber = rootView.findViewById(id);
      if (tvTopicNumber == null) {
        break missingId;
      }

      id = R.id.tv_topic_time;
      TextView tvTopicTime = rootView.findViewById(id);
      if (tvTopicTime == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = rootView.findViewById(id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_title_top;
      TextView tvTopicTitleTop = rootView.findViewById(id);
      if (tvTopicTitleTop == null) {
        break missingId;
      }

      // All eighteen views are non-null here. The root cast requires a CoordinatorLayout at the
      // top of the layout.
      return new ActivityTopicDetailBinding((CoordinatorLayout) rootView, appBar, fakeBackView,
          fakeTitleView, flTopicAdd, flTopicShare, flTopicTop, ivBack, ivTopicCover, llTopicInfo,
          toolbar, toolbarLayout, topicTabLayout, topicViewPager, tvTopicContent, tvTopicNumber,
          tvTopicTime, tvTopicTitle, tvTopicTitleTop);
    }
    // Example: a layout missing only tv_topic_time passes fifteen checks and breaks at the
    // sixteenth with id = R.id.tv_topic_time. The message then ends with that entry's full
    // resource name, in package:id/tv_topic_time form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
