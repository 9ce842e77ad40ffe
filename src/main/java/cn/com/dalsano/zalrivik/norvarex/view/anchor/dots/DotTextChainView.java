/*
 * Lists goods attribute titles as stacked, tinted text rows that share one width, which grows to
 * fit the widest text. setRootParams fixes the 35dp row height and the starting position, and
 * initView adds an empty vertical list. fillData adds one row per attribute, derives the height
 * from the row count, clamps the position to the screen and writes the final size into rootParams.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.dots;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.GoodsAttribute;
import cn.com.dalsano.zalrivik.norvarex.util.ColorPalette;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class DotTextChainView extends DotBaseView {


    private LinearLayout listView;
    /**
     * Row height in pixels; setRootParams must run before fillData, or the rows get zero height.
     */
    private int itemHeight;

    public DotTextChainView(Context context) {
        super(context);
    }

    @Override
    protected void setRootParams() {
        itemHeight = NorvarexUIUtil.dpToPx(context, 35f);

        rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rootParams.leftMargin = lastLeftMargin;
        rootParams.topMargin = lastTopMargin;
        setLayoutParams(rootParams);
    }

    @Override
    protected void initView() {
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        addView(listView, layoutParams);
    }

    @Override
    public void fillData() {

        List<GoodsAttribute> items = anchorResultBean.getGoodsAttributes();
        int len = items.size();
        LogUtil.d("itemHeight===" + itemHeight);
        // Height is one 35dp row plus its 3dp top margin per item; for example, three items at
        // density 2 give 3 x 76 = 228 px. getGoodsAttributes() must not return null.
        height = (itemHeight + NorvarexUIUtil.dpToPx(context, 3f)) * len;
        for (int i = 0; i < len; i++) {
            String text = items.get(i).getTitle();
            addItemView(text, i);
        }

        // Clamping comes after the loop because the width is only final once every row has been
        // measured.
        if (lastLeftMargin + width > screenWidth) {
            lastLeftMargin = screenWidth - width;
        }

        if (lastTopMargin + height > screenHeight) {
            lastTopMargin = screenHeight - height;
        }
        // The exact size replaces the wrap-content values set in setRootParams.
        rootParams.width = width;
        rootParams.height = height;
        rootParams.leftMargin = lastLeftMargin;
        rootParams.topMargin = lastTopMargin;

        setLayoutParams(rootParams);
    }

    private void addItemView(String text, int position) {
        TextView itemView = new TextView(context);
        itemView.setTextSize(13f);
        itemView.setTextScaleX(1f);
        itemView.setSingleLine();
        itemView.setEllipsize(TextUtils.TruncateAt.END);
        itemView.setGravity(Gravity.CENTER);
        // The background cycles through three palette entries; position 4 uses entry 1.
        itemView.setBackgroundColor(ColorPalette.getColor(position % 3));
        int padding = NorvarexUIUtil.dpToPx(context, 15f);
        itemView.setPadding(padding, 0, padding, 0);
        // An alpha of 100 out of 255 makes the background translucent; the setBackgroundColor call
        // above ensures there is a background to change.
        itemView.getBackground().setAlpha(100);
        FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight);
        itemLayoutParams.topMargin = NorvarexUIUtil.dpToPx(context, 3f);
        itemView.setLayoutParams(itemLayoutParams);
        listView.addView(itemView);
        // The text is set before measuring so the measured width reflects it.
        itemView.setText(text);
        // 按文字内容撑开整体宽度
        int w = NorvarexUIUtil.measureWidth(itemView);
        // The width only grows, so after fillData it holds the widest row measured, and never less
        // than its starting value.
        if (width < w) {
            width = w;
        }
    }

}
