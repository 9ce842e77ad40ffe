/*
 * Builds and drives a live vote panel with a title bar and a horizontal strip of option cards,
 * plus a small icon that opens and closes the panel. setWindowSize sizes the cards and icon, and
 * setUpData picks between the voting cards (voteBefore) and the results cards (voteAfter), using a
 * per-tag flag that VoteRecord stores. Tapping the icon zooms the panel in, and a 15-second
 * countdown zooms it back out. Scrolling, arrow taps and the end of the zoom-in each restart that
 * countdown. The mSwitch flag, set by the two animations, decides whether onDrawer may close the
 * panel.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.base.NorvarexLiveVoteVerticalCloudWindowLayout;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.TextDrawable;
import cn.com.dalsano.zalrivik.norvarex.listener.OnTimeCountDownListener;
import app.view.listener.ScrollListener;
import cn.com.dalsano.zalrivik.norvarex.util.action.ActionReporter;
import cn.com.dalsano.zalrivik.norvarex.util.AnimationUtil;
import cn.com.dalsano.zalrivik.norvarex.util.ClickThrottleUtil;
import cn.com.dalsano.zalrivik.norvarex.util.CountDownUtil;
import app.widget.VoteOptionComparator;
import cn.com.dalsano.zalrivik.norvarex.util.VoteUtil;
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
 * Description: 横向样式1
 */

public class VerticalStyle1Vote extends NorvarexLiveVoteVerticalCloudWindowLayout {


    /**
     * Collapsed entry point placed in mCardView; tapping it zooms the panel in, and it is hidden
     * while the panel is fully shown.
     */
    private VoteIconView mIconView;


    /**
     * Params for the 34dp title bar; its height matches the bottom layout's top margin, so the
     * card strip starts right below the bar.
     */
    private FrameLayout.LayoutParams mTopParams;

    private FrameLayout.LayoutParams mBottomParams;

    /**
     * Params for the scroll view, whose 20dp side margins leave room for the 20dp arrow images at
     * each edge.
     */
    private FrameLayout.LayoutParams mScrollParams;
    private FrameLayout.LayoutParams mArrorwLeftParams;
    private FrameLayout.LayoutParams mArrorwRightParams;

    /**
     * Small square marker at the left of the title bar, flashed by AnimationUtil.flash.
     */
    private ImageView mCenterView;
    private FrameLayout.LayoutParams mCenterParams;

    private FrameLayout mTopLayout;
    private FrameLayout mBottomLayout;
    private ImageView mArrorwLeft;
    private ImageView mArrorwRight;

    /**
     * Horizontal scroller over the option cards; its scroll callback updates the arrow images and
     * restarts the auto-close countdown.
     */
    private ObservableScrollView mScrollView;
    /**
     * Row that holds one FrameLayout card per vote option; voteAfter clears and rebuilds it on
     * every render.
     */
    private LinearLayout mScrollLayout;

    /**
     * Whole panel (title bar plus cards); the zoom animations run on it and it stays GONE until
     * the icon is tapped.
     */
    private FrameLayout mRootLayout;
    private TextView mTitleView;

    /**
     * Default title text, kept until the ad info supplies a non-empty title.
     */
    private static final String sTitle = "给心仪的baby的照片投票吧!";
    private Animation mZoomAnimation;//局部动画
    private Animation mZoomOutAnimation;//局部动画结束动画

    /**
     * At most one countdown lives here, because startDownTimer cancels the previous one before
     * replacing it.
     */
    private CountDownUtil mTimeCountUtil;

    /**
     * Card width in pixels, set by setWindowSize; it is 0 until then, so cards built earlier get
     * zero width.
     */
    private int mItemWidth;
    /**
     * Panel height in pixels, set by setWindowSize and returned by getLayoutHight.
     */
    private int mItemHight;

    public VerticalStyle1Vote(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        // Builds the view tree once: the title bar and card area go inside mRootLayout, which is
        // added as the second view, and the icon goes into mCardView.
        super.initView(context);
        mRootLayout = new FrameLayout(mContext);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mTopLayout = new FrameLayout(mContext);
        // The title bar is 34dp tall, and mBottomParams.topMargin uses the same 34dp to sit
        // beneath it.
        mTopParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NorvarexUIUtil.dpToPx(mContext,34));
        mTopLayout.setLayoutParams(mTopParams);
        mCenterView = new ImageView(mContext);
        // A rectangle with empty text filled with the highlight orange, used here as a plain
        // colored dot.
        TextDrawable drawable = TextDrawable.builder().buildRect("", Color.parseColor("#F06000"));
        mCenterView.setImageDrawable(drawable);
        AnimationUtil.flash(mCenterView);
        mCenterParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext,5), NorvarexUIUtil.dpToPx(mContext,5));
        mCenterParams.gravity = Gravity.CENTER_VERTICAL;
        mCenterParams.leftMargin = NorvarexUIUtil.dpToPx(mContext,5);
        mCenterParams.rightMargin = NorvarexUIUtil.dpToPx(mContext,5);
        mCenterView.setLayoutParams(mCenterParams);
        mTitleView = new TextView(mContext);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setText(sTitle);
        mTitleView.setTextSize(12);
        mTitleView.setSingleLine();
        FrameLayout.LayoutParams mTitleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 20dp left margin clears the 5dp dot and its 5dp side margins, so the title starts
        // after the marker.
        mTitleParams.leftMargin = NorvarexUIUtil.dpToPx(mContext,20);
        mTitleParams.rightMargin = NorvarexUIUtil.dpToPx(mContext,5);
        mTitleParams.gravity = Gravity.CENTER_VERTICAL;
        mTitleView.setLayoutParams(mTitleParams);


        mBottomLayout = new FrameLayout(mContext);
        mBottomParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        mBottomParams.gravity = Gravity.TOP | Gravity.START;
        // The 34dp top margin skips the title bar, and the 13dp bottom margin leaves a gap under
        // the cards.
        mBottomParams.bottomMargin = NorvarexUIUtil.dpToPx(mContext, 13);
        mBottomParams.topMargin = NorvarexUIUtil.dpToPx(mContext, 34);
        mBottomLayout.setLayoutParams(mBottomParams);

        mArrorwLeft = new ImageView(mContext);
        mArrorwLeft.setScaleType(ImageView.ScaleType.FIT_START);
        mArrorwLeft.setClickable(true);
        mArrorwLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScrollView != null) {
                    // The scroll is posted so it runs on the view's message queue rather than
                    // inside the click dispatch.
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolls back by one card step: one card width plus the 15dp gap that
                            // precedes every card after the first.
                            mScrollView.scrollBy(-(mItemWidth + NorvarexUIUtil.dpToPx(mContext,15)), 0);
                            // Any manual navigation restarts the 15-second auto-close countdown.
                            startDownTimer(15000);
                        }
                    });
                }
            }
        });
        mArrorwLeftParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext,20), NorvarexUIUtil.dpToPx(mContext,20));
        mArrorwLeftParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        mArrorwLeft.setLayoutParams(mArrorwLeftParams);
        mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_left_normal"));
        mArrorwRight = new ImageView(mContext);
        mArrorwRight.setScaleType(ImageView.ScaleType.FIT_END);
        mArrorwRight.setClickable(true);
        mArrorwRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScrollView != null) {
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.scrollBy(mItemWidth + NorvarexUIUtil.dpToPx(mContext,15), 0);
                            startDownTimer(15000);

                        }
                    });
                }
            }
        });
        mArrorwRightParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext,20), NorvarexUIUtil.dpToPx(mContext,20));
        mArrorwRightParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        mArrorwRight.setLayoutParams(mArrorwRightParams);
        mArrorwRight.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_right_normal"));

        mScrollView = new ObservableScrollView(mContext);
        // A close from the scroll view goes through onDrawer, so the same mSwitch and fast-click
        // checks apply as for other closes.
        mScrollView.setOnCloselistener(new CloseListener() {
            @Override
            public void onClose() {
                onDrawer();
            }
        });
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setScrollViewListener(new ScrollListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                View localView = scrollView.getChildAt(0);
                // True when the visible right edge reaches the end of the content, including when
                // all the content fits; then only the left arrow is shown as selected.
                if (localView != null && (localView.getMeasuredWidth() <= scrollView.getScrollX() + scrollView.getWidth())) {
                    mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_left_selected"));
                    mArrorwRight.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_right_normal"));
                } else if (scrollView.getScrollX() == 0) {
                    mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_left_normal"));
                    mArrorwRight.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_right_selected"));
                } else {
                    mArrorwLeft.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_left_selected"));
                    mArrorwRight.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_right_selected"));
                }
                // Every scroll change, arrow-driven or by touch, pushes the auto-close back to 15
                // seconds.
                startDownTimer(15000);
            }
        });
        mScrollParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        // Together with the three 15dp gaps between four cards, these two 20dp margins give the
        // 85dp that setWindowSize subtracts.
        mScrollParams.leftMargin = NorvarexUIUtil.dpToPx(mContext,20);
        mScrollParams.rightMargin = NorvarexUIUtil.dpToPx(mContext,20);
        mScrollView.setLayoutParams(mScrollParams);
        mScrollLayout = new LinearLayout(mContext);
        mScrollLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams mScrollLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollLayout.setLayoutParams(mScrollLayoutParams);

        mIconView = new VoteIconView(mContext);
        mIconView.setDraggable(false);
        mIconView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps within 500ms of the previous one are ignored, so a double tap cannot start
                // the zoom twice.
                if (!ClickThrottleUtil.isFastClick(500)) {
                    // The panel is set INVISIBLE before the zoom starts; the zoom-in listener
                    // makes it VISIBLE when the animation begins.
                    mRootLayout.setVisibility(INVISIBLE);
                    mRootLayout.startAnimation(mZoomAnimation);
                    if (mDrawerListener != null) {
                        mDrawerListener.openDrawer();
                    }
                    // Reports the open action with the current ad id, so setUpData must have run
                    // before the icon can be tapped.
                    ActionReporter.report(mContext, mLiveHotDataMsg.getAdInfo().getId());
                }
            }
        });

        mTopLayout.addView(mCenterView);
        mTopLayout.addView(mTitleView);


        mScrollView.addView(mScrollLayout);
        mBottomLayout.addView(mArrorwLeft);
        mBottomLayout.addView(mArrorwRight);
        mBottomLayout.addView(mScrollView);
        mRootLayout.addView(mTopLayout);
        mRootLayout.addView(mBottomLayout);
        // The root fills the parent RelativeLayout handed over by addSecondView.
        addSecondView(mRootLayout, rootParams);

        // The icon is added to mCardView, separate from the panel, so it stays reachable while the
        // panel is GONE.
        mCardView.addView(mIconView);
        mRootLayout.setBackgroundColor(Color.parseColor("#37000000"));
        initAnim();
    }

    /**
     * Wires the panel's open and close animations to mSwitch, the countdown and the icon's
     * visibility.
     */
    private void initAnim() {
        mZoomAnimation = AnimationUtil.createZoomInAnimation();
        mZoomAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mRootLayout != null) {
                    mRootLayout.setVisibility(VISIBLE);
                }
                // While the zoom-in is running, mSwitch is false, so onDrawer ignores close
                // requests.
                mSwitch = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once fully shown, the panel becomes closable, starts its 15-second auto-close
                // and hides the icon.
                mSwitch = true;
                startDownTimer(15000);
                mIconView.setVisibility(GONE);
            }
        });
        mZoomOutAnimation = AnimationUtil.createZoomOutAnimation();
        mZoomOutAnimation.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // mSwitch stays true during the zoom-out and only drops to false when it ends.
                mSwitch = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRootLayout.clearAnimation();
                // After the zoom-out, the panel is hidden and the icon comes back.
                mRootLayout.setVisibility(GONE);
                mSwitch = false;
                // A zero-length countdown replaces any pending one, and because its finish handler
                // checks duration > 0, it never starts another zoom-out.
                startDownTimer(0);
                mIconView.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void setWindowSize(int width, int height) {
        // Four cards fill the scroll width exactly. Example: a width of 1080px at 3x density gives
        // 85dp = 255px, so (1080 - 255) / 4 = 206px per card.
        mItemWidth = (width - NorvarexUIUtil.dpToPx(mContext,85)) / 4;
        // The height is the card width scaled by 75/63 plus 67dp of fixed space. Continuing the
        // example, 206 * 75 / 63 = 245, plus 141 + 60 gives 446px.
        mItemHight = mItemWidth * 75 / 63 + NorvarexUIUtil.dpToPx(mContext,47) + NorvarexUIUtil.dpToPx(mContext,20);
        mCardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , mItemHight);
        mCardParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mCardView.setLayoutParams(mCardParams);
        // The integer division by 320 comes first. For 1080px this gives 3 * 111 = 333 wide and
        // 333 / 111 * 40 = 120 high.
        int iconWidth = width / 320 * 111;
        int iconHeight = iconWidth / 111 * 40;
        // Below 640px of width the scaled size would be under 222, so a fixed 111dp by 40dp is
        // used instead.
        if (iconWidth < 222) {
            iconWidth = NorvarexUIUtil.dpToPx(mContext,111);
            iconHeight = NorvarexUIUtil.dpToPx(mContext,40);
        }
        mIconView.setSize(iconWidth, iconHeight);
    }

    @Override
    public void setUpData(LiveHotDataMsg liveHotDataMsg) {
        super.setUpData(liveHotDataMsg);
        try {
            String tagId = liveHotDataMsg.getTagId();
            // A stored flag for this tag means a vote was already cast (voteAfter sets it), so the
            // results are shown instead of the voting cards.
            if (VoteRecord.getBoolean(mContext, tagId, false)) {
                voteAfter(mLiveHotDataMsg, true);
            } else {
                voteBefore(mLiveHotDataMsg);
            }
            // Both branches leave the panel hidden, so only an icon tap shows it.
            mRootLayout.setVisibility(GONE);
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    private void voteBefore(final LiveHotDataMsg liveHotDataMsg) throws Exception {
        mTagId = liveHotDataMsg.getTagId();
        // mTagId and mDgId are kept in fields so the click handler below can report them later.
        mDgId = liveHotDataMsg.getAdInfo().getId();
        final int voteStep = liveHotDataMsg.getAdInfo().getVoteStep();
        AdInfo adInfo = liveHotDataMsg.getAdInfo();
        if (adInfo != null) {
            String title = adInfo.getTitle();
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setText(title);
            }
            // The icon title is set even when the title is empty, unlike mTitleView, which keeps
            // its previous text.
            mIconView.setIconTitle(title);
        }
        final List<VoteOption> options = liveHotDataMsg.getVoteOptions();
        int headSize = options.size();
        // More than four options overflow the four-card width, so the right arrow starts out
        // selected to show there is more to scroll.
        if (headSize > 4) {
            mArrorwRight.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_right_selected"));
        }
        for (int i = 0; i < headSize; i++) {
            final VoteOption option = options.get(i);
            // Storing the position lets the click handler write the option back into the list and
            // send it as the option id.
            option.setIndex(i);
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setClickable(true);
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A vote adds voteStep to the count. For example, a count of 10 with a step of
                    // 3 becomes 13.
                    int newCount = option.getCount() + 1 * Integer.valueOf(voteStep);
                    option.setCount(newCount);
                    // The updated option is written back and the list is set on mLiveHotDataMsg,
                    // so voteAfter renders the new count.
                    options.set(option.getIndex(), option);
                    mLiveHotDataMsg.setVoteOptions(options);
                    try {
                        // The strip is replaced at once by the results cards without reopening the
                        // panel, and only then is the vote sent.
                        voteAfter(mLiveHotDataMsg, false);
                        VoteUtil voteUtil = new VoteUtil();
                        voteUtil.setAds(isAds);
                        String index = String.valueOf(option.getIndex());
                        // The option id sent is the option's position in the list, as a string.
                        voteUtil.setOptionId(String.valueOf(index));
                        voteUtil.setMultiple(String.valueOf(voteStep));
                        voteUtil.setAdsId(liveHotDataMsg.getAdInfo().getUuid());
                        voteUtil.setTagId(liveHotDataMsg.getTagId());
                        voteUtil.send();
                        ReportManager.getInstance().report(mTagId, mDgId, "ffffffffffffffffffffffff", "", String.valueOf(0));
                    } catch (Exception e) {
                        ReportManager.getInstance().getReport().report(e);
                    }
                }
            });
            // Cards use the width from setWindowSize and fill the strip's height.
            LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(mItemWidth, ViewGroup
                    .LayoutParams.MATCH_PARENT);
            // Only cards after the first get the 15dp gap that the arrow scroll step includes.
            if (i == 0) {

            } else {
                frameLayoutParams.leftMargin = NorvarexUIUtil.dpToPx(mContext,15);
            }
            frameLayout.setLayoutParams(frameLayoutParams);
            NorvarexImageView norvarexImageView = new NorvarexImageView(mContext);
            norvarexImageView.setReport(ReportManager.getInstance().getReport());
            FrameLayout.LayoutParams norvarexImageViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            norvarexImageView.setLayoutParams(norvarexImageViewParams);
            String imageUrl = option.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                norvarexImageView.loadImageWithGif(new ImageRequest.Builder().url(imageUrl).build());
            }
            TextView tips = new TextView(mContext);
            tips.setBackgroundColor(Color.parseColor("#3D3D3D"));
            tips.setGravity(Gravity.CENTER);
            tips.setSingleLine();
            tips.setTextColor(Color.WHITE);
            tips.setTextSize(9);
            tips.setPadding(NorvarexUIUtil.dpToPx(mContext,3), NorvarexUIUtil.dpToPx(mContext,2), NorvarexUIUtil.dpToPx(mContext,3), NorvarexUIUtil.dpToPx(mContext,2));

            FrameLayout.LayoutParams tipsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            tipsParams.gravity = Gravity.BOTTOM;
            tips.setLayoutParams(tipsParams);
            String title = option.getTitle();
            if (!TextUtils.isEmpty(title)) {
                tips.setText(title);
            }
            frameLayout.setBackgroundColor(Color.parseColor("#3D3D3D"));
            frameLayout.addView(norvarexImageView);
            frameLayout.addView(tips);
            mScrollLayout.addView(frameLayout);
        }
        // Calls openVerticalLayout(500) once all the cards are added.
        openVerticalLayout(500);

    }

    public void voteAfter(final LiveHotDataMsg liveHotDataMsg, boolean isOpen) throws Exception {
        // Clears the old cards first, so repeated calls from click handlers replace the strip
        // instead of adding to it.
        mScrollLayout.removeAllViews();
        AdInfo adInfo = liveHotDataMsg.getAdInfo();
        final int voteStep = adInfo.getVoteStep();
        String tagId = liveHotDataMsg.getTagId();
        // Cards accept further votes only when the poll allows repeat voting; otherwise they get
        // no click listener.
        boolean isClickable = liveHotDataMsg.getPoll().isRepeatVote();
        int showType = adInfo.getDisplayType(); // 显示数量，或者百分比 0是百分比

        if (adInfo != null) {
            String title = adInfo.getTitle();
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setText(title);
            }
            mIconView.setIconTitle(title);
        }

        // Sorts a copy so the options list keeps its order for display and for the index-based
        // write-back.
        List<VoteOption> sortData = new ArrayList<>();//用于排序
        final List<VoteOption> options = liveHotDataMsg.getVoteOptions();
        sortData.addAll(options);
        Collections.sort(sortData, new VoteOptionComparator());
        List<Integer> resultList = new ArrayList<>();//用于存值得集合
        List<Integer> twoList = new ArrayList<>();//用于存其中两个值
        int size = sortData.size();
        // With one option, it alone is the leader.
        if (size == 1) {
            int count = sortData.get(0).getCount();
            resultList.add(count);
        } else if (size == 2) {
            int count = sortData.get(0).getCount();
            int countTwo = sortData.get(1).getCount();
            if (count == countTwo) {
                resultList.add(countTwo);
            } else {
                twoList.add(countTwo);
            }
            resultList.add(count);

        } else if (size > 2) {

            // resultList gathers every count equal to the first sorted count. twoList takes the
            // first different count and any repeats of it, but only while resultList has at most
            // two entries. For example, sorted counts 9, 5, 5, 2 give resultList [9] and twoList
            // [5, 5].
            int count = sortData.get(0).getCount();
            for (int i = 0; i < size; i++) {
                int count1 = sortData.get(i).getCount();
                if (count == count1) {
                    resultList.add(count1);
                } else if (resultList.size() <= 2) {
                    if (twoList.size() == 0) {
                        twoList.add(count1);
                    } else if (twoList.size() > 0 && twoList.get(0) == count1) {
                        twoList.add(count1);
                    }
                }
            }
        }

        // Same overflow rule as in voteBefore: more than four cards makes the right arrow
        // selected.
        int headSize = options.size();
        if (headSize > 4) {
            mArrorwRight.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_right_selected"));
        }
        // The sum of all counts is the denominator for the percentage display.
        int allCount = 0;
        for (int i = 0; i < headSize; i++) {
            VoteOption option = options.get(i);
            allCount += option.getCount();
        }
        for (int i = 0; i < headSize; i++) {
            final VoteOption option = options.get(i);
            option.setIndex(i);
            FrameLayout frameLayout = new FrameLayout(mContext);
            // The handler mirrors voteBefore's, but it sends no ReportManager event after the
            // vote.
            if (isClickable) {
                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int newCount = option.getCount() + 1 * Integer.valueOf(voteStep);
                        option.setCount(newCount);
                        options.set(option.getIndex(), option);
                        mLiveHotDataMsg.setVoteOptions(options);
                        try {
                            voteAfter(mLiveHotDataMsg, false);
                            VoteUtil voteUtil = new VoteUtil();
                            voteUtil.setAds(isAds);
                            String index = String.valueOf(option.getIndex());
                            voteUtil.setOptionId(String.valueOf(index));
                            voteUtil.setMultiple(String.valueOf(voteStep));
                            voteUtil.setAdsId(liveHotDataMsg.getAdInfo().getUuid());
                            voteUtil.setTagId(liveHotDataMsg.getTagId());
                            voteUtil.send();
                        } catch (Exception e) {
                            ReportManager.getInstance().getReport().report(e);
                        }
                    }
                });
            }
            LinearLayout.LayoutParams frameLayoutParams =
                    new LinearLayout.LayoutParams(mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            if (i == 0) {

            } else {
                frameLayoutParams.leftMargin = NorvarexUIUtil.dpToPx(mContext,15);
            }
            frameLayout.setLayoutParams(frameLayoutParams);
            NorvarexImageView norvarexImageView = new NorvarexImageView(mContext);
            norvarexImageView.setReport(ReportManager.getInstance().getReport());
            norvarexImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams norvarexImageViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            norvarexImageView.setLayoutParams(norvarexImageViewParams);
            String imageUrl = option.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                norvarexImageView.loadImageWithGif(new ImageRequest.Builder().url(imageUrl).build());
            }

            TextView tips = new TextView(mContext);
            tips.setBackgroundColor(Color.parseColor("#3D3D3D"));
            tips.setGravity(Gravity.CENTER);
            tips.setSingleLine();
            tips.setTextColor(Color.WHITE);
            tips.setTextSize(9);
            tips.setPadding(NorvarexUIUtil.dpToPx(mContext,3), NorvarexUIUtil.dpToPx(mContext,2), NorvarexUIUtil.dpToPx(mContext,3), NorvarexUIUtil.dpToPx(mContext,2));
            FrameLayout.LayoutParams tipsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            tipsParams.gravity = Gravity.BOTTOM;
            tips.setLayoutParams(tipsParams);

            // Holds the count text and the marker dot over the image, above the title label.
            FrameLayout optionLayout = new FrameLayout(mContext);
            FrameLayout.LayoutParams optionLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tipsParams.gravity = Gravity.BOTTOM;
            // Raises the count area by the measured height of the title label so the two don't
            // overlap.
            optionLayoutParams.bottomMargin = NorvarexUIUtil.getViewHeight(tips);

            optionLayout.setLayoutParams(optionLayoutParams);

            TextView optionText = new TextView(mContext);
            optionText.setTextColor(Color.WHITE);
            optionText.setTextSize(9);
            optionText.setSingleLine();
            FrameLayout.LayoutParams optuiomTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            optuiomTextParams.gravity = Gravity.CENTER;
            optionText.setLayoutParams(optuiomTextParams);
            final int optionCount = option.getCount();
            // A display type of 0 shows each option's share of allCount with no decimals; any
            // other value shows the raw count.
            if (showType == 0) {
                optionText.setText(NumberFormatUtil.formatPercent(optionCount, allCount, 0));
            } else {
                optionText.setText(String.valueOf(optionCount));
            }
            ImageView optionImage = new ImageView(mContext);
            FrameLayout.LayoutParams optionImageParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext,5), NorvarexUIUtil.dpToPx
                    (mContext,5));
            optionImageParams.gravity = Gravity.CENTER;
            // Both the text and the dot are centered, and the 10dp top margin pushes the dot below
            // the count text.
            optionImageParams.topMargin = NorvarexUIUtil.dpToPx(mContext,10);
            optionImage.setLayoutParams(optionImageParams);
            int count = option.getCount();
            // A tie for the lead: every option whose count equals the leading count gets the
            // orange dot and a 2dp orange border, and all others get a white dot and a thin dark
            // border. There is no runner-up style here.
            if (resultList.size() >= 2) {
                if (count == resultList.get(0)) {
                    optionImage.setImageDrawable(TextDrawable.builder().buildRect("", Color.parseColor("#F06000")));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setStroke(NorvarexUIUtil.dpToPx(mContext,2), Color.parseColor("#F06000"));
                    frameLayout.setBackgroundDrawable(drawable);
                    frameLayout.setPadding(NorvarexUIUtil.dpToPx(mContext,2), NorvarexUIUtil.dpToPx(mContext,2),
                                           NorvarexUIUtil.dpToPx(mContext,2), NorvarexUIUtil.dpToPx(mContext,2));
                } else {
                    optionImage.setImageDrawable(TextDrawable.builder().buildRect("", Color.parseColor("#ffffff")));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setStroke(NorvarexUIUtil.dpToPx(mContext,1), Color.parseColor("#3D3D3D"));
                    frameLayout.setBackgroundDrawable(drawable);
                    frameLayout.setPadding(NorvarexUIUtil.dpToPx(mContext,1), NorvarexUIUtil.dpToPx(mContext,1),
                                           NorvarexUIUtil.dpToPx(mContext,1), NorvarexUIUtil.dpToPx(mContext,1));
                }
            } else if (resultList.size() == 1) {
                int one = resultList.get(0);
                // Without a runner-up, two equals one, so only the leader style can match.
                int two = twoList.isEmpty() ? one : twoList.get(0);
                if (one == count) {
                    optionImage.setImageDrawable(TextDrawable.builder().buildRect("", Color.parseColor("#F06000")));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor("#3D3D3D"));
                    drawable.setStroke(NorvarexUIUtil.dpToPx(mContext,2), Color.parseColor("#F06000"));
                    frameLayout.setBackgroundDrawable(drawable);
                    frameLayout.setPadding(NorvarexUIUtil.dpToPx(mContext,2), NorvarexUIUtil.dpToPx(mContext,2),
                                           NorvarexUIUtil.dpToPx(mContext,2), NorvarexUIUtil.dpToPx(mContext,2));
                } else if (two == count) {
                    optionImage.setImageDrawable(TextDrawable.builder().buildRect("", Color.parseColor("#FF9E61")));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor("#3D3D3D"));
                    drawable.setStroke(NorvarexUIUtil.dpToPx(mContext,1), Color.parseColor("#FF9E61"));
                    frameLayout.setBackgroundDrawable(drawable);
                    frameLayout.setPadding(NorvarexUIUtil.dpToPx(mContext,1), NorvarexUIUtil.dpToPx(mContext,1),
                                           NorvarexUIUtil.dpToPx(mContext,1), NorvarexUIUtil.dpToPx(mContext,1));
                } else {
                    optionImage.setImageDrawable(TextDrawable.builder().buildRect("", Color.parseColor("#ffffff")));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor("#3D3D3D"));
                    drawable.setStroke(NorvarexUIUtil.dpToPx(mContext,1), Color.parseColor("#737373"));
                    frameLayout.setBackgroundDrawable(drawable);
                    frameLayout.setPadding(NorvarexUIUtil.dpToPx(mContext,1), NorvarexUIUtil.dpToPx(mContext,1),
                                           NorvarexUIUtil.dpToPx(mContext,1), NorvarexUIUtil.dpToPx(mContext,1));
                }
            }


            String title = option.getTitle();
            if (!TextUtils.isEmpty(title)) {
                tips.setText(title);
            }
            AnimationUtil.flash(optionImage);
            AnimationUtil.fadeIn(norvarexImageView);
            optionLayout.addView(optionText);
            optionLayout.addView(optionImage);
            // A translucent layer between the image and the text dims the photo so the white count
            // stays readable.
            View view = new View(mContext);
            view.setBackgroundColor(Color.parseColor("#7D3D3D3D"));
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The order of addView sets the stacking: image at the bottom, then the dimming layer,
            // then the count and dot, with the title label on top.
            frameLayout.addView(norvarexImageView);
            frameLayout.addView(view);
            frameLayout.addView(optionLayout);
            frameLayout.addView(tips);
            mScrollLayout.addView(frameLayout);
        }
        // Marks this tag as voted, so the next setUpData for it goes straight to the results.
        VoteRecord.putBoolean(mContext, tagId, true);

        // Only the setUpData path opens the panel; re-renders after a click leave its state alone.
        if (isOpen) {
            openVerticalLayout(500);
        }
    }

    /**
     * Replaces any running countdown with a new one, ticking every 1000ms, that zooms the panel
     * out when it finishes, unless duration is 0.
     */
    public void startDownTimer(final long duration) {
        if (mTimeCountUtil != null) {
            // Cancelling first ensures a stale countdown cannot close the panel after the user has
            // interacted.
            mTimeCountUtil.cancel();
        }
        mTimeCountUtil = new CountDownUtil(duration, 1000);
        mTimeCountUtil.setOnTimeCountDownListener(new OnTimeCountDownListener() {
            @Override
            public void onFinish() {
                // A zero duration only clears the pending countdown, which is how the zoom-out's
                // end avoids restarting the close.
                if (duration > 0) {
                    mRootLayout.startAnimation(mZoomOutAnimation);
                }
            }
        });
        mTimeCountUtil.start();
    }

    @Override
    public void onDrawer() {
        // Closes only when the panel is fully open (mSwitch true) and the last request was more
        // than 500ms ago; it tells the drawer listener first, then zooms out.
        if (mSwitch && !ClickThrottleUtil.isFastClick(500)) {
            if (mDrawerListener != null) {
                mDrawerListener.shutDownDrawer();
            }
            mRootLayout.startAnimation(mZoomOutAnimation);
        }
    }

    @Override
    public int getLayoutHight(){
        // Returns 0 until setWindowSize has run.
        return mItemHight;
    }

    /**
     * Zooms out unconditionally, skipping onDrawer's mSwitch and throttle checks and the drawer
     * listener call.
     */
    public void shutDownVote() {
        mRootLayout.startAnimation(mZoomOutAnimation);
    }

    @Override
    public void clearAnimation() {
        // Also stops the panel's animation and the auto-close countdown, so no zoom-out fires
        // later; failures are reported rather than thrown.
        super.clearAnimation();
        try {
            mRootLayout.clearAnimation();
            if (mTimeCountUtil != null) {
                mTimeCountUtil.cancel();
            }
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

}
