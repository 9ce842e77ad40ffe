/*
 * Shows a 180 by 60 dp tappable vote or ad image pinned to the end side of its parent, with an
 * optional close button and an optional ad label under the image. setLocation drives everything:
 * it stores the message, adds the optional children, loads the icon, works out the top margin with
 * LocationCalculator and then starts startAnim. Delayed work goes through one
 * HandlerMessageController: one message reveals the close button after the close time, and the
 * other plays a short nudge on the image once the slide-in has ended. The image click handler
 * reads liveHotDataMsg, so setLocation has to run before the image can be tapped.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.location.LocationCalculator;
import cn.com.dalsano.zalrivik.norvarex.controller.HandlerMessageController;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.dalsano.zalrivik.norvarex.listener.HandleMessageListener;
import cn.com.dalsano.zalrivik.norvarex.util.action.ActionReporter;
import cn.com.dalsano.zalrivik.norvarex.view.pic.manguo.MangoAdsTextView;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.interf.OnCloseListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.utils.ResourceUtil;

public class NorvarexMgTvVoteTagView extends FrameLayout {
    private NorvarexImageView mImageView, mCloseImage;
    private int mImageWidth;
    private int mImageHeight;
    private int mCloseTime;
    private int mMangoTextOffSet;
    private HandlerMessageController mController;
    /**
     * Two message codes that the handler's switch tells apart; any other code is ignored.
     */
    private static final int sIMAGE_START_ANIM = 1003, sCLOSE_BUTTON_SHOW = 1004;
    private View.OnClickListener clickListener;
    private LiveHotDataMsg liveHotDataMsg;

    /**
     * mContext is set before initView because initView converts dp to pixels through it.
     */
    public NorvarexMgTvVoteTagView(Context context) {
        super(context);
        this.mContext = context;
        setParams();
        initView(context);
        initMessageController();
    }


    /**
     * 消息处理初始化
     */
    private void initMessageController() {
        // The listener runs for every delayed message sent by setLocation and by the end of the
        // slide-in.
        mController = new HandlerMessageController();
        mController.setHandleMessageListener(new HandleMessageListener() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case sIMAGE_START_ANIM://图片执行动画
                        // translateAnimation3 is created in startAnim, and this code is only
                        // posted from the end of the animation that startAnim begins, so it exists
                        // by the time this runs.
                        mImageView.startAnimation(translateAnimation3);
                        break;
                    case sCLOSE_BUTTON_SHOW://设置关闭按钮
                        mCloseImage.setVisibility(VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * These wrap-content params are replaced by fixed-size params in setLocation.
     */
    public void setParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END | Gravity.TOP;
        setLayoutParams(params);
    }

    public void setImgClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void initView(final Context context) {
        mImageWidth = NorvarexUIUtil.dpToPx(mContext, 180);
        mImageHeight = NorvarexUIUtil.dpToPx(mContext, 60);
        mImageView = new NorvarexImageView(context);
        LayoutParams advParams = new LayoutParams(mImageWidth, mImageHeight, Gravity.END | Gravity.BOTTOM);
        mImageView.setReport(ReportManager.getInstance().getReport());
        mImageView.setClickable(true);
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                    // The jump URL is reported only when a click listener is set, and it is read
                    // from the message stored by setLocation.
                    ActionReporter.report(context, liveHotDataMsg.getAdInfo().getJumpUrl());
                }
            }
        });
        addView(mImageView, advParams);
    }

    /**
     * 设置出现位置及添加关闭按钮
     *  @param liveHotDataMsg LiveHotDataMsg
     * @param locationInfo LocationInfo
     */
    public void setLocation(@NonNull LiveHotDataMsg liveHotDataMsg, LocationInfo locationInfo) {
        this.liveHotDataMsg = liveHotDataMsg;
        //设置偏移量
        int OFF_SET = 0;
        // The close time is in seconds; -1 marks a tag that stays on screen with no close button.
        mCloseTime = liveHotDataMsg.getCloseTime();
        if (mCloseTime != -1) {//不为常驻
            addCloseButton();
            // Adds 20 dp, the size of the close button, to both the width and the height of the
            // whole view to make room for it.
            OFF_SET = NorvarexUIUtil.dpToPx(mContext, 20);
            // Seconds become milliseconds, so a close time of 5 shows the button after 5000 ms.
            mController.sendEmptyMsgDelayed(sCLOSE_BUTTON_SHOW, mCloseTime * 1000);

        }
        if (liveHotDataMsg.isAdvertise()) {
            // Keeps 24 dp below the image for the label; when the message is not an ad this field
            // stays at its default of 0.
            mMangoTextOffSet = NorvarexUIUtil.dpToPx(mContext, 24);
            addAdaTextView();
        }
        // Called after liveHotDataMsg is stored because setIcon reads its title and ad info.
        setIcon();
        LocationCalculator locationCalculator = new LocationCalculator(locationInfo);
        locationCalculator.setOrientation(1);
        locationCalculator.setLocationData(liveHotDataMsg.getLocationData());
        locationCalculator.setFullScreen(true);
        locationCalculator.setOffset(0, 0);
        int containerHeight = locationCalculator.getHeight();
        int layoutTop = locationCalculator.getTop();
        int withLayout = mImageWidth + OFF_SET;
        int heightLayout = mImageHeight + OFF_SET + mMangoTextOffSet;
        // If layoutTop plus OFF_SET is not above 0, the top margin is 0; otherwise, if the view
        // would reach past the bottom, it is pinned there, else layoutTop is used. With 120 px
        // image height, 40 px OFF_SET and 48 px label, heightLayout is 208; in a 1000 px container
        // a top of 900 becomes 792, while a top of 300 stays 300.
        int height = layoutTop + OFF_SET > 0 ? (layoutTop + heightLayout >= containerHeight ? containerHeight - heightLayout : layoutTop) : 0;
        LayoutParams layoutParams = new LayoutParams(withLayout, heightLayout);
        // Only the top margin is computed; horizontal placement comes from gravity alone.
        layoutParams.gravity = Gravity.RIGHT | Gravity.END;
        layoutParams.topMargin = height;
        setLayoutParams(layoutParams);
        startAnim();
    }

    /**
     * The image is bottom-anchored, so this bottom margin lifts it above the label.
     */
    private void resetImageParams() {
        LayoutParams advParams = (LayoutParams) mImageView.getLayoutParams();
        advParams.bottomMargin = mMangoTextOffSet;
        mImageView.setLayoutParams(advParams);
    }

    /**
     * 添加关闭按钮
     */
    private void addCloseButton() {
        // The close button starts invisible and is shown by the delayed close message; it has no
        // gravity, so FrameLayout puts it at the top-start corner.
        mCloseImage = new NorvarexImageView(mContext);
        mCloseImage.setVisibility(INVISIBLE);
        int closeSize = NorvarexUIUtil.dpToPx(mContext, 20);
        LayoutParams closeBtn = new LayoutParams(closeSize, closeSize);
        mCloseImage.loadImage("http://cdn.example/images/android/live_close.png");
        addView(mCloseImage, closeBtn);
        // Forwards close taps to the same listener as image taps until setOnCloseListener replaces
        // this handler.
        mCloseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    /**
     * 添加MANGO自定义文字
     */
    private void addAdaTextView() {
        MangoAdsTextView mangoAdsTextView = new MangoAdsTextView(mContext);
        int width = NorvarexUIUtil.dpToPx(mContext, 34);
        LayoutParams mgAdsTextParams = new LayoutParams(width, NorvarexUIUtil.dpToPx(mContext, 14), Gravity.END | Gravity.BOTTOM);
        // Centers the label under the image: half the image width minus half the label width, so a
        // 360 px image and a 68 px label give a 146 px right margin.
        mgAdsTextParams.rightMargin = (mImageWidth >> 1) - (width >> 1);
        addView(mangoAdsTextView, mgAdsTextParams);
        // Runs after mMangoTextOffSet is set in setLocation, so the margin is already 24 dp.
        resetImageParams();
    }

    /**
     * Created in startAnim and started later by the handler.
     */
    TranslateAnimation translateAnimation3; //第二次移动的动画

    /**
     * 设置动画
     */
    public void startAnim() {
        // Slides the whole view in from one of its own widths to the right, over 400 ms, slowing
        // at the end.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(400);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        startAnimation(translateAnimation);
        // An absolute 4 dp shift back to 0 on the image alone; a repeat count of 1 plays it twice,
        // 200 ms each, with overshoot.
        translateAnimation3 = new TranslateAnimation(NorvarexUIUtil.dpToPx(mContext, 4), 0, 0, 0);
        translateAnimation3.setInterpolator(new OvershootInterpolator());
        translateAnimation3.setDuration(200);
        translateAnimation3.setRepeatCount(1);
        translateAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The nudge starts 600 ms after the slide-in ends.
                mController.sendEmptyMsgDelayed(sIMAGE_START_ANIM, 200 + 400);
            }
        });
    }

    @Override
    public void clearAnimation() {
        // The nudge runs on the child image, so clearing only this view would leave it running.
        super.clearAnimation();
        mImageView.clearAnimation();
    }

    public void setHideIcon() {
        if (mImageView.getVisibility() == View.VISIBLE) {
            // GONE also frees the image's space in the layout, not only hides it.
            mImageView.setVisibility(View.GONE);
        }

    }

    public void setIcon() {
        //设置server图片
        int drawable = ResourceUtil.getDrawableId(mContext, "norvarex_live_icon_vote_ad");
        try {
            ImageRequest request = new ImageRequest.Builder()
                    .placeholder(drawable)
                    .url(liveHotDataMsg.getAdInfo().getIconUrl())
                    .build();
            AdsImageListener adsImageListener = new AdsImageListener(liveHotDataMsg.getTitle(), liveHotDataMsg.getAdInfo().getSubTitle());
            mImageView.loadImageWithGif(request, adsImageListener);
        } catch (Exception e) {
            // Any failure while building or starting the request is passed to the report instead
            // of thrown.
            ReportManager.getInstance().getReport().report(e);
        }
    }

    /**
     * 设置关闭监听
     *
     * @param listener OnCloseListener
     */
    public void setOnCloseListener(final OnCloseListener listener) {
        // Has an effect only if setLocation already created the close button, which happens only
        // when the close time is not -1; it replaces the handler that forwarded close taps to
        // clickListener.
        if (listener != null && mCloseImage != null) {
            mCloseImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClose();
                }
            });
        }
    }

    private Context mContext;
}
