/*
 * A floating, draggable vote widget for a live page. It has a heart button, a title bar over a
 * four-row scrollable list of vote options, and a timer strip with a countdown badge. The
 * constructor builds the whole view tree at once. prepare() then copies the vote model into the
 * base-class fields and loads the first prize image into the heart. setLocation() places and
 * clamps the widget, and onOpen()/onDismiss() fill the list with result rows or pre-vote rows.
 * Tapping the heart or title spins the heart and toggles the list, sliding the widget up first
 * when the expanded list would pass the screen bottom. While collapsed, touches drag the widget
 * and update posX/posY, which the slide and bottom checks then use.
 */
package cn.com.dalsano.zalrivik.norvarex.view.lottery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ads.model.Prize;
import app.ads.model.VoteAd;
import app.ads.model.VoteInfo;
import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import app.base.MessageDispatcher;
import app.monitor.MonitorReporter;
import norvarex.live.storage.VideoPrefs;
import cn.com.norvarex.common.interf.AnimationEndListener;
import app.view.layout.ViewBoundsCalculator;
import app.view.listener.MessageCallback;
import app.widget.AnimationFactory;
import app.widget.CountdownAdapter;
import cn.com.dalsano.zalrivik.norvarex.view.CommonVoteBase;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.widget.magic.RadiisImageView;
import cn.com.norvarex.keep.LiveOsManager;

import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import java.util.List;

public class LotteryVoteView extends CommonVoteBase<VoteInfo> {
    /**
     * Its callback, set in initViews, spins the heart for each delivered message and then hides
     * the list and arrow. It is started when the list becomes visible, and stopped on option
     * clicks, on touch-down inside the list, when sliding back down and in clearAnimation().
     */
    private MessageDispatcher voteController;
    private FrameLayout rootLayout;
    private ScrollView optionScroll;
    private LinearLayout optionContainer;
    private FrameLayout heartLayout;
    /**
     * downRawX/downRawY hold the raw point of the previous touch event, so each MOVE gives a delta
     * since the last event rather than since the press. posX/posY hold the widget's current
     * top-left inside its parent.
     */
    private int downRawX, downRawY, posX, posY;
    /**
     * Set on ACTION_DOWN; ACTION_UP subtracts it to tell a drag from a tap.
     */
    private long downTime;
    private RadiisImageView heartImage;
    private TextView titleView, countdownView;
    private FrameLayout timerContainer;
    private CountdownAdapter countDownTimer;
    /**
     * Number of option rows last built by onOpen or onDismiss. A value above 4 means the rows
     * overflow the four-row scroll area, so the arrow is shown and extraOffset is applied.
     */
    private int arrowStep = 0;
    /**
     * One option row, 30dp in px. It must be set before any view is built, because the scroll
     * height, arrow margins and bottom checks are all multiples of it.
     */
    private int itemHeight = 0;
    /**
     * Stays 0 unless setLocation sees more than four rows. It then holds the arrow's 41dp height,
     * which isAtBottom and the slide targets add to the five-row expanded height.
     */
    private int extraOffset = 0;
    /**
     * Screen height in px, set by setLocation; it stays 0 until that runs.
     */
    private int maxY = 0;
    private ViewBoundsCalculator voteTracker;
    private View arrowView;
    private AnimationDrawable arrowAnimation;
    private Prize voteConfig;
    private VoteAd voteInfo;
    /**
     * Heart ball diameter (40dp in px), set in addHeartButton; setLocation uses it to keep the
     * ball above the screen bottom.
     */
    private int ballSize;
    /**
     * While true, dispatchTouchEvent skips the drag logic, so the widget cannot be dragged while
     * its list is open or opening.
     */
    private boolean expanded;

    /**
     * Builds every child view now. Nothing is filled in until prepare() supplies data.
     */
    public LotteryVoteView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void onOpen() {
        // The stored choice is keyed by voteId. TextUtils.equals treats two nulls as equal, so
        // with nothing stored only an option with a null id would match.
        String votedId = VideoPrefs.getVoteItem(getContext(), voteId);
        int totalVotes = getTotalCount();
        int n = items.size();
        arrowStep = n;
        for (int i = 0; i < n; i++) {
            final VoteOption option = items.get(i);
            LotteryVoteAfterItemView itemView = new LotteryVoteAfterItemView(getContext());
            itemView.setPercentMode(voted);
            itemView.bindItem(option, totalVotes);
            itemView.setBackgroundColor(i);
            // Percent is rounded from count over total: counts 3 and 1 give a total of 4, so the
            // rows show 75 and 25.
            itemView.setProgress(Math.round(option.count * 100f / totalVotes));
            if (TextUtils.equals(votedId, option.id)) {
                itemView.setTitleHighlight();
            }
            itemView.setVoteItemClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stopping the dispatcher first keeps a pending message from spinning the
                    // heart and collapsing the list while the vote is submitted.
                    voteController.stop();
                    onOptionSelected(LotteryVoteView.this, option);
                }
            });
            optionContainer.addView(itemView);
        }
    }

    @Override
    public void onDismiss() {
        int n = items.size();
        arrowStep = n;
        for (int i = 0; i < n; i++) {
            final VoteOption item = items.get(i);

            LotteryVoteBeforeItemView itemView = new LotteryVoteBeforeItemView(getContext());
            itemView.setBackgroundColor(i);
            itemView.setVoteTxt(item.title);
            itemView.setVoteItemClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    voteController.stop();
                    onBeforeOptionSelected(LotteryVoteView.this, item);
                }
            });
            optionContainer.addView(itemView);
        }
    }

    /**
     * A positive duration starts a per-second countdown. Zero or a negative value immediately
     * swaps the countdown labels for the static label and ring.
     */
    public void setCountdown(long millisInFuture) {
        if (millisInFuture > 0) {
            startCountdown(millisInFuture);
        } else {
            resetTimerViews();
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        voteController.stop();
        heartImage.clearAnimation();
        titleView.clearAnimation();
        arrowView.clearAnimation();
        arrowAnimation.stop();

        int n = optionContainer.getChildCount();

        for (int i = 0; i < n; i++) {
            optionContainer.getChildAt(i).clearAnimation();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Adds a 30dp gradient badge at the end of the timer strip with a 20x18dp remote icon centered
     * in it. resetTimerViews calls it after addTimerLabel, so the badge draws over the label's
     * right end.
     */
    private void addTimerRing() {
        FrameLayout ringLayout = new FrameLayout(this.getContext());
        int w = NorvarexUIUtil.dpToPx(this.getContext(), 30f);
        int h = NorvarexUIUtil.dpToPx(this.getContext(), 30f);
        FrameLayout.LayoutParams ringLayoutParams = new FrameLayout.LayoutParams(w, h, Gravity.END);
        timerContainer.addView(ringLayout, ringLayoutParams);
        GradientDrawable ringDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFFBDA61, 0xFFFAB74C});
        ringDrawable.setCornerRadius(45.0f);
        ringLayout.setBackgroundDrawable(ringDrawable);
        NorvarexImageView timeStamp = new NorvarexImageView(this.getContext());
        int stampWidth = NorvarexUIUtil.dpToPx(getContext(), 20f);
        int stampHeight = NorvarexUIUtil.dpToPx(getContext(), 18f);
        FrameLayout.LayoutParams stampParams = new FrameLayout.LayoutParams(stampWidth, stampHeight, Gravity.CENTER);
        timeStamp.setScaleType(ImageView.ScaleType.FIT_XY);
        timeStamp.loadImage("http://cdn.example/images/android/live_vote_icon.png");
        ringLayout.addView(timeStamp, stampParams);
    }

    /**
     * Each of these static accessors only returns a field: voteId, data, a child view or the
     * dispatcher. Several return the same voteId or data under different names; the anonymous
     * listeners below reach the widget's state through them.
     */
    public static String getVoteId(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.voteId;
    }

    public static String getVoteKey(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.voteId;
    }

    public static Object getVoteData(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.data;
    }

    public static String getVoteIdForStat(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.voteId;
    }

    public static Object getVoteModelForStat(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.data;
    }

    public static Object getVoteModelForTrack(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.data;
    }

    public static String getVoteIdForTrack(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.voteId;
    }

    public static ScrollView getScrollView(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.optionScroll;
    }

    public static Object getVoteModelForShow(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.data;
    }

    public static Object getVoteModelForCount(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.data;
    }

    public static MessageDispatcher getVoteController(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.voteController;
    }

    /**
     * Only rebuilds the timer strip through resetTimerViews; the countdown's onFinish calls it.
     */
    public static void collapsePanel(LotteryVoteView lotteryVoteView) {
        lotteryVoteView.resetTimerViews();
    }

    /**
     * Adds a 78x23dp gradient pill with a 10dp right margin. It spans from 88dp to 10dp short of
     * the strip's end, and the 30dp ring added after it covers its last 20dp. The 13dp left
     * padding keeps the text off the rounded edge.
     */
    private void addTimerLabel() {
        TextView timerLabel = new TextView(this.getContext());
        int w = NorvarexUIUtil.dpToPx(this.getContext(), 78f);
        int h = NorvarexUIUtil.dpToPx(this.getContext(), 23f);
        FrameLayout.LayoutParams labelLayoutParams = new FrameLayout.LayoutParams(w, h, Gravity.CENTER_VERTICAL | Gravity.END);
        labelLayoutParams.rightMargin = NorvarexUIUtil.dpToPx(this.getContext(), 10f);
        timerLabel.setTextSize(10.0f);
        timerLabel.setTextColor(0xFF404040);
        timerLabel.setText("立即抽奖");
        timerLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        timerLabel.setPadding(NorvarexUIUtil.dpToPx(getContext(), 13f), 0, 0, 0);
        timerContainer.addView(timerLabel, labelLayoutParams);
        GradientDrawable border = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFBDA61, 0xFFFAB74C});
        border.setCornerRadius(40.0f);
        timerLabel.setBackgroundDrawable(border);
    }

    public static void expandPanel(LotteryVoteView lotteryVoteView) {
        lotteryVoteView.expand();
    }

    /**
     * Removing all children drops the title and countdown labels. Adding the label before the ring
     * makes the ring draw on top.
     */
    private void resetTimerViews() {
        timerContainer.removeAllViews();
        addTimerLabel();
        addTimerRing();
    }

    public static int getItemHeight(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.itemHeight;
    }

    /**
     * Adds a 137x30dp strip at the top end of the widget, 2dp from the right edge. It starts in
     * the countdown state: the title pill with the round countdown badge over its end.
     */
    private void addTimerContainer() {
        timerContainer = new FrameLayout(this.getContext());
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil
                .dpToPx
                        (this.getContext(), 137f), NorvarexUIUtil.dpToPx(this.getContext(), 30f), Gravity.END);
        containerLayoutParams.rightMargin = NorvarexUIUtil.dpToPx(this.getContext(), 2f);
        addView(timerContainer, containerLayoutParams);
        addTitleLabel();
        addCountdownLabel();
    }

    /**
     * Adds a 127x23dp pill that sits 4dp below the strip top and 10dp from its end, so it fits
     * inside the 30dp-high strip (4 + 23 = 27dp).
     */
    private void addTitleLabel() {
        TextView titleLabel = new TextView(this.getContext());
        FrameLayout.LayoutParams labelLayoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(this.getContext(), 127f), NorvarexUIUtil.dpToPx(this.getContext(), 23f),
                Gravity.END);
        labelLayoutParams.topMargin = NorvarexUIUtil.dpToPx(this.getContext(), 4f);
        labelLayoutParams.rightMargin = NorvarexUIUtil.dpToPx(this.getContext(), 10f);
        titleLabel.setTextSize(10.0f);
        titleLabel.setTextColor(0xFFF6A623);
        titleLabel.setText("票数最多 有抽奖机会");
        titleLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleLabel.setPadding(NorvarexUIUtil.dpToPx(this.getContext(), 10f), 0, 0, 0);
        GradientDrawable labelBackground = new GradientDrawable();
        labelBackground.setCornerRadius(40.0f);
        labelBackground.setColor(0xFFFFF6D9);
        titleLabel.setBackgroundDrawable(labelBackground);
        timerContainer.addView(titleLabel, labelLayoutParams);
    }

    /**
     * Adds a 30dp round badge at the strip's end. It is added after the title pill, so it draws
     * over the pill's right end. Its text is a placeholder until the first onTick replaces it.
     */
    private void addCountdownLabel() {
        countdownView = new TextView(this.getContext());
        FrameLayout.LayoutParams countdownViewLayoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(this
                .getContext(), 30f), NorvarexUIUtil.dpToPx(this.getContext(), 30f), Gravity.END);
        countdownView.setTextSize(10.0f);
        countdownView.setText("120s");
        countdownView.setTextColor(0xFF404040);
        countdownView.setGravity(Gravity.CENTER);
        GradientDrawable ringDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFFBDA61, 0xFFFAB74C});
        ringDrawable.setCornerRadius(45f);
        countdownView.setBackgroundDrawable(ringDrawable);
        timerContainer.addView(countdownView, countdownViewLayoutParams);
    }

    /**
     * Acts only while the arrow is visible, so repeated calls have no effect.
     */
    private void stopArrow() {
        if (arrowView.getVisibility() == View.VISIBLE) {
            arrowAnimation.stop();
            arrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a title tap while the list is shown. It clears expanded first, so dragging works
     * again. If the open list would pass maxY, the widget slides back down to posY; otherwise
     * showOptions runs, and because the list is visible it hides it. Either way a vote stat is
     * reported with the model's title and text.
     */
    private void onStatClick() {
        expanded = false;
        if (isAtBottom()) {
            slideToBottom();
        } else {
            showOptions();
        }
        String voteId = getVoteIdForStat(this);
        String key = ((VoteInfo) getVoteModelForStat(this)).title;
        String icoUrl = String.valueOf(((VoteInfo) getVoteModelForStat(this)).text);
        LiveOsManager.getStatUtil().reportVote(voteId, key, "", icoUrl);
    }

    private void initViews() {
        // Must come first: addRootLayout sizes the scroll area and arrow from itemHeight.
        itemHeight = NorvarexUIUtil.dpToPx(getContext(), 30f);
        setRootLayoutParams();
        addHeartLayout();
        addRootLayout();
        addView(rootLayout);
        // The heart layout is added before the title panel, so it has to be raised to draw over
        // the title's left end.
        heartLayout.bringToFront();
        addTimerContainer();

        voteController = new MessageDispatcher();
        // Each delivered message spins the heart once. Only when the spin ends are the list and
        // arrow hidden and dragging re-enabled.
        voteController.setCallback(new MessageCallback() {
            @Override
            public void handleMessage(Message message) {
                rotateHeart();
            }

            private void rotateHeart() {
                RotateAnimation rotateAnimation = AnimationFactory.rotate360();
                rotateAnimation.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        getScrollView(LotteryVoteView.this).setVisibility(View.GONE);
                        hideArrow(LotteryVoteView.this);
                        expanded = false;
                    }
                });

                getHeartImage(LotteryVoteView.this).startAnimation(rotateAnimation);
            }
        });

        optionScroll.setClickable(true);
        // While a finger is down on the list, the dispatcher is paused so the list does not
        // collapse under the user; lifting the finger restarts it. Other actions return false and
        // pass on to the ScrollView.
        optionScroll.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                if (action == MotionEvent.ACTION_DOWN) {
                    getVoteController(LotteryVoteView.this).stop();
                    return true;
                } else if (action == MotionEvent.ACTION_UP) {
                    getVoteController(LotteryVoteView.this).start();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Adds a 27x21dp heart drawable at the top-left of the heart layout. It is added after the
     * ball, so it draws over it.
     */
    private void addHeartIcon() {
        ImageView imageView = new ImageView(this.getContext());

        int w = NorvarexUIUtil.dpToPx(getContext(), 27f);
        int h = NorvarexUIUtil.dpToPx(getContext(), 21f);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);

        heartLayout.addView(imageView, layoutParams);

        imageView.setBackgroundDrawable(ResourceUtil.getDrawable(getContext(), "norvarex_live_vote_heart_icon"));
    }

    public static void onBeforeOptionSelected(LotteryVoteView lotteryVoteView, VoteOption voteOption) {
        lotteryVoteView.submitVote(voteOption);
    }

    /**
     * Adds a 40dp ringed ball at the bottom-end of the heart layout, with the prize image inside
     * it. The image is ballSize - 4 px on each side, leaving 2 px all round for the ring.
     */
    private void addHeartButton() {
        ballSize = NorvarexUIUtil.dpToPx(getContext(), 40f);

        FrameLayout ball = new FrameLayout(getContext());
        int w = ballSize;
        int h = ballSize;
        FrameLayout.LayoutParams ballParams = new FrameLayout.LayoutParams(w, h, Gravity.END | Gravity.BOTTOM);
        heartLayout.addView(ball, ballParams);
        ball.setBackgroundDrawable(getRoundDrawable());

        heartImage = new RadiisImageView(this.getContext());
        heartImage.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams ic_vote_heartParams = new FrameLayout.LayoutParams(ballSize - 4, ballSize - 4, Gravity.CENTER);
        heartImage.setLayoutParams(ic_vote_heartParams);
        heartImage.setCircle(ballSize / 2);
        heartImage.setClickable(true);

        heartImage.setOnClickListener(new OnClickListener() {
            // Cancels any spin in progress and marks the widget expanded, which disables dragging,
            // before showOptions toggles the list.
            @Override
            public void onClick(View v) {
                getHeartImage(LotteryVoteView.this).clearAnimation();
                expanded = true;
                showOptionsPanel(LotteryVoteView.this);
            }
        });

        ball.addView(heartImage);
    }

    /**
     * The heart layout is 45x49dp at 36dp from the top. The -16dp translation matches the one on
     * the title panel, so both move up together without changing their layout margins.
     */
    private void addHeartLayout() {
        heartLayout = new FrameLayout(getContext());
        int w = NorvarexUIUtil.dpToPx(getContext(), 45f);
        int h = NorvarexUIUtil.dpToPx(getContext(), 49f);
        FrameLayout.LayoutParams heartLayoutParams = new FrameLayout.LayoutParams(w, h);
        heartLayoutParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 36f);
        addView(heartLayout, heartLayoutParams);
        addHeartButton();
        addHeartIcon();
        this.heartLayout.setTranslationY(-NorvarexUIUtil.dpToPx(getContext(), 16f));
    }

    /**
     * Places the arrow under the four visible rows. With itemHeight 30dp, topMargin = (35 - 30) /
     * 2 + 150 = 152.5dp and leftMargin = 5 + 60 - 18.5 = 46.5dp, all in px. It stays hidden until
     * startArrowIfNeeded finds more than four rows.
     */
    private void addArrowView() {
        arrowView = new View(getContext());

        int w = NorvarexUIUtil.dpToPx(getContext(), 37f);
        int h = NorvarexUIUtil.dpToPx(getContext(), 41f);

        FrameLayout.LayoutParams arrowLayoutParams = new FrameLayout.LayoutParams(w, h);
        arrowLayoutParams.topMargin = (NorvarexUIUtil.dpToPx(getContext(), 35f) - itemHeight) / 2 + itemHeight
                * 5;
        arrowLayoutParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 5f) + itemHeight * 2 - w / 2;

        arrowView.setLayoutParams(arrowLayoutParams);

        arrowView.setVisibility(View.GONE);

        arrowView.setClickable(true);
        arrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls down one row unless the last row's bottom already equals the visible
                // bottom (scrollY plus the scroll view's height). The arrow is only made visible
                // when more than four rows were built, so in that state the container has a last
                // child.
                ScrollView scroll = getScrollView(LotteryVoteView.this);
                int baseline = scroll.getScrollY() + scroll.getMeasuredHeight();
                int count = getOptionContainer(LotteryVoteView.this).getChildCount();
                View last = getOptionContainer(LotteryVoteView.this).getChildAt(count - 1);
                int lastPos = last.getBottom();
                if (lastPos != baseline) {
                    getScrollView(LotteryVoteView.this).scrollBy(0, getItemHeight(LotteryVoteView.this));
                }
            }
        });

        initArrowAnimation();
    }

    /**
     * Wrap-content panel at 48dp from the top and 23dp from the left. Children are added as title,
     * list, arrow, so the arrow draws over the list. It stays hidden until prepare() has data for
     * it.
     */
    private void addRootLayout() {
        rootLayout = new FrameLayout(getContext());

        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rootParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 48f);
        rootParams.leftMargin = NorvarexUIUtil.dpToPx(getContext(), 23f);

        rootLayout.setLayoutParams(rootParams);

        addTitleView();

        addOptionScroll();

        addArrowView();

        rootLayout.setVisibility(View.GONE);

        rootLayout.addView(titleView);
        rootLayout.addView(optionScroll);
        rootLayout.addView(arrowView);

        rootLayout.setTranslationY(-NorvarexUIUtil.dpToPx(getContext(), 16f));
    }

    /**
     * Exactly four rows high (120dp). Its 32dp top margin equals the title height, so the list
     * starts just below the title.
     */
    private void addOptionScroll() {
        optionScroll = new ScrollView(getContext());

        optionScroll.setVisibility(View.GONE);
        optionScroll.setVerticalFadingEdgeEnabled(false);
        optionScroll.setVerticalScrollBarEnabled(false);

        int w = LayoutParams.WRAP_CONTENT;

        int h = itemHeight * 4;
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(w, h);

        scrollParams.gravity = Gravity.END;
        scrollParams.topMargin = NorvarexUIUtil.dpToPx(getContext(), 32f);

        optionScroll.setLayoutParams(scrollParams);

        addOptionContainer();
    }

    /**
     * A fixed 133dp-wide vertical column. Rows stack in it and the scroll view clips it to four
     * rows.
     */
    private void addOptionContainer() {
        optionContainer = new LinearLayout(getContext());
        optionContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams optionContainerParams = new LinearLayout.LayoutParams(NorvarexUIUtil.dpToPx(this.getContext(), 133f),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        optionContainer.setLayoutParams(optionContainerParams);
        optionScroll.addView(optionContainer);
    }

    /**
     * A 154x32dp gradient title of up to two lines, ending in an ellipsis. The 32dp left padding
     * keeps the text clear of the heart, which overlaps the title's left end.
     */
    private void addTitleView() {
        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        titleView.setTextColor(0xff000000);
        int startColor = Color.parseColor("#F6A623");
        int endColor = Color.parseColor("#FBD249");

        GradientDrawable titleBackground = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{startColor, endColor});

        titleView.setBackgroundDrawable(titleBackground);
        titleView.setTextColor(0xff4a4a4a);
        titleView.setTextSize(12.0f);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setClickable(true);

        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the list open, a tap collapses it and reports a stat; with the list closed,
                // the tap expands it.
                boolean optionPanelVisible = getScrollView(LotteryVoteView.this).getVisibility() == View
                        .VISIBLE;
                if (optionPanelVisible) {
                    onTitleStatClick(LotteryVoteView.this);
                } else {
                    expandPanel(LotteryVoteView.this);
                }
            }
        });

        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(getContext
                (), 154f), NorvarexUIUtil.dpToPx(getContext(), 32f));
        titleView.setPadding(NorvarexUIUtil.dpToPx(getContext(), 32f), 0, NorvarexUIUtil.dpToPx(getContext(), 14f), 0);
        titleView.setLayoutParams(titleParams);
    }

    // True when the expanded option list would reach past maxY from the current position
    private boolean isAtBottom() {
        // Sums the widget top, five rows (the 32dp title and four 30dp rows are about five rows)
        // and the arrow offset. At 3x density: 1800 + 450 + 123 = 2373 ≥ 2340, so this returns
        // true.
        int baseline = posY + itemHeight * 5 + extraOffset;
        return baseline >= maxY;
    }

    private void expand() {
        // expanded is set before any animation, so a drag cannot start while the panel opens. Near
        // the bottom the widget slides up first; elsewhere the list opens in place.
        expanded = true;

        if (isAtBottom()) {
            slideToTop();
        } else {
            showOptions();
        }
    }

    private void setRootLayoutParams() {
        // Top-start gravity lets the leftMargin/topMargin written by setLocation and by ACTION_UP
        // act as absolute x/y. Both cast the params back to FrameLayout.LayoutParams.
        FrameLayout.LayoutParams selfParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        selfParams.gravity = Gravity.TOP | Gravity.START;
        setLayoutParams(selfParams);
    }

    private void initArrowAnimation() {
        // Two 300 ms frames looped give a 600 ms cycle. This must run after arrowView exists,
        // because it becomes the arrow's background.
        arrowAnimation = new AnimationDrawable();

        Drawable yellowArrow1 = ResourceUtil.getDrawable(getContext(), "norvarex_live_marquee_yellow_arrow_one");
        Drawable yellowArrow2 = ResourceUtil.getDrawable(getContext(), "norvarex_live_marquee_yellow_arrow_two");
        arrowAnimation.addFrame(yellowArrow1, 300);
        arrowAnimation.addFrame(yellowArrow2, 300);

        arrowAnimation.setOneShot(false);

        arrowView.setBackgroundDrawable(arrowAnimation);
    }

    private GradientDrawable getRoundDrawable() {
        // Transparent ball with a 4 px stroke. All eight radius values (x and y for four corners)
        // are 37dp, more than half the 40dp ball, so the corners are fully rounded.
        GradientDrawable ball = new GradientDrawable();
        int size = NorvarexUIUtil.dpToPx(getContext(), 37f);
        float r = size;
        float[] radiisArray = new float[]{
                r, r,
                r, r,
                r, r,
                r, r
        };
        ball.setStroke(4, 0xffe27f19);
        ball.setColor(Color.TRANSPARENT);
        ball.setCornerRadii(radiisArray);
        return ball;
    }

    private void setTitleFromConfig() {
        // An empty or null title leaves the current text in place.
        String title = voteConfig.title;
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void slideToBottom() {
        // Reverses slideToTop: it runs from the same raised position back to posY over 800 ms. The
        // end listener then hides the list, stops the dispatcher and arrow, spins the heart and
        // reports the vote stat.
        int fromY = maxY - itemHeight * 5 - extraOffset;
        int toY = posY;

        ObjectAnimator animator = ObjectAnimator.ofInt(this, "translation", fromY, toY);
        animator.setDuration(800);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getScrollView(LotteryVoteView.this).setVisibility(View.GONE);
                getVoteController(LotteryVoteView.this).stop();
                hideArrow(LotteryVoteView.this);
                RotateAnimation rotateAnimation = AnimationFactory.rotate360();
                getHeartImage(LotteryVoteView.this).startAnimation(rotateAnimation);

                String voteId = getVoteId(LotteryVoteView.this);
                String key = getVoteKey(LotteryVoteView.this);
                String icoUrl = String.valueOf(((VoteInfo) getVoteData(LotteryVoteView.this)).text);
                LiveOsManager.getStatUtil().reportVote(voteId, key, "", icoUrl);
            }
        });
        animator.start();
    }

    private void startCountdown(final long millisInFuture) {
        // Cancelling the previous timer ensures only one countdown ever writes to the badge.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountdownAdapter(millisInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division runs before rounding: 119600 ms gives 119, shown as "119s".
                int seconds = Math.round(millisUntilFinished / 1000L);
                countdownView.setText(String.format("%ds", seconds));
            }

            @Override
            public void onFinish() {
                collapsePanel(LotteryVoteView.this);
            }
        };
        countDownTimer.start();
    }

    /**
     * Toggles the list after one heart spin. If the list was hidden, it shows the list and arrow,
     * starts the dispatcher, and reports exposure and show stats. It also reports the monitor URL
     * when data is non-null. If the list was visible, it hides it and re-enables dragging.
     */
    private void showOptions() {
        RotateAnimation rotateAnimation = AnimationFactory.rotate360();
        rotateAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (getScrollView(LotteryVoteView.this).getVisibility() != VISIBLE) {
                    getScrollView(LotteryVoteView.this).setVisibility(VISIBLE);
                    showArrow(LotteryVoteView.this);
                    getVoteController(LotteryVoteView.this).start();

                    String voteIdView = getVoteIdForStat(LotteryVoteView.this);
                    String keyView = ((VoteInfo) getVoteModelForStat(LotteryVoteView.this)).title;
                    String icoUrlView = String.valueOf(((VoteInfo) getVoteModelForTrack
                            (LotteryVoteView.this)).text);
                    LiveOsManager.getStatUtil().reportExposure(voteIdView, keyView, "", icoUrlView);

                    String voteIdViewTrack = getVoteIdForTrack(LotteryVoteView.this);
                    String keyViewTrack = ((VoteInfo) getVoteModelForShow(LotteryVoteView.this)).title;
                    String icoUrlViewTrack = String.valueOf(((VoteInfo)
                            getVoteModelForCount(LotteryVoteView.this)).text);
                    LiveOsManager.getStatUtil().reportShow(voteIdViewTrack, keyViewTrack, "ffffffffffffffffffffffff", "",
                            icoUrlViewTrack);
                    if (getVoteHolder(LotteryVoteView.this) != null) {
                        MonitorReporter.reportClicks(getContext(), getVoteInfo(LotteryVoteView.this).monitorUrl);
                    }
                } else {
                    getVoteController(LotteryVoteView.this).stop();
                    hideArrow(LotteryVoteView.this);
                    getScrollView(LotteryVoteView.this).setVisibility(GONE);
                    expanded = false;
                }
            }
        });
        heartImage.startAnimation(rotateAnimation);
    }

    public static VoteAd getVoteInfo(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.voteInfo;
    }

    public static Object getVoteHolder(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.data;
    }

    public static void onTitleStatClick(LotteryVoteView lotteryVoteView) {
        lotteryVoteView.onStatClick();
    }

    public static void showOptionsPanel(LotteryVoteView lotteryVoteView) {
        lotteryVoteView.showOptions();
    }

    /**
     * The scroll area shows exactly four rows, so the arrow is needed only when there are more.
     */
    private void startArrowIfNeeded() {
        if (arrowStep > 4) {
            arrowView.setVisibility(View.VISIBLE);
            arrowAnimation.start();
        }
    }

    public static LinearLayout getOptionContainer(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.optionContainer;
    }

    public static void onOptionSelected(LotteryVoteView lotteryVoteView, VoteOption voteOption) {
        lotteryVoteView.submitVote(voteOption);
    }

    private void slideToTop() {
        // Moves the widget up so the five-row block plus the arrow ends at maxY. With maxY 2340,
        // row 90 and offset 123, toY = 2340 - 450 - 123 = 1767. The list and arrow appear and the
        // dispatcher starts as the 1000 ms slide begins; the heart spins when it ends.
        int fromY = posY;
        int toY = maxY - itemHeight * 5 - extraOffset;
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(this, "translation", fromY, toY);
        objectAnimator.setDuration(1000);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                RotateAnimation rotateAnimation = AnimationFactory.rotate360();
                getHeartImage(LotteryVoteView.this).startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                getScrollView(LotteryVoteView.this).setVisibility(View.VISIBLE);
                showArrow(LotteryVoteView.this);
                getVoteController(LotteryVoteView.this).start();

                MonitorReporter.reportClicks(getContext(), getVoteInfo(LotteryVoteView.this).monitorUrl);
            }
        });
        objectAnimator.start();
    }

    public static void showArrow(LotteryVoteView lotteryVoteView) {
        lotteryVoteView.startArrowIfNeeded();
    }

    /**
     * Returns the value passed in, not what was stored before.
     */
    public static boolean setExpanded(LotteryVoteView lotteryVoteView, boolean expanded) {
        lotteryVoteView.expanded = expanded;
        return expanded;
    }

    public static RadiisImageView getHeartImage(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.heartImage;
    }

    public static void hideArrow(LotteryVoteView lotteryVoteView) {
        lotteryVoteView.stopArrow();
    }

    public static TextView getCountdownView(LotteryVoteView lotteryVoteView) {
        return lotteryVoteView.countdownView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (expanded) {
            return super.dispatchTouchEvent(ev);
        }
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();
        int nextY = posY;
        int nextX = posX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Deltas are relative to the previous event, because the last point is updated
                // after each MOVE.
                int offsetX = ((int) ev.getRawX()) - downRawX;
                int offsetY = ((int) ev.getRawY()) - downRawY;
                int nextLeft = getLeft() + offsetX;
                int nextTop = getTop() + offsetY;
                int nextRight = offsetX + getRight();
                int nextBottom = offsetY + getBottom();
                // Each edge that would leave the screen is pinned, and the opposite edge is
                // recomputed from the current size. For example, left 10 with offsetX -30 gives
                // -20, which becomes 0 with right = width.
                if (nextLeft < 0) {
                    nextLeft = 0;
                    nextRight = nextLeft + getWidth();
                }
                final int DEFAULT_W = NorvarexUIUtil.getScreenWidth(this.getContext());
                final int DEFAULT_H = NorvarexUIUtil.getScreenHeight(this.getContext());
                if (nextRight > DEFAULT_W) {
                    nextRight = DEFAULT_W;
                    nextLeft = nextRight - getWidth();
                }
                if (nextTop < 0) {
                    nextTop = 0;
                    nextBottom = nextTop + getHeight();
                }
                if (nextBottom > DEFAULT_H) {
                    nextBottom = DEFAULT_H;
                    nextTop = nextBottom - getHeight();
                }
                posY = nextTop;
                posX = nextLeft;
                // layout() moves the widget straight away, without a layout pass.
                layout(nextLeft, nextTop, nextRight, nextBottom);

                break;
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                downRawX = rawX;
                downRawY = rawY;
                long upTime = System.currentTimeMillis() - downTime;
                // A press longer than 200 ms ends a drag: keep the new position and consume the event
                boolean overSpeed = upTime > 200L;
                // nextX/nextY hold posX/posY as read on entry, which MOVE has already updated.
                // Writing them into the margins makes the dragged spot survive the next layout
                // pass, which would otherwise reset what layout() did. The UP is consumed, so a
                // drag does not also click the heart or title.
                if (overSpeed) {
                    posY = nextY;
                    posX = nextX;
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                    lp.leftMargin = posX;
                    lp.topMargin = posY;
                    setLayoutParams(lp);
                }
                // A press of 200 ms or less is dispatched normally, so taps still reach the heart,
                // title and rows.
                return overSpeed || super.dispatchTouchEvent(ev);
        }
        // Reached after DOWN and MOVE; it makes the next MOVE delta incremental.
        downRawX = rawX;
        downRawY = rawY;

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void prepare() {
        super.prepare();
        voteConfig = data.category;
        voteInfo = voteConfig.voteAd;
        items = voteInfo.qoptions;
        pendingCount = voteInfo.multiple;
        source = String.valueOf(voteInfo.specifyIdx);
        voteId = data.title;
        pageId = voteInfo.title;

        String[] urls = voteConfig.prizes;
        if (urls != null && urls.length > 0) {
            String url = urls[0];
            ImageRequest request = new ImageRequest.Builder().url(url).build();
            heartImage.imageView.loadImageWithGif(request, new AdsImageListener(voteId, pageId));
        }

        rootLayout.setVisibility(View.VISIBLE);
        setTitleFromConfig();

        voteTracker = new ViewBoundsCalculator(locationHelper);
        voteTracker.setStyle(data.stats);
    }

    @Override
    public void onDataChanged(List<VoteOption> optionList) {
        items = optionList;
        optionContainer.removeAllViews();
        onOpen();
    }

    @Override
    public void setLocation(int direction) {
        super.setLocation(direction);

        if (locationHelper.isVertical() && direction == 0) {
            setVisibility(View.GONE);
        } else {

            if (getVisibility() == View.GONE) {
                setVisibility(View.VISIBLE);
            }

            voteTracker.setDirection(direction);
            voteTracker.updateLayout();
            int w = locationHelper.getScreenWidth(direction);
            maxY = NorvarexUIUtil.getScreenHeight(getContext());
            posX = voteTracker.getLeft();
            posY = voteTracker.getTop();

            if (posX < 0) {
                posX = 0;
            } else if (posX + NorvarexUIUtil.dpToPx(getContext(), 25f) + itemHeight * 4 >= w) {
                posX = w - NorvarexUIUtil.dpToPx(getContext(), 25f) - itemHeight * 4;
            }

            if (posY < 0) {
                posY = 0;
            } else if (posY + ballSize >= maxY) {
                posY = maxY - ballSize;
            }
            if (arrowStep > 4) {
                extraOffset = NorvarexUIUtil.dpToPx(getContext(), 41f);
            }
            // The clamped position goes into the margins, which top-start gravity turns into the
            // widget's absolute x/y.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
            layoutParams.leftMargin = posX;
            layoutParams.topMargin = posY;
            this.setLayoutParams(layoutParams);
        }
    }
}
