/*
 * Base for a small one-line news card: a 30dp tag icon on top of a rounded dark panel that holds a
 * title and a close button. The panel starts GONE and is sized only when showInfo sets the title,
 * storing the resulting width for subclass animations. showClose and the base class handler decide
 * when the close button appears, and clicking it calls the disappear listener.
 */
package cn.com.dalsano.zalrivik.norvarex.view.toutiao;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public abstract class VerticalSmallTouTiaoView extends TouTiaoBaseView {
    protected FrameLayout contentView;//浮在头条上的内容
    private FrameLayout.LayoutParams contentParams;

    protected TextView mNewTitle;
    private FrameLayout.LayoutParams mTitleLayoutParams;

    protected NorvarexImageView mTagIcon;
    private FrameLayout.LayoutParams mIconLayoutParams;

    private NorvarexImageView closeView;
    private FrameLayout.LayoutParams closeParams;

    protected int height = 0;
    protected int width = 0;
    /**
     * This class's own root layout parameters: top-right placement with 12dp margins, initially
     * wrapping content.
     */
    FrameLayout.LayoutParams rootParams;

    public VerticalSmallTouTiaoView(Context context) {
        super(context);
        this.context = context;
        setClickable(true);
        // The fixed 30dp height shared by the icon, the close button and the content panel.
        height = NorvarexUIUtil.dpToPx(context, 30);

        rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rootParams.gravity = Gravity.END;
        int sizeMargin = NorvarexUIUtil.dpToPx(context, 12);
        rootParams.topMargin = sizeMargin;
        rootParams.rightMargin = sizeMargin;
        this.setLayoutParams(rootParams);
        initView();
    }


    private void initView() {
        initContentView();
        initIcon();
        addView(contentView);
        // The icon is added after the panel, so it draws on top at the panel's left end.
        addView(mTagIcon);
    }

    private void initCloseView() {
        closeView = new NorvarexImageView(context);
        closeView.setReport(ReportManager.getInstance().getReport());
        closeView.setClickable(true);
        closeView.setVisibility(View.INVISIBLE);
        // The close button calls the disappear listener directly, so setDisappearListener must
        // have been called before it can be clicked.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                disappearListener.onClose();
            }
        });
        int size = NorvarexUIUtil.dpToPx(context, 30);
        closeParams = new FrameLayout.LayoutParams(size, size);
        closeParams.gravity = Gravity.END;
        closeParams.rightMargin = NorvarexUIUtil.dpToPx(context, 3);
        closeView.setLayoutParams(closeParams);
        ImageRequest imageRequest = new ImageRequest.Builder()
                .url("http://sdkcdn.example/images/android/live_news_close.png")
                .build();
        closeView.loadImageWithGif(imageRequest);
    }

    protected void showClose() {
        int closeTime = msgBean.getCloseTime();
        // A closeTime of 0 shows the button at once, a positive value waits that many seconds, for
        // example 3 → 3000ms, and a negative value never shows it.
        if (closeTime == 0) {
            closeView.setVisibility(VISIBLE);
        } else if (closeTime > 0) {
            handler.sendEmptyMsgDelayed(sCLOSEVIEW_SHOW, closeTime * 1000);
        }
    }

    private void initContentView() {
        contentView = new FrameLayout(context);
        // Kept GONE until a subclass animation reveals it.
        contentView.setVisibility(GONE);
        contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);
        contentView.setLayoutParams(contentParams);

        initBackground();
        initNewTitle();
        initCloseView();

        contentView.addView(mNewTitle);
        contentView.addView(closeView);
    }

    private void initBackground() {
        int borderColor = Color.parseColor("#C8000000");
        int fillColor = Color.parseColor("#C8000000");

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);

        int radiusPx = NorvarexUIUtil.dpToPx(context, 8);
        float radius = (float) radiusPx;
        gd.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});

        // The stroke is 1 raw pixel, not dp, in the same colour as the fill.
        gd.setStroke(1, borderColor);
        contentView.setBackgroundDrawable(gd);

    }

    private void initNewTitle() {
        mNewTitle = new TextView(context);
        mTitleLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mNewTitle.setSingleLine(true);

        mNewTitle.setTextSize(10f);

        mNewTitle.setTextColor(Color.WHITE);
        mNewTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The 40dp left padding keeps the text clear of the 30dp icon, and the 20dp right padding
        // leaves space beside the close button.
        mNewTitle.setPadding(NorvarexUIUtil.dpToPx(context, 40), 0, NorvarexUIUtil.dpToPx(context, 20), 0);
        mTitleLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mNewTitle.setLayoutParams(mTitleLayoutParams);
    }

    private void initIcon() {
        mTagIcon = new NorvarexImageView(context);
        mTagIcon.setReport(ReportManager.getInstance().getReport());
        int size = NorvarexUIUtil.dpToPx(context, 30);
        mIconLayoutParams = new FrameLayout.LayoutParams(size, size);
        mIconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mTagIcon.setLayoutParams(mIconLayoutParams);
    }

    @Override
    public void showInfo() {
        setNewIcon();
        setNewTitle();
    }

    private void setNewTitle() {
        String title = ads.getTitle();
        // Titles of 10 or more characters are cut to 10 and get "..." appended, so a 12-character
        // title becomes 13 characters, and a title of exactly 10 characters also grows to 13.
        if (title.length() >= 10) {
            title = title.substring(0, 10) + "...";
        }
        mNewTitle.setText(title);
        // The panel width is the 30dp icon plus the measured padded title; subclasses use this
        // same value for the root width and slide distances.
        width = NorvarexUIUtil.dpToPx(context, 30) + NorvarexUIUtil.measureWidth(mNewTitle);
        contentParams.width = width;
        contentView.setLayoutParams(contentParams);
    }

    private void setNewIcon() {
        String imageUrl = ads.getImageUrl();
        ImageRequest imageRequest = new ImageRequest.Builder()
                .setRadius(8)
                .url(imageUrl).build();
        // The URL is used as given, with no empty check before loading.
        mTagIcon.loadImageWithGif(imageRequest, new AdsImageListener(msgBean.getId(), ads.getId()));
    }

    @Override
    protected void showCloseView() {
        closeView.setVisibility(VISIBLE);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        mNewTitle.clearAnimation();
        mTagIcon.clearAnimation();
        // After clearing the child animations, the shared handler's cancelMsg is called so that
        // queued delayed messages do not arrive after clearing.
        handler.cancelMsg();
    }
}
