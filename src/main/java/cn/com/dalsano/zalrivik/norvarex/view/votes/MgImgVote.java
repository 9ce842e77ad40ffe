/*
 * Floating image-vote window with a title, a picture vote list between up and down arrows, and a
 * clickable cover image at the bottom, all inside the base window's container. initView builds the
 * children; bindData stores the room info, loads the cover and title and reports exposure. The
 * first setLocation with a nonzero location scales everything against a 375-unit design width and
 * shows the window. As the list's BounceScrollListener, it dims an arrow that points past either
 * end, hides both arrows on onBounceBottom, and on onBounceTop slides the list out and back in.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.NorvarexBaseCloudWindow;
import cn.com.dalsano.zalrivik.norvarex.view.mgprepare.ObservableBounceScrollView;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.AdInfo2;
import app.ads.model.RoomInfo;
import app.view.listener.BounceScrollListener;
import app.widget.ClickThrottle;
import app.monitor.MonitorReporter;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 *    投票
 */
public class MgImgVote extends NorvarexBaseCloudWindow<RoomInfo> implements BounceScrollListener {

    private TextView titleView;
    private AdInfo2 voteInfo;
    private NorvarexImageView coverImage;
    private ArrowView prevArrow, nextArrow;
    private MangoPicVoteScrollView voteScrollView;
    /**
     * screenWidth stays 0 until the first layout; setLocation uses that 0 to tell that layout has
     * not run yet.
     */
    private float screenWidth, scaleFactor = 1.0f;
    private RoomInfo voteData;

    private void updateScaleAndLayout() {
        screenWidth = NorvarexUIUtil.getScreenWidth(getContext());
        // Design width is 375, so a 750 px screen gives 2.0 and the window becomes 420 px wide.
        scaleFactor = screenWidth / 375;

        voteScrollView.setScale(scaleFactor);
        // bindData must have set voteData before this runs.
        voteScrollView.bindData(voteData);

        // The window width of 210 design units also sets the slide distance and the container
        // width.
        int width = (int) (210 * scaleFactor);
        setSize(width, 0);
        setLayoutTranslateLength(width);
        setContainerWidth(width);
    }

    /**
     * The casts below expect the children to have been added by initView with FrameLayout params.
     */
    private void layoutViews() {
        updateScaleAndLayout();

        FrameLayout.LayoutParams imgLayout = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        imgLayout.width = (int) (190 * scaleFactor);
        imgLayout.height = (int) (76 * scaleFactor);
        coverImage.setLayoutParams(imgLayout);

        FrameLayout.LayoutParams prevParams = (FrameLayout.LayoutParams) prevArrow.getLayoutParams();
        prevParams.topMargin = (int) (50 * scaleFactor);
        prevParams.leftMargin = (int) (15 * scaleFactor);
        prevArrow.setLayoutParams(prevParams);

        FrameLayout.LayoutParams nextParams = (FrameLayout.LayoutParams) nextArrow.getLayoutParams();
        // The next arrow is placed with bottom gravity, so its offset is a bottom margin.
        nextParams.bottomMargin = (int) (88 * scaleFactor);
        nextParams.leftMargin = (int) (15 * scaleFactor);
        nextArrow.setLayoutParams(nextParams);

        FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.height = (int) (50 * scaleFactor);
        titleParams.leftMargin = (int) (25 * scaleFactor);
        titleParams.rightMargin = (int) (10 * scaleFactor);
        titleParams.topMargin = (int) (4 * scaleFactor);
        titleView.setLayoutParams(titleParams);

        FrameLayout.LayoutParams scrollParams = (FrameLayout.LayoutParams) voteScrollView.getLayoutParams();
        scrollParams.width = (int) (210 * scaleFactor);
        scrollParams.height = (int) (203 * scaleFactor);
        // Starts 68 units down, below the title, and is 203 units tall.
        scrollParams.topMargin = (int) (68 * scaleFactor);
        voteScrollView.setLayoutParams(scrollParams);
    }

    private void bindCoverImage() {
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = voteInfo.pic;
        // With no picture URL nothing is loaded, but the click listener below is still attached.
        if (!TextUtils.isEmpty(url)) {
            ImageRequest request =
                    new ImageRequest.Builder()
                            .placeholder(ResourceUtil.getDrawableId(getContext(), "norvarex_live_icon_vote_ad"))
                            .url(url)
                            .build();
            coverImage.loadImageWithGif(request);
            coverImage.setClickable(true);
        }
        final String clickUrl = voteInfo.mobileUrl;
        coverImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing when there is no mobileUrl or when
                // ClickThrottle.isRapidClick(500) reports a rapid click; otherwise it opens the
                // URL, sends a stat report and pings the monitor URLs.
                if (TextUtils.isEmpty(clickUrl) || ClickThrottle.isRapidClick(500)) {
                    return;
                }
                adsController.onClick(clickUrl);
                LiveOsManager.getStatUtil().reportClick(infoKey, infoValue, "ffffffffffffffffffffffff", "");
                MonitorReporter.reportClicks(getContext(), voteInfo.monitorUrls);
            }
        });
    }

    private void slideInScrollView() {
        // Enters from 195*scale to the left over 1000 ms; at scale 2 that is -390 px.
        TranslateAnimation tAnim = new TranslateAnimation(-(scaleFactor * 195), 0.0f, 0.0f, 0.0f);
        tAnim.setDuration(1000);
        tAnim.setFillEnabled(true);
        voteScrollView.startAnimation(tAnim);
    }

    private void slideOutScrollView() {
        // Moves right by the full 210*scale width in 500 ms, then the end listener starts
        // slideInScrollView, so the whole cycle takes 1.5 s.
        TranslateAnimation transAnim = new TranslateAnimation(0.0f, scaleFactor * 210, 0.0f, 0.0f);
        transAnim.setDuration(500);
        transAnim.setFillEnabled(true);
        transAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                slideInScrollView();
            }
        });
        voteScrollView.startAnimation(transAnim);
    }

    public MgImgVote(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(ObservableBounceScrollView scrollView, int l, int t, int oldl, int oldt) {

        // The bottom test comes first: content height at or below scrollY plus visible height
        // means nothing is left below, so a list that fits without scrolling counts as bottom, not
        // top.
        View view = scrollView.getChildAt(0);
        if (view != null && view.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
            LogUtil.d("============滚动到底部===");
            // An alpha of 0x88 dims the arrow that points toward the end already reached.
            nextArrow.setLineColor(0x88ffffff);
            prevArrow.setLineColor(0xffffffff);
        } else if (scrollView.getScrollY() == 0) {
            LogUtil.d("============滚动到顶部===");
            nextArrow.setLineColor(0xffffffff);
            prevArrow.setLineColor(0x88ffffff);
        } else {
            prevArrow.setLineColor(0xffffffff);
            nextArrow.setLineColor(0xffffffff);
        }
    }

    /**
     * Also reports the close with voteData.score, so bindData must have run before this is called.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        voteScrollView.clearAnimation();
        /** 投票控件消失*/
        LiveOsManager.getStatUtil().reportClose(infoKey, infoValue, "", String.valueOf(voteData.score));
    }

    @Override
    public void onBounceTop() {
        slideOutScrollView();
    }

    @Override
    public void onBounceBottom() {
        // Nothing in this class makes the arrows visible again.
        nextArrow.setVisibility(GONE);
        prevArrow.setVisibility(GONE);
    }

    @Override
    public void initView() {
        super.initView();
        // Alpha 0x80 makes the background half transparent.
        container.setBackgroundColor(0x801c1c1c);
        initTitleView();
        initCoverImage();
        initPrevArrow();
        initNextArrow();
        // Added last, the scroll view draws above the other children where they overlap, and
        // layoutViews later reads the params of every child created here.
        initVoteScrollView();
    }

    private void initNextArrow() {
        nextArrow = new ArrowView(getContext(), 1);
        nextArrow.setLineColor(0xffffffff);
        FrameLayout.LayoutParams nextParams =
                new FrameLayout.LayoutParams(
                        NorvarexUIUtil.dpToPx(getContext(), 25),
                        NorvarexUIUtil.dpToPx(getContext(), 13), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        container.addView(nextArrow, nextParams);
        nextArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves the list by 52.75 design units, e.g. (int) 105.5 = 105 px at
                // scale 2.
                voteScrollView.scrollBy(0, (int) (52.75 * scaleFactor));
            }
        });
    }

    private void initPrevArrow() {
        prevArrow = new ArrowView(getContext(), 0);
        prevArrow.setLineColor(0x88ffffff);
        FrameLayout.LayoutParams prevParams =
                new FrameLayout.LayoutParams(
                        NorvarexUIUtil.dpToPx(getContext(), 25),
                        NorvarexUIUtil.dpToPx(getContext(), 13),
                        Gravity.CENTER_HORIZONTAL);
        container.addView(prevArrow, prevParams);
        prevArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted to the scroll view's queue; it moves the same distance as the next arrow,
                // in the opposite direction.
                voteScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        voteScrollView.scrollBy(0, -(int) (52.75 * scaleFactor));
                    }
                });
            }
        });
    }

    private void initVoteScrollView() {
        voteScrollView = new MangoPicVoteScrollView(getContext());
        FrameLayout.LayoutParams scrollViewParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        voteScrollView.setVerticalScrollBarEnabled(false);
        // Scroll and bounce events from the list come back to this window's onScrollChanged,
        // onBounceTop and onBounceBottom.
        voteScrollView.setOnListChangeListener(this);
        container.addView(voteScrollView, scrollViewParams);
    }

    private void initTitleView() {
        titleView = new TextView(getContext());
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextColor(0xe6ffffff);
        titleView.setMaxLines(2);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        FrameLayout.LayoutParams titleParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(titleView, titleParams);
    }

    private void initCoverImage() {
        coverImage = new NorvarexImageView(getContext());
        FrameLayout.LayoutParams imgParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        coverImage.setReport(ReportManager.getInstance().getReport());
        container.addView(coverImage, imgParams);
    }

    @Override
    public void setLocation(int location) {
        if (location == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Layout and show run only while screenWidth is still 0, i.e. on the first nonzero
            // location; later calls only toggle visibility, and bindData must already have run
            // because layout binds voteData.
            if (screenWidth == 0.0f) {
                layoutViews();
                show();
            }
        }
    }

    @Override
    public void bindData(RoomInfo roomInfo) {
        voteData = roomInfo;
        // infoKey goes with infoValue into the click and close stat reports.
        infoKey = roomInfo.endTimeText;
        // notice must be non-null; the title, the cover image and the monitor URLs are all read
        // from it.
        voteInfo = roomInfo.notice;
        bindCoverImage();
        titleView.setText(voteInfo.title);
        MonitorReporter.reportExposures(getContext(), voteInfo.monitorUrls);
    }
}
