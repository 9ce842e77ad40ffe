/*
 * Builds a full-size view in code with a gradient background, an icon and a one-line hint, both
 * centred horizontally at fixed distances from the top that are multiplied by scale. Everything is
 * created in the constructor. The context, scale and two colour fields come from BaseTagView.
 */
package cn.com.norvarex.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ResourceUtil;

/**
 * 功能：商城无数据时的空视图
 */
public class MallEmptyView extends BaseTagView {

    private TextView emptyText;

    public MallEmptyView(Context context) {
        super(context);
        initBackground();

        fillParent();

        addEmptyIcon();

        addEmptyText();
    }

    private void addEmptyIcon() {

        ImageView errorImage = new ImageView(context);
        errorImage.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_mall_empty"));

        // With scale 2 the icon is 160 by 114 pixels and its top sits 206 pixels down.
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams((int) (80 * scale), (int) (57 * scale));
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconLayoutParams.topMargin = (int) (103 * scale);

        addView(errorImage, iconLayoutParams);

    }

    private void fillParent() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void addEmptyText() {

        emptyText = new TextView(context);
        emptyText.setTextColor(Color.parseColor("#919191"));
        emptyText.setText("好货正在筹备 晚点再来看吧");
        // Keeps the hint on one line, so text wider than the 128 × scale box is cut off instead of
        // wrapping.
        emptyText.setSingleLine();
        emptyText.setTextSize(10f);
        emptyText.setGravity(Gravity.CENTER);

        // The text sits in a fixed box. setGravity(CENTER) centres the text inside the box, and
        // the horizontal gravity here centres the box in the parent.
        FrameLayout.LayoutParams retryButtonLayoutParams = new FrameLayout.LayoutParams((int) (128 * scale), (int) (35 * scale));
        retryButtonLayoutParams.topMargin = (int) (180 * scale);
        retryButtonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        addView(emptyText, retryButtonLayoutParams);

    }

    private void initBackground() {
        // Same gradient as ErrorView; the colour strings must parse or construction throws.
        int[] gradientColors = {Color.parseColor(startColor), Color.parseColor(endColor)};// 定义颜色数组
        GradientDrawable mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        setBackgroundDrawable(mGradientDrawable);
    }
}
