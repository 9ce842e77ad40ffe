/*
 * Full-size error panel with a dark vertical gradient, an error icon and a bordered retry label.
 * Everything is laid out in code as design sizes multiplied by the inherited scale. The superclass
 * sets mContext and scale before the constructor's builders run, and each builder reads them. The
 * retry label is created in the constructor, so setOnFrefreshListener works any time after
 * construction.
 */
package cn.com.norvarex.common.widget.shop.error;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.widget.shop.base.BaseTagView;

public class ErrorView extends BaseTagView {

    final private String RETRY_TEXT = "点击刷新";

    private TextView retryBtn;

    public ErrorView(Context context) {
        super(context);
        setBackground();
        initSetSize();
        initIconView();
        initRetryButton();
    }

    private void setBackground() {
        int[] colors = new int[]{Color.parseColor(COLOR_BACKGROUND_START), Color.parseColor(COLOR_BACKGROUND_END)};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // This no-argument setBackground is an overload unrelated to View.setBackground(Drawable).
        // The gradient runs top to bottom from the lighter colour to the darker one.
        setBackgroundDrawable(gradientDrawable);
    }

    private void initSetSize() {
        // Asks to fill the parent in both directions.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void initIconView() {
        ImageView iconView = new ImageView(mContext);
        iconView.setImageResource(ResourceUtil.getDrawableId(mContext, "norvarex_library_error_icon"));
        // The icon is 104×99 units at left 26, top 64. At scale 2.88 that becomes 299×285 px at
        // (74, 184).
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (104f * scale), (int) (99f * scale));
        layoutParams.leftMargin = (int) (26f * scale);
        layoutParams.topMargin = (int) (64f * scale);
        addView(iconView, layoutParams);
    }

    /**
     * Forwards to the retry label, which exists from construction on; passing null drops the
     * handler.
     */
    public void setOnFrefreshListener(View.OnClickListener listener) {
        retryBtn.setOnClickListener(listener);
    }

    private void initRetryButton() {
        retryBtn = new TextView(mContext);
        retryBtn.setClickable(true);
        retryBtn.setTextColor(Color.parseColor("#E9595E"));
        retryBtn.setText(RETRY_TEXT);
        retryBtn.setTextSize(16);
        retryBtn.setGravity(Gravity.CENTER);
        GradientDrawable shapeDrawable = new GradientDrawable();
        // Corner radius and stroke width are truncated to int, so a scale below 1 makes both 0.
        shapeDrawable.setCornerRadius((int) (1f * scale));
        shapeDrawable.setStroke((int) (1f * scale), Color.parseColor("#E9595E"));
        retryBtn.setBackgroundDrawable(shapeDrawable);
        // The button is 128×35 units at left 36, top 197. That puts it below the icon, which ends
        // at 64 + 99 = 163 units.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (128f * scale),
                (int) (35f * scale)
        );
        layoutParams.topMargin = (int) (197f * scale);
        layoutParams.leftMargin = (int) (36f * scale);
        addView(retryBtn, layoutParams);
    }
}
