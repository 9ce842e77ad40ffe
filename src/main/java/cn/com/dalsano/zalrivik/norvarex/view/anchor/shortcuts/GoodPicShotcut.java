/*
 * Product shortcut showing a square image with a dark title panel to its right, the pair centred
 * in the root. Every size derives from a 40 dp image edge. initView builds the tree and fillData
 * loads the first image URL and the first text item, cutting the title to 20 characters.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class GoodPicShotcut extends BaseShotcut {

    /**
     * contentView和params
     */
    private FrameLayout contentView;
    private FrameLayout.LayoutParams contentParams;

    /**
     * 图片和params
     */
    private NorvarexImageView advertiseView;
    private FrameLayout.LayoutParams advertiseParams;

    /**
     * 右侧布局
     */
    private FrameLayout rigthLayout;
    private FrameLayout.LayoutParams rightParams;

    /**
     * 标题布局
     */
    private TextView titleView;


    /**
     * Set in initContentView before initAdvertiseView and initRightLayout read it; calling either
     * of them earlier would size views to 0.
     */
    private int imgHeight;

    public GoodPicShotcut(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        initContentView();
        addView(contentView);
    }

    private void initContentView() {
        contentView = new FrameLayout(context);
        imgHeight = NorvarexUIUtil.dpToPx(context, 40);
        // 100代表:用来放标题的布局的宽度.
        int contentWidth = imgHeight + NorvarexUIUtil.dpToPx(context, 100) + NorvarexUIUtil.dpToPx(context, 5);
        // The height equals the image edge, so the row is exactly as tall as the square image.
        int contentHeight = imgHeight;
        contentParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
        contentParams.gravity = Gravity.CENTER;
        contentView.setLayoutParams(contentParams);

        // Both children must be built before they are added below. The panel is added second, so
        // it is drawn above the image.
        initAdvertiseView();
        initRightLayout();

        contentView.addView(advertiseView);
        contentView.addView(rigthLayout);
    }

    private void initRightLayout() {
        rigthLayout = new FrameLayout(context);
        // A mostly opaque black backing keeps the white title readable.
        rigthLayout.setBackgroundColor(Color.parseColor("#e0000000"));
        rightParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(context, 100), imgHeight);
        // The panel is shifted right by the image edge plus 5 dp, so it starts just past the image
        // instead of covering it.
        rightParams.leftMargin = imgHeight + NorvarexUIUtil.dpToPx(context, 5);
        rigthLayout.setLayoutParams(rightParams);
        initTitleView();
        rigthLayout.addView(titleView);
    }

    private void initTitleView() {
        titleView = new TextView(context);
        // At most ten ems wide and two lines, with any overflow ending in an ellipsis.
        titleView.setMaxEms(10);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(2);
        titleView.setTextColor(Color.WHITE);
        titleView.setLineSpacing(NorvarexUIUtil.dpToPx(context, 1), 1.0f);
        titleView.setTextSize(11);
        int padding = NorvarexUIUtil.dpToPx(context, 10);
        int topPadding = NorvarexUIUtil.dpToPx(context, 3);
        titleView.setPadding(padding, topPadding, padding, 0);
    }

    private void initAdvertiseView() {
        advertiseView = new NorvarexImageView(context);
        advertiseView.setReport(ReportManager.getInstance().getReport());
        advertiseView.setScaleType(ImageView.ScaleType.FIT_XY);
        advertiseParams = new FrameLayout.LayoutParams(imgHeight, imgHeight);
        advertiseView.setLayoutParams(advertiseParams);
    }

    @Override
    protected void fillData() {
        showImg();
        showTitle();
    }

    private void showImg() {
        String[] url = resultBean.getImageUrls();
        // With no URLs, the image view stays empty and the title is still shown.
        if (url == null || url.length == 0) {
            return;
        }
        String tempUrl = url[0];
        ImageRequest request = new ImageRequest.Builder()
                .url(tempUrl)
                .build();
        advertiseView.loadImageWithGif(request);
    }

    private void showTitle() {
        // A null text-item list throws NullPointerException. An empty list leaves the title blank.
        if (resultBean.getTextItems().size() > 0) {
            String title = resultBean.getTextItems().get(0).getText();
            // An empty first text leaves the title unset.
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // For example, a 25-character title is cut to its first 20 characters before the
            // two-line ellipsis applies.
            if (title.length() > 20) {
                title = title.substring(0, 20);
            }
            titleView.setText(title);
        }
    }
}
