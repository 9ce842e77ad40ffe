/*
 * Gives typed references to the views of the fragment_main_rank layout, all under a LinearLayout
 * root: an ImageView, a LoadingView, three RecyclerViews, four TextViews, five RelativeLayouts and
 * a plain View. Construction only goes through bind, reached directly or from inflate. bind
 * searches the ids one by one and stops at the first absent one, so an instance either has all
 * fifteen child views or is never made. Fields are final, so the references do not change after
 * construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class FragmentMainRankBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the interface's View
   * to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvAnchorWoman;

  @NonNull
  public final RecyclerView rvGuard;

  @NonNull
  public final RecyclerView rvRichMan;

  @NonNull
  public final TextView tvRankAnchorWomanBtn;

  @NonNull
  public final TextView tvRankGuardManBtn;

  @NonNull
  public final TextView tvRankRichManBtn;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final RelativeLayout viewAnchorWomanRank;

  /**
   * Declared as a plain View, so bind accepts a view of any class carrying view_bottom_line.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final RelativeLayout viewContent;

  @NonNull
  public final RelativeLayout viewGuardManRank;

  @NonNull
  public final RelativeLayout viewRichManRank;

  @NonNull
  public final RelativeLayout viewTabs;

  private FragmentMainRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rvAnchorWoman,
      @NonNull RecyclerView rvGuard, @NonNull RecyclerView rvRichMan,
      @NonNull TextView tvRankAnchorWomanBtn, @NonNull TextView tvRankGuardManBtn,
      @NonNull TextView tvRankRichManBtn, @NonNull TextView tvTag,
      @NonNull RelativeLayout viewAnchorWomanRank, @NonNull View viewBottomLine,
      @NonNull RelativeLayout viewContent, @NonNull RelativeLayout viewGuardManRank,
      @NonNull RelativeLayout viewRichManRank, @NonNull RelativeLayout viewTabs) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.rvAnchorWoman = rvAnchorWoman;
    this.rvGuard = rvGuard;
    this.rvRichMan = rvRichMan;
    this.tvRankAnchorWomanBtn = tvRankAnchorWomanBtn;
    this.tvRankGuardManBtn = tvRankGuardManBtn;
    this.tvRankRichManBtn = tvRankRichManBtn;
    this.tvTag = tvTag;
    this.viewAnchorWomanRank = viewAnchorWomanRank;
    this.viewBottomLine = viewBottomLine;
    this.viewContent = viewContent;
    this.viewGuardManRank = viewGuardManRank;
    this.viewRichManRank = viewRichManRank;
    this.viewTabs = viewTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainRankBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflated root no layout params from a container, and false leaves it
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params. Attaching is left to addView below,
    // so both paths reach bind with the same root.
    View root = inflater.inflate(R.layout.fragment_main_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainRankBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into one exit: break skips the return and falls
    // through to the exception code, with id still set to the lookup that failed.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // findViewById is generic, so the cast to LoadingView happens at this assignment. A view of
      // another class with this id throws ClassCastException here, not the missing-view error.
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_anchor_woman;
      RecyclerView rvAnchorWoman = rootView.findViewById(id);
      if (rvAnchorWoman == null) {
        break missingId;
      }

      id = R.id.rv_guard;
      RecyclerView rvGuard = rootView.findViewById(id);
      if (rvGuard == null) {
        break missingId;
      }

      id = R.id.rv_rich_man;
      RecyclerView rvRichMan = rootView.findViewById(id);
      if (rvRichMan == null) {
        break missingId;
      }

      id = R.id.tv_rank_anchor_woman_btn;
      TextView tvRankAnchorWomanBtn = rootView.findViewById(id);
      if (tvRankAnchorWomanBtn == null) {
        break missingId;
      }

      id = R.id.tv_rank_guard_man_btn;
      TextView tvRankGuardManBtn = rootView.findViewById(id);
      if (tvRankGuardManBtn == null) {
        break missingId;
      }

      id = R.id.tv_rank_rich_man_btn;
      TextView tvRankRichManBtn = rootView.findViewById(id);
      if (tvRankRichManBtn == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_anchor_woman_rank;
      RelativeLayout viewAnchorWomanRank = rootView.findViewById(id);
      if (viewAnchorWomanRank == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_content;
      RelativeLayout viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_guard_man_rank;
      RelativeLayout viewGuardManRank = rootView.findViewById(id);
      if (viewGuardManRank == null) {
        break missingId;
      }

      id = R.id.view_rich_man_rank;
      RelativeLayout viewRichManRank = rootView.findViewById(id);
      if (viewRichManRank == null) {
        break missingId;
      }

      id = R.id.view_tabs;
      RelativeLayout viewTabs = rootView.findViewById(id);
      if (viewTabs == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast needs the bound view itself to
      // be a LinearLayout.
      return new FragmentMainRankBinding((LinearLayout) rootView, ivBack, loadingView,
          rvAnchorWoman, rvGuard, rvRichMan, tvRankAnchorWomanBtn, tvRankGuardManBtn,
          tvRankRichManBtn, tvTag, viewAnchorWomanRank, viewBottomLine, viewContent,
          viewGuardManRank, viewRichManRank, viewTabs);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows, for example, the rv_guard entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
