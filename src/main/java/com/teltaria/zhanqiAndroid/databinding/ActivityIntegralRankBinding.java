/*
 * Binds the view tree of activity_integral_rank: a back button, a loading view, and a sliding tab
 * strip above a view pager. Inflation runs through the inflate overloads, which then call bind.
 * bind can also be used on an already inflated tree. It resolves the four required views in order
 * and throws on the first missing one, so any returned instance holds every view.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

/**
 * 和布局文件 activity_integral_rank.xml 对应的 IntegralRank
 *
 */
public final class ActivityIntegralRankBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the given root view to LinearLayout to set
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SlidingTabLayout rankTab;

  @NonNull
  public final ViewPager vpRankList;

  private ActivityIntegralRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LoadingView loadingView, @NonNull SlidingTabLayout rankTab,
      @NonNull ViewPager vpRankList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.rankTab = rankTab;
    this.vpRankList = vpRankList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout parameters come from a container and nothing is
    // attached. The caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the inflated root, which bind
    // requires. Attaching is then done manually when asked.
    View root = inflater.inflate(R.layout.activity_integral_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralRankBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id and then searches the root and its descendants. A missing view
    // breaks to the code after the block with id still set. With iv_back and loading_view found
    // but rank_tab absent, the error names rank_tab.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rank_tab;
      SlidingTabLayout rankTab = rootView.findViewById(R.id.rank_tab);
      if (rankTab == null) {
        break missingId;
      }

      id = R.id.vp_rank_list;
      ViewPager vpRankList = rootView.findViewById(R.id.vp_rank_list);
      if (vpRankList == null) {
        break missingId;
      }

      return new ActivityIntegralRankBinding((LinearLayout) rootView, ivBack, loadingView, rankTab,
          vpRankList);
    }
    // Converts id to its resource name so the failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
