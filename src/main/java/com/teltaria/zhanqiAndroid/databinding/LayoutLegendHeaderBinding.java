/*
 * Holds typed references to the views of the legend header layout, built either by inflating that
 * layout or by looking up IDs in an existing view tree. Both inflate overloads lead into bind,
 * which resolves each required ID in turn and wraps the banner sub-tree in its own
 * BannerViewLayoutBinding. It then passes the results to the private constructor. Once an instance
 * exists, every public field is non-null, because bind throws instead of returning when any lookup
 * fails.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.CustomView.HomeRoomGridView;
import com.teltaria.zhanqiAndroid.R;

public final class LayoutLegendHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout. bind casts the passed root to this type, so a root of any other class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImage fiLegendAd;

  @NonNull
  public final FrameLayout flNoticeView;

  @NonNull
  public final HomeRoomGridView hotLiveList;

  /**
   * This is not a view but the binding of the banner sub-tree, so the banner's inner views are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final BannerViewLayoutBinding legendBannerView;

  @NonNull
  public final LinearLayout llMobileLive;

  @NonNull
  public final LinearLayout llPcLive;

  @NonNull
  public final HomeRoomGridView mobileLiveList;

  @NonNull
  public final HomeRoomGridView pcLiveList;

  @NonNull
  public final TextSwitcher tsNotice;

  private LayoutLegendHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImage fiLegendAd, @NonNull FrameLayout flNoticeView,
      @NonNull HomeRoomGridView hotLiveList, @NonNull BannerViewLayoutBinding legendBannerView,
      @NonNull LinearLayout llMobileLive, @NonNull LinearLayout llPcLive,
      @NonNull HomeRoomGridView mobileLiveList, @NonNull HomeRoomGridView pcLiveList,
      @NonNull TextSwitcher tsNotice) {
    this.rootView = rootView;
    this.fiLegendAd = fiLegendAd;
    this.flNoticeView = flNoticeView;
    this.hotLiveList = hotLiveList;
    this.legendBannerView = legendBannerView;
    this.llMobileLive = llMobileLive;
    this.llPcLive = llPcLive;
    this.mobileLiveList = mobileLiveList;
    this.pcLiveList = pcLiveList;
    this.tsNotice = tsNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLegendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is left unattached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLegendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout params and the
    // inflater returns the layout's own root. The view is added by hand below, so passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_legend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLegendHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When a lookup returns null and the break leaves this block, id
    // still names the missing view and the later lookups are skipped.
    missingId: {
      id = R.id.fi_legend_ad;
      FrescoImage fiLegendAd = rootView.findViewById(R.id.fi_legend_ad);
      if (fiLegendAd == null) {
        break missingId;
      }

      id = R.id.fl_notice_view;
      FrameLayout flNoticeView = rootView.findViewById(R.id.fl_notice_view);
      if (flNoticeView == null) {
        break missingId;
      }

      id = R.id.hot_live_list;
      HomeRoomGridView hotLiveList = rootView.findViewById(R.id.hot_live_list);
      if (hotLiveList == null) {
        break missingId;
      }

      id = R.id.legend_banner_view;
      View legendBannerView = rootView.findViewById(R.id.legend_banner_view);
      if (legendBannerView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining IDs are
      // checked.
      BannerViewLayoutBinding binding_legendBannerView = BannerViewLayoutBinding.bind(legendBannerView);

      id = R.id.ll_mobile_live;
      LinearLayout llMobileLive = rootView.findViewById(R.id.ll_mobile_live);
      if (llMobileLive == null) {
        break missingId;
      }

      id = R.id.ll_pc_live;
      LinearLayout llPcLive = rootView.findViewById(R.id.ll_pc_live);
      if (llPcLive == null) {
        break missingId;
      }

      id = R.id.mobile_live_list;
      HomeRoomGridView mobileLiveList = rootView.findViewById(R.id.mobile_live_list);
      if (mobileLiveList == null) {
        break missingId;
      }

      id = R.id.pc_live_list;
      HomeRoomGridView pcLiveList = rootView.findViewById(R.id.pc_live_list);
      if (pcLiveList == null) {
        break missingId;
      }

      id = R.id.ts_notice;
      TextSwitcher tsNotice = rootView.findViewById(R.id.ts_notice);
      if (tsNotice == null) {
        break missingId;
      }

      return new LayoutLegendHeaderBinding((LinearLayout) rootView, fiLegendAd, flNoticeView,
          hotLiveList, binding_legendBannerView, llMobileLive, llPcLive, mobileLiveList, pcLiveList,
          tsNotice);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing
    // fl_notice_view gives a message ending in id/fl_notice_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
