/*
 * Holds typed references to the twenty child views of the esport guess detail layout, whose root
 * is a CoordinatorLayout. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up each child by id in a fixed order and throws at the first one it cannot find, naming that
 * id's resource. Only when every lookup succeeds does bind build the object through the private
 * constructor, so each public field is set once and is never null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.TouchableToolbar;
import com.teltaria.zhanqiAndroid.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityEsportGuessDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as the CoordinatorLayout that
   * bind cast it to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView fakeBackView;

  @NonNull
  public final FrameLayout fakeTitleView;

  @NonNull
  public final FrescoImage fiIconTeam1;

  @NonNull
  public final FrescoImage fiIconTeam2;

  @NonNull
  public final FrameLayout flEsportGuessTop;

  @NonNull
  public final ViewPager guessItemViewPager;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEsportGuessInfo;

  @NonNull
  public final LinearLayout llTeam1;

  @NonNull
  public final LinearLayout llTeam2;

  @NonNull
  public final RecyclerView rcvGuessGroup;

  @NonNull
  public final TouchableToolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvEsportGuessTitle;

  @NonNull
  public final TextView tvEsportGuessTitleTop;

  @NonNull
  public final TextView tvGuessRecord;

  @NonNull
  public final TextView tvMatchScore;

  @NonNull
  public final TextView tvNameTeam1;

  @NonNull
  public final TextView tvNameTeam2;

  /**
   * Only bind calls this, after it has checked every argument for null, which is what backs the
   * NonNull annotations on the public fields.
   */
  private ActivityEsportGuessDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView fakeBackView,
      @NonNull FrameLayout fakeTitleView, @NonNull FrescoImage fiIconTeam1,
      @NonNull FrescoImage fiIconTeam2, @NonNull FrameLayout flEsportGuessTop,
      @NonNull ViewPager guessItemViewPager, @NonNull ImageView ivBack,
      @NonNull LinearLayout llEsportGuessInfo, @NonNull LinearLayout llTeam1,
      @NonNull LinearLayout llTeam2, @NonNull RecyclerView rcvGuessGroup,
      @NonNull TouchableToolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvEsportGuessTitle, @NonNull TextView tvEsportGuessTitleTop,
      @NonNull TextView tvGuessRecord, @NonNull TextView tvMatchScore,
      @NonNull TextView tvNameTeam1, @NonNull TextView tvNameTeam2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fakeBackView = fakeBackView;
    this.fakeTitleView = fakeTitleView;
    this.fiIconTeam1 = fiIconTeam1;
    this.fiIconTeam2 = fiIconTeam2;
    this.flEsportGuessTop = flEsportGuessTop;
    this.guessItemViewPager = guessItemViewPager;
    this.ivBack = ivBack;
    this.llEsportGuessInfo = llEsportGuessInfo;
    this.llTeam1 = llTeam1;
    this.llTeam2 = llTeam2;
    this.rcvGuessGroup = rcvGuessGroup;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvEsportGuessTitle = tvEsportGuessTitle;
    this.tvEsportGuessTitleTop = tvEsportGuessTitleTop;
    this.tvGuessRecord = tvGuessRecord;
    this.tvMatchScore = tvMatchScore;
    this.tvNameTeam1 = tvNameTeam1;
    this.tvNameTeam2 = tvNameTeam2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the root gets no layout params from a container and is left
   * detached, so the caller places getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActivityEsportGuessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsportGuessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which is the view bind needs; a non-null parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_esport_guess_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsportGuessDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block past the return below, so control falls
    // through to the throw; no later view is looked up after a miss.
    missingId: {
      id = R.id.app_bar;
      // findViewById searches rootView and its descendants and returns the first match, so a
      // duplicated id in the layout binds whichever of those views comes first in the tree.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Lookups run in the order of the field names, so when several views are missing only the
      // first in that order is reported; with fake_back_view and toolbar both absent, the error
      // names fake_back_view.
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

      id = R.id.fi_icon_team_1;
      FrescoImage fiIconTeam1 = rootView.findViewById(id);
      if (fiIconTeam1 == null) {
        break missingId;
      }

      id = R.id.fi_icon_team_2;
      FrescoImage fiIconTeam2 = rootView.findViewById(id);
      if (fiIconTeam2 == null) {
        break missingId;
      }

      id = R.id.fl_esport_guess_top;
      FrameLayout flEsportGuessTop = rootView.findViewById(id);
      if (flEsportGuessTop == null) {
        break missingId;
      }

      id = R.id.guess_item_view_pager;
      ViewPager guessItemViewPager = rootView.findViewById(id);
      if (guessItemViewPager == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_esport_guess_info;
      LinearLayout llEsportGuessInfo = rootView.findViewById(id);
      if (llEsportGuessInfo == null) {
        break missingId;
      }

      id = R.id.ll_team1;
      LinearLayout llTeam1 = rootView.findViewById(id);
      if (llTeam1 == null) {
        break missingId;
      }

      id = R.id.ll_team2;
      LinearLayout llTeam2 = rootView.findViewById(id);
      if (llTeam2 == null) {
        break missingId;
      }

      id = R.id.rcv_guess_group;
      RecyclerView rcvGuessGroup = rootView.findViewById(id);
      if (rcvGuessGroup == null) {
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

      id = R.id.tv_esport_guess_title;
      TextView tvEsportGuessTitle = rootView.findViewById(id);
      if (tvEsportGuessTitle == null) {
        break missingId;
      }

      id = R.id.tv_esport_guess_title_top;
      TextView tvEsportGuessTitleTop = rootView.findViewById(id);
      if (tvEsportGuessTitleTop == null) {
        break missingId;
      }

      id = R.id.tv_guess_record;
      TextView tvGuessRecord = rootView.findViewById(id);
      if (tvGuessRecord == null) {
        break missingId;
      }

      id = R.id.tv_match_score;
      TextView tvMatchScore = rootView.findViewById(id);
      if (tvMatchScore == null) {
        break missingId;
      }

      id = R.id.tv_name_team_1;
      TextView tvNameTeam1 = rootView.findViewById(id);
      if (tvNameTeam1 == null) {
        break missingId;
      }

      id = R.id.tv_name_team_2;
      TextView tvNameTeam2 = rootView.findViewById(id);
      if (tvNameTeam2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; a different root type fails
      // here with ClassCastException rather than with the missing-view error.
      return new ActivityEsportGuessDetailBinding((CoordinatorLayout) rootView, appBar,
          fakeBackView, fakeTitleView, fiIconTeam1, fiIconTeam2, flEsportGuessTop,
          guessItemViewPager, ivBack, llEsportGuessInfo, llTeam1, llTeam2, rcvGuessGroup, toolbar,
          toolbarLayout, tvEsportGuessTitle, tvEsportGuessTitleTop, tvGuessRecord, tvMatchScore,
          tvNameTeam1, tvNameTeam2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path, so a layout missing any of the twenty views never
    // yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
