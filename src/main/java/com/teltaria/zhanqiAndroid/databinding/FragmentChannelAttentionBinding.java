/*
 * Wraps the view tree of the fragment_channel_attention layout, whose root must be a
 * RelativeLayout, and keeps a typed final reference to each of its twelve required child views.
 * Both inflate overloads build the tree from the layout resource and pass it to bind. bind looks
 * up every id under the root and only then calls the private constructor. If a view is missing,
 * binding stops with a NullPointerException naming the first absent id in lookup order, so no
 * instance ever holds a null field.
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
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Each public field is set once at bind time, so it keeps pointing at the view found then even if
 * the tree is later changed.
 */
public final class FragmentChannelAttentionBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChannelAttentionClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final View navDivider;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final RecyclerView rvChannelAttentioned;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvChannelAttentionEdit;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final View viewChannelAttentionClose;

  @NonNull
  public final LoadingView viewLoading;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private FragmentChannelAttentionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChannelAttentionClose, @NonNull LinearLayout llContainer,
      @NonNull TextView mainTitle, @NonNull View navDivider, @NonNull RelativeLayout rlTitleBar,
      @NonNull RecyclerView rvChannelAttentioned, @NonNull TabLayout tabLayout,
      @NonNull TextView tvChannelAttentionEdit, @NonNull TextView tvHint,
      @NonNull View viewChannelAttentionClose, @NonNull LoadingView viewLoading,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivChannelAttentionClose = ivChannelAttentionClose;
    this.llContainer = llContainer;
    this.mainTitle = mainTitle;
    this.navDivider = navDivider;
    this.rlTitleBar = rlTitleBar;
    this.rvChannelAttentioned = rvChannelAttentioned;
    this.tabLayout = tabLayout;
    this.tvChannelAttentionEdit = tvChannelAttentionEdit;
    this.tvHint = tvHint;
    this.viewChannelAttentionClose = viewChannelAttentionClose;
    this.viewLoading = viewLoading;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FragmentChannelAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params for the root from the
    // parent without adding it; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_channel_attention, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException despite the nullable parameter.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a RelativeLayout, and each listed id must occur in its subtree, since
   * findViewById checks the view and its descendants.
   */
  @NonNull
  public static FragmentChannelAttentionBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // A break skips the return, so the code after this block runs only on a failed lookup, with id
    // still set to the failing id.
    missingId: {
      // Lookups run in this fixed order; if both this view and ll_container were absent, only
      // iv_channel_attention_close would be reported.
      id = R.id.iv_channel_attention_close;
      ImageView ivChannelAttentionClose = rootView.findViewById(R.id.iv_channel_attention_close);
      if (ivChannelAttentionClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = rootView.findViewById(R.id.main_title);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.nav_divider;
      View navDivider = rootView.findViewById(R.id.nav_divider);
      if (navDivider == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = rootView.findViewById(R.id.rl_title_bar);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_channel_attentioned;
      RecyclerView rvChannelAttentioned = rootView.findViewById(R.id.rv_channel_attentioned);
      if (rvChannelAttentioned == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_channel_attention_edit;
      TextView tvChannelAttentionEdit = rootView.findViewById(R.id.tv_channel_attention_edit);
      if (tvChannelAttentionEdit == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_channel_attention_close;
      View viewChannelAttentionClose = rootView.findViewById(R.id.view_channel_attention_close);
      if (viewChannelAttentionClose == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LoadingView viewLoading = rootView.findViewById(R.id.view_loading);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the layout root is not a RelativeLayout, even if
      // all twelve children were found.
      return new FragmentChannelAttentionBinding((RelativeLayout) rootView, ivChannelAttentionClose,
          llContainer, mainTitle, navDivider, rlTitleBar, rvChannelAttentioned, tabLayout,
          tvChannelAttentionEdit, tvHint, viewChannelAttentionClose, viewLoading, viewPager);
    }
    // getResourceName maps the numeric id back to a readable name, such as package:id/ll_container
    // when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
