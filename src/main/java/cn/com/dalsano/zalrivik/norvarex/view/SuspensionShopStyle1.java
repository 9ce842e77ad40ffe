/*
 * Shows a floating product card over a video at a hotspot position. The card has a breathing
 * marker view and a rounded translucent panel holding a two-line title, a price line and a
 * circular cart image. setUpData fills the panel from the ad's goods attributes and its first
 * button. updateLocation places the whole layout by ratio, picks one of four corner methods by
 * which half of the video the point falls in, and after the show animation adds the panel and
 * zooms it in. Tapping the marker toggles the panel between zoomed in and out, and a countdown
 * zooms an open panel back out; mZoom, mStartAnim and the timer are shared by the click handler,
 * the animation listeners and the countdown.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.bean.ButtonBean;
import cn.com.dalsano.zalrivik.norvarex.location.LocationCalculator;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.base.NorvarexLiveBaseAnimLayout;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.listener.OnTimeCountDownListener;
import cn.com.dalsano.zalrivik.norvarex.util.AnimationUtil;
import cn.com.dalsano.zalrivik.norvarex.util.ClickThrottleUtil;
import cn.com.dalsano.zalrivik.norvarex.util.CountDownUtil;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.widget.magic.RadiisImageView;

import java.util.List;

public class SuspensionShopStyle1 extends NorvarexLiveBaseAnimLayout {
    private Animation mZoomAnimation;
    private RadiisImageView mBtnView;
    private TextView mTitleView;
    private TextView mPriceView;
    /**
     * True from the end of the zoom-in animation until the end of the zoom-out; the marker click
     * reads it to choose which of the two animations to run.
     */
    private boolean mZoom;
    /**
     * The marker's own params object; each corner method changes its gravity in place and applies
     * it again.
     */
    private FrameLayout.LayoutParams mSolidParams;
    private FrameLayout mContentLayout;
    private FrameLayout.LayoutParams mContentParams;
    private FrameLayout.LayoutParams mPriceParams;
    private Animation mZoomOutAnimation;
    /**
     * Cleared when either zoom animation starts and set again when it ends, so marker taps and the
     * post-show zoom-in are ignored while a zoom is running.
     */
    private boolean mStartAnim = true;

    /**
     * Pending auto-close countdown; startDownTimer replaces it, and the marker zoom-out and
     * clearAnimation cancel it.
     */
    private CountDownUtil mCountDownUtil;

    public SuspensionShopStyle1(Context context) {
        super(context);
    }

    public SuspensionShopStyle1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuspensionShopStyle1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void initLiveLayout(Context context) {
        super.initLiveLayout(context);
        // The builders must run before the addView calls below because they create the views being
        // added; the panel itself is not attached here but in updateLocation's show callback.
        initContentView();
        initBreathView();
        initTitleView();
        initPriceView();
        initBtnView();

        mContentLayout.addView(mTitleView);
        mContentLayout.addView(mPriceView);
        mContentLayout.addView(mBtnView);

        // Index 0 puts the marker behind later children; updateLocation brings it to the front
        // again after it appends the panel.
        addView(viewBreath, 0);
    }


    private void initContentView() {
        mContentLayout = new FrameLayout(mContext);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(8.0F);
        gradientDrawable.setColor(Color.parseColor("#37000000"));
        mContentLayout.setBackgroundDrawable(gradientDrawable);
    }

    private ViewBreath viewBreath;

    private void initBreathView() {
        viewBreath = new ViewBreath(mContext);
        viewBreath.setClickable(true);
        mSolidParams = (FrameLayout.LayoutParams) viewBreath.getLayoutParams();
        viewBreath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a zoom runs. With the panel open, the handler stops the
                // auto-close timer and zooms out. With it closed, it zooms in and notifies the
                // pinch listener, unless isFastClick reports another tap within 500 ms. Both
                // animations come from whichever corner method ran last.
                if (mStartAnim) {
                    if (mZoom) {
                        if (mCountDownUtil != null) {
                            mCountDownUtil.cancel();
                        }
                        mContentLayout.startAnimation(mZoomOutAnimation);
                    } else {
                        mContentLayout.startAnimation(mZoomAnimation);
                        if (mOnPinchListener != null) {
                            if (!ClickThrottleUtil.isFastClick(500L)) {
                                mOnPinchListener.onEvent();
                            }
                        }
                    }
                }
            }
        });
    }

    private void initPriceView() {
        mPriceView = new TextView(mContext);
        mPriceView.setSingleLine();
        mPriceView.setTextColor(Color.parseColor("#FF9933"));
        mPriceView.setTextSize(12);
        mPriceParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mPriceParams.gravity = Gravity.START | Gravity.BOTTOM;
        mPriceParams.bottomMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        mPriceView.setLayoutParams(mPriceParams);
        // The corner methods reset this start padding to 30dp or 15dp depending on the side the
        // panel is anchored to.
        mPriceView.setPadding(NorvarexUIUtil.dpToPx(mContext, 30), 0, 0, 0);
    }

    private void initTitleView() {
        mTitleView = new TextView(mContext);
        mTitleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        mTitleView.setMaxLines(2);
        mTitleView.setMaxEms(10);
        mTitleView.setLineSpacing(NorvarexUIUtil.dpToPx(mContext, 2), 1.2F);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(11);
        mTitleView.setPadding(NorvarexUIUtil.dpToPx(mContext, 30), NorvarexUIUtil.dpToPx(mContext, 3), NorvarexUIUtil.dpToPx(mContext, 15), 0);
    }

    private void initBtnView() {
        mBtnView = new RadiisImageView(mContext);
        mBtnView.setClickable(true);
        int width = NorvarexUIUtil.dpToPx(mContext, 20);
        // A radius of half the 20dp side makes the button a circle.
        mBtnView.setCircle(width / 2);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.rightMargin = NorvarexUIUtil.dpToPx(mContext, 15);
        layoutParams.bottomMargin = NorvarexUIUtil.dpToPx(mContext, 5);
        mBtnView.setLayoutParams(layoutParams);
    }

    /**
     * The title comes from the first goods attribute and the price from the title of the last one.
     * With exactly one attribute, only the title is set and the price keeps its previous text. Any
     * exception, such as a null ad info or list, is reported and leaves the views partly filled.
     */
    public void setUpData(LiveHotDataMsg liveHotDataMsg) {
        try {
            AdInfo adInfo = liveHotDataMsg.getAdInfo();
            int size = liveHotDataMsg.getAdInfo().getGoodsAttributes().size();
            if (size > 0) {
                String title = adInfo.getGoodsAttributes().get(0).getTitle();
                if (!TextUtils.isEmpty(title)) {
                    mTitleView.setText(title);
                }

                if (size != 1) {
                    String price = adInfo.getGoodsAttributes().get(size - 1).getTitle();
                    mPriceView.setText(price);
                }
            }
            // The first button supplies the image and the click link. If the list is empty or the
            // image URL is empty, a fixed fallback image URL is used. With no button, the cart
            // image gets no new click listener.
            String url = "";
            List<ButtonBean> buttonInfos = adInfo.getButtons();
            final String link;
            if (buttonInfos.size() > 0) {
                ButtonBean buttonInfo = buttonInfos.get(0);
                if (!TextUtils.isEmpty(buttonInfo.getImageUrl())) {
                    url = buttonInfo.getImageUrl();
                } else {
                    url = "http://sdkcdn.shop.example/images/android/live_cart.png";
                }
                link = buttonInfo.getUrl();
                mBtnView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A cart tap restarts the 15000 countdown from zero, so the panel's
                        // auto-close is pushed back; the link is forwarded only if it is non-empty
                        // and a listener is set.
                        startDownTimer(15 * 1000);
                        if (!TextUtils.isEmpty(link) && mItemClickListener != null) {
                            mItemClickListener.onClick(link);
                        }
                    }
                });
            } else {
                url = "http://sdkcdn.shop.example/images/android/live_cart.png";
            }
            ImageRequest imageRequest = new ImageRequest.Builder().url(url).build();
            mBtnView.setImage(imageRequest);
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }

    /**
     * Left-top layout: the marker and panel are anchored start-top with 15dp margins, and the
     * title is padded 30dp on its start side. All four corner methods share this shape. They
     * differ only in the two animation arguments (first 0 for left and 1 for right, second 0 for
     * top and 1 for bottom), in gravity, in margins and in padding.
     */
    public void leftTop() {
        mZoomAnimation = AnimationUtil.createZoomInAnimation(0f, 0f);
        mZoomAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Locks out marker taps for as long as the animation runs.
                mStartAnim = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mZoom = true;
                mStartAnim = true;
                // Once zoomed in, the panel closes itself when the 15000 countdown finishes.
                startDownTimer(15 * 1000);
            }
        });

        mZoomOutAnimation = AnimationUtil.createZoomOutAnimation(0f, 0f);
        mZoomOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mStartAnim = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mZoom = false;
                mStartAnim = true;
            }
        });

        mSolidParams.gravity = Gravity.START | Gravity.TOP;
        viewBreath.setLayoutParams(mSolidParams);

        // A fresh params object each time, so margins set by another corner method do not carry
        // over.
        mContentParams = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mContext, 140), NorvarexUIUtil.dpToPx(mContext, 63));
        mContentParams.gravity = Gravity.START | Gravity.TOP;
        mContentParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 15);
        mContentParams.topMargin = NorvarexUIUtil.dpToPx(mContext, 15);
        mContentLayout.setLayoutParams(mContentParams);

        mTitleView.setPadding(NorvarexUIUtil.dpToPx(mContext, 30), NorvarexUIUtil.dpToPx(mContext, 3), NorvarexUIUtil.dpToPx(mContext, 15), 0);
        mPriceView.setPadding(NorvarexUIUtil.dpToPx(mContext, 30), 0, 0, 0);
    }

    public void leftBottom() {
        mZoomAnimation = AnimationUtil.createZoomInAnimation(0f, 1f);

        mZoomAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mStartAnim = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mZoom = true;
                mStartAnim = true;
                startDownTimer(15 * 1000);
            }
        });

        mZoomOutAnimation = AnimationUtil.createZoomOutAnimation(0f, 1f);
        mZoomOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mStartAnim = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mZoom = false;
                mStartAnim = true;
            }
        });

        // Bottom anchoring for the marker; the panel below uses a bottom margin instead of a top
        // one.
        mSolidParams.gravity = Gravity.START | Gravity.BOTTOM;
        viewBreath.setLayoutParams(mSolidParams);

        mContentParams = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mContext, 140), NorvarexUIUtil.dpToPx(mContext, 63));
        mContentParams.gravity = Gravity.START | Gravity.BOTTOM;
        mContentParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, 15);
        mContentParams.bottomMargin = NorvarexUIUtil.dpToPx(mContext, 15);
        mContentLayout.setLayoutParams(mContentParams);

        mTitleView.setPadding(NorvarexUIUtil.dpToPx(mContext, 30), NorvarexUIUtil.dpToPx(mContext, 3), NorvarexUIUtil.dpToPx(mContext, 15), 0);
        mPriceView.setPadding(NorvarexUIUtil.dpToPx(mContext, 30), 0, 0, 0);
    }

    public void rightTop() {
        mZoomAnimation = AnimationUtil.createZoomInAnimation(1f, 0f);

        mZoomAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mStartAnim = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mZoom = true;
                mStartAnim = true;
                startDownTimer(15 * 1000);
            }
        });
        mZoomOutAnimation = AnimationUtil.createZoomOutAnimation(1f, 0f);
        mZoomOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mStartAnim = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mZoom = false;
                mStartAnim = true;
            }
        });

        mSolidParams.gravity = Gravity.END | Gravity.TOP;
        viewBreath.setLayoutParams(mSolidParams);

        mContentParams = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mContext, 140), NorvarexUIUtil.dpToPx(mContext, 63));
        mContentParams.gravity = Gravity.END | Gravity.TOP;
        mContentParams.rightMargin = NorvarexUIUtil.dpToPx(mContext, 15);
        mContentParams.topMargin = NorvarexUIUtil.dpToPx(mContext, 15);
        mContentLayout.setLayoutParams(mContentParams);

        // On the right side, the title's 30dp padding moves to its end side, and the price's start
        // padding drops to 15dp.
        mTitleView.setPadding(NorvarexUIUtil.dpToPx(mContext, 15), NorvarexUIUtil.dpToPx(mContext, 3), NorvarexUIUtil.dpToPx(mContext, 30), 0);
        mPriceView.setPadding(NorvarexUIUtil.dpToPx(mContext, 15), 0, 0, 0);
    }

    public void rightBottom() {
        mZoomAnimation = AnimationUtil.createZoomInAnimation(1f, 1f);
        mZoomAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mStartAnim = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mZoom = true;
                mStartAnim = true;
                startDownTimer(15 * 1000);
            }
        });
        mZoomOutAnimation = AnimationUtil.createZoomOutAnimation(1f, 1f);
        mZoomOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mStartAnim = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mZoom = false;
                mStartAnim = true;
            }
        });

        mSolidParams.gravity = Gravity.END | Gravity.BOTTOM;
        viewBreath.setLayoutParams(mSolidParams);

        FrameLayout.LayoutParams btnLayoutParam = (FrameLayout.LayoutParams) mBtnView.getLayoutParams();
        // This writes into mBtnView's existing params object. updateLocation sets rightMargin
        // back to 15dp before it picks a corner.
        btnLayoutParam.rightMargin = NorvarexUIUtil.dpToPx(mContext, 30);
        mBtnView.setLayoutParams(btnLayoutParam);

        mContentParams = new FrameLayout.LayoutParams(
                NorvarexUIUtil.dpToPx(mContext, 140), NorvarexUIUtil.dpToPx(mContext, 63));
        mContentParams.gravity = Gravity.END | Gravity.BOTTOM;
        mContentParams.rightMargin = NorvarexUIUtil.dpToPx(mContext, 15);
        mContentParams.bottomMargin = NorvarexUIUtil.dpToPx(mContext, 15);
        mContentLayout.setLayoutParams(mContentParams);

        mTitleView.setPadding(NorvarexUIUtil.dpToPx(mContext, 15), NorvarexUIUtil.dpToPx(mContext, 3), NorvarexUIUtil.dpToPx(mContext, 30), 0);
        mPriceView.setPadding(NorvarexUIUtil.dpToPx(mContext, 15), 0, 0, 0);
    }

    /**
     * Places the layout at a hotspot given as width and height ratios of the calculator's area,
     * shifted into video coordinates. duration goes to setOrientation and reset goes to
     * setFullScreen, as given. The panel is attached and zoomed in only after the next global
     * layout and the 1000 show animation.
     */
    public void updateLocation(LocationInfo locationInfo, float ratioWidth, float ratioHeight, int duration, boolean reset) {
        boolean resetStart = reset;
        LocationCalculator calculator = new LocationCalculator(locationInfo);
        calculator.setOrientation(duration);
        calculator.setFullScreen(resetStart);
        int videoWidth = calculator.getVideoWidth();
        int videoHeight = calculator.getVideoHeight();
        int tempWidth = calculator.getWidth();
        int tempHeight = calculator.getHeight();
        // Example: tempWidth 1000 and ratioWidth 0.6 give defaultLeft 600. With videoWidth 1080
        // the half is 540, so the point lies on the right.
        int defaultLeft = (int) (tempWidth * ratioWidth);
        int defaultTop = (int) (tempHeight * ratioHeight);
        final int halfVideoWidth = videoWidth / 2;
        int halfVideoHeight = videoHeight / 2;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        FrameLayout.LayoutParams btnParams = (FrameLayout.LayoutParams) mBtnView.getLayoutParams();
        btnParams.rightMargin = NorvarexUIUtil.dpToPx(mContext, 15);
        mBtnView.setLayoutParams(btnParams);
        // The quadrant of the video the hotspot lies in decides which way the content opens
        if (defaultLeft <= halfVideoWidth && defaultTop <= halfVideoHeight) {
            leftTop();
        } else if (defaultLeft <= halfVideoWidth && defaultTop >= halfVideoHeight) {
            leftBottom();
            // Moves the top edge up by the 63dp panel height plus its 15dp margin.
            defaultTop = defaultTop - NorvarexUIUtil.dpToPx(mContext, 63) - NorvarexUIUtil.dpToPx(mContext, 15);
        } else if (defaultLeft > halfVideoWidth && defaultTop < halfVideoHeight) {
            rightTop();
            // Moves left by the 140dp panel width less its 15dp margin; at density 3, 600 - 420 +
            // 45 = 225.
            defaultLeft = defaultLeft - NorvarexUIUtil.dpToPx(mContext, 140) + NorvarexUIUtil.dpToPx(mContext, 15);
        } else if (defaultLeft > halfVideoWidth && defaultTop > halfVideoHeight) {
            rightBottom();
            defaultLeft = defaultLeft - NorvarexUIUtil.dpToPx(mContext, 140) + NorvarexUIUtil.dpToPx(mContext, 15);
            defaultTop = defaultTop - NorvarexUIUtil.dpToPx(mContext, 63) - NorvarexUIUtil.dpToPx(mContext, 15);
        } else {
            leftTop();
        }
        // Half the size difference between the video and the calculator area, taken as a positive
        // value; for example, (1080 - 1000) / 2 = 40, so leftMargin becomes defaultLeft + 40.
        int maskWidth = Math.abs((videoWidth - tempWidth) / 2);
        int maskHeight = Math.abs((videoHeight - tempHeight) / 2);
        layoutParams.leftMargin = defaultLeft + maskWidth;
        layoutParams.topMargin = defaultTop + maskHeight;
        setLayoutParams(layoutParams);

        // Runs after the new params are laid out, then removes itself so that later layouts do not
        // replay the show.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    show(1000, new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            clearAnimation();
                            // The panel is appended only on the first show, and later updates
                            // reuse it; the marker is then brought back in front of it.
                            if (mContentLayout.getParent() == null) {
                                addView(mContentLayout, -1);
                                bringChildToFront(viewBreath);
                            }
                            mContentLayout.setVisibility(VISIBLE);
                            // Skipped while a zoom is already running.
                            if (mStartAnim && mZoomAnimation != null) {
                                mContentLayout.startAnimation(mZoomAnimation);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Any running countdown is cancelled first, so at most one timer is live; when it finishes, it
     * zooms the panel out with the current corner's animation.
     */
    public void startDownTimer(long duration) {
        if (mCountDownUtil != null) {
            mCountDownUtil.cancel();
        }
        mCountDownUtil = new CountDownUtil(duration, 1000);
        mCountDownUtil.setOnTimeCountDownListener(new OnTimeCountDownListener() {
            @Override
            public void onFinish() {
                mContentLayout.startAnimation(mZoomOutAnimation);
            }
        });
        mCountDownUtil.start();
    }

    @Override
    public void clearAnimation() {
        // Also stops the panel's animation and drops the countdown, so a pending finish cannot
        // zoom the panel out later; failures are reported rather than thrown.
        try {
            super.clearAnimation();

            mContentLayout.clearAnimation();

            if (mCountDownUtil != null) {
                mCountDownUtil.cancel();
                mCountDownUtil = null;
            }
        } catch (Exception e) {
            ReportManager.getInstance().getReport().report(e);
        }
    }
}
