/*
 * Shows an ad image placed over video by a LocationCalculator, with a side panel holding
 * description text, a swinging icon and a round countdown badge, and a close button revealed after
 * a delay. setData must run first: it reads the ad info, either puts the ad's countdown text in
 * the panel or adds a WalletTimerView, starts loading the image and schedules the close button.
 * updateLocation then sizes the image, picks the left or right layout from the image position and
 * clamps the whole view inside the video box. When the image's 800 ms spin ends, the panel may
 * slide in, and a handler message chain counts the badge down once per second until the listener's
 * onFinish fires.
 */
package cn.com.dalsano.zalrivik.norvarex.view.wallets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.location.LocationCalculator;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.base.NorvarexLiveHandlerRelativeLayout;
import cn.com.dalsano.zalrivik.norvarex.controller.HandlerMessageController;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.dalsano.zalrivik.norvarex.drawable.TextDrawable;
import cn.com.dalsano.zalrivik.norvarex.listener.HandleMessageListener;
import cn.com.dalsano.zalrivik.norvarex.listener.OnTimeCountDownListener;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.interf.OnItemClickListener;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

public class WalletView extends NorvarexLiveHandlerRelativeLayout {
    private ImageView catIconView;
    private LiveHotDataMsg data;
    private AdInfo ball;
    /**
     * Message code for countdown ticks, kept apart from code 0, which reveals the close button.
     */
    public static final int UPDATE_WALLET_DURATION = 110;

    /**
     * Starts as the WRAP_CONTENT params from setParams; updateLocation takes whatever
     * getLayoutParams returns and fills in size and margins.
     */
    private FrameLayout.LayoutParams mLayoutParams;

    /**
     * 控制ItemView 的显示状态
     */
    private FrameLayout contentView;

    /**
     * 查看详情点击回调接口
     */
    private OnItemClickListener mItemClickListener;

    /**
     * 关闭按钮
     */
    private NorvarexImageView closeImgView;

    /**
     * Item 头部的Icon
     */
    private NorvarexImageView walletImgView;
    private TextView countDownView;
    private WalletTimerView timerView;

    private boolean mDisPlayCountDown;//点击到底是否显示点我领取
    /**
     * Read as a count of seconds: it feeds both WalletTimerView.startTimmer and the one-second
     * message chain.
     */
    private int totalDuration;//倒计时时长 显示点我领取也会有相应的倒计时 需要做判断


    private int closeTime;//多长时间后显示关闭按钮 -1不显示

    private OnTimeCountDownListener onTimeCountDownListener;

    private Context mContext;

    /**
     * 屏幕宽度
     */
    private int mScreenWidth;

    /**
     * walletImgView宽/高
     */
    private int walletImgViewWidth;
    private int walletImgViewHeight;

    /**
     *初始化 关闭按钮的左、上偏移量
     */
    private int mCloseViewOffSet;

    /**
     * 控制 WalletDescView 的宽 , 得根据ImageView 的宽与高
     */
    private int mWalletDescWidht;

    /**
     * 最初的 WalletView 的高与宽
     */
    private int walletRootViewHeight = 0;
    /**
     * Recomputed by every updateLocation as image height plus close offset and image width plus
     * panel width. addTimerView raises the height by 50 dp, but the next updateLocation starts
     * again from the image height.
     */
    private int walletRootViewWidth = 0;

    /**
     * 控制描述文字入场动画的起始位置
     */
    boolean showLeft = false;
    /**
     * Lives inside contentView; loadInLeft or loadInRight resets its size, margins, padding,
     * background and text size.
     */
    private TextView walletDescView;


    private boolean isCountDownTxtEmpty = false;

    public WalletView(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    private void initView() {
        // contentView comes first because the panel, icon and badge are created into it. Children
        // added later draw on top, so the close button and image sit over the panel.
        setParams();
        initContentView();
        initCloseImageView();
        initWalletImgView();
        initHandlerMsgController();
    }

    private void initHandlerMsgController() {
        setMessageController(new HandlerMessageController());
        setWhat(0);
        setHandleMessageListener(new HandleMessageListener() {
            @Override
            public void handleMessage(Message msg) {
                // Code 0, matching setWhat(0), only makes the close button visible. The tick code
                // carries the next badge number in arg1.
                switch (msg.what) {
                    case 0:
                        closeImgView.setVisibility(View.VISIBLE);
                        break;
                    case UPDATE_WALLET_DURATION:
                        int arg = msg.arg1;
                        // A tick carrying 0 ends the chain: the listener, if set, fires once and any
                        // queued tick is dropped.
                        if (arg == 0) {
                            if (onTimeCountDownListener != null) {
                                onTimeCountDownListener.onFinish();
                            }
                            cancelMsg(UPDATE_WALLET_DURATION);
                            break;
                        }
                        // A nonzero number is drawn, and the next tick is queued, so the chain
                        // continues.
                        setCountDownViewTxt(arg);
                        break;
                }
            }
        });
    }


    private void setParams() {
        mLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // updateLocation later casts getLayoutParams() to FrameLayout.LayoutParams, which these
        // params satisfy.
        this.setLayoutParams(mLayoutParams);
    }


    private void initWalletImgView() {
        walletImgView = new NorvarexImageView(mContext);
        walletImgView.setReport(ReportManager.getInstance().getReport());
        walletImgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ball is set by setData, which must run before the image is clicked. The URL is
                // forwarded only when a listener is set and the URL is non-empty.
                String url = ball.getJumpUrl();
                if (mItemClickListener != null) {
                    if (!TextUtils.isEmpty(url)) {
                        mItemClickListener.onClick(url);
                    }
                }
            }
        });
        addView(walletImgView);
    }

    /**
     * 设置按钮旋转动画
     */
    private void startSwingAnimation() {
        //倒计时不为零且需要显示倒计时
        if (totalDuration > 0 && ball.isDisplayCountDown()) {
            // The pivot is the icon's bottom center, so it swings like a pendulum, 230 ms each
            // way, without end until clearAnimation.
            RotateAnimation animation = new RotateAnimation(-50, 50,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(230);
            animation.setRepeatMode(Animation.REVERSE);
            catIconView.setVisibility(VISIBLE);
            countDownView.setVisibility(VISIBLE);
            catIconView.startAnimation(animation);
        } else {
            // INVISIBLE rather than GONE keeps their layout space, so the panel's arrangement does
            // not shift.
            catIconView.setVisibility(INVISIBLE);
            countDownView.setVisibility(INVISIBLE);
        }

    }


    private void initContentView() {
        contentView = new FrameLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        initWalletDescView();
        initCatIconView();
        initCountDownView();
        // The animation-end callback reads this GONE state to decide whether to reveal the panel
        // and start the countdown. Non-clickable, so the container does not consume taps itself.
        contentView.setVisibility(View.GONE);
        contentView.setClickable(false);
        addView(contentView, params);
    }


    private void initCloseImageView() {
        closeImgView = new NorvarexImageView(mContext);
        // Hidden until message code 0 arrives; a click only forwards to onWalletCloseListener when
        // one is set.
        closeImgView.setVisibility(View.GONE);
        closeImgView.setClickable(true);
        closeImgView.loadImage("http://cdn.example/images/android/live_close.png");
        closeImgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWalletCloseListener != null) {
                    onWalletCloseListener.close();
                }
            }
        });
        addView(closeImgView);
    }

    private OnWalletCloseListener onWalletCloseListener;

    public void setOnWalletCloseListener(OnWalletCloseListener onWalletCloseListener) {
        this.onWalletCloseListener = onWalletCloseListener;
    }

    private void initCatIconView() {
        catIconView = new ImageView(mContext);
        catIconView.setVisibility(GONE);
        catIconView.setImageDrawable(ResourceUtil.getDrawable(mContext, "norvarex_live_wallet_cat"));
        // Added with contentView's default FrameLayout params, which loadInLeft or loadInRight
        // later cast, size and place.
        contentView.addView(catIconView);
    }


    private void initCountDownView() {
        countDownView = new TextView(mContext);
        countDownView.setVisibility(GONE);
        countDownView.setTextSize(12);
        countDownView.setTextColor(Color.WHITE);
        // Same as the icon: default params now, real size and gravity from loadInLeft or
        // loadInRight.
        contentView.addView(countDownView);
    }


    /**
     * 显示倒计时数字，并在一秒后发送减一后的数字
     */
    private void setCountDownViewTxt(int millisUntilFinished) {
        TextDrawable  drawable = TextDrawable.builder().buildRound(String.valueOf(millisUntilFinished), Color.parseColor("#FC13B6"));
        countDownView.setBackgroundDrawable(drawable);
        // The argument is a count, not milliseconds. Starting at 3: 3 is drawn, 2 at 1 s, 1 at 2
        // s, and at 3 s the 0 ends the chain and fires onFinish, so 0 is never drawn.
        Message msg = Message.obtain();
        msg.what = UPDATE_WALLET_DURATION;
        msg.arg1 = millisUntilFinished - 1;
        sendMsgDelayed(msg, 1000);
    }

    private void initWalletDescView() {
        walletDescView = new TextView(mContext);
        // Default two lines at 100 x 50 dp; handleCountDownTxt may replace the text, and the load
        // methods replace the size.
        walletDescView.setLines(2);
        walletDescView.setEllipsize(TextUtils.TruncateAt.END);
        walletDescView.setTextSize(12f);
        walletDescView.setTextColor(Color.WHITE);
        walletDescView.setGravity(Gravity.CENTER);
        walletDescView.setText("双11剁手党\n点击抢现金");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 100), NorvarexUIUtil.dpToPx(mContext,50));
        contentView.addView(walletDescView, params);
    }

    public GradientDrawable getDescDrawable(boolean isShowPicLeft) {
        GradientDrawable drawable = new GradientDrawable();
        int radius = NorvarexUIUtil.dpToPx(mContext, 45);
        // Radii come in pairs for top-left, top-right, bottom-right and bottom-left. true rounds
        // the right corners and keeps the left edge straight, where the panel runs under an image
        // on the left; false mirrors this. Alpha 175 of 255 keeps it translucent.
        float[] corners;
        if (isShowPicLeft) {
            corners = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
        } else {
            corners = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
        }
        drawable.setColor(Color.parseColor("#626060"));
        drawable.setCornerRadii(corners);
        drawable.setAlpha(175);
        return drawable;
    }


    /**
     * 初始化倒计时
     */
    private void initCountDownTimer(int timer) {
        // Zero or less shows an empty badge and queues no tick.
        if (timer <= 0) {
            TextDrawable drawable = TextDrawable.builder().buildRound("", Color.parseColor("#FC13B6"));
            countDownView.setBackgroundDrawable(drawable);
        } else {
            setCountDownViewTxt(timer);
        }
    }


    public void setOnItemListener(OnItemClickListener itemListener) {
        this.mItemClickListener = itemListener;
    }


    public void setOnTimeCountDownListener(OnTimeCountDownListener onTimeCountDownListener) {
        this.onTimeCountDownListener = onTimeCountDownListener;
    }

    public void updateLocation(int screenWidth, boolean isVideoUI, LocationInfo locationInfo) {
        // data must already be set by setData, since its location data feeds the calculator that
        // returns the video box and image rectangle.
        LocationCalculator calculator = new LocationCalculator(locationInfo);
        calculator.setVideoSize(screenWidth, 0);
        calculator.setLocationData(data.getLocationData());
        calculator.setFullScreen(isVideoUI);
        calculator.setOffset(0, 0);
        mScreenWidth = NorvarexUIUtil.getScreenWidth(mContext);
        int screenHeight = NorvarexUIUtil.getScreenHeight(mContext);
        // Outside portrait, the screen height stands in for the width; the value only feeds
        // resetTextSize.
        if (!NorvarexUIUtil.isPortrait(mContext)) {
            mScreenWidth = screenHeight;
        }
        int parentWidth = calculator.getVideoWidth();
        int parentHeight = calculator.getVideoHeight();
        int left = calculator.getLeft();
        int top = calculator.getTop();
        walletImgViewWidth = calculator.getWidth();
        walletImgViewHeight = calculator.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(walletImgViewWidth, walletImgViewHeight);
        // The image gets FrameLayout params here, before loadInLeft or loadInRight casts its
        // getLayoutParams.
        walletImgView.setLayoutParams(layoutParams);

        // Compares against half the video width: width 1080 gives 540, so left 600 puts the image
        // on the right and the panel extends leftward.
        if (left > (parentWidth >> 1)) {
            loadInRight();
        } else {
            loadInLeft();
        }

        // Must follow the load call, which sets mCloseViewOffSet and mWalletDescWidht.
        walletRootViewHeight = walletImgViewHeight + mCloseViewOffSet;
        walletRootViewWidth = walletImgViewWidth + mWalletDescWidht;

        // Vertical clamp. With offset 54, top -60 becomes -6. With parent height 600 and root
        // height 254, top 400 overflows (654 >= 600) and becomes 346.
        if (top + mCloseViewOffSet <= 0) {
            top += mCloseViewOffSet;
        } else if (top + (walletRootViewHeight)  >= parentHeight) {
            top = parentHeight - walletRootViewHeight;
        }
        // Horizontal clamp. Left at or below 0 is pinned to 0. With parent width 1080 and root
        // width 400, left 800 overflows (1200 >= 1080) and becomes 680.
        if (left > 0) {
            if (walletRootViewWidth + left >= parentWidth) {
                left = parentWidth - walletRootViewWidth;
            }

        } else {
            left = 0;
        }

        mLayoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        // This width equals walletRootViewWidth computed above.
        mLayoutParams.width = mWalletDescWidht +  walletImgViewWidth;
        mLayoutParams.height = walletRootViewHeight;
        mLayoutParams.leftMargin = left;
        mLayoutParams.topMargin = top;
        this.setLayoutParams(mLayoutParams);

    }


    /**
     * 加载ItemView 放在右侧
     */
    private void loadInRight() {
        // 图片的宽度比高度大
        int walletWidth = this.walletImgViewWidth;
        // walletWidth becomes the shorter image side, so a wide image does not inflate the panel.
        // The extra right padding keeps text clear of the part the image overlaps: an image 200 x
        // 100 gives walletWidth 100 and padding 16 left, 56 right.
        if (walletWidth > walletImgViewHeight) {
            walletWidth = walletImgViewHeight;
            walletDescView.setPadding((int) (0.08f * this.walletImgViewWidth), 0, (int) (0.28f * this.walletImgViewWidth), 0);
        }

        // 设置 walletImgView 的布局，让其在最右方
        FrameLayout.LayoutParams imgViewParams = (FrameLayout.LayoutParams) walletImgView.getLayoutParams();
        imgViewParams.gravity = Gravity.END | Gravity.BOTTOM;
        walletImgView.setLayoutParams(imgViewParams);

        // 设置 closeView 在图片的左上角
        FrameLayout.LayoutParams closeViewParams = (FrameLayout.LayoutParams) closeImgView.getLayoutParams();

        int closeLeftWidth = NorvarexUIUtil.dpToPx(mContext, 20);
        closeViewParams.width = closeLeftWidth;
        closeViewParams.height = closeLeftWidth;
        closeViewParams.gravity = Gravity.END;
        // END gravity plus a right margin of 1.1 image widths puts the close button just past the
        // image's left edge, at the top.
        closeViewParams.rightMargin = (int) (walletImgViewWidth * 1.10f);
        closeImgView.setLayoutParams(closeViewParams);

        // 初始化偏移位置
        mCloseViewOffSet = (int) (closeLeftWidth * 0.9f);


        // walletDescView 的宽高
        FrameLayout.LayoutParams walletParams = (FrameLayout.LayoutParams) walletDescView.getLayoutParams();
        // Height is 65% of the image height and width 1.8 x walletWidth. A right margin of 0.7
        // image width makes the panel run under the image's left 30%. With walletWidth 100, the
        // width is 180.
        int walletDescViewHeight = (int) (walletImgViewHeight * 0.65f);
        mWalletDescWidht = (int)(1.80f * walletWidth);

        walletParams.width = mWalletDescWidht;
        walletParams.height = walletDescViewHeight;
        walletParams.gravity = Gravity.END | Gravity.BOTTOM;
        walletParams.rightMargin = (int) (walletImgViewWidth * 0.7f);
        // Lifts the panel an eighth of walletWidth off the bottom, 12 px when walletWidth is 100.
        walletParams.bottomMargin = walletWidth / 8;
        resetTextSize(walletWidth);
        walletDescView.setLayoutParams(walletParams);
        // false rounds the left corners; the straight right edge hides under the image.
        walletDescView.setBackgroundDrawable(getDescDrawable(false));
        
        FrameLayout.LayoutParams countDownViewParams = (FrameLayout.LayoutParams) countDownView.getLayoutParams();
        countDownViewParams.width = closeLeftWidth;
        countDownViewParams.height = closeLeftWidth;
        countDownViewParams.gravity = Gravity.START | Gravity.BOTTOM;
        // The badge uses the 20 dp close size. A bottom margin of 0.9 panel height lifts it to the
        // panel's top edge, near its start.
        countDownViewParams.bottomMargin = (int) (walletDescViewHeight * 0.9f);
        countDownViewParams.leftMargin = (int) (walletDescViewHeight * 0.4f);
        countDownView.setLayoutParams(countDownViewParams);

        FrameLayout.LayoutParams catIconParams = (FrameLayout.LayoutParams) catIconView.getLayoutParams();
        // The icon's height is half of walletWidth and its width 1.4 x that, so walletWidth 100
        // gives 50 x 70. A bottom margin of 1.2 panel height keeps it above the badge.
        catIconParams.height = (int) (walletWidth * (1 - 0.5f));
        catIconParams.width = (int) (catIconParams.height * 1.4);
        catIconParams.gravity = Gravity.START | Gravity.BOTTOM;
        catIconParams.leftMargin = (int) (walletDescViewHeight * 0.25f);
        catIconParams.bottomMargin = (int) ((walletDescViewHeight) * 1.20f);
        catIconView.setLayoutParams(catIconParams);
    }


    /**
     * 加载ItemView 放在左侧
     */
    private void loadInLeft() {

        // 图片的宽度比高度大
        int walletWidth = this.walletImgViewWidth;
        if (walletWidth > walletImgViewHeight) {
            walletWidth = walletImgViewHeight;
            // Mirror of loadInRight: the larger 28% padding now sits on the left, facing the
            // image.
            walletDescView.setPadding((int) (0.28f * this.walletImgViewWidth), 0, (int) (0.08f * this.walletImgViewWidth), 0);
        }
        // 设置 walletImgView 的布局，让其在最左边
        FrameLayout.LayoutParams imgViewParams = (FrameLayout.LayoutParams) walletImgView.getLayoutParams();
        imgViewParams.gravity = Gravity.START | Gravity.BOTTOM;
        walletImgView.setLayoutParams(imgViewParams);

        // 设置 closeView 在图片的右上角
        FrameLayout.LayoutParams closeViewParams = (FrameLayout.LayoutParams) closeImgView.getLayoutParams();

        int closeLeftWidth = NorvarexUIUtil.dpToPx(mContext, 20);
        closeViewParams.width = closeLeftWidth;
        closeViewParams.height = closeLeftWidth;
        closeViewParams.leftMargin = (int) (walletImgViewWidth * 1.10f);
        closeImgView.setLayoutParams(closeViewParams);

        // 初始化偏移位置
        mCloseViewOffSet = (int) (closeLeftWidth * 0.9f);


        // walletDescView 的宽高
        FrameLayout.LayoutParams walletParams = (FrameLayout.LayoutParams) walletDescView.getLayoutParams();
        // 70% height and 2.0 x width here, against 65% and 1.8 x on the right side. BOTTOM gravity
        // plus a left margin of 0.7 image width places the panel after the image.
        int walletDescViewHeight = (int) (walletImgViewHeight * 0.70f);
        resetTextSize(walletWidth);
        mWalletDescWidht = (int) (2.00f * walletWidth);
        walletParams.bottomMargin = walletWidth / 8;
        walletParams.width = mWalletDescWidht;
        walletParams.height = walletDescViewHeight;
        walletParams.gravity = Gravity.BOTTOM;
        walletParams.leftMargin = (int) (walletImgViewWidth * 0.7f);
        walletDescView.setLayoutParams(walletParams);
        // true rounds the right corners; the straight left edge hides under the image.
        walletDescView.setBackgroundDrawable(getDescDrawable(true));

        FrameLayout.LayoutParams countDownViewParams = (FrameLayout.LayoutParams) countDownView.getLayoutParams();
        countDownViewParams.width = closeLeftWidth;
        countDownViewParams.height = closeLeftWidth;
        // The badge and icon move to the end side, away from the image.
        countDownViewParams.gravity = Gravity.END | Gravity.BOTTOM;
        countDownViewParams.bottomMargin = (int) (walletDescViewHeight * 0.9f);
        countDownViewParams.rightMargin = (int) (walletDescViewHeight * 0.4f);
        countDownView.setLayoutParams(countDownViewParams);

        FrameLayout.LayoutParams catIconParams = (FrameLayout.LayoutParams) catIconView.getLayoutParams();
        catIconParams.height = (int) (walletWidth * (1 - 0.5f));
        catIconParams.width = (int) (catIconParams.height * 1.4);
        catIconParams.gravity = Gravity.END | Gravity.BOTTOM;
        catIconParams.rightMargin = (int) (walletDescViewHeight * 0.25f);
        catIconParams.bottomMargin = (int) ((walletDescViewHeight) * 1.2f);
        catIconView.setLayoutParams(catIconParams);

    }

    private void resetTextSize(int walletWidth) {
        // Buckets by mScreenWidth: up to 480 uses 0.17; 720 to 1079 uses 0.14; 1440 and above uses
        // 0.06; 481 to 719 and 1080 to 1439 use 0.085. The result is truncated and applied as sp:
        // walletWidth 100 at width 800 gives 14.
        if (mScreenWidth <= 480) {
            this.walletDescView.setTextSize((int) (walletWidth * 0.17f));
        } else if (mScreenWidth >= 1440) {
            this.walletDescView.setTextSize((int) (walletWidth * 0.06f));
        } else if (mScreenWidth >= 720 && mScreenWidth < 1080) {
            this.walletDescView.setTextSize((int) (walletWidth * 0.14f));
        } else {
            this.walletDescView.setTextSize((int) (walletWidth * 0.085f));
        }
    }

    /**
     * 显示有圆形
     */
    private void addTimerView() {
        // Hiding contentView makes the next spin's end callback treat the panel as not yet shown.
        contentView.setVisibility(GONE);
        if (timerView != null) {
            timerView.cancelTimer();
            removeView(timerView);
        }
        //有时间显示圆形
        if (!ball.isDisplayCountDown() || totalDuration <= 0) return;
        timerView = new WalletTimerView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Sits half an image width in, just above the image's height.
        layoutParams.leftMargin = walletImgViewWidth * (1) / 2;
        layoutParams.bottomMargin = walletImgViewHeight;
        timerView.setOnTimeCountDownListener(onTimeCountDownListener);
        timerView.startTimmer(totalDuration);
        // This extra height lasts only until the next updateLocation.
        walletRootViewHeight += timerView.getTimerViewHeight();
        addView(timerView, layoutParams);
        timerView.bringToFront();
    }


    public void setData(LiveHotDataMsg data) {
        try {
            // Fields are stored before the steps below, which read ball and totalDuration. An
            // exception in any step is caught here, so the remaining steps are skipped without
            // notice.
            this.data = data;
            ball = data.getAdInfo();
            mDisPlayCountDown = ball.isDisplayCountDown();
            totalDuration = data.getDuration();
            handleCountDownTxt();
            setImageData();
            setClose();
        } catch (Exception e) {

        }
    }


    private void setClose() {
        closeTime = data.getCloseTime();
        if (closeTime != -1) {
            // Seconds to milliseconds: closeTime 5 shows the close button after 5000 ms.
            setDelayMillis(closeTime * 1000);
            sendEmptyMsgDelayed();
        }
    }

    /**
     * 处理倒计时文案
     */
    private void handleCountDownTxt() {
        String text = ball.getCountDownTxt();
        isCountDownTxtEmpty = TextUtils.isEmpty(text);
        if (isCountDownTxtEmpty) {
            addTimerView();
        } else {
            // Non-empty text goes into the panel and any timer view is removed. The try block also
            // absorbs the case where no timer view was ever created.
            walletDescView.setText(text);
            try {
                timerView.cancelTimer();
                removeView(timerView);
            } catch (Exception e) {

            }
        }
    }


    /**
     * 加载入图片
     */
    private void setImageData() {
        if (ball != null) {
            String url = ball.getImageUrl();
            // An empty URL only reports a warning; with no spin, the panel and countdown are never
            // started from here.
            if (TextUtils.isEmpty(url)) {
                ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(), "load image error, because ball getPic url is null");
            } else {
                ImageRequest request = new ImageRequest.Builder().url(url).setType(5).build();
                walletImgView.loadImageWithGif(request, new AdsImageListener(data.getId(),ball.getId()));
                startWalletImgViewAnimation();
            }
        }
    }

    /**
     * 启动ImageView 的动画
     */
    private void startWalletImgViewAnimation() {
        // A full turn around the vertical axis over 800 ms; the end callback drives the rest of
        // the reveal.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(walletImgView, "rotationY", 0.0f, 360.0f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //初始为gone
                if (contentView.getVisibility() != View.GONE) {
                    return;
                }
                //是否显示抢字样
                if (mDisPlayCountDown) {
                    contentView.setVisibility(VISIBLE);
                    walletDescView.startAnimation(inFromLeftAnimation());
                }
                // The tick chain starts whether or not the panel was shown.
                initCountDownTimer(totalDuration);
            }
        });
        objectAnimator.setDuration(800);
        objectAnimator.start();
    }


    private Animation inFromLeftAnimation() {
        Animation inFromLeftAnim;
        // true starts the slide half its own width to the right; false starts one full width to
        // the left. Both end in place after 500 ms.
        if (showLeft) {
            inFromLeftAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f);
        } else {
            inFromLeftAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f);
        }

        inFromLeftAnim.setDuration(500);
        inFromLeftAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The icon and badge appear and swing only after the slide ends.
                startSwingAnimation();
            }
        });
        return inFromLeftAnim;
    }


    @Override
    public void clearAnimation() {
        // The swing repeats forever, so this is where it stops. The base class's argument-less
        // cancelMsg is also called alongside the child animations.
        super.clearAnimation();
        catIconView.clearAnimation();
        walletDescView.clearAnimation();
        walletImgView.clearAnimation();
        cancelMsg();
    }


    /**
     * Raised when the close button is clicked.
     */
    public interface OnWalletCloseListener {
        void close();
    }
}
