/*
 * Text-only product shortcut: a translucent 140 by 63 dp panel centred in the root. A title of up
 * to two lines sits at the top and a single-line price is pinned to the bottom left. fillData
 * takes the title from the first text item and the price from the last.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class GoodTxtShotcut extends BaseShotcut {

    /**
     * contentView和params
     */
    private FrameLayout contentView;
    private FrameLayout.LayoutParams contentParams;

    /**
     * title
     */
    private TextView titleView;

    /**
     * price和params
     */
    private TextView priceView;
    private FrameLayout.LayoutParams priceParams;

    public GoodTxtShotcut(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        initContentView();
        addView(contentView);
    }

    private void initContentView() {

        contentView = new FrameLayout(context);
        int width = NorvarexUIUtil.dpToPx(context, 140);
        int height = NorvarexUIUtil.dpToPx(context, 63);
        contentParams = new FrameLayout.LayoutParams(width, height);
        contentParams.gravity = Gravity.CENTER;
        contentView.setLayoutParams(contentParams);
        // The low alpha keeps the panel translucent over the content behind it.
        contentView.setBackgroundColor(Color.parseColor("#36000000"));

        initTitleView();
        initPriceView();

        // Title and price share one FrameLayout, so they are positioned only by gravity, margins
        // and padding.
        contentView.addView(titleView);
        contentView.addView(priceView);
    }

    private void initPriceView() {
        priceView = new TextView(context);
        priceView.setSingleLine();
        priceView.setTextColor(Color.parseColor("#FF9933"));
        priceView.setTextSize(12);
        priceParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The price sits 5 dp above the bottom edge, below the title area.
        priceParams.gravity = Gravity.START | Gravity.BOTTOM;
        priceParams.bottomMargin = NorvarexUIUtil.dpToPx(context, 5);
        priceView.setLayoutParams(priceParams);
        // The 30 dp left padding matches the title's left padding, so the two lines align.
        priceView.setPadding(NorvarexUIUtil.dpToPx(context, 30), 0, 0, 0);
    }

    private void initTitleView() {
        titleView = new TextView(context);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(2);
        titleView.setMaxEms(10);
        titleView.setLineSpacing(NorvarexUIUtil.dpToPx(context, 2), 1.2f);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(11);
        // Padding is 30 dp left, 3 dp top and 15 dp right, which narrows the space available for
        // the two lines.
        titleView.setPadding(NorvarexUIUtil.dpToPx(context, 30), NorvarexUIUtil.dpToPx(context, 3), NorvarexUIUtil.dpToPx(context, 15), 0);
    }

    @Override
    protected void fillData() {
        showTitleAndPrice();
    }

    private void showTitleAndPrice() {
        // For example, with three text items, item 0 becomes the title, item 2 the price, and item
        // 1 is ignored.
        int size = resultBean.getTextItems().size();
        if (size > 0) {
            String title = resultBean.getTextItems().get(0).getText();
            // An empty title is skipped, but the price is still filled.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            // With one item, that item is used only as the title and the price stays empty.
            if (size == 1) {
                return;
            }
            String price = resultBean.getTextItems().get(size - 1).getText();
            priceView.setText(price);
        }
    }
}
