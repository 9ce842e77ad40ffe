/*
 * Builds and drives a landscape vote overlay: a panel with a flashing title on the left, a
 * horizontally scrolling row of option cards in the middle and an ad image on the right, plus a
 * collapsed VoteIconView in mCardView that reopens the panel. setWindowSize has to run before
 * setUpData, because the option cards take their size from mItemWidth, which stays 0 until then.
 * setUpData reads a per-tag VoteRecord flag and builds either the voting cards (voteBefore) or the
 * results cards (voteAfter). Any vote click rebuilds the row through voteAfter. One CountDownUtil,
 * restarted by almost every interaction, closes the panel with a zoom-out after 15 seconds without
 * activity. The two zoom animations' callbacks keep mSwitch, the ad area's clickability and the
 * icon's visibility in step.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.base.NorvarexLiveVoteLandscapeCloudWindowLayout;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.dalsano.zalrivik.norvarex.drawable.TextDrawable;
import cn.com.dalsano.zalrivik.norvarex.listener.OnTimeCountDownListener;
import app.view.listener.ScrollListener;
import cn.com.dalsano.zalrivik.norvarex.util.AnimationUtil;
import cn.com.dalsano.zalrivik.norvarex.util.ClickThrottleUtil;
import cn.com.dalsano.zalrivik.norvarex.util.CountDownUtil;
import app.widget.VoteOptionComparator;
import cn.com.dalsano.zalrivik.norvarex.util.VoteUtil;
import cn.com.dalsano.zalrivik.norvarex.util.action.ActionReporter;
import cn.com.dalsano.zalrivik.norvarex.util.cache.VoteRecord;
import cn.com.dalsano.zalrivik.norvarex.view.ObservableScrollView;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.AnimationEndListener;
import player.listener.CloseListener;
import cn.com.norvarex.common.utils.NumberFormatUtil;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fields used here but not declared here, such as mContext, mCardView, mCardParams, mSwitch,
 * mDrawerListener, mItemClickListener, mLiveHotDataMsg, mTagId, mDgId and isAds, come from the
 * superclass chain.
 */
public class LandscapeStyle1Vote extends NorvarexLiveVoteLandscapeCloudWindowLayout {

    private final int TIME_COUNT_DOWN = 15000;

    /**
     * Collapsed entry point. It shows while the panel is closed and is hidden when the zoom-in
     * ends; clicking it reopens the panel.
     */
    private VoteIconView mVoteIconView;

    /**
     * Full-size panel that holds the left, middle and right columns. The zoom animations run on
     * it, and its visibility follows the open or closed state.
     */
    private FrameLayout mRootLayout;
    /**
     * Left column holding the flashing dot and the ad title; setWindowSize gives it a fixed width
     * of leftRightWidth.
     */
    private FrameLayout mLeftLayout;
    /**
     * Small orange square that blinks beside the title.
     */
    private ImageView mCenterView;
    private FrameLayout.LayoutParams mCenterParams;
    private TextView mTitleView;
    /**
     * Middle strip, mItemHight tall, holding both arrows with the scroll view drawn above them.
     */
    private FrameLayout mBottomLayout;
    private FrameLayout.LayoutParams mBottomParams;
    //向左滑动的箭头
    private ImageView mArrorwLeft;
    private FrameLayout.LayoutParams mArrorwLeftParams;
    //向右滑动的箭头
    private ImageView mArrorwRight;
    private FrameLayout.LayoutParams mArrorwRightParams;
    //选项的滚动布局
    private ObservableScrollView mScrollView;
    private FrameLayout.LayoutParams mScrollParams;

    /**
     * Horizontal row of option cards. voteAfter clears it before refilling it, while voteBefore
     * only appends to it.
     */
    private LinearLayout mScrollLayout;
    /**
     * Right column with the ad image. The zoom callbacks toggle whether it takes clicks, so it
     * only responds while the panel is open.
     */
    private FrameLayout mRightLayout;
    //广告图
    private NorvarexImageView mAdvertisementImage;

    private FrameLayout.LayoutParams mLeftParams;
    private FrameLayout.LayoutParams mRightParams;

    /**
     * Jump URL of the ad, passed to mItemClickListener on a right-column click; voteBefore and
     * voteAfter both refresh it.
     */
    private String mAdvertismentUrl;
    //打开和关闭动画
    private Animation mZoomAnimation;
    private Animation mZoomOutAnimation;
    //选项宽度
    private int mItemWidth;
    /**
     * Option card height. It is also the middle strip height, and adding 45dp to it gives the card
     * view height.
     */
    private int mItemHight;
    //倒数计时
    private CountDownUtil mTimeCountUtil;

    public LandscapeStyle1Vote(Context context) {
        super(context);
    }


    @Override
    public void initView(Context context) {
        super.initView(context);
        // The panel starts out counted as open, so onDrawer can close it before any zoom animation
        // has ever run.
        mSwitch = true;


        mRootLayout = new FrameLayout(mContext);
        // Making it clickable lets the panel consume touches on its background instead of passing
        // them to views behind it.
        mRootLayout.setClickable(true);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        //左侧布局
        mLeftLayout = new FrameLayout(mContext);
        // Temporary size only; setWindowSize replaces these params with a fixed column width.
        mLeftParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mLeftLayout.setLayoutParams(mLeftParams);

        mCenterView = new ImageView(mContext);
        // Solid #F06000 rectangle used as the blinking dot; the same colour marks the leading
        // options in voteAfter.
        TextDrawable drawable = TextDrawable.builder().buildRect("", Color.parseColor("#F06000"));
        mCenterView.setImageDrawable(drawable);
        //开始闪动动画
        AnimationUtil.flash(mCenterView);
        mCenterParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 5), NorvarexUIUtil.dpToPx(mContext, 5));
        mCenterParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 10);
        mCenterParams.rightMargin = NorvarexUIUtil.dpToPx(mContext, 10);
        mCenterParams.gravity = Gravity.CENTER_VERTICAL;
        mCenterView.setLayoutParams(mCenterParams);


        mTitleView = new TextView(mContext);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(12);
        mTitleView.setMaxLines(3);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A 25dp left margin clears the 5dp dot and its 10dp margins on both sides (10 + 5 + 10).
        titleParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 25);
        titleParams.rightMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        mTitleView.setLayoutParams(titleParams);


        mBottomLayout = new FrameLayout(mContext);
        // Placeholder as well; setWindowSize sets the real height and side margins.
        mBottomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

        mArrorwLeft = new ImageView(mContext);
        mArrorwLeft.setClickable(true);
        mArrorwLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScrollView != null) {
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolls back by one card plus the 15dp gap that every card except
                            // the first gets, so each tap moves exactly one slot. Posting queues
                            // the scroll on the scroll view, and the timer restart keeps the panel
                            // open while the user browses.
                            mScrollView.scrollBy(-(mItemWidth + NorvarexUIUtil.dpToPx(mContext, 15)), 0);
                            startDownTimer(15 * 1000);
                        }
                    });
                }
            }
        });
        mArrorwLeftParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 20), NorvarexUIUtil.dpToPx(mContext, 20));
        mArrorwLeftParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        mArrorwLeft.setLayoutParams(mArrorwLeftParams);
        mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_left_normal"));


        mArrorwRight = new ImageView(mContext);
        mArrorwRight.setClickable(true);
        mArrorwRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScrollView != null) {
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Mirror of the left arrow: scrolls one card plus its gap to the
                            // right, then restarts the idle timer.
                            mScrollView.scrollBy(mItemWidth + NorvarexUIUtil.dpToPx(mContext, 15), 0);
                            startDownTimer(15 * 1000);

                        }
                    });
                }
            }
        });
        mArrorwRightParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 20), NorvarexUIUtil.dpToPx(mContext, 20));
        mArrorwRightParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        mArrorwRight.setLayoutParams(mArrorwRightParams);
        mArrorwRight.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_right_normal"));

        mScrollView = new ObservableScrollView(mContext);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setScrollViewListener(new ScrollListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                View view = scrollView.getChildAt(0);
                // The row counts as scrolled to its right end when the content width is no more
                // than the offset plus the viewport width. Then only the left arrow uses the
                // selected image. For example, content of 975px, a viewport of 1002px and offset 0
                // already satisfies this.
                if (view != null && view.getMeasuredWidth() <= scrollView.getScrollX() + scrollView.getWidth()) {
                    mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_left_selected"));
                    mArrorwRight.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_right_normal"));

                } else {
                    // At the left edge only the right arrow is selected; anywhere between the two
                    // ends both are.
                    if (scrollView.getScrollX() == 0) {
                        mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_left_normal"));
                        mArrorwRight.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_right_selected"));
                    } else {
                        mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_left_selected"));
                        mArrorwRight.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_right_selected"));
                    }

                }
                // Every scroll, including one caused by an arrow tap, restarts the 15s idle timer.
                startDownTimer(15 * 1000);
            }
        });
        mScrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The 25dp margins leave room for the 20dp arrows at each end of the middle strip.
        mScrollParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 25);
        mScrollParams.rightMargin = NorvarexUIUtil.dpToPx(mContext, 25);
        mScrollView.setLayoutParams(mScrollParams);


        mScrollLayout = new LinearLayout(mContext);
        // 滚动视图关闭时收起面板
        mScrollView.setOnCloselistener(new CloseListener() {
            @Override
            public void onClose() {
                // Routes through onDrawer, so the mSwitch check, the click throttle and the drawer
                // listener all apply.
                onDrawer();
            }
        });

        mScrollLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mScrollLayout.setLayoutParams(scrollParams);


        mRightLayout = new FrameLayout(mContext);
        mRightLayout.setClickable(true);
        mAdvertisementImage = new NorvarexImageView(mContext);
        mAdvertisementImage.setReport(ReportManager.getInstance().getReport());
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the ad counts as activity and restarts the timer. The jump URL is then
                // passed to the click listener when both exist, and the ad's track info is
                // reported.
                startDownTimer(15 * 1000);
                if (mItemClickListener != null && !TextUtils.isEmpty(mAdvertismentUrl)) {
                    mItemClickListener.onClick(mAdvertismentUrl);
                }
                if (mLiveHotDataMsg != null && mLiveHotDataMsg.getAdInfo() != null) {
                    ActionReporter.report(mContext, mLiveHotDataMsg.getAdInfo().getTrackInfo());
                }
            }
        });
        mRightParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mRightParams.gravity = Gravity.END | Gravity.TOP;
        mRightLayout.setLayoutParams(mRightParams);

        mVoteIconView = new VoteIconView(mContext);
        // setWindowSize sets its size later.
        mVoteIconView.setDraggable(false);
        mVoteIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reopen is skipped when ClickThrottleUtil.isFastClick(500) reports a fast
                // repeat.
                if (!ClickThrottleUtil.isFastClick(500)) {
                    // The panel is set INVISIBLE rather than VISIBLE here. The zoom-in's start
                    // callback makes it VISIBLE, and its end callback hides the icon.
                    mRootLayout.setVisibility(View.INVISIBLE);
                    mRootLayout.startAnimation(mZoomAnimation);
                    if (mDrawerListener != null) {
                        mDrawerListener.openDrawer();
                    }
                    // The reopen is reported with the same track info as an ad click.
                    if (mLiveHotDataMsg != null && mLiveHotDataMsg.getAdInfo() != null) {
                        ActionReporter.report(mContext, mLiveHotDataMsg.getAdInfo().getTrackInfo());
                    }

                }
            }
        });

        mLeftLayout.addView(mCenterView);
        mLeftLayout.addView(mTitleView);

        // The arrows are added before the scroll view, so the scroll view draws over them; its
        // 25dp margins keep the arrows uncovered.
        mScrollView.addView(mScrollLayout);
        mBottomLayout.addView(mArrorwLeft);
        mBottomLayout.addView(mArrorwRight);
        mBottomLayout.addView(mScrollView);

        mRightLayout.addView(mAdvertisementImage);

        mRootLayout.addView(mLeftLayout);
        mRootLayout.addView(mBottomLayout);
        mRootLayout.addView(mRightLayout);

        // The panel fills the second-view slot, while the icon lives in mCardView, whose height
        // setWindowSize sets.
        addSecondView(mRootLayout, rootParams);
        mCardView.addView(mVoteIconView);
        mRootLayout.setBackgroundColor(Color.parseColor("#37000000"));


        // The animations must exist before anything opens or closes the panel.
        initAnim();

    }

    /**
     * 初始化动画效果
     */
    private void initAnim() {
        // Opening: the panel becomes visible when the zoom-in starts. When it ends, the panel is
        // marked open, gets a fresh 15s timer, the ad area becomes clickable and the icon is
        // hidden.
        mZoomAnimation = AnimationUtil.createZoomInAnimation();
        mZoomAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mRootLayout != null) {
                    mRootLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSwitch = true;
                startDownTimer(15 * 1000);
                mRightLayout.setClickable(true);
                mVoteIconView.setVisibility(View.GONE);

            }
        });

        // Closing reverses this. When the zoom-out ends, the panel is GONE, mSwitch is false, and
        // the timer is replaced by a zero-length one whose finish does nothing. The ad area then
        // stops taking clicks and the icon shows again.
        mZoomOutAnimation = AnimationUtil.createZoomOutAnimation();
        mZoomOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mRootLayout.clearAnimation();
                mRootLayout.setVisibility(View.GONE);
                mSwitch = false;
                startDownTimer(0);
                mRightLayout.setClickable(false);
                mVoteIconView.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void setWindowSize(int widthPixel, int heightPixel) {

        // leftRightWidth is twice a truncated 10% of the width. For example, 1920px gives 192 * 2
        // = 384px, which is used for both side columns and both margins of the middle strip.
        int leftRightWidth = ((int) ((double) widthPixel * 0.1)) * 2;
        // Four cards share what remains after both side columns and 104dp. The 104dp covers 50dp
        // of scroll-view margins, three 15dp gaps and 9dp spare. At 1920px and density 3: 1920 -
        // 384 - 384 - 312 = 840, and 840 / 4 = 210px.
        mItemWidth = (widthPixel - leftRightWidth - leftRightWidth - NorvarexUIUtil.dpToPx(mContext, 104)) / 4;
        // The image keeps its 63:75 ratio. For example, 210 * 75 / 63 = 250, plus 20dp (60 px at
        // density 3) gives 310 px.
        mItemHight = (int) ((double) (mItemWidth * 75 / 63)) + NorvarexUIUtil.dpToPx(mContext, 20);


        // The card view is the option height plus 45dp; with 310px at density 3 that gives 310 +
        // 135 = 445px.
        int voteCardHeight = mItemHight + NorvarexUIUtil.dpToPx(mContext, 45);
        mCardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, voteCardHeight);
        mCardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mCardView.setLayoutParams(mCardParams);

        mLeftParams = new FrameLayout.LayoutParams(leftRightWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        mLeftParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        mLeftLayout.setLayoutParams(mLeftParams);


        mBottomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mItemHight);
        mBottomParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // Side margins equal the column width, so the strip sits exactly between the left and
        // right columns.
        mBottomParams.rightMargin = leftRightWidth;
        mBottomParams.leftMargin = leftRightWidth;
        mBottomLayout.setLayoutParams(mBottomParams);


        mRightParams = new FrameLayout.LayoutParams(leftRightWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        mRightParams.gravity = Gravity.END | Gravity.TOP;
        mRightLayout.setLayoutParams(mRightParams);
        mAdvertisementImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The ad image is 10dp narrower than its column and 65dp shorter than the card view. In
        // the 1920px, density-3 example that is 354 x 250px.
        FrameLayout.LayoutParams advertismentParams = new FrameLayout.LayoutParams(leftRightWidth - NorvarexUIUtil.dpToPx(mContext, 10), voteCardHeight - NorvarexUIUtil.dpToPx(mContext, 65));
        advertismentParams.gravity = Gravity.CENTER;
        mAdvertisementImage.setLayoutParams(advertismentParams);

        // widthPixel / 480 is integer division done before the cast, so the scale is a whole
        // number. For example, 1920px gives 4 * 111 = 444 wide and (444 / 111) * 40 = 160 high.
        int iconWidth = (int) ((double) (widthPixel / 480) * 111);
        int iconHeight = (int) ((double) (iconWidth / 111) * 40);
        // Any width under 960px makes the factor 0 or 1 and the width below 222, so the icon falls
        // back to 111 x 40dp.
        if (iconWidth < 222) {
            iconWidth = NorvarexUIUtil.dpToPx(mContext, 111);
            iconHeight = NorvarexUIUtil.dpToPx(mContext, 40);
        }
        mVoteIconView.setSize(iconWidth, iconHeight);


    }


    @Override
    public void setUpData(LiveHotDataMsg liveHotDataMsg) {
        super.setUpData(liveHotDataMsg);
        // Any exception while building the views is swallowed, and views added before the failure
        // stay in place.
        try {
            String tagId = liveHotDataMsg.getTagId();
            // A stored true flag for this tag means a vote was already recorded. In that case the
            // results are built and asked to open; otherwise the voting cards are built.
            if (VoteRecord.getBoolean(mContext, tagId, false)) {
                voteAfter(mLiveHotDataMsg, true);
            } else {
                voteBefore(mLiveHotDataMsg);
            }
            // Both branches end with the panel GONE; the zoom-in started from the icon makes it
            // visible again.
            mRootLayout.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * 投票之前
     */
    private void voteBefore(LiveHotDataMsg liveHotDataMsg) throws Exception {
        // mTagId and mDgId are kept for the ReportManager call made after a vote.
        mTagId = liveHotDataMsg.getTagId();
        mDgId = liveHotDataMsg.getAdInfo().getId();
        // count is how many votes one tap adds; every card's click handler captures it.
        final int count = liveHotDataMsg.getAdInfo().getVoteCount();
        final AdInfo adInfo = liveHotDataMsg.getAdInfo();
        if (adInfo != null) {
            String title = adInfo.getTitle();
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setText(title);
            }
            mVoteIconView.setIconTitle(title);

        }
        String imageUrl = adInfo.getImageUrl();
        mAdvertismentUrl = adInfo.getJumpUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageRequest.Builder builder = new ImageRequest.Builder().placeholder(ResourceUtil.getDrawableId(mContext, "norvarex_live_loading")).url(imageUrl);
            mAdvertisementImage.loadImageWithGif(builder.build());
        }

        final List<VoteOption> list = liveHotDataMsg.getVoteOptions();
        int len = list.size();
        // With more than four options, the right arrow starts selected; the four-card width from
        // setWindowSize is what the row is sized for.
        if (len > 4) {
            mArrorwRight.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_right_selected"));
        }
        for (int i = 0; i < len; i++) {
            final VoteOption option = list.get(i);
            // The index is the option's list position. The click handler uses it to write the
            // option back and as the option id given to VoteUtil.
            option.setIndex(i);
            FrameLayout layout = new FrameLayout(mContext);
            layout.setClickable(true);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds the per-tap multiple to the option's count, e.g. 10 + 3 = 13, then
                    // stores the list on mLiveHotDataMsg for the rebuild.
                    int number = option.getCount() + Integer.valueOf(count) * 1;

                    option.setCount(number);

                    list.set(option.getIndex(), option);

                    mLiveHotDataMsg.setVoteOptions(list);
                    try {
                        // The results replace these cards, so a second tap on them cannot happen;
                        // only voteAfter's handlers allow another vote. The rebuild runs before
                        // VoteUtil is built, so a failure building the request still leaves the
                        // results on screen.
                        LandscapeStyle1Vote.this.voteAfter(mLiveHotDataMsg, false);

                        VoteUtil voteUtil = new VoteUtil();

                        voteUtil.setAds(isAds);
                        voteUtil.setOptionId(String.valueOf(String.valueOf(option.getIndex())));
                        voteUtil.setMultiple(String.valueOf(count));
                        voteUtil.setAdsId(liveHotDataMsg.getAdInfo().getId());
                        voteUtil.setTagId(liveHotDataMsg.getTagId());
                        voteUtil.send();

                        ReportManager.getInstance().report(mTagId, mDgId, "ffffffffffffffffffffffff", "", String.valueOf(0));
                    } catch (Exception e) {
                    }
                }
            });
            // Every card is mItemWidth wide with a 15dp gap before it, except the first; the
            // arrows scroll by this same step.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            if (i != 0) {
                layoutParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 15);
            }

            layout.setLayoutParams(layoutParams);

            NorvarexImageView imageView = new NorvarexImageView(mContext);
            imageView.setReport(ReportManager.getInstance().getReport());
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(imageParams);
            String imgUrl = option.getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageRequest.Builder builder = new ImageRequest.Builder().placeholder(ResourceUtil.getDrawableId(mContext, "norvarex_live_loading")).url(imgUrl);
                imageView.loadImageWithGif(builder.build());

            }

            TextView titleBottom = new TextView(mContext);
            titleBottom.setBackgroundColor(Color.parseColor("#3D3D3D"));
            titleBottom.setGravity(Gravity.CENTER);
            titleBottom.setSingleLine();
            titleBottom.setTextColor(Color.WHITE);
            titleBottom.setTextSize(9);
            titleBottom.setPadding(NorvarexUIUtil.dpToPx(mContext, 3), NorvarexUIUtil.dpToPx(mContext, 2),
                    NorvarexUIUtil.dpToPx(mContext, 3), NorvarexUIUtil.dpToPx(mContext, 2));
            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            bottomParams.gravity = Gravity.BOTTOM;
            titleBottom.setLayoutParams(bottomParams);

            String title = option.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleBottom.setText(title);
            }

            layout.setBackgroundColor(Color.parseColor("#3D3D3D"));

            // The image is added before the title, so the title strip draws over the bottom of the
            // image.
            layout.addView(imageView);
            layout.addView(titleBottom);

            mScrollLayout.addView(layout);

        }
        // Asks openLandscapeLayout to show the panel, then starts the 15s idle timer.
        openLandscapeLayout(500);
        startDownTimer(15 * 1000);
    }

    /**
     * 投票之后
     */
    public void voteAfter(LiveHotDataMsg liveHotDataMsg, boolean openLayout) throws Exception {
        // The row is rebuilt from scratch, so this method can run again after every vote.
        mScrollLayout.removeAllViews();
        AdInfo adInfo = liveHotDataMsg.getAdInfo();
        // count is the votes per tap. d_transform 0 shows percentages and any other value shows
        // raw counts. user_add decides whether cards stay clickable for another vote.
        final int count = liveHotDataMsg.getAdInfo().getVoteCount();
        String tagId = liveHotDataMsg.getTagId();
        int d_transform = adInfo.getDisplayType();
        boolean user_add = liveHotDataMsg.getPoll().isRepeatVote();
        if (adInfo != null) {
            String title = adInfo.getTitle();
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setText(title);
            }
            mVoteIconView.setIconTitle(title);

        }
        String imageUrl = adInfo.getImageUrl();

        mAdvertismentUrl = adInfo.getJumpUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageRequest.Builder builder = new ImageRequest.Builder().placeholder(ResourceUtil.getDrawableId(mContext, "norvarex_live_loading")).url(imageUrl);
            mAdvertisementImage.loadImageWithGif(builder.build(), new AdsImageListener(tagId, mDgId));
        }

        List<VoteOption> sortList = new ArrayList<>();
        final List<VoteOption> list = liveHotDataMsg.getVoteOptions();

        // The sorted copy is only used for ranking, while list keeps the original order for
        // display and indexes. The code treats the first sorted entry as the highest count.
        sortList.addAll(list);

        Collections.sort(sortList, new VoteOptionComparator());

        // maxList gets the top count once per option that has it, and sedMaxList does the same for
        // the runner-up count. Only their sizes and first values are read later.
        List<Integer> maxList = new ArrayList<>();

        List<Integer> sedMaxList = new ArrayList<>();

        int len = sortList.size();
        // A single option puts its count alone in maxList and leaves sedMaxList empty.
        if (len == 1) {
            maxList.add(sortList.get(0).getCount());
        } else if (len == 2) {
            int a = sortList.get(0).getCount();
            int b = sortList.get(1).getCount();

            // With two options, a tie gives maxList two entries; otherwise b is the runner-up. For
            // example, 7 and 7 give maxList [7, 7], while 7 and 4 give [7] and sedMaxList [4].
            if (a == b) {
                maxList.add(b);
            } else {
                sedMaxList.add(b);
            }
            maxList.add(a);
        } else if (len > 2) {
            // For three or more, sorted counts 9, 9, 5, 5, 2 give maxList [9, 9] and sedMaxList
            // [5, 5], and 9, 5, 5, 2 give [9] and [5, 5]. The first lower value seeds sedMaxList
            // and only equal values join it, so 2 is never added.
            int maxVote = sortList.get(0).getCount();
            for (int i = 0; i < len; i++) {
                VoteOption option = sortList.get(i);
                int vote = option.getCount();
                if (maxVote == vote) {
                    maxList.add(vote);
                } else {
                    if (maxList.size() <= 2) {
                        if (sedMaxList.size() == 0) {
                            sedMaxList.add(vote);
                        } else if (sedMaxList.size() > 0) {
                            int secendVote = sedMaxList.get(0);
                            if (secendVote == vote) {
                                sedMaxList.add(vote);
                            }
                        }
                    }
                }
            }
        }

        int len2 = list.size();
        // Same arrow state as voteBefore when more than four options are shown.
        if (len2 > 4) {
            mArrorwRight.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_right_selected"));
        }
        // allCount, the total over every option, is the denominator for percentages; it is 0 when
        // no option has a vote yet.
        int allCount = 0;
        for (int a = 0; a < len2; a++) {
            VoteOption option = list.get(a);
            allCount += option.getCount();
        }
        for (int i = 0; i < len2; i++) {
            final VoteOption option = list.get(i);
            option.setIndex(i);
            FrameLayout layout = new FrameLayout(mContext);
            // When repeat voting is off, the cards get no listener, so the shown results are
            // final.
            if (user_add) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // option is list's own element, so setCount already updates list. This
                        // handler neither writes the option back nor calls ReportManager.
                        int number = option.getCount() + Integer.valueOf(count) * 1;

                        option.setCount(number);

                        mLiveHotDataMsg.setVoteOptions(list);

                        try {
                            // The rebuild replaces this card with a new one that carries a new
                            // handler.
                            LandscapeStyle1Vote.this.voteAfter(mLiveHotDataMsg, false);

                            VoteUtil voteUtil = new VoteUtil();
                            voteUtil.setAds(isAds);
                            voteUtil.setOptionId(String.valueOf(String.valueOf(option.getIndex())));
                            voteUtil.setMultiple(String.valueOf(count));
                            voteUtil.setAdsId(liveHotDataMsg.getAdInfo().getId());
                            voteUtil.setTagId(liveHotDataMsg.getTagId());
                            voteUtil.send();
                        } catch (Exception e) {
                        }
                    }
                });
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            if (i != 0) {
                layoutParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 15);
            }

            layout.setLayoutParams(layoutParams);

            NorvarexImageView imageView = new NorvarexImageView(mContext);
            imageView.setReport(ReportManager.getInstance().getReport());
            // Results cards crop their image to fill the card.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(imageParams);
            String imgUrl = option.getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageRequest.Builder builder = new ImageRequest.Builder().placeholder(ResourceUtil.getDrawableId(mContext, "norvarex_live_loading")).url(imgUrl);
                imageView.loadImageWithGif(builder.build());
            }

            TextView titleBottom = new TextView(mContext);
            titleBottom.setBackgroundColor(Color.parseColor("#3D3D3D"));
            titleBottom.setGravity(Gravity.CENTER);
            titleBottom.setSingleLine();
            titleBottom.setTextColor(Color.WHITE);
            titleBottom.setTextSize(9);
            titleBottom.setPadding(NorvarexUIUtil.dpToPx(mContext, 3), NorvarexUIUtil.dpToPx(mContext, 2),
                    NorvarexUIUtil.dpToPx(mContext, 3), NorvarexUIUtil.dpToPx(mContext, 2));
            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            bottomParams.gravity = Gravity.BOTTOM;
            titleBottom.setLayoutParams(bottomParams);

            FrameLayout countLayout = new FrameLayout(mContext);

            FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            bottomParams.gravity = Gravity.BOTTOM;
            // The bottom margin equals the title strip's measured height, so the count and dot
            // centre in the area above the strip.
            countParams.bottomMargin = NorvarexUIUtil.measureHeight(titleBottom);
            countLayout.setLayoutParams(countParams);


            TextView countView = new TextView(mContext);
            countView.setTextColor(Color.WHITE);
            countView.setTextSize(9);
            countView.setSingleLine();
            FrameLayout.LayoutParams countTParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            countTParams.gravity = Gravity.CENTER;
            countView.setLayoutParams(countTParams);
            int itemCount = option.getCount();
            // d_transform 0 shows the option's share of allCount through
            // NumberFormatUtil.formatPercent, e.g. 3 of 4 votes; any other value shows the raw
            // count.
            if (d_transform == 0) {
                String rate = NumberFormatUtil.formatPercent(itemCount, allCount, 0);
                countView.setText(rate);
            } else {
                countView.setText(String.valueOf(itemCount));
            }


            ImageView loginImage = new ImageView(mContext);
            FrameLayout.LayoutParams loginImageParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 5), NorvarexUIUtil.dpToPx(mContext, 5));
            loginImageParams.gravity = Gravity.CENTER;
            // With CENTER gravity, the 10dp top margin moves the dot down below the centred count
            // text.
            loginImageParams.topMargin = NorvarexUIUtil.dpToPx(mContext, 10);
            loginImage.setLayoutParams(loginImageParams);

            int userCount = option.getCount();
            // Tie for first: each top card gets the orange dot and a 2dp orange border over a
            // #3D3D3D fill, and the rest get a white dot and a 1dp #737373 border. Padding equals
            // the border width so the children leave the border visible.
            if (maxList.size() >= 2) {
                if (userCount == (maxList.get(0).intValue())) {
                    TextDrawable drawable = TextDrawable.builder().buildRect("", Color.parseColor("#F06000"));
                    loginImage.setImageDrawable(drawable);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor("#3D3D3D"));
                    gd.setStroke(NorvarexUIUtil.dpToPx(mContext, 2), Color.parseColor("#F06000"));
                    layout.setBackgroundDrawable(gd);
                    layout.setPadding(NorvarexUIUtil.dpToPx(mContext, 2), NorvarexUIUtil.dpToPx(mContext, 2),
                            NorvarexUIUtil.dpToPx(mContext, 2), NorvarexUIUtil.dpToPx(mContext, 2));

                } else {
                    TextDrawable drawable = TextDrawable.builder().buildRect("", Color.WHITE);
                    loginImage.setImageDrawable(drawable);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(Color.parseColor("#3D3D3D"));
                    gd.setStroke(NorvarexUIUtil.dpToPx(mContext, 1), Color.parseColor("#737373"));
                    layout.setBackgroundDrawable(gd);
                    layout.setPadding(NorvarexUIUtil.dpToPx(mContext, 1), NorvarexUIUtil.dpToPx(mContext, 1), NorvarexUIUtil.dpToPx(mContext, 1), NorvarexUIUtil.dpToPx(mContext, 1));

                }
            } else {
                if (maxList.size() == 1) {
                    int max = maxList.get(0);
                    // secondMax is null when there is no runner-up, as with one option or a tie of
                    // three or more. The null check stops the comparison from unboxing null.
                    Integer secondMax = sedMaxList.isEmpty() ? null : sedMaxList.get(0);
                    // Single leader: it gets a 2dp orange border, runners-up a 1dp #FF9E61 border
                    // and dot, and the rest a white dot with a 1dp #3D3D3D border. None of these
                    // drawables sets a fill colour.
                    if (max == userCount) {
                        TextDrawable drawable = TextDrawable.builder().buildRect("", Color.parseColor("#F06000"));
                        loginImage.setImageDrawable(drawable);
                        GradientDrawable gd = new GradientDrawable();
                        gd.setStroke(NorvarexUIUtil.dpToPx(mContext, 2), Color.parseColor("#F06000"));
                        layout.setBackgroundDrawable(gd);
                        layout.setPadding(NorvarexUIUtil.dpToPx(mContext, 2), NorvarexUIUtil.dpToPx(mContext, 2), NorvarexUIUtil.dpToPx(mContext, 2), NorvarexUIUtil.dpToPx(mContext, 2));
                    } else if (secondMax != null && secondMax == userCount) {
                        TextDrawable drawable = TextDrawable.builder().buildRect("", Color.parseColor("#FF9E61"));
                        loginImage.setImageDrawable(drawable);
                        GradientDrawable gd = new GradientDrawable();
                        gd.setStroke(NorvarexUIUtil.dpToPx(mContext, 1), Color.parseColor("#FF9E61"));
                        layout.setBackgroundDrawable(gd);
                        layout.setPadding(NorvarexUIUtil.dpToPx(mContext, 1), NorvarexUIUtil.dpToPx(mContext, 1), NorvarexUIUtil.dpToPx(mContext, 1), NorvarexUIUtil.dpToPx(mContext, 1));
                    } else {
                        TextDrawable drawable = TextDrawable.builder().buildRect("", Color.WHITE);
                        loginImage.setImageDrawable(drawable);
                        GradientDrawable gd = new GradientDrawable();
                        gd.setStroke(NorvarexUIUtil.dpToPx(mContext, 1), Color.parseColor("#3D3D3D"));
                        layout.setBackgroundDrawable(gd);
                        layout.setPadding(NorvarexUIUtil.dpToPx(mContext, 1), NorvarexUIUtil.dpToPx(mContext, 1), NorvarexUIUtil.dpToPx(mContext, 1), NorvarexUIUtil.dpToPx(mContext, 1));
                    }
                }
            }

            String title = option.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleBottom.setText(title);
            }

            // The dot flashes and the image animates again on every rebuild.
            AnimationUtil.flash(loginImage);
            AnimationUtil.animateView(imageView);

            // Translucent layer drawn above the image and below the count text.
            View backView = new View(mContext);
            backView.setBackgroundColor(Color.parseColor("#7D3D3D3D"));
            backView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            countLayout.addView(countView);
            countLayout.addView(loginImage);
            // The add order sets the drawing order: image, translucent layer, count with dot, then
            // the title strip on top.
            layout.addView(imageView);
            layout.addView(backView);

            layout.addView(countLayout);
            layout.addView(titleBottom);

            mScrollLayout.addView(layout);


        }
        // The tag is marked as voted on every build, including builds reached from setUpData.
        // Later setUpData calls for this tag then go straight to results.
        VoteRecord.putBoolean(mContext, tagId, true);
        // Only the setUpData path asks to open; after a click the panel is already showing.
        if (openLayout) {
            openLandscapeLayout(500);
        }
        startDownTimer(15 * 1000);
    }


    /**
     * Restarts the single idle timer. It cancels any running one, then counts down time ms in 1s
     * ticks. On finish, a positive time closes the panel with the zoom-out. A time of 0 gives a
     * timer whose finish does nothing, which is how the close callback stops the countdown.
     */
    public void startDownTimer(long time) {
        if (mTimeCountUtil != null) {
            mTimeCountUtil.cancel();
        }

        mTimeCountUtil = new CountDownUtil(time, 1000);
        mTimeCountUtil.setOnTimeCountDownListener(new OnTimeCountDownListener() {
            @Override
            public void onFinish() {
                if (time > 0) {
                    mRootLayout.startAnimation(mZoomOutAnimation);
                }
            }
        });

        mTimeCountUtil.start();
    }


    @Override
    public void onDrawer() {
        super.onDrawer();
        if (mSwitch) {
            if (!ClickThrottleUtil.isFastClick(500)) {
                if (mDrawerListener != null) {
                    mDrawerListener.shutDownDrawer();
                }
                mRootLayout.startAnimation(mZoomOutAnimation);
            }
        }
    }

    public void shutDownVote() {
        // Starts the zoom-out directly, without the mSwitch check, the throttle or the drawer
        // listener.
        mRootLayout.startAnimation(mZoomOutAnimation);
    }

    @Override
    public void clearAnimation() {
        // Stops what this view started: the panel's animation, the timer and both zoom animations.
        // The timer is nulled, so the next startDownTimer creates a new one without cancelling
        // anything.
        super.clearAnimation();
        if (mRootLayout != null) {
            mRootLayout.clearAnimation();
        }
        if (mTimeCountUtil != null) {
            mTimeCountUtil.cancel();
            mTimeCountUtil = null;
        }
        if (mZoomAnimation != null) {
            mZoomAnimation.cancel();
        }
        if (mZoomOutAnimation != null) {
            mZoomOutAnimation.cancel();
        }

    }
}
