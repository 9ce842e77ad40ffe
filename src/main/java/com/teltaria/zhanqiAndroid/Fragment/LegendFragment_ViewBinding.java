/*
 * Binds LegendFragment's view fields to the views with matching ids in an inflated layout and
 * clears them again on unbind. The constructor looks up each id once and throws if a view is
 * missing or of the wrong type, so the layout must contain every listed id. unbind nulls every
 * field and the stored target, and a second call throws.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.LoopViewPager.LoopViewPager;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.CustomView.HomeRoomGridView;
import com.teltaria.zhanqiAndroid.R;

public class LegendFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; it is set to null once unbind has run, which marks the binding as
     * cleared.
     */
    private LegendFragment target;

    /**
     * Must run on the UI thread with the fragment's root view as source; each string names the
     * field in the exception raised when its lookup fails.
     */
    @UiThread
    public LegendFragment_ViewBinding(LegendFragment target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.rcvLegendLiveList = Utils.findRequiredViewAsType(source, R.id.rcv_legend_live_list, "field 'rcvLegendLiveList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullRefreshLayout.class);
        target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewPager'", LoopViewPager.class);
        target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", LinearLayout.class);
        target.tsNotice = Utils.findRequiredViewAsType(source, R.id.ts_notice, "field 'tsNotice'", TextSwitcher.class);
        target.hotLiveList = Utils.findRequiredViewAsType(source, R.id.hot_live_list, "field 'hotLiveList'", HomeRoomGridView.class);
        target.fiLegendAd = Utils.findRequiredViewAsType(source, R.id.fi_legend_ad, "field 'fiLegendAd'", FrescoImage.class);
        target.pcLiveList = Utils.findRequiredViewAsType(source, R.id.pc_live_list, "field 'pcLiveList'", HomeRoomGridView.class);
        target.mobileLiveList = Utils.findRequiredViewAsType(source, R.id.mobile_live_list, "field 'mobileLiveList'", HomeRoomGridView.class);
        // bannerView is declared as a plain View, so it is looked up without a type check.
        target.bannerView = Utils.findRequiredView(source, R.id.legend_banner_view, "field 'bannerView'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.flNoticeView = Utils.findRequiredViewAsType(source, R.id.fl_notice_view, "field 'flNoticeView'", FrameLayout.class);
        target.llPcLive = Utils.findRequiredViewAsType(source, R.id.ll_pc_live, "field 'llPcLive'", LinearLayout.class);
        target.llMobileLive = Utils.findRequiredViewAsType(source, R.id.ll_mobile_live, "field 'llMobileLive'", LinearLayout.class);
    }

    /**
     * Subclasses that override unbind must call through so the fragment's fields are still
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        LegendFragment target = this.target;
        // target acts as the bound flag: it is cleared before the fields, so a repeated unbind
        // fails fast instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound view field in the fragment reads as null.
        target.loadingView = null;
        target.rcvLegendLiveList = null;
        target.refreshLayout = null;
        target.bannerViewPager = null;
        target.bannerIndicator = null;
        target.tsNotice = null;
        target.hotLiveList = null;
        target.fiLegendAd = null;
        target.pcLiveList = null;
        target.mobileLiveList = null;
        target.bannerView = null;
        target.scrollView = null;
        target.flNoticeView = null;
        target.llPcLive = null;
        target.llMobileLive = null;
    }
}
