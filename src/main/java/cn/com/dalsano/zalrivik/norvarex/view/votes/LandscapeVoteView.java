/*
 * Base class for a landscape vote overlay: a small icon tab plus a root layout that subclasses
 * fill with either voting or result items. Tapping the icon zooms the root in, opens the drawer
 * and reports the ad's track info. When the zoom-in ends, the icon hides and a 15 s countdown
 * starts; closeVote then zooms out, brings the icon back sliding in from the right, and shuts the
 * drawer. bindData picks the before-vote or after-vote content from a flag stored per tag. doVote
 * adds the vote step, records the vote, refreshes the list, sends it and restarts the countdown.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.dalsano.zalrivik.norvarex.location.LocationCalculator;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.listener.OnDrawerListener;
import cn.com.dalsano.zalrivik.norvarex.listener.OnTimeCountDownListener;
import cn.com.dalsano.zalrivik.norvarex.util.action.ActionReporter;
import cn.com.dalsano.zalrivik.norvarex.util.AnimationUtil;
import cn.com.dalsano.zalrivik.norvarex.util.ClickThrottleUtil;
import cn.com.dalsano.zalrivik.norvarex.util.CountDownUtil;
import cn.com.dalsano.zalrivik.norvarex.util.VoteUtil;
import cn.com.dalsano.zalrivik.norvarex.util.user.UserIdUtil;
import cn.com.dalsano.zalrivik.norvarex.util.cache.VoteRecord;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.interf.IVote;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public abstract class LandscapeVoteView extends FrameLayout
        implements IBindData<LiveHotDataMsg>, IVote<List<VoteOption>> {
    protected LiveHotDataMsg msgBean;

    protected List<VoteOption> qoptionsList;
    protected AdInfo ads;

    private OnDrawerListener mDrawerListener;
    protected FrameLayout mRootLayout;
    protected VoteIconView mVoteIconView;
    private int mVoteIconHeight;
    private int mVoteIconWidth;

    /**
     * True only from the end of the zoom-in to the end of the zoom-out, i.e. while the panel is
     * open.
     */
    private boolean mVoteIsSwitch;
    protected String dgId = "";
    protected int mQoptionsType;
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * This is the vote step from the ad; doVote adds it to the chosen option's count.
     */
    private int multiple = 0;
    private Animation mZoomAnimation;
    private Animation mZoomOutAnimation;
    private Animation mInRightAnimation;
    protected String tagId;

    private CountDownUtil mTimeCountUtil;
    protected static final int TIME_COUNT_DOWN = 15000;

    @Override
    public abstract void addVoteAfterItemView();

    @Override
    public abstract void addVoteBeforeItemView();

    private int mRootLayoutHeight;
    protected Context context;
    protected int width, height;
    protected int mScreenHeight = 0;
    protected float scale = 0.32f;
    protected FrameLayout.LayoutParams rootParams;

    protected abstract void showExtraInfo();

    public LandscapeVoteView(Context context) {
        super(context);
        this.context = context;
        initView();
        initAnim();

    }

    private void initView() {
        // Fills the parent with a transparent background, so only the children are seen.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.TRANSPARENT);
        mRootLayout = new FrameLayout(context);
        mVoteIconView = new VoteIconView(context);
        mVoteIconWidth = NorvarexUIUtil.dpToPx(context, 140);
        mVoteIconHeight = NorvarexUIUtil.dpToPx(context, 40);
        mVoteIconView.setSize(mVoteIconWidth, mVoteIconHeight);

        mVoteIconView.setClickable(true);
        mVoteIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ClickThrottleUtil reports as coming within 500 ms of the last one
                // are ignored.
                if (!ClickThrottleUtil.isFastClick(500)) {
                    // While the panel is open the overlay itself is clickable, so it takes
                    // touches; the zoom-out end sets this back to false.
                    LandscapeVoteView.this.setClickable(true);
                    mRootLayout.startAnimation(mZoomAnimation);
                    if (mDrawerListener != null) {
                        mDrawerListener.openDrawer();
                    }
                    if (msgBean != null && ads != null) {
                        ActionReporter.report(context, ads.getTrackInfo());
                    }
                }
            }
        });
        addView(mRootLayout);
        addView(mVoteIconView);

    }

    public void setOnDrawerListener(OnDrawerListener listener) {
        mDrawerListener = listener;
    }


    private void initAnim() {
        mZoomAnimation = AnimationUtil.createZoomInAnimation();
        mZoomAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The root is made visible as the zoom starts, because bindData leaves it
                // INVISIBLE.
                if (mRootLayout != null) {
                    mRootLayout.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The countdown starts only once the zoom-in has finished, not on the tap.
                startDownTimer(TIME_COUNT_DOWN);
                mVoteIconView.setVisibility(View.GONE);
                mVoteIsSwitch = true;
            }
        });

        mZoomOutAnimation = AnimationUtil.createZoomOutAnimation();
        mZoomOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared before hiding the root with GONE; closeVote then sees
                // it as not visible and does nothing.
                mRootLayout.clearAnimation();
                mRootLayout.setVisibility(View.GONE);
                mVoteIconView.setVisibility(VISIBLE);
                mVoteIconView.startAnimation(mInRightAnimation);
                mVoteIsSwitch = false;
                LandscapeVoteView.this.setClickable(false);
                if (mDrawerListener != null) {
                    mDrawerListener.shutDownDrawer();
                }
            }
        });

        mInRightAnimation = AnimationUtil.createInRightAnimation();
    }

    /**
     * Cancels any running timer first, so only one countdown is ever live and a restart gives the
     * full time again. It ticks every 1000 ms and closes the panel when it finishes.
     */
    protected void startDownTimer(int time) {
        if (mTimeCountUtil != null) {
            mTimeCountUtil.cancel();
        }

        mTimeCountUtil = new CountDownUtil(time, 1000);
        mTimeCountUtil.setOnTimeCountDownListener(new OnTimeCountDownListener() {
            @Override
            public void onFinish() {
                closeVote();
            }
        });
        mTimeCountUtil.start();
    }

    public void closeVote() {
        // Zooms out only when the root is visible, so a timer firing after the panel has closed
        // does nothing.
        if (mRootLayout.getVisibility() == VISIBLE) {
            mRootLayout.startAnimation(mZoomOutAnimation);
        }
    }

    @Override
    public abstract void updateVoteList(List<VoteOption> qoptionsList);

    protected int getTotalCount() {
        int mTotalNumber = 0;
        int listSize = qoptionsList.size();
        for (int i = 0; i < listSize; i++) {
            mTotalNumber += (qoptionsList.get(i)).getCount();
        }
        return mTotalNumber;
    }

    @Override
    public void bindData(LiveHotDataMsg object) {
        msgBean = object;
        qoptionsList = msgBean.getVoteOptions();
        ads = msgBean.getAdInfo();
        tagId = msgBean.getTagId();
        dgId = ads.getId();
        mQoptionsType = ads.getDisplayType();
        multiple = ads.getVoteStep();
        // With null or empty options, the fields above are still set, but no content is added and
        // the root's visibility is left as it was.
        if (qoptionsList == null || qoptionsList.isEmpty()) {
            return;
        }

        mVoteIconView.setIconTitle(ads.getTitle());

        showExtraInfo();
        // The flag is keyed by tagId and is false by default, so a tag with no record gets the
        // before-vote view.
        boolean vote = VoteRecord.getBoolean(context, tagId, false);
        if (vote) {
            addVoteAfterItemView();
        } else {
            addVoteBeforeItemView();
        }
        // Hidden until the icon tap starts the zoom-in.
        mRootLayout.setVisibility(INVISIBLE);
    }

    protected void doVote(final VoteOption bean) {
        // The count goes up before the try, so it stays raised even if a later step throws; e.g.
        // count 10 with step 3 becomes 13.
        bean.setCount(bean.getCount() + multiple);
        try {
            // The voted flag is stored before the list refresh, so a later bindData for the same
            // tag shows the after-vote view.
            VoteRecord.putBoolean(context, tagId, true);
            UserIdUtil.save(context, tagId, bean.getId());
            updateVoteList(qoptionsList);
            VoteUtil voteUtil = new VoteUtil();
            voteUtil.setIsVote(true);
            voteUtil.setTagId(tagId);
            voteUtil.setOptionId(String.valueOf(bean.getId()));
            voteUtil.setMultiple(multiple + "");
            voteUtil.setAdsId(ads.getId());
            voteUtil.send();
            // Restarts the 15 s countdown, so the panel stays open for the full time after a vote.
            startDownTimer(TIME_COUNT_DOWN);
            ReportManager.getInstance().report(tagId, dgId, "ffffffffffffffffffffffff", "", String
                    .valueOf(0));
        } catch (Exception e) {
            // Failures are printed and reported, not thrown on.
            e.printStackTrace();
            ReportManager.getInstance().getReport().report(e);
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        mRootLayout.clearAnimation();
        mVoteIconView.clearAnimation();
        if (mTimeCountUtil != null) {
            mTimeCountUtil.cancel();
            mTimeCountUtil.cancel();
        }
    }

    public boolean isSwitch() {
        return mVoteIsSwitch;
    }

    /**
     * Works out the full-screen video size for the given orientation type. onLayout uses it;
     * before this is called, both values are 0.
     */
    public void setWindowSize(LocationInfo locationModel, int type) {
        LocationCalculator calculator = new LocationCalculator(locationModel);
        calculator.setOrientation(type);
        calculator.setFullScreen(true);
        mVideoWidth = calculator.getVideoWidth();
        mVideoHeight = calculator.getVideoHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The root height measured here lets onLayout place the icon above the root layout.
        mRootLayoutHeight = mRootLayout.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Pins the icon to the right edge of the video, with its top one root height up from the
        // video bottom. E.g. a 1920x1080 video, a 346 px root and a 420x120 px icon give left
        // 1500, top 734, right 1920, bottom 854.
        mVoteIconView.layout(mVideoWidth - mVoteIconWidth, mVideoHeight - mRootLayoutHeight, mVideoWidth, mVideoHeight - mRootLayoutHeight + mVoteIconHeight);
    }
}
