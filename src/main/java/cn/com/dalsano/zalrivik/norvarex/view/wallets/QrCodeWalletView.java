/*
 * Builds a fixed-layout panel that stacks a background image, a title, an ad image and a claim
 * button in one FrameLayout, and hands it to the parent window through addSecondView. The panel
 * stays invisible until initSize turns design units into pixels from the available height and
 * makes it visible. setData reads the AdInfo from a LiveHotDataMsg, fills in the text and images,
 * then calls openRightLayout. Taps on the ad image and on the button go through separate 600 ms
 * MultipleClickListener instances to the two OnItemClickListener callbacks set from outside, and
 * each callback is given a URL string.
 */
package cn.com.dalsano.zalrivik.norvarex.view.wallets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.bean.QrCodeBean;
import cn.com.dalsano.zalrivik.norvarex.bean.AfterOpenBean;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.listener.MultipleClickListener;
import cn.com.dalsano.zalrivik.norvarex.util.action.ActionReporter;
import cn.com.dalsano.zalrivik.norvarex.view.CloudWindow;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.interf.OnItemClickListener;
import cn.com.norvarex.common.report.Report;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class QrCodeWalletView extends CloudWindow {

    private FrameLayout contentLayout;
    /**
     * Width starts as WRAP_CONTENT and height fills the parent; resetContentViewParams later
     * replaces the width with 220 design units times scale.
     */
    private RelativeLayout.LayoutParams contentParams;
    private NorvarexImageView mQrBgImageView;
    private FrameLayout.LayoutParams bgImgViewParams;
    /**
     * Multiplier from design units to pixels; until initSize runs it stays 1.0, so the design
     * numbers would act as raw pixels.
     */
    private float scale = 1.0f;

    private NorvarexImageView adsImgView;
    private FrameLayout.LayoutParams adsImgViewParams;


    /**
     * Cached pieces of the last accepted message; afterOpenBean and qrCodeBean may be null, and
     * the setters that use them check for that.
     */
    private AdInfo adsBean;
    private LiveHotDataMsg msgBean;
    private TextView btn;
    private FrameLayout.LayoutParams btnParams;

    private OnItemClickListener adsClickListener;
    private OnItemClickListener btnClickListener;

    private AfterOpenBean afterOpenBean;
    private QrCodeBean qrCodeBean;
    private TextView titleView;
    private FrameLayout.LayoutParams titleParams;
    private Context context;

    public QrCodeWalletView(Context context) {
        super(context);
        // Must be set before initView, which builds every child view from this field.
        this.context = context;
        initView();
    }

    public void setBtnClickListener(OnItemClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public void setAdsClickListener(OnItemClickListener adsClickListener) {
        this.adsClickListener = adsClickListener;
    }

    private void initView() {
        initContentLayout();
    }

    private void initContentLayout() {
        contentLayout = new FrameLayout(context);
        // Kept hidden until initSize has given the children real sizes; resetContentViewParams
        // makes it visible.
        contentLayout.setVisibility(View.INVISIBLE);
        contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // All four child views and their params must exist before the addView calls below.
        initBtn();
        initBgImgView();
        initAdsImgView();
        initTitle();
        // Add order sets drawing order: the background is drawn first and the button last, on top
        // of the others.
        contentLayout.addView(mQrBgImageView, bgImgViewParams);
        contentLayout.addView(adsImgView, adsImgViewParams);
        contentLayout.addView(titleView, titleParams);
        contentLayout.addView(btn, btnParams);
        addSecondView(contentLayout, contentParams);
    }

    private void initTitle() {
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#FFFFFF"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(24f);
        titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    private MultipleClickListener adsMultipleClickListener = null;

    private void initAdsImgView() {
        adsImgView = new NorvarexImageView(context);
        adsImgView.setReport(ReportManager.getInstance().getReport());
        adsImgView.setClickable(true);
        adsImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing afterOpenBean or an empty click URL makes the tap do nothing.
                final String url = afterOpenBean == null ? null : afterOpenBean.getClickUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (adsClickListener != null) {
                        // debounce repeated taps within 600 ms
                        if (adsMultipleClickListener == null) {
                            // Created once and reused, so its timing window spans separate taps;
                            // each tap replaces its response with one bound to the current URL.
                            adsMultipleClickListener = new MultipleClickListener(new Handler(), 600);
                        }
                        adsMultipleClickListener.setClickResponse(new MultipleClickListener.IClickResonpse() {
                            @Override
                            public void doClick() {
                                adsClickListener.onClick(url);
                            }
                        });
                        adsMultipleClickListener.onClick(view);
                        // Sends the report URL on every tap that passes the checks above, whether
                        // or not the debouncer lets the click through.
                        ActionReporter.report(context, afterOpenBean.getReportUrl());
                    }
                }
            }
        });
        // Size and position are filled in later by resetAdsImgParams.
        adsImgViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    private void initBgImgView() {
        mQrBgImageView = new NorvarexImageView(context);
        mQrBgImageView.setReport(ReportManager.getInstance().getReport());
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        mQrBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Height fills the panel; resetBgImgParams sets the width to the panel's 220 design units.
        bgImgViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    private MultipleClickListener btnMultipleClickListener = null;

    private void initBtn() {
        btn = new TextView(context);
        btn.setLines(1);
        btn.setClickable(true);
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(Color.parseColor("#FFFFFF"));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Default label, kept unless setData supplies non-empty button text.
        btn.setText("点击领取");
        btn.setBackgroundDrawable(getRoundDrawable());
        btnParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The jump URL is read at tap time from the ad bean stored by setData, so a later
                // setData changes where later taps lead.
                final String url = adsBean.getJumpUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (btnClickListener != null) {
                        // debounce repeated taps within 600 ms
                        if (btnMultipleClickListener == null) {
                            btnMultipleClickListener = new MultipleClickListener(new Handler(), 600);
                        }
                        btnMultipleClickListener.setClickResponse(new MultipleClickListener.IClickResonpse() {
                            @Override
                            public void doClick() {
                                btnClickListener.onClick(url);
                            }
                        });
                        btnMultipleClickListener.onClick(view);
                    }
                }

            }
        });
        // Centered horizontally; its vertical place comes from the topMargin set in
        // resetBtnParams.
        btnParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

    }

    private GradientDrawable getRoundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#D84E43"));
        // Uses the inherited mContext; the corners are 5 dp whatever the scale.
        drawable.setCornerRadius(NorvarexUIUtil.dpToPx(mContext, 5f));
        return drawable;
    }

    public void setData(LiveHotDataMsg msgBean) {
        // A null message, or one without AdInfo, is ignored, and the panel keeps showing the
        // previous data.
        if (msgBean != null) {
            if (msgBean.getAdInfo() != null) {
                this.msgBean = msgBean;
                adsBean = msgBean.getAdInfo();
                afterOpenBean = adsBean.getAfterOpenBean();
                qrCodeBean = adsBean.getQrCodeBean();
                // The views are filled before openRightLayout is called, so the opened panel
                // already has the new title, button text and image requests.
                setTitle();
                setAdsImg();
                setBtn();
                setBgImg();
                openRightLayout();
            }
        }

    }

    private void setTitle() {
        // The text is fixed and does not depend on the message.
        titleView.setText("恭喜你获得红包");
    }

    private void setBtn() {
        if (afterOpenBean != null) {
            String text = afterOpenBean.getBtnText();
            // Empty text leaves the label already set, which may come from an earlier message.
            if (!TextUtils.isEmpty(text)) {
                btn.setText(text);
            }
        }
    }

    private void setBgImg() {
        String imgUrl = null;
        // Falls back to the fixed default background when there is no QR bean or its URL is empty,
        // so a background request is always made.
        if (qrCodeBean == null) {
            imgUrl = "http://cdn.example/images/android/qrcode_bg_one.png";
        } else {
            imgUrl = qrCodeBean.getBgUrl();
        }
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "http://cdn.example/images/android/qrcode_bg_one.png";
        }
        ImageRequest imageRequest = new ImageRequest.Builder()
                .url(imgUrl)
                .build();
        mQrBgImageView.loadImageWithGif(imageRequest);
    }

    private void setAdsImg() {
        if (afterOpenBean != null) {
            String url = afterOpenBean.getPicUrl();
            if (TextUtils.isEmpty(url)) {
                // With no picture URL only a warning is reported; the ad image keeps any earlier
                // picture and no report URL is sent.
                ReportManager.getInstance().getReport().report(Report.ReportLevel.w, getClass().getName(), "load image error, because afterOpenBean.getPicUrl url is null");
            } else {
                adsImgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageRequest imageRequest = new ImageRequest.Builder()
                        .url(url)
                        .build();
                adsImgView.loadImageWithGif(imageRequest);
                // Sent each time an ad picture load starts, using the same report URL that the tap
                // handler sends.
                ActionReporter.report(context, afterOpenBean.getReportUrl());
            }
        }

    }

    public void initSize(float mWidth, float mHeight) {
        // sizes below are laid out for a height of 375
        scale = mHeight / 375;
        // Example: a height of 750 px gives scale 2, so the panel becomes 440 px wide and the
        // button 320 by 80 px, placed 600 px from the top.
        resetParams();
    }

    private void resetParams() {
        // The content view goes first because it also makes the panel visible; the other calls
        // only size the children.
        resetContentViewParams();
        resetBtnParams();
        resetTitleParams();
        resetAdsImgParams();
        resetBgImgParams();
    }

    private void resetBgImgParams() {
        // Same 220 units as the panel, so the stretched background covers the panel's full width.
        bgImgViewParams.width = (int) (220 * scale);
        mQrBgImageView.setLayoutParams(bgImgViewParams);
    }

    private void resetContentViewParams() {
        contentParams.width = (int) (220 * scale);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setVisibility(VISIBLE);
    }

    private void resetTitleParams() {
        titleParams.height = (int) (50 * scale);
        // Top margin 25 and height 50 place the title from unit 25 to 75; its 210 width leaves 5
        // units on each side of the 220-wide panel.
        titleParams.topMargin = (int) (25 * scale);
        titleParams.width = (int) (210 * scale);
        titleView.setLayoutParams(titleParams);
    }

    private void resetAdsImgParams() {
        adsImgViewParams.width = (int) (110 * scale);
        adsImgViewParams.height = (int) (110 * scale);
        // A 110-unit square centered horizontally, from unit 150 to 260, below the title.
        adsImgViewParams.topMargin = (int) (150 * scale);
        adsImgViewParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        adsImgView.setLayoutParams(adsImgViewParams);
    }

    private void resetBtnParams() {
        btnParams.width = (int) (160 * scale);
        btnParams.height = (int) (40 * scale);
        // Occupies units 300 to 340 of the 375-unit height, below the ad image; its 160 width
        // leaves 30 units on each side of the panel.
        btnParams.topMargin = (int) (300 * scale);
        btn.setLayoutParams(btnParams);
        btn.setVisibility(VISIBLE);

    }
}
