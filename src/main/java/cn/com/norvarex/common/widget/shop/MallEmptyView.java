/*
 * Full-size placeholder for an empty mall page: a dark top-to-bottom gradient, an icon centred
 * horizontally and a one-line tip text below it. The constructor builds these in a fixed order.
 * Every size and margin is a design number multiplied by scale, so the whole layout grows or
 * shrinks together.
 */
package cn.com.norvarex.common.widget.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.widget.shop.base.BaseTagView;

public class MallEmptyView extends BaseTagView {

    private TextView tipView;

    public MallEmptyView(Context context) {
        super(context);

        setBackground();
        initSetSize();
        initIconView();
        initTipView();

    }

    private void setBackground() {
        // The first colour is at the top and the second at the bottom of the gradient.
        int[] color = new int[]{Color.parseColor("#454545"), Color.parseColor("#2E2E2E")};
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, color);
        setBackgroundDrawable(background);
    }

    private void initSetSize() {
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    private void initIconView() {
        ImageView iconView = new ImageView(mContext);
        iconView.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_mall_empty"));
        // The icon is 80 by 57 scaled units with its top at 103, so its bottom sits at 160; the
        // tip's top margin of 180 places it 20 units lower.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (80 * scale), (int) (57 * scale));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = (int) (103 * scale);
        addView(iconView, layoutParams);
    }

    private void initTipView() {
        tipView = new TextView(mContext);
        tipView.setTextColor(Color.parseColor("#919191"));
        tipView.setText("好货正在筹备 晚点再来看吧");
        tipView.setSingleLine();
        // setTextSize with no unit is in sp, so unlike the box sizes it is not multiplied by
        // scale.
        tipView.setTextSize(10);
        tipView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (128 * scale), (int) (35 * scale));
        layoutParams.topMargin = (int) (180 * scale);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(tipView, layoutParams);
    }
}
