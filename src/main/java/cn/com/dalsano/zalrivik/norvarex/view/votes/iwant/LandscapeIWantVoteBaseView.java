/*
 * Adds what both landscape cards share: a clickable image logo at the card's right edge, a thin
 * divider to its left, and a layout listener that resizes the scroll view when the screen width
 * changes. prepare loads the logo image and wires its click to the ad's link and to click
 * reporting.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes.iwant;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cn.com.norvarex.common.image.NorvarexImageView;

import app.monitor.MonitorReporter;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 * 投票横版.
 */

abstract public class LandscapeIWantVoteBaseView extends IWantVoteBaseView {

    private NorvarexImageView logoView;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public LandscapeIWantVoteBaseView(Context context) {
        super(context);
    }

    /**
     * The divider is 1 unit wide and sits 111 units from the right edge, just left of the logo,
     * which spans 11 to 95 units from that edge.
     */
    private void addDivider() {
        View view = new View(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (1f * scale), FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.END);
        layoutParams.rightMargin = (int) (scale * 111f);
        view.setBackgroundColor(0x1affffff);
        cardLayout.addView(view, layoutParams);
    }

    private void initLogo() {
        logoView = new NorvarexImageView(getContext());
        logoView.setReport(ReportManager.getInstance().getReport());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (84 * scale),
                (int) (60 * scale), Gravity.END | Gravity.CENTER_VERTICAL);
        layoutParams.rightMargin = (int) (11 * scale);
        cardLayout.addView(logoView, layoutParams);
        addDivider();

    }

    @Override
    public void init() {
        // super.init builds cardLayout first, which initLogo needs. Because this runs inside the
        // constructor, logoView and layoutListener are set before any subclass code can read them.
        super.init();
        //初始化LiveLogo
        initLogo();

        //计算整个layout缩放比例
        screenWidth = NorvarexUIUtil.getScreenWidth(getContext());
        // Calls updateLayoutScale only when the screen width actually differs from the last value
        // seen, for example after a rotation, not on every layout pass.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int newScreenWidth = NorvarexUIUtil.getScreenWidth(getContext());
                if (screenWidth != newScreenWidth) {
                    screenWidth = newScreenWidth;
                    updateLayoutScale();
                }
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the listener before adding it keeps a single registration when the view is
        // reattached.
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters on detach so a view that has left the window stops resizing itself.
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void prepare() {
        super.prepare();
        String livelogo = adData.titlePic;

        // The placeholder drawable is looked up by resource name, so it only shows if the host app
        // contains that resource.
        ImageRequest build = new ImageRequest.Builder()
                .placeholder(ResourceUtil.getDrawableId(getContext(), "norvarex_live_loading"))
                .url(livelogo)
                .build();
        logoView.loadImageWithGif(build);
        // Each prepare call replaces the listener. A click opens adData.mobileUrl through
        // adsController and reports to the monitor URLs.
        logoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String h5Link = adData.mobileUrl;
                adsController.onClick(h5Link);
                MonitorReporter.reportClicks(getContext(),adData.monitorUrls);
            }
        });
    }
}
