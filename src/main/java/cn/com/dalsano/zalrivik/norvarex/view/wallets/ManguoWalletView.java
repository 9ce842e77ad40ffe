/*
 * Shows a floating red-envelope ad over a video: an icon image, a dark rounded caption beside it,
 * and a round countdown badge, with an optional ad badge and close button. The constructor builds
 * the children through initView. setData stores the message and loads the icon and title.
 * setLocation sizes and places the view from a LocationCalculator, picks the left or right layout
 * by which half of the video the x position falls in, clamps the view inside the video and then
 * starts the countdown. setData must run before setLocation and before any click, because both
 * read the stored message and the flags it sets.
 */
package cn.com.dalsano.zalrivik.norvarex.view.wallets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.location.LocationCalculator;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.dalsano.zalrivik.norvarex.listener.OnTimeCountDownListener;
import cn.com.dalsano.zalrivik.norvarex.util.action.ActionReporter;
import app.widget.AnimationFactory;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.MangoAdsTextView;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class ManguoWalletView extends FrameLayout {

    /** 判断红包倒计时的时间 */
    private final int DURAITON = 60;

    private Context context;

    private NorvarexImageView mImageView;
    private TextView mTitleView, mTimeView;

    private int mTitleHightP;

    /** 红包倒计时 */
    private WalletCountDownTimer mTimeCountUtil;
    /**
     * Created without a Looper argument, so it posts to the thread that builds the view;
     * clearAnimation removes the pending start from it.
     */
    private final Handler mDelayHandler = new Handler();
    /**
     * Kept in a field so that clearAnimation can remove this exact instance from mDelayHandler.
     */
    private final Runnable mStartTimerRunnable = new Runnable() {
        @Override
        public void run() {
            startDownTimer(DURAITON);
        }
    };
    private FrameLayout.LayoutParams mRootParams;
    private FrameLayout mTitleLayout;
    private LiveHotDataMsg liveHotDataMsg;

    /**
     * Screen width in pixels, or the screen height when not in portrait; resetTextSize picks its
     * scale factors from this value.
     */
    private int mScreenWidth;

    /** 红色标题的宽度 */
    private int mRedTitleTextWidth;

    /** 标题的宽度 */
    private int mWalletTitleWidht;
    /** 标题的高度 */
    private int mWalletDescHeight;

    /**
     * Width of the ad badge, 34dp, set only when the badge is added.
     */
    private int mAdsTextWidth;
    /**
     * Vertical space kept under the image for the ad badge: 24dp when advertising, otherwise 0. It
     * is added to the root height and to the image and caption bottom margins.
     */
    private int mAdsTextWidthOffset;

    private NorvarexImageView mCloseImage;
    /** 关闭按钮的大小及其占用的宽度 */
    private int mCloseSize, mCloseSizeOffset;

    private int mImageHeight;
    private int mImageWidth;

    /**
     * Countdown length in seconds taken from the message; 0 hides the badge.
     */
    private long mDuration;
    private boolean mAdvertise;

    private OnTimeCountDownListener timeFinishListener;

    /** 点击事件 */
    private ManguoWalletClickListener walletClickListener;

    /**
     * Seconds before the close button appears; -1 means no close button is added.
     */
    private int mCloseTime;

    private OnCloseListener mOnCloseListener;

    public ManguoWalletView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void setWalletClickListener(ManguoWalletClickListener walletClickListener) {
        this.walletClickListener = walletClickListener;
    }

    /**
     * The message must be non-null, since its getters are called directly. A blank ad title keeps
     * the default two-line text. mAdvertise and mCloseTime are only read later, by setLocation.
     */
    public void setData(LiveHotDataMsg liveHotDataMsg) {
        this.liveHotDataMsg = liveHotDataMsg;
        this.mDuration = liveHotDataMsg.getDuration();
        this.mCloseTime = liveHotDataMsg.getCloseTime();
        setIcon();
        String title = liveHotDataMsg.getAdInfo() == null ? null : liveHotDataMsg.getAdInfo().getTitle();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        this.mAdvertise = liveHotDataMsg.isAdvertise();
    }

    /**
     * 在View下面添加芒果广告标识
     */
    private void addMangoTextView() {
        MangoAdsTextView adsTextView = new MangoAdsTextView(context);
        mAdsTextWidth = NorvarexUIUtil.dpToPx(context, 34f);
        // Badge is pinned bottom-centre at 34x14dp; setLocation reserves 24dp of root height below
        // the image for it.
        FrameLayout.LayoutParams adslayoutParams = new FrameLayout.LayoutParams(mAdsTextWidth, NorvarexUIUtil.dpToPx(context, 14f), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        addView(adsTextView, adslayoutParams);
    }


    /**
     * Children are added in the order caption, countdown, image, so the image draws above the
     * caption it overlaps. The click handler reads the ad info's jump URL directly, so it needs
     * setData with non-null ad info first.
     */
    public void initView() {
        FrameLayout.LayoutParams flLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These FrameLayout params let setLocation cast getLayoutParams and overwrite the size and
        // margins.
        setLayoutParams(flLayoutParams);
        initTitle();
        initWalletImage();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionReporter.report(context, liveHotDataMsg.getAdInfo().getJumpUrl());
                if (walletClickListener != null) {
                    walletClickListener.onClick(v);
                }
            }
        });
    }


    /**
     * 初始化标题
     */
    private void initTitle() {
        // mTitleView and mTimeView are added without params, so FrameLayout gives them default
        // FrameLayout.LayoutParams, which loadLeft and loadRight later cast and resize.
        mTitleLayout = new FrameLayout(context);
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTitleLayout.setLayoutParams(linearParams);

        mTitleView = new TextView(context);
        mTitleView.setText("红包出现\n点击速抢");
        // Two fixed lines with an end ellipsis cut longer ad titles.
        mTitleView.setLines(2);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextSize(12);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setGravity(Gravity.CENTER);

        mTitleLayout.addView(mTitleView);

        mTimeView = new TextView(context);
        // Hidden until startDownTimer; loadLeft or loadRight turns its params into a square so the
        // oval background draws as a circle.
        mTimeView.setVisibility(View.GONE);
        mTimeView.setTextColor(Color.WHITE);
        mTimeView.setGravity(Gravity.CENTER);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#d84e43"));
        gd.setShape(GradientDrawable.OVAL);
        mTimeView.setBackgroundDrawable(gd);

        addView(mTitleLayout);
        addView(mTimeView);
    }


    private void initWalletImage() {
        mImageView = new NorvarexImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setReport(ReportManager.getInstance().getReport());
        // Added last and brought to front so it covers the start of the caption, whose margin is
        // only 0.8 of the image width.
        mImageView.bringToFront();
        addView(mImageView);
    }

    public void setIcon() {
        // Returns without loading when there is no ad info or no icon URL. The placeholder
        // drawable shows while the image loads, and the listener gets the message id and the ad
        // id.
        if (liveHotDataMsg == null || liveHotDataMsg.getAdInfo() == null) {
            return;
        }
        String icon = liveHotDataMsg.getAdInfo().getIconUrl();
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        ImageRequest request = new ImageRequest.Builder()
                .placeholder(ResourceUtil.getDrawableId(context, "norvarex_live_small_loading"))
                .url(icon)
                .build();
        mImageView.loadImageWithGif(request, new AdsImageListener(liveHotDataMsg.getId(), liveHotDataMsg.getAdInfo().getId()));
    }


    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }
        // Measured after the text is set, so an empty title measures the text already shown;
        // getTitleTextWidth returns this value.
        mRedTitleTextWidth = NorvarexUIUtil.getTextWidth(mTitleView);
    }

    public void setLocation(LocationInfo info) {
        LocationCalculator calculator = new LocationCalculator(info);
        calculator.setOrientation(1);
        calculator.setLocationData(liveHotDataMsg.getLocationData());
        calculator.setFullScreen(true);
        calculator.setOffset(0, 0);
        mScreenWidth = NorvarexUIUtil.getScreenWidth(context);
        int heightPixels = NorvarexUIUtil.getScreenHeight(context);
        if (!NorvarexUIUtil.isPortrait(context)) {
            mScreenWidth = heightPixels;
        }
        // Clamping below is done against the video size from the calculator, not the screen size.
        int wspWidth = calculator.getVideoWidth();
        int wspHeight = calculator.getVideoHeight();
        int xLocation = calculator.getLeft();
        int yLocation = calculator.getTop();
        mImageWidth = calculator.getWidth();
        mImageHeight = calculator.getHeight();

        // Must be set before rootHeight is computed and before loadLeft or loadRight read it for
        // bottom margins.
        if (mAdvertise) {
            addMangoTextView();
            mAdsTextWidthOffset = NorvarexUIUtil.dpToPx(context, 24f);
        }

        // Delay is in seconds, so 5 posts after 5000 ms; the button stays INVISIBLE until then.
        // Its 15dp offset widens the root.
        if (mCloseTime != -1) {
            addCloseButtonView();
            mCloseSizeOffset = NorvarexUIUtil.dpToPx(context, 15f);
            mCloseImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCloseImage.setVisibility(VISIBLE);
                }
            }, mCloseTime * 1000);
        }

        // Example: a 150x200 image with the badge gives 200 + 24dp of height.
        int rootHeight = mImageHeight + mAdsTextWidthOffset;
        LayoutParams params = new LayoutParams(mImageWidth, mImageHeight);
        mImageView.setLayoutParams(params);
        // The shift halves the video width; an icon in the right half places the caption to its
        // left.
        if (xLocation > (wspWidth >> 1)) {
            loadRight();
        } else {
            loadLeft();
        }
        // Must come after loadLeft or loadRight, which set mWalletTitleWidht. Example: image 150
        // wide, caption 1.7*150=255, no close button gives 405.
        int rootWidth = mImageWidth + mWalletTitleWidht + mCloseSizeOffset;
        if (yLocation <= 0) {
            yLocation = 0;
        } else {
            if (yLocation + rootHeight >= wspHeight) {
                yLocation = wspHeight - rootHeight;
            }
        }

        if (xLocation <= 0) {
            xLocation = 0;
        } else {
            // Example: video 1080 wide, x 900, root 405: 900+405 >= 1080, so x becomes 675 and the
            // right edge touches the video edge.
            if ((xLocation + rootWidth) >= wspWidth) {
                xLocation = wspWidth - rootWidth;
            }
        }

        // Cast relies on the FrameLayout params set in initView.
        mRootParams = (LayoutParams) getLayoutParams();
        mRootParams.width = rootWidth;
        mRootParams.height = rootHeight;
        mRootParams.leftMargin = xLocation;
        mRootParams.topMargin = yLocation;
        setLayoutParams(mRootParams);
        startCountDown();
    }


    /**
     * Clicking only notifies the listener; the view does not remove or hide itself.
     */
    private void addCloseButtonView() {
        mCloseImage = new NorvarexImageView(context);
        mCloseImage.setVisibility(View.INVISIBLE);
        mCloseSize = NorvarexUIUtil.dpToPx(context, 20f);
        LayoutParams params = new LayoutParams(mCloseSize, mCloseSize);
        /** 加载关闭按钮 */
        String closeImageUrl = "http://cdn.example/images/android/live_close.png";
        mCloseImage.loadImage(closeImageUrl);
        addView(mCloseImage, params);
        mCloseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCloseListener != null) {
                    mOnCloseListener.onClose();
                }
            }
        });
    }

    /**
     * Uses the smaller image side: a 150x200 image gives minWidth 150 and a 60px countdown circle
     * (40%). The image sits bottom-left above the badge space, the caption extends right, and the
     * countdown and close button go to the top-right.
     */
    public void loadLeft() {
        int minWidth = mImageWidth > mImageHeight ? mImageHeight : mImageWidth;
        int timeWidth = (int) (minWidth * 0.4f);
        FrameLayout.LayoutParams imageParams = (LayoutParams) mImageView.getLayoutParams();
        imageParams.gravity = Gravity.LEFT | Gravity.START | Gravity.BOTTOM;
        imageParams.bottomMargin = mAdsTextWidthOffset;
        mImageView.setLayoutParams(imageParams);
        /** 处理标题左边显示 */
        resetTitleLocation(minWidth);
        /** 设置关闭按钮位置 */
        if (mCloseImage != null) {
            FrameLayout.LayoutParams params = (LayoutParams) mCloseImage.getLayoutParams();
            params.topMargin = (int) (mWalletDescHeight * 0.2f);
            params.rightMargin = (int) (mWalletDescHeight * 0.1f);
            params.gravity = Gravity.END | Gravity.RIGHT;
            mCloseImage.setLayoutParams(params);
        }
        FrameLayout.LayoutParams timeParams = (LayoutParams) mTimeView.getLayoutParams();
        timeParams.width = timeWidth;
        timeParams.height = timeWidth;
        timeParams.gravity = Gravity.END | Gravity.RIGHT;
        timeParams.topMargin = (int) (mWalletDescHeight * 0.4f);
        timeParams.rightMargin = (int) (mWalletDescHeight * 0.2f);
        mTimeView.setLayoutParams(timeParams);
        mTitleView.startAnimation(AnimationFactory.slideInFromLeft());
    }

    /**
     * Caption height is 60% of the image height and its width is 1.7x minWidth. The radii array
     * runs top-left, top-right, bottom-right, bottom-left as x,y pairs. Here only the right-hand
     * corners get both radii, so the side under the image stays square. 0xC8 alpha makes the
     * background translucent black.
     */
    private void resetTitleLocation(int minWidth) {
        FrameLayout.LayoutParams titleText = (LayoutParams) mTitleView.getLayoutParams();
        int titleHeight = (int) (mImageHeight * 0.6f);
        mWalletTitleWidht = (int) (minWidth * 1.7f);
        mWalletDescHeight = titleHeight;
        titleText.width = mWalletTitleWidht;
        titleText.height = mWalletDescHeight;
        titleText.gravity = Gravity.BOTTOM;
        titleText.leftMargin = (int) (mImageWidth * 0.8f);
        titleText.bottomMargin = (minWidth / 8) + mAdsTextWidthOffset;
        resetTextSize(minWidth);
        GradientDrawable gd = new GradientDrawable();
        float cornerRadii = NorvarexUIUtil.dpToPx(context, 35f);
        gd.setCornerRadii(new float[]{0, 0, cornerRadii, cornerRadii, cornerRadii, cornerRadii, cornerRadii, 0});
        gd.setColor(Color.parseColor("#C8000000"));
        mTitleView.setBackgroundDrawable(gd);
    }

    /**
     * Mirrors loadLeft: image at bottom-right, caption rounded on its left corners and pushed in
     * by 0.8 of the image width, countdown at top-left. The close button keeps the gravity it was
     * created with; only its top margin changes, to 0.3 of the caption height.
     */
    public void loadRight() {
        int minWidth = mImageWidth > mImageHeight ? mImageHeight : mImageWidth;
        int timeWidth = (int) (minWidth * 0.4f);
        FrameLayout.LayoutParams imageParams = (LayoutParams) mImageView.getLayoutParams();
        imageParams.gravity = Gravity.RIGHT | Gravity.END | Gravity.BOTTOM;
        imageParams.bottomMargin = mAdsTextWidthOffset;
        mImageView.setLayoutParams(imageParams);

        FrameLayout.LayoutParams titleText = (LayoutParams) mTitleView.getLayoutParams();
        int titleHeight = (int) (mImageHeight * 0.6f);
        mWalletDescHeight = titleHeight;
        mWalletTitleWidht = (int) (minWidth * 1.7f);

        titleText.width = mWalletTitleWidht;
        titleText.height = titleHeight;
        titleText.gravity = Gravity.RIGHT | Gravity.END | Gravity.BOTTOM;
        titleText.rightMargin = (int) (mImageWidth * 0.8f);
        titleText.bottomMargin = (minWidth / 8) + mAdsTextWidthOffset;
        resetTextSize(minWidth);
        GradientDrawable gd = new GradientDrawable();
        float cornerRadii = NorvarexUIUtil.dpToPx(context, 35f);
        gd.setCornerRadii(new float[]{cornerRadii, cornerRadii, 0, 0, 0, 0, cornerRadii, cornerRadii});
        gd.setColor(Color.parseColor("#C8000000"));
        mTitleView.setBackgroundDrawable(gd);
        /** 设置关闭按钮位置 */
        if (mCloseImage != null) {
            FrameLayout.LayoutParams params = (LayoutParams) mCloseImage.getLayoutParams();
            params.topMargin = (int) (mWalletDescHeight * 0.3f);
            mCloseImage.setLayoutParams(params);
        }
        FrameLayout.LayoutParams timeParams = (LayoutParams) mTimeView.getLayoutParams();
        timeParams.width = timeWidth;
        timeParams.height = timeWidth;
        timeParams.gravity = Gravity.LEFT | Gravity.START;
        timeParams.topMargin = (int) (mWalletDescHeight * 0.4f);
        timeParams.leftMargin = (int) (mWalletDescHeight * 0.2f);
        mTimeView.setLayoutParams(timeParams);
        mTitleView.startAnimation(AnimationFactory.slideInFromRight());
    }

    /**
     * setTextSize(float) is in sp. Buckets by mScreenWidth: up to 480 uses 0.18, 1440 and above
     * 0.07, 720–1079 uses 0.14 for the title and 0.1 for the timer, and everything else 0.09.
     * Example: 1080 wide with minWidth 150 gives 13.5, cast to 13 for the title.
     */
    private void resetTextSize(int minWidth) {
        if (mScreenWidth <= 480) {
            mTitleView.setTextSize((int) (minWidth * 0.18f));
            mTimeView.setTextSize(minWidth * 0.18f);
        } else if (mScreenWidth >= 1440) {
            mTitleView.setTextSize((int) (minWidth * 0.07f));
            mTimeView.setTextSize(minWidth * 0.07f);
        } else if (mScreenWidth >= 720 && mScreenWidth < 1080) {
            mTitleView.setTextSize((int) (minWidth * 0.14f));
            mTimeView.setTextSize((minWidth * 0.1f));
        } else {
            mTitleView.setTextSize((int) (minWidth * 0.09f));
            mTimeView.setTextSize((minWidth * 0.09f));
        }
    }

    /**
     * Argument is in seconds and the timer ticks once a second, so 45 runs for 45000 ms.
     */
    public void startDownTimer(long millisInFuture) {
        mTimeView.setVisibility(VISIBLE);
        mTimeCountUtil = new WalletCountDownTimer(millisInFuture * 1000, 1000);
        mTimeCountUtil.start();
    }

    /**
     * Caption height (60% of image height) plus 10dp; a 200px image gives 120 plus 10dp.
     */
    public int getOffset() {
        return (int) (mImageHeight * 0.6) + NorvarexUIUtil.dpToPx(context, 10f);
    }

    /**
     * Example: mDuration 90 waits (90-60)*1000 = 30000 ms and then shows a 60-second countdown; 45
     * starts at once; 0 hides the badge.
     */
    public void startCountDown() {
        if (mDuration == 0) {
            mTimeView.setVisibility(INVISIBLE);
        } else if (mDuration <= DURAITON) {
            startDownTimer(mDuration);
        } else {
            long millisInFuture = (mDuration - DURAITON) * 1000;
            mDelayHandler.postDelayed(mStartTimerRunnable, millisInFuture);
        }
    }

    /**
     * Besides the view's own animation, this stops the caption slide, drops a pending delayed
     * start and cancels a running timer, so it also stops the countdown.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        mTitleView.clearAnimation();
        mDelayHandler.removeCallbacks(mStartTimerRunnable);
        if (mTimeCountUtil != null) {
            mTimeCountUtil.cancel();
        }
    }

    /** 获取到标题的宽度 */
    public int getTitleTextWidth() {
        return mRedTitleTextWidth;
    }

    public void setOnCloseListener(OnCloseListener mOnCloseListener) {
        this.mOnCloseListener = mOnCloseListener;
    }

    public interface ManguoWalletClickListener {
        void onClick(View view);
    }

    public void setOnTimeFinishListener(OnTimeCountDownListener timeFinishListener) {
        this.timeFinishListener = timeFinishListener;
    }

    /**
     * Inner class, so each tick writes straight into this view's mTimeView.
     */
    class WalletCountDownTimer extends CountDownTimer {

        public WalletCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors, so 59400 ms remaining shows "59".
            String number = String.valueOf(((int) millisUntilFinished) / 1000);
            mTimeView.setText(number);
        }

        @Override
        public void onFinish() {
            // Finishing only notifies the listener; the badge keeps its last text and stays
            // visible.
            if (timeFinishListener != null) {
                timeFinishListener.onFinish();
            }
        }
    }
}
