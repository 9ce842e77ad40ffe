/*
 * Builds a full-size error screen in code: a top-to-bottom gradient background, an error icon and
 * a bordered retry label, all placed at fixed offsets multiplied by the inherited scale. The
 * constructor creates every child, so setOnFrefreshListener can be called at any time after
 * construction to react to taps on the label. The context, scale, startColor and endColor fields
 * come from BaseTagView.
 */
package cn.com.norvarex.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ResourceUtil;

public class ErrorView extends BaseTagView {

    private TextView retryButton;
    private final String retryText = "点击刷新";

    public ErrorView(Context context) {
        super(context);
        initBackground();
        initLayoutParams();
        addErrorIcon();
        addRetryButton();
    }

    private void addErrorIcon() {

        ImageView errorImage = new ImageView(context);
        // Looks the icon up by name at run time through ResourceUtil, so a drawable with that name
        // must exist in the app's resources.
        errorImage.setImageResource(ResourceUtil.getDrawableId(context, "norvarex_library_error_icon"));

        // Sizes and margins are multiplied by scale and truncated: with scale 1.5 the icon is 156
        // by 148 pixels.
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams((int) (104 * scale), (int) (99 * scale));
        // No gravity is set, so the FrameLayout places the icon from its top-left corner by these
        // margins.
        iconLayoutParams.leftMargin = (int) (26 * scale);
        iconLayoutParams.topMargin = (int) (64 * scale);

        addView(errorImage, iconLayoutParams);

    }

    private void addRetryButton() {

        retryButton = new TextView(context);
        retryButton.setClickable(true);
        retryButton.setTextColor(Color.parseColor("#E9595E"));
        retryButton.setText(retryText);
        // This size is in sp, so it follows the font setting rather than scale.
        retryButton.setTextSize(16f);
        retryButton.setGravity(Gravity.CENTER);

        GradientDrawable retryButtonBackground = new GradientDrawable();
        // Corner radius and stroke width are cast to int, so a scale below 1 makes both 0 and the
        // border disappears.
        retryButtonBackground.setCornerRadius((int) (1 * scale));
        retryButtonBackground.setStroke((int) (1 * scale), Color.parseColor("#E9595E"));
        retryButton.setBackgroundDrawable(retryButtonBackground);

        // With scale 1.5 the label box is 192 by 52 pixels, placed 54 pixels from the left and 295
        // from the top.
        FrameLayout.LayoutParams retryButtonLayoutParams = new FrameLayout.LayoutParams((int) (128 * scale), (int) (35 * scale));
        retryButtonLayoutParams.topMargin = (int) (197 * scale);
        retryButtonLayoutParams.leftMargin = (int) (36 * scale);

        addView(retryButton, retryButtonLayoutParams);

    }

    private void initLayoutParams() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void initBackground() {
        // Both colour strings must be parseable, or Color.parseColor throws
        // IllegalArgumentException during construction.
        int[] gradientColors = {Color.parseColor(startColor), Color.parseColor(endColor)};// 定义颜色数组
        GradientDrawable mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        setBackgroundDrawable(mGradientDrawable);
    }

    /**
     * Replaces any earlier listener on the retry label.
     */
    public void setOnFrefreshListener(View.OnClickListener onClickListener) {
        retryButton.setOnClickListener(onClickListener);
    }
}
