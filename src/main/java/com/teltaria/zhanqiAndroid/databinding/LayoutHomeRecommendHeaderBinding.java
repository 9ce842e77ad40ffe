/*
 * Binds the layout_home_recommend_header tree to fields. Its LinearLayout root holds an included
 * banner, two includes of the same match-item layout, and notice and match containers. bind
 * resolves the includes first, each through its own binding's bind, and then four plain views,
 * returning only once all seven resolve. Otherwise it throws for the first id that is absent.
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
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class LayoutHomeRecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewLayoutBinding homeBannerView;

  /**
   * homeMatch1 and homeMatch2 are separate instances of one binding class, each tied to its own
   * included subtree, so they can be filled with different matches.
   */
  @NonNull
  public final LayoutHomeRecommendMatchItemBinding homeMatch1;

  @NonNull
  public final LayoutHomeRecommendMatchItemBinding homeMatch2;

  @NonNull
  public final ImageView ivHomeNoticeMore;

  @NonNull
  public final LinearLayout llHomeMatch;

  @NonNull
  public final RelativeLayout rlHomeNotice;

  @NonNull
  public final TextView tvHomeNotice;

  private LayoutHomeRecommendHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewLayoutBinding homeBannerView,
      @NonNull LayoutHomeRecommendMatchItemBinding homeMatch1,
      @NonNull LayoutHomeRecommendMatchItemBinding homeMatch2,
      @NonNull ImageView ivHomeNoticeMore, @NonNull LinearLayout llHomeMatch,
      @NonNull RelativeLayout rlHomeNotice, @NonNull TextView tvHomeNotice) {
    this.rootView = rootView;
    this.homeBannerView = homeBannerView;
    this.homeMatch1 = homeMatch1;
    this.homeMatch2 = homeMatch2;
    this.ivHomeNoticeMore = ivHomeNoticeMore;
    this.llHomeMatch = llHomeMatch;
    this.rlHomeNotice = rlHomeNotice;
    this.tvHomeNotice = tvHomeNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree, includes and all, is built in this one call; bind only looks up views in it.
    View root = inflater.inflate(R.layout.layout_home_recommend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRecommendHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.home_banner_view;
      View homeBannerView = rootView.findViewById(id);
      if (homeBannerView == null) {
        break missingId;
      }
      // If the banner layout lacks one of its own views, its bind throws here before home_match_1
      // is checked.
      BannerViewLayoutBinding binding_homeBannerView = BannerViewLayoutBinding.bind(homeBannerView);

      id = R.id.home_match_1;
      View homeMatch1 = rootView.findViewById(id);
      if (homeMatch1 == null) {
        break missingId;
      }
      // LayoutHomeRecommendMatchItemBinding.bind casts the found view to RelativeLayout and looks
      // up its eleven children inside that subtree only. The two match items can therefore share
      // child ids without clashing.
      LayoutHomeRecommendMatchItemBinding binding_homeMatch1 = LayoutHomeRecommendMatchItemBinding.bind(homeMatch1);

      id = R.id.home_match_2;
      View homeMatch2 = rootView.findViewById(id);
      if (homeMatch2 == null) {
        break missingId;
      }
      // Same as the line above, but for home_match_2; a fault in either item surfaces with that
      // item's own missing child id.
      LayoutHomeRecommendMatchItemBinding binding_homeMatch2 = LayoutHomeRecommendMatchItemBinding.bind(homeMatch2);

      id = R.id.iv_home_notice_more;
      ImageView ivHomeNoticeMore = rootView.findViewById(id);
      if (ivHomeNoticeMore == null) {
        break missingId;
      }

      // The four remaining lookups run in the order iv_home_notice_more, ll_home_match,
      // rl_home_notice, tv_home_notice.
      id = R.id.ll_home_match;
      LinearLayout llHomeMatch = rootView.findViewById(id);
      if (llHomeMatch == null) {
        break missingId;
      }

      id = R.id.rl_home_notice;
      RelativeLayout rlHomeNotice = rootView.findViewById(id);
      if (rlHomeNotice == null) {
        break missingId;
      }

      id = R.id.tv_home_notice;
      TextView tvHomeNotice = rootView.findViewById(id);
      if (tvHomeNotice == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root raises ClassCastException only after
      // every lookup succeeds.
      return new LayoutHomeRecommendHeaderBinding((LinearLayout) rootView, binding_homeBannerView,
          binding_homeMatch1, binding_homeMatch2, ivHomeNoticeMore, llHomeMatch, rlHomeNotice,
          tvHomeNotice);
    }
    // Example: with rl_home_notice absent, id holds R.id.rl_home_notice, and the message names it
    // even though three nested bindings were already built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
