/*
 * Shows a 180 by 60 dp tappable vote or ad image placed by both left and top margins, kept inside
 * the container, with an optional close button and ad label. The constructor only builds the
 * image; setLocation then loads the icon, adds the optional children, clamps the position, picks a
 * left or right arrangement by which half of the container the view starts in, and slides the
 * image in. A HandlerMessageController reveals the close button after the close time. Image taps
 * go to clickListener and report the jump URL, while close taps go to mOnCloseListener.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.location.LocationCalculator;
import cn.com.dalsano.zalrivik.norvarex.controller.HandlerMessageController;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.dalsano.zalrivik.norvarex.listener.HandleMessageListener;
import cn.com.dalsano.zalrivik.norvarex.util.action.ActionReporter;
import app.widget.AnimationFactory;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.MangoAdsTextView;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.utils.ResourceUtil;

public class NorvarexVoteTagView extends FrameLayout {
    private NorvarexImageView mImageView, mCloseImage;
    private MangoAdsTextView mAdsText;
    private int mImageWidth;
    private int mImageHeight;
    private int mCloseTime;
    private int mMangoTextOffSet;
    private int mAdsTextWidth;
    private HandlerMessageController mController;
    private OnCloseListener mOnCloseListener;
    private View.OnClickListener clickListener;
    private LiveHotDataMsg liveHotDataMsg;

    public NorvarexVoteTagView(Context context) {
        super(context);
        // context is stored first because initView converts dp through it.
        this.context = context;
        initView();
        initMessageController();
    }

    private void initMessageController() {
        mController = new HandlerMessageController();
        mController.setHandleMessageListener(new HandleMessageListener() {
            @Override
            public void handleMessage(Message msg) {
                // The message code is ignored, so any posted message reveals the close button.
                mCloseImage.setVisibility(VISIBLE);
            }
        });
    }


    public void setImgClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaced by fixed-size params in setLocation.
     */
    public void setParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    public void initView() {
        setParams();
        //添加图片
        initImgView();
        addView(mImageView);
    }

    private void initImgView() {
        //设置运营图片
        mImageWidth = NorvarexUIUtil.dpToPx(context, 180);
        mImageHeight = NorvarexUIUtil.dpToPx(context, 60);
        mImageView = new NorvarexImageView(context);
        // No gravity is set here; loadInLeft or loadInRight decides where the image sits.
        LayoutParams advParams = new LayoutParams(mImageWidth, mImageHeight);
        mImageView.setReport(ReportManager.getInstance().getReport());
        // FIT_START scales the picture to fit and aligns it to the start and top of the image
        // bounds.
        mImageView.setScaleType(ImageView.ScaleType.FIT_START);
        mImageView.setClickable(true);
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                    // Reading the jump URL needs the message stored by setLocation.
                    ActionReporter.report(context, liveHotDataMsg.getAdInfo().getJumpUrl());
                }
            }
        });
        mImageView.setLayoutParams(advParams);
    }

    private Context context;


    public void setLocation(LocationInfo locationInfo, LiveHotDataMsg liveHotDataMsg) {
        this.liveHotDataMsg = liveHotDataMsg;
        //网络取图
        setIcon(liveHotDataMsg.getAdInfo().getIconUrl());
        //添加倒计时关闭
        int OFF_SET = 0;
        mCloseTime = liveHotDataMsg.getCloseTime();
        if (mCloseTime != -1) {//不为常驻
            addCloseButton();
            OFF_SET = NorvarexUIUtil.dpToPx(context, 20);
            // Seconds become milliseconds, so a close time of 3 reveals the button after 3000 ms.
            mController.sendEmptyMsgDelayed(1, mCloseTime * 1000);
        }
        if (liveHotDataMsg.isAdvertise()) {
            // Leaves 24 dp under the image for the label; without an ad this stays 0.
            mMangoTextOffSet = NorvarexUIUtil.dpToPx(context, 24);
            addAdaTextView();
        }
        //添加位置左上
        LocationCalculator locationCalculator = new LocationCalculator(locationInfo);
        locationCalculator.setOrientation(1);
        locationCalculator.setLocationData(liveHotDataMsg.getLocationData());
        locationCalculator.setFullScreen(true);
        locationCalculator.setOffset(0, 0);
        int containerWidth = locationCalculator.getWidth();
        int containerHeight = locationCalculator.getHeight();
        int layoutLeft = locationCalculator.getLeft();
        int layoutTop = locationCalculator.getTop();
        int withLayout = mImageWidth + OFF_SET;
        int heightLayout = mImageHeight + OFF_SET + mMangoTextOffSet;
        // A right overflow is fixed first by pulling the view back inside, otherwise a negative
        // left becomes 0. With a 1080 px container and a 400 px wide view, left 900 becomes 680
        // and left -10 becomes 0.
        layoutLeft = layoutLeft + withLayout > containerWidth ? containerWidth - withLayout : layoutLeft <= 0 ? 0 : layoutLeft;
        // Bottom overflow pins the view to the bottom. If the top is above the edge, the top
        // margin is reset to 0.
        if (layoutTop + heightLayout > containerHeight) {
            layoutTop = containerHeight - heightLayout;
        } else if (layoutTop < 0) {
            //顶部越界时上边距归零
            layoutTop = 0;
        }
        // Compares the left edge with half the container width: in a 1080 px container, 680 is
        // past 540, so the right arrangement is used.
        if (layoutLeft <= containerWidth >> 1) loadInLeft();
        else loadInRight();
        LayoutParams layoutParams = new LayoutParams(withLayout, heightLayout);
        layoutParams.leftMargin = layoutLeft;
        layoutParams.topMargin = layoutTop;
        setLayoutParams(layoutParams);
        startAnim();
    }

    /**
     * Anchors the image at the bottom end and centers the label under it through a right margin;
     * the close button keeps its top-start spot.
     */
    private void loadInRight() {
        //右下
        LayoutParams advParams = (LayoutParams) mImageView.getLayoutParams();
        advParams.gravity = Gravity.END | Gravity.BOTTOM;
        if (mAdsText != null) {
            LayoutParams params = (LayoutParams) mAdsText.getLayoutParams();
            params.gravity = Gravity.END | Gravity.BOTTOM;
            params.rightMargin = (mImageWidth >> 1) - (mAdsTextWidth >> 1);
            mAdsText.setLayoutParams(params);
            // The image's bottom margin equals mMangoTextOffSet, so it sits just above the label.
            advParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 24);
        }
        mImageView.setLayoutParams(advParams);
    }

    /**
     * Moves the close button to the top end and anchors the image at the bottom start, centering
     * the label under it through a left margin.
     */
    private void loadInLeft() {
        //左下
        if (mCloseImage != null) {
            LayoutParams params = (LayoutParams) mCloseImage.getLayoutParams();
            params.gravity = Gravity.END;
            mCloseImage.setLayoutParams(params);
        }
        LayoutParams advParams = (LayoutParams) mImageView.getLayoutParams();
        advParams.gravity = Gravity.BOTTOM;
        if (mAdsText != null) {
            LayoutParams params = (LayoutParams) mAdsText.getLayoutParams();
            params.gravity = Gravity.BOTTOM;
            params.leftMargin = (mImageWidth >> 1) - (mAdsTextWidth >> 1);
            mAdsText.setLayoutParams(params);
            advParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 24);
        }
        mImageView.setLayoutParams(advParams);
    }

    /**
     * Added after the image, so the label draws on top of it; its placement is finished in
     * loadInLeft or loadInRight.
     */
    private void addAdaTextView() {
        mAdsText = new MangoAdsTextView(context);
        mAdsTextWidth = NorvarexUIUtil.dpToPx(context, 34);
        LayoutParams mgAdsTextParams = new LayoutParams(mAdsTextWidth, NorvarexUIUtil.dpToPx(context, 14));
        mgAdsTextParams.rightMargin = (mImageWidth >> 1) - (mAdsTextWidth >> 1);
        addView(mAdsText, mgAdsTextParams);
    }

    /**
     * Starts invisible at the top-start corner; the delayed message shows it, and loadInLeft may
     * move it to the end side.
     */
    private void addCloseButton() {
        mCloseImage = new NorvarexImageView(context);
        mCloseImage.setVisibility(INVISIBLE);
        int closeSize = NorvarexUIUtil.dpToPx(context, 20);
        LayoutParams closeBtn = new LayoutParams(closeSize, closeSize);
        mCloseImage.loadImage("http://cdn.example/images/android/live_close.png");
        addView(mCloseImage, closeBtn);
        mCloseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCloseListener != null) {
                    mOnCloseListener.onClose();
                }
            }
        });
    }

    public void startAnim() {
        // Only the image slides in; the close button and label do not move.
        mImageView.startAnimation(AnimationFactory.slideInFromRight());
    }

    @Override
    public void clearAnimation() {
        // The slide-in runs on the child image, so it is cleared too.
        super.clearAnimation();
        mImageView.clearAnimation();
    }

    public void setIcon(String url) {
        //设置server图片
        if (!TextUtils.isEmpty(url)) {
            int drawable = ResourceUtil.getDrawableId(context, "norvarex_live_icon_vote_ad");
            ImageRequest request = new ImageRequest.Builder()
                    .placeholder(drawable)
                    .url(url)
                    .build();
            AdsImageListener adsImageListener = new AdsImageListener(liveHotDataMsg.getTitle(), liveHotDataMsg.getAdInfo().getSubTitle());
            mImageView.loadImageWithGif(request, adsImageListener);
        }
    }

    /**
     * Stored and read at tap time, so it can be set before or after setLocation.
     */
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.mOnCloseListener = onCloseListener;
    }
}
