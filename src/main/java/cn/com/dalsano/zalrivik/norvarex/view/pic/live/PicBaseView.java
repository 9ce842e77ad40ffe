/*
 * Shows one image ad over a video, which may be an animated GIF, with an optional close button
 * that appears after a delay and an optional ad label under the image. setData stores the message
 * and starts the image load, and a successful load calls startAnimation. That call shows the
 * image, schedules the close button through the message controller and starts a countdown whose
 * end goes either to timeFinish or to the external countdown listener. setLocation reads the
 * stored message, so it needs setData first; it sizes the overlay, clamps it inside the video area
 * and picks a left or right arrangement. clearAnimation stops the pending close message and the
 * timer.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic.live;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.location.LocationCalculator;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.controller.HandlerMessageController;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.dalsano.zalrivik.norvarex.listener.HandleMessageListener;
import cn.com.dalsano.zalrivik.norvarex.listener.MultipleClickListener;
import cn.com.dalsano.zalrivik.norvarex.listener.OnTimeCountDownListener;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.MangoAdsTextView;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.image.ImageResult;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.interf.OnItemClickListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

/**
 * Implements the Pic contract as a FrameLayout whose children are the ad image, and optionally the
 * close button and the ad label added by setLocation.
 */
public class PicBaseView extends FrameLayout implements Pic {
    protected Context mContext;

    private FrameLayout.LayoutParams mLayoutParams;

    protected NorvarexImageView mImageView;
    protected NorvarexImageView mCloseImgView;
    private MangoAdsTextView mAdsText;
    protected OnTimeCountDownListener onTimeCountDownListener;
    /**
     * Filled by setLocation from the LocationCalculator; the image size is used both for the
     * overlay size and for centring the ad label.
     */
    protected int mImageWidth = 0;
    protected int mImageHeight = 0;
    protected int videoHeight = 0;
    protected int videoWidth = 0;

    protected int locationX = 0;
    protected int locationY = 0;
    /**
     * Whole overlay size: the image plus room reserved for the close button and, when present, the
     * ad label.
     */
    private int mHeight;
    private int mWidth;
    private int mAdsTextWidth;
    private int mCloseSize;

    private LiveHotDataMsg mLiveHotDataMsg;

    private OnItemClickListener mItemClickListener;
    private OnCloseListener mOnCloseListener;

    private CountDownHelper countTimer;
    /**
     * Delay in seconds before the close button appears; -1 means setLocation creates no close
     * button at all.
     */
    private int mCloseTime;
    private boolean mIsMangoads;
    private MultipleClickListener multipleClickListener = null;

    public PicBaseView(Context context) {
        super(context);
        mContext = context;
        // setLocation later casts this object back to FrameLayout.LayoutParams and edits its size
        // and margins, so it must keep that type.
        mLayoutParams = new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(mLayoutParams);
        initImageView();
        initMessageController();
    }

    private HandlerMessageController mMessageController;

    private void initMessageController() {
        mMessageController = new HandlerMessageController();
        // Any message from the controller only reveals the close button; startDuration sends it
        // after the close delay.
        mMessageController.setHandleMessageListener(new HandleMessageListener() {

            @Override
            public void handleMessage(Message msg) {
                mCloseImgView.setVisibility(VISIBLE);
            }
        });
    }

    private void initImageView() {
        mImageView = new NorvarexImageView(mContext);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setReport(ReportManager.getInstance().getReport());
        this.addView(mImageView);
    }

    @Override
    public void setOnTimeCountDownListener(OnTimeCountDownListener onTimeCountDownListener) {
        this.onTimeCountDownListener = onTimeCountDownListener;
    }

    private void initCloseImageView() {
        mCloseImgView = new cn.com.norvarex.common.image.NorvarexImageView(mContext);
        // Hidden until the delayed message from startDuration fires.
        mCloseImgView.setVisibility(INVISIBLE);
        mCloseSize = NorvarexUIUtil.dpToPx(mContext, 20);
        LayoutParams imgLayout = new LayoutParams(mCloseSize, mCloseSize);
        mCloseImgView.loadImage("http://sdkcdn.example/images/android/live_close.png");
        this.addView(mCloseImgView, imgLayout);
        mCloseImgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnCloseListener.onClose();
            }
        });
    }

    @Override
    public void startAnimation() {
        // Runs from the load-success callback, so the close delay and display countdown only start
        // once the image is on screen.
        mImageView.clearAnimation();
        startDuration();
    }

    @Override
    public void setOnCloseButtonClickListener(OnCloseListener closeListener) {
        this.mOnCloseListener = closeListener;
    }

    @Override
    public void setData(LiveHotDataMsg data) {
        // Null data or data without ad info is ignored, leaving any earlier message and state in
        // place.
        if (data == null || data.getAdInfo() == null) {
            return;
        }
        this.mLiveHotDataMsg = data;
        mCloseTime = mLiveHotDataMsg.getCloseTime();
        mIsMangoads = mLiveHotDataMsg.isAdvertise();
        loadImage(data);
    }

    private void addAdsView() {
        mAdsText = new MangoAdsTextView(mContext);
        mAdsTextWidth = NorvarexUIUtil.dpToPx(mContext, 34);
        LayoutParams layoutParams = new LayoutParams(mAdsTextWidth, NorvarexUIUtil.dpToPx(mContext, 14), Gravity.BOTTOM);
        this.addView(mAdsText, layoutParams);
    }

    private void loadImage(final LiveHotDataMsg data) {

        final String imageUrl = data.getAdInfo().getImageUrl();
        final String linkUrl = data.getAdInfo().getJumpUrl();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.url(imageUrl);
        ImageRequest request = builder.build();
        // The listener gets the message id and the ad's tracking info; its success callback is
        // overridden to start the timing after the base handling.
        AdsImageListener adsImageListener = new AdsImageListener(mLiveHotDataMsg.getId(), mLiveHotDataMsg.getAdInfo().getTrackInfo()) {
            @Override
            public void loadSuccess(@Nullable NorvarexImageView imageView, String url2, @Nullable ImageResult imageResult) {
                super.loadSuccess(imageView, url2, imageResult);
                startAnimation();
            }
        };
        mImageView.loadImageWithGif(request, adsImageListener);
        multipleClickListener = null;
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until an item listener is set. The 600 ms click wrapper is
                // created on first use after each load and then reused, and linkUrl is captured at load time.
                if (mItemClickListener != null) {
                    if (multipleClickListener == null) {
                        multipleClickListener = new MultipleClickListener(new Handler(), 600);
                        multipleClickListener.setClickResponse(new MultipleClickListener.IClickResonpse() {
                            @Override
                            public void doClick() {
                                mItemClickListener.onClick(linkUrl);
                            }
                        });
                    }
                    multipleClickListener.onClick(v);
                }
            }
        });
    }

    protected void startDuration() {
        mImageView.setVisibility(VISIBLE);
        // Example: a close time of 5 sends the message after 5000 ms, 0 sends it at once, and any
        // negative value skips it.
        int time = mLiveHotDataMsg.getCloseTime();
        if (time >= 0) {
            mMessageController.sendEmptyMsgDelayed(0, time * 1000);
        }
        // The duration is in seconds; startCountDownTimer converts it and starts no timer when it
        // is 0 or less.
        startCountDownTimer(mLiveHotDataMsg.getDuration());
    }

    @Override
    public void setLocation(int orientation, boolean show, LocationInfo locationInfo) {
        LocationCalculator calculator = new LocationCalculator(locationInfo);
        calculator.setOrientation(orientation);
        calculator.setLocationData(mLiveHotDataMsg.getLocationData());
        calculator.setFullScreen(show);
        calculator.setOffset(0, 0);
        locationX = calculator.getLeft();
        locationY = calculator.getTop();
        videoWidth = calculator.getVideoWidth();
        videoHeight = calculator.getVideoHeight();
        mImageWidth = calculator.getWidth();
        mImageHeight = calculator.getHeight();
        int closeLength = 0;
        int adLength = 0;

        // 22 dp is reserved around the 20 dp close button in both width and height.
        if (mCloseTime != -1) {
            initCloseImageView();
            closeLength = NorvarexUIUtil.dpToPx(mContext, 22);

        }
        // The ad label is only added when the message is an advertisement and the player name
        // equals "mangotv", and it takes 24 dp of extra height.
        if (mIsMangoads) {
            if (TextUtils.equals(locationInfo.playerName, "mangotv")) {
                addAdsView();
                adLength = NorvarexUIUtil.dpToPx(mContext, 24);
            }
        }

        // Example with close and label at density 1: a 200x100 image gives a 222 px wide and 146
        // px high overlay.
        mWidth = mImageWidth + closeLength;
        mHeight = mImageHeight + closeLength + adLength;

        LayoutParams imageParams = new LayoutParams(mImageWidth, mImageHeight);
        mImageView.setLayoutParams(imageParams);

        // keep the view inside the video area
        if (locationY < 0) {
            // Example: with videoHeight 720, mHeight 146 and locationY 600, 746 >= 720 so the top
            // moves to 574, flush with the bottom.
            locationY = 0;

        } else if ((locationY + mHeight) >= videoHeight) {
            locationY = videoHeight - mHeight;

        }
        if (locationX < 0) {
            locationX = 0;

        } else if (locationX + mWidth >= videoWidth) {
            locationX = videoWidth - mWidth;

        }
        // Example: with videoWidth 1280, any left edge up to 640 uses the left arrangement; the
        // close button then sits on the side toward the video centre.
        if (locationX <= (videoWidth >> 1)) {
            loadInLeft();

        } else {
            loadInRight();
        }

        // Size and margins go on this view's own params, placing the overlay inside its parent.
        mLayoutParams = (LayoutParams) this.getLayoutParams();
        mLayoutParams.width = mWidth;
        mLayoutParams.height = mHeight;
        mLayoutParams.leftMargin = locationX;
        mLayoutParams.topMargin = locationY;
        this.setLayoutParams(mLayoutParams);
    }

    private void loadInRight() {
        if (mCloseImgView != null) {
            LayoutParams closeParams = (LayoutParams) mCloseImgView.getLayoutParams();
            // In the right arrangement the close button sits at the top-start corner and the image
            // at the bottom-end.
            closeParams.gravity = Gravity.START | Gravity.TOP;
            mCloseImgView.setLayoutParams(closeParams);
        }
        LayoutParams imageParams = (LayoutParams) mImageView.getLayoutParams();
        imageParams.gravity = Gravity.END | Gravity.BOTTOM;
        mImageView.setLayoutParams(imageParams);
        if (mAdsText != null) {
            LayoutParams adsTextLayoutParams = (LayoutParams) mAdsText.getLayoutParams();
            adsTextLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
            // Centres the label under the image: with a 200 px image and 34 px label, 100 - 17 =
            // 83 px from the end edge.
            adsTextLayoutParams.rightMargin = (mImageWidth >> 1) - (mAdsTextWidth >> 1);
            mAdsText.setLayoutParams(adsTextLayoutParams);
            // Lifts the image by the label's 24 dp so the label sits below it rather than over it.
            imageParams.bottomMargin = NorvarexUIUtil.dpToPx(mContext, 24);
        }
        mImageView.setLayoutParams(imageParams);
    }

    private void loadInLeft() {
        if (mCloseImgView != null) {
            LayoutParams closeParams = (LayoutParams) mCloseImgView.getLayoutParams();
            // Mirror of loadInRight: close button at top-end, image at bottom-start.
            closeParams.gravity = Gravity.END | Gravity.TOP;
            mCloseImgView.setLayoutParams(closeParams);

        }

        LayoutParams imageParams = (LayoutParams) mImageView.getLayoutParams();
        imageParams.gravity = Gravity.START | Gravity.BOTTOM;
        if (mAdsText != null) {
            LayoutParams adsTextLayoutParams = (LayoutParams) mAdsText.getLayoutParams();
            // The label keeps the BOTTOM gravity from addAdsView, so with this start margin it is
            // centred under the start-aligned image.
            adsTextLayoutParams.leftMargin = (mImageWidth >> 1) - (mAdsTextWidth >> 1);
            mAdsText.setLayoutParams(adsTextLayoutParams);
            imageParams.bottomMargin = NorvarexUIUtil.dpToPx(mContext, 24);
        }
        mImageView.setLayoutParams(imageParams);
    }

    /**
     * Only onFinish does work; ticks every second are ignored.
     */
    class CountDownHelper extends CountDownTimer {
        public CountDownHelper(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {


        }

        @Override
        public void onFinish() {
            // handleFinish picks the subclass hook timeFinish; otherwise the external listener is
            // told, if one is set.
            if (handleFinish) {
                timeFinish();

            } else {
                if (onTimeCountDownListener != null) {
                    onTimeCountDownListener.onFinish();
                }
            }
        }
    }

    @Override
    public void clearAnimation() {
        // Besides the view's own animation this stops the image animation, the pending close
        // message and the countdown, and drops the countdown listener; any exception is reported
        // instead of thrown.
        try {
            super.clearAnimation();
            mImageView.clearAnimation();
            mMessageController.cancelMsg();
            cancel();
            onTimeCountDownListener = null;

        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }

    }

    @Override
    public void cancel() {
        // Nulling the timer lets startCountDownTimer and repeated calls treat it as not running.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;

        }
    }

    private void startCountDownTimer(long startTime) {
        // A running timer is cancelled first, so a second load does not leave two countdowns that
        // each fire onFinish.
        cancel();
        if (startTime > 0) {
            // Example: a duration of 15 gives a 15000 ms countdown with 1000 ms ticks.
            countTimer = new CountDownHelper(startTime * 1000, 1000);
            countTimer.start();

        }
    }

    /**
     * Defaults to false, so unless a subclass opts in the countdown end goes to
     * onTimeCountDownListener.
     */
    private boolean handleFinish = false;

    protected void setHandleFinish(boolean handleFinish) {
        this.handleFinish = handleFinish;
    }

    /**
     * Empty hook that subclasses override after calling setHandleFinish(true).
     */
    public void timeFinish() {
    }

    @Override
    public void setOnItemListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The GIF is restarted after a configuration change such as rotation.
        if (mImageView.getDrawable() instanceof Animatable) {
            ((Animatable) mImageView.getDrawable()).start();
        }
    }
}
