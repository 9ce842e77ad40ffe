/*
 * Binds the layout_home_header tree: a LinearLayout root that holds four included sub-layouts and
 * one custom recommendation view. bind finds each included root by id and passes it to that
 * sub-layout's own bind, so the result is a binding of bindings. The first absent view at any
 * depth ends the process with a NullPointerException, so a returned header always has every nested
 * binding filled.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.CustomView.MatchRecommendView;
import com.teltaria.zhanqiAndroid.R;

public final class LayoutHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four fields of this type and those below it are bindings of included layouts, not views;
   * their roots are reached through each binding's getRoot.
   */
  @NonNull
  public final BannerViewLayoutBinding homeBannerView;

  @NonNull
  public final HomeBookingLayoutBinding homeBookingView;

  @NonNull
  public final HomeGameInfoLayoutBinding homeGameInfoView;

  @NonNull
  public final HomeHotLiveLayoutBinding homeHotLiveView;

  @NonNull
  public final MatchRecommendView viewMatchRecommend;

  private LayoutHomeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewLayoutBinding homeBannerView,
      @NonNull HomeBookingLayoutBinding homeBookingView,
      @NonNull HomeGameInfoLayoutBinding homeGameInfoView,
      @NonNull HomeHotLiveLayoutBinding homeHotLiveView,
      @NonNull MatchRecommendView viewMatchRecommend) {
    this.rootView = rootView;
    this.homeBannerView = homeBannerView;
    this.homeBookingView = homeBookingView;
    this.homeGameInfoView = homeGameInfoView;
    this.homeHotLiveView = homeHotLiveView;
    this.viewMatchRecommend = viewMatchRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating this layout also inflates the included sub-layouts; bind then wraps them without
    // inflating again.
    View root = inflater.inflate(R.layout.layout_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.home_banner_view;
      // The included view is found as a plain View, because its binding class does its own typing.
      View homeBannerView = rootView.findViewById(id);
      if (homeBannerView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a view missing inside the banner layout is
      // reported, by the banner binding's own error, ahead of a missing home_booking_view.
      BannerViewLayoutBinding binding_homeBannerView = BannerViewLayoutBinding.bind(homeBannerView);

      id = R.id.home_booking_view;
      View homeBookingView = rootView.findViewById(id);
      if (homeBookingView == null) {
        break missingId;
      }
      HomeBookingLayoutBinding binding_homeBookingView = HomeBookingLayoutBinding.bind(homeBookingView);

      id = R.id.home_game_info_view;
      View homeGameInfoView = rootView.findViewById(id);
      if (homeGameInfoView == null) {
        break missingId;
      }
      HomeGameInfoLayoutBinding binding_homeGameInfoView = HomeGameInfoLayoutBinding.bind(homeGameInfoView);

      id = R.id.home_hot_live_view;
      View homeHotLiveView = rootView.findViewById(id);
      if (homeHotLiveView == null) {
        break missingId;
      }
      HomeHotLiveLayoutBinding binding_homeHotLiveView = HomeHotLiveLayoutBinding.bind(homeHotLiveView);

      id = R.id.view_match_recommend;
      // The custom view is stored directly, with no nested binding, since its children are not
      // looked up by this code.
      MatchRecommendView viewMatchRecommend = rootView.findViewById(id);
      if (viewMatchRecommend == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five parts resolve.
      return new LayoutHomeHeaderBinding((LinearLayout) rootView, binding_homeBannerView,
          binding_homeBookingView, binding_homeGameInfoView, binding_homeHotLiveView,
          viewMatchRecommend);
    }
    // Example: if home_hot_live_view is absent, the banner, booking and game-info bindings already
    // built are discarded, and the message names home_hot_live_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
