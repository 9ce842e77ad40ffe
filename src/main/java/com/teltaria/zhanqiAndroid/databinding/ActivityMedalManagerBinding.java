/*
 * Gives the medal manager screen typed access to its views. inflate builds the tree from
 * activity_medal_manager and forwards the root to bind, which looks up sixteen required views by
 * ID under a LinearLayout root and keeps each one, unwrapped, in a final field. Since bind throws
 * on the first missing ID, an instance only exists with every field set, and no nested layout
 * bindings are involved here.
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
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

public final class ActivityMedalManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * LoadingView and PullRefreshLayout are the app framework's own widget types; the layout must
   * declare those classes under these IDs, since the typed lookup in bind casts to them.
   */
  @NonNull
  public final LoadingView loadingActiviView;

  @NonNull
  public final LoadingView loadingFansView;

  @NonNull
  public final PullRefreshLayout prlActiviView;

  @NonNull
  public final PullRefreshLayout prlFansView;

  @NonNull
  public final RecyclerView rvActiviMedal;

  @NonNull
  public final RecyclerView rvFansMedal;

  @NonNull
  public final TextView tvFanPrivilege;

  @NonNull
  public final TextView tvMedalActiviBtn;

  @NonNull
  public final TextView tvMedalFansBtn;

  @NonNull
  public final RelativeLayout viewActiviMedal;

  /**
   * Declared as plain View, so any view class under view_bottom_line binds without a cast failure;
   * viewTopAnchor is the same.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final RelativeLayout viewContent;

  @NonNull
  public final RelativeLayout viewFansMedal;

  @NonNull
  public final RelativeLayout viewTabs;

  @NonNull
  public final View viewTopAnchor;

  /**
   * Parameter order matches field order and the argument list in bind; adding a view means
   * inserting it at the same position in all three places.
   */
  private ActivityMedalManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LoadingView loadingActiviView, @NonNull LoadingView loadingFansView,
      @NonNull PullRefreshLayout prlActiviView, @NonNull PullRefreshLayout prlFansView,
      @NonNull RecyclerView rvActiviMedal, @NonNull RecyclerView rvFansMedal,
      @NonNull TextView tvFanPrivilege, @NonNull TextView tvMedalActiviBtn,
      @NonNull TextView tvMedalFansBtn, @NonNull RelativeLayout viewActiviMedal,
      @NonNull View viewBottomLine, @NonNull RelativeLayout viewContent,
      @NonNull RelativeLayout viewFansMedal, @NonNull RelativeLayout viewTabs,
      @NonNull View viewTopAnchor) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingActiviView = loadingActiviView;
    this.loadingFansView = loadingFansView;
    this.prlActiviView = prlActiviView;
    this.prlFansView = prlFansView;
    this.rvActiviMedal = rvActiviMedal;
    this.rvFansMedal = rvFansMedal;
    this.tvFanPrivilege = tvFanPrivilege;
    this.tvMedalActiviBtn = tvMedalActiviBtn;
    this.tvMedalFansBtn = tvMedalFansBtn;
    this.viewActiviMedal = viewActiviMedal;
    this.viewBottomLine = viewBottomLine;
    this.viewContent = viewContent;
    this.viewFansMedal = viewFansMedal;
    this.viewTabs = viewTabs;
    this.viewTopAnchor = viewTopAnchor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated LinearLayout rather than parent, which is what
    // bind must receive; parent still supplies layout params when present.
    View root = inflater.inflate(R.layout.activity_medal_manager, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalManagerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block ends by return or break; each break falls through to the throw below with
    // id still naming the view that was not found. Example: if view_tabs is absent, the fifteen
    // earlier lookups succeed, id becomes R.id.view_tabs, and view_top_anchor is never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_activi_view;
      LoadingView loadingActiviView = rootView.findViewById(id);
      if (loadingActiviView == null) {
        break missingId;
      }

      id = R.id.loading_fans_view;
      LoadingView loadingFansView = rootView.findViewById(id);
      if (loadingFansView == null) {
        break missingId;
      }

      id = R.id.prl_activi_view;
      PullRefreshLayout prlActiviView = rootView.findViewById(id);
      if (prlActiviView == null) {
        break missingId;
      }

      id = R.id.prl_fans_view;
      PullRefreshLayout prlFansView = rootView.findViewById(id);
      if (prlFansView == null) {
        break missingId;
      }

      id = R.id.rv_activi_medal;
      RecyclerView rvActiviMedal = rootView.findViewById(id);
      if (rvActiviMedal == null) {
        break missingId;
      }

      id = R.id.rv_fans_medal;
      RecyclerView rvFansMedal = rootView.findViewById(id);
      if (rvFansMedal == null) {
        break missingId;
      }

      id = R.id.tv_fan_privilege;
      TextView tvFanPrivilege = rootView.findViewById(id);
      if (tvFanPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_medal_activi_btn;
      TextView tvMedalActiviBtn = rootView.findViewById(id);
      if (tvMedalActiviBtn == null) {
        break missingId;
      }

      id = R.id.tv_medal_fans_btn;
      TextView tvMedalFansBtn = rootView.findViewById(id);
      if (tvMedalFansBtn == null) {
        break missingId;
      }

      id = R.id.view_activi_medal;
      RelativeLayout viewActiviMedal = rootView.findViewById(id);
      if (viewActiviMedal == null) {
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

      id = R.id.view_fans_medal;
      RelativeLayout viewFansMedal = rootView.findViewById(id);
      if (viewFansMedal == null) {
        break missingId;
      }

      id = R.id.view_tabs;
      RelativeLayout viewTabs = rootView.findViewById(id);
      if (viewTabs == null) {
        break missingId;
      }

      id = R.id.view_top_anchor;
      View viewTopAnchor = rootView.findViewById(id);
      if (viewTopAnchor == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast needs a LinearLayout root,
      // otherwise ClassCastException.
      return new ActivityMedalManagerBinding((LinearLayout) rootView, ivBack, loadingActiviView,
          loadingFansView, prlActiviView, prlFansView, rvActiviMedal, rvFansMedal, tvFanPrivilege,
          tvMedalActiviBtn, tvMedalFansBtn, viewActiviMedal, viewBottomLine, viewContent,
          viewFansMedal, viewTabs, viewTopAnchor);
    }
    // getResourceName turns the int ID back into package:type/entry form, so the
    // NullPointerException message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
