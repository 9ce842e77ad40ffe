/*
 * Vote shortcut drawn as a 65 dp square at the right edge of the root, vertically centred. A title
 * strip across the top has rounded left corners. Below it, up to four option labels are stacked in
 * a 50 by 48 dp right-aligned column. fillData sets the title and adds one label per option.
 */
package cn.com.dalsano.zalrivik.norvarex.view.anchor.shortcuts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.VoteOption;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class TechnologyVoteShotcut extends BaseShotcut {
    /**
     * contentView和params
     */
    private FrameLayout contentView;
    private FrameLayout.LayoutParams contentParams;

    /**
     * titleView
     */
    private TextView titleView;
    private FrameLayout.LayoutParams titleParams;

    /**
     * listView
     */
    private LinearLayout listView;
    private FrameLayout.LayoutParams listParams;

    public TechnologyVoteShotcut(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        initContentView();
        addView(contentView);

    }

    private void initContentView() {
        int height = NorvarexUIUtil.dpToPx(context, 65);
        int width = NorvarexUIUtil.dpToPx(context, 65);
        contentView = new FrameLayout(context);
        contentParams = new FrameLayout.LayoutParams(width, height);
        // END rather than RIGHT makes the box follow the layout direction.
        contentParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        contentView.setLayoutParams(contentParams);
        initTitleView();
        initListView();

        contentView.addView(titleView);
        contentView.addView(listView);
    }

    private void initTitleView() {
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(11);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        // MATCH_PARENT makes the strip span the full 65 dp width, and the centred gravity centres
        // the text within it.
        titleParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleParams);

        GradientDrawable drawable = new GradientDrawable();
        int r = NorvarexUIUtil.dpToPx(context, 5);
        // The radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the left corners are rounded.
        float[] rad = {r, r, 0, 0, 0, 0, r, r};
        drawable.setCornerRadii(rad);
        drawable.setColor(Color.parseColor("#7286DA"));
        titleView.setBackgroundDrawable(drawable);
    }

    private void initListView() {
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        int listWidth = NorvarexUIUtil.dpToPx(context, 50);
        int listHeight = NorvarexUIUtil.dpToPx(context, 48);
        listParams = new FrameLayout.LayoutParams(listWidth, listHeight);
        // The 18 dp top margin keeps the column below the title strip.
        listParams.topMargin = NorvarexUIUtil.dpToPx(context, 18);
        listParams.gravity = Gravity.END;
        listView.setLayoutParams(listParams);
    }

    @Override
    protected void fillData() {
        titleView.setText(resultBean.getTitle());
        addVoteItemView(resultBean.getVoteOptions());
    }


    protected void addVoteItemView(List<VoteOption> list) {
        // A null list throws NullPointerException. For example, seven options are cut to the first
        // four.
        int size = list.size();
        if (size > 4) {
            size = 4;
        }
        int topMargin = NorvarexUIUtil.dpToPx(context, 2);
        for (int i = 0; i < size; i++) {
            // This local is the option and hides the resultBean field.
            final VoteOption resultBean = list.get(i);
            TextView optionView = new TextView(context);
            optionView.setBackgroundColor(Color.GREEN);
            optionView.setTextColor(Color.WHITE);
            optionView.setTextSize(6);
            optionView.setGravity(Gravity.CENTER);
            // MATCH_PARENT fills the 50 dp column width, so every label has the same width.
            LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            optionParams.gravity = Gravity.END;
            // The first label uses a lighter colour with no top margin. Each later label uses a
            // darker colour with a 2 dp gap above, so three options give gaps only above the
            // second and third.
            if (i == 0) {
                optionView.setBackgroundColor(Color.parseColor("#9EAEF2"));
            } else {
                optionView.setBackgroundColor(Color.parseColor("#666E92"));
                optionParams.topMargin = topMargin;
            }
            optionView.setLayoutParams(optionParams);
            // The label shows the option's own title, not the bean's.
            optionView.setText(resultBean.getTitle());
            listView.addView(optionView);
        }
    }
}
