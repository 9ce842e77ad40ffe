/*
 * Builds a small centred vertical stack of coloured text rows from the bound result's goods
 * attributes. initView creates the LinearLayout and its FrameLayout params and fixes the 20dp row
 * height. fillData depends on those fields: it adds one row per attribute, up to four, then sizes
 * the stack. The height comes from the row count and the width from the widest row measured while
 * adding. listWidth is the state that addItemView and fillData share.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.GoodsAttribute;
import cn.com.dalsano.zalrivik.norvarex.util.ColorPalette;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class TxtShotcut extends BaseShotcut {

    private FrameLayout.LayoutParams listViewParams;
    /**
     * Running maximum of measured row widths; addItemView raises it and fillData applies it.
     */
    private int listWidth = 0;
    private int itemHeight;
    private LinearLayout listView;

    public TxtShotcut(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        listViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        listViewParams.gravity = Gravity.CENTER;
        listView.setLayoutParams(listViewParams);

        addView(listView);
        itemHeight = NorvarexUIUtil.dpToPx(context, 20);
    }

    @Override
    protected void fillData() {
        // Only the first four attributes are shown. For example, 6 attributes give 4 rows and a
        // list height of 4 × (20dp + 3dp top margin) = 92dp.
        List<GoodsAttribute> mTerminalAttribute = resultBean.getGoodsAttributes();
        int i = 0;
        // getGoodsAttributes() must return a non-null list; an empty list gives no rows and a
        // zero-height stack.
        int attributeCount = mTerminalAttribute.size();
        if (attributeCount >= 4) {
            attributeCount = 4;
        }

        int listHeight = attributeCount * (itemHeight + NorvarexUIUtil.dpToPx(context, 3));
        for (i = 0; i < attributeCount; i++) {
            addItemView(mTerminalAttribute.get(i).getTitle(), i);
        }
        // Applied only after the loop, since each addItemView call may widen listWidth.
        listViewParams.width = listWidth;
        listViewParams.height = listHeight;
        listView.setLayoutParams(listViewParams);
    }

    private void addItemView(String title, int pos) {
        TextView itemName = new TextView(context);
        itemName.setTextSize(6);
        itemName.setTextScaleX(1);
        itemName.setSingleLine();
        itemName.setEllipsize(TextUtils.TruncateAt.END);
        itemName.setGravity(Gravity.CENTER);
        // pos % 3 cycles through three palette colours, so rows 0 and 3 share a colour.
        itemName.setBackgroundColor(ColorPalette.getColor(pos % 3));
        int padding = NorvarexUIUtil.dpToPx(context, 15);
        itemName.setPadding(padding, 0, padding, 0);
        // Alpha 100 of 255 makes the row background partly transparent.
        itemName.getBackground().setAlpha(100);
        FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight);
        // This 3dp must match the 3dp per row in fillData's height sum, which assumes each row
        // takes itemHeight plus this margin.
        itemParams.topMargin = NorvarexUIUtil.dpToPx(context, 3);
        itemName.setLayoutParams(itemParams);
        listView.addView(itemName);

        itemName.setText(title);
        // Measured after setText so the title counts toward the width that may raise listWidth.
        int itemWidth = NorvarexUIUtil.measureWidth(itemName);
        if (listWidth < itemWidth) {
            listWidth = itemWidth;
        }
    }
}
