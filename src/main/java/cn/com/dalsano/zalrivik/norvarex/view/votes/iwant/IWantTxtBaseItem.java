/*
 * Builds one text vote option as layers added to the item in this order: cover, horizontal bar,
 * count label and title, so the title is drawn on top. refreshState sets the title, and the state
 * methods restyle the layers from the inherited count, totalCount, type and expired fields.
 * showNormal turns the title into a full width×height button with a pressed look. showFinished and
 * showHighlighted move it to the bottom center and show the result, and showHighlighted also fills
 * the bar to count/totalCount of width and adds a crown once expired. Child views exist only after
 * the three-argument constructor runs.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes.iwant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.view.votes.BaseVoteItemView;

import cn.com.norvarex.common.utils.ResourceUtil;
import cn.com.norvarex.common.utils.NumberFormatUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class IWantTxtBaseItem extends BaseVoteItemView {

    private TextView titleView;
    private TextView countView;

    private View coverView;
    private View barView;

    private FrameLayout.LayoutParams barParams;
    /**
     * The same object titleView was added with; showNormal reaches it through getLayoutParams, so
     * the width and height set there stay after later states change only gravity and margin.
     */
    private FrameLayout.LayoutParams titleParams;

    /**
     * Pixel size of the option: width scales the bar and height sizes the cover, bar and count
     * layers.
     */
    private int width;
    private int height;

    private StateListDrawable getBeforeDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable pressDrawable = new GradientDrawable();
        float radius = NorvarexUIUtil.dpToPx(getContext(), 3);
        pressDrawable.setCornerRadius(radius);
        pressDrawable.setStroke(NorvarexUIUtil.dpToPx(getContext(), 1), 0xFF8DE1F2);
        pressDrawable.setColor(0xCC50C9E3);

        GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setCornerRadius(radius);
        defaultDrawable.setColor(0x9991C228);

        // The empty state set matches every state, so the pressed entry must be added first or it
        // is never chosen.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        stateListDrawable.addState(new int[]{}, defaultDrawable);
        return stateListDrawable;
    }

    public IWantTxtBaseItem(Context context) {
        super(context);
    }

    public IWantTxtBaseItem(Context context, int width, int height) {
        this(context);
        this.height = height;
        this.width = width;
        initCoverView();
        initBarView();
        initCountView();
        initTitleView();
    }

    @Override
    public void refreshState() {
        super.refreshState();
        titleView.setText(item.getTitle());
    }

    @Override
    public void showFinished() {
        // 类型 0 按百分比显示，否则显示票数
        if (type == 0) {
            countView.setText(NumberFormatUtil.formatPercent(count, totalCount, 0));
        } else {
            countView.setText(String.valueOf(count));
        }
        // countView is never hidden in this class, so setting its text and background is enough to
        // show the result.
        countView.setBackgroundDrawable(createCountBackground(expired));
        titleParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        titleParams.bottomMargin = NorvarexUIUtil.dpToPx(getContext(), 8);
        titleView.setLayoutParams(titleParams);
    }

    @Override
    public void showNormal() {

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        titleView.setLayoutParams(layoutParams);

        titleView.setBackgroundDrawable(getBeforeDrawable());
    }

    @Override
    public void showHighlighted() {

        coverView.setVisibility(View.VISIBLE);
        coverView.setBackgroundDrawable(createCoverBackground(expired));
        // With no votes the bar stays hidden, so 0/0 never reaches its width.
        if (totalCount != 0) {
            barView.setVisibility(View.VISIBLE);
            // The local width shadows the field, hence this.width; count 1 of totalCount 4 with
            // width 400 gives a 100px bar.
            float width = (count / (float) totalCount) * this.width;
            barParams.width = (int) width;
            barView.setLayoutParams(barParams);
            barView.setBackgroundDrawable(createBarGradient(expired));
        }

        if (type == 0) {
            countView.setText(NumberFormatUtil.formatPercent(count, totalCount, 0));
        } else {
            countView.setText(String.valueOf(count));
        }

        if (expired && totalCount != 0) {
            Drawable drawable = ResourceUtil.getDrawable(getContext(), "norvarex_live_vote_iwant_crown");
            drawable.setBounds(0, 0, NorvarexUIUtil.dpToPx(getContext(), 10), NorvarexUIUtil.dpToPx(getContext(), 10));
            titleView.setCompoundDrawables(drawable, null, null, null);
            titleView.setCompoundDrawablePadding(NorvarexUIUtil.dpToPx(getContext(), 1));
        }
        titleParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        titleParams.bottomMargin = NorvarexUIUtil.dpToPx(getContext(), 7);
        titleView.setLayoutParams(titleParams);
    }

    private Drawable createCoverBackground(boolean expired) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(NorvarexUIUtil.dpToPx(getContext(), 3));
        drawable.setColor(0xFF222830);
        if (expired) {
            drawable.setStroke(NorvarexUIUtil.dpToPx(getContext(), 1), 0xFF2AAEC4);
        } else {
            drawable.setStroke(NorvarexUIUtil.dpToPx(getContext(), 1), 0xFF575F66);
        }

        return drawable;
    }

    private Drawable createBarGradient(boolean expired) {

        GradientDrawable drawable = null;

        if (expired) {
            // LEFT_RIGHT puts the first color at the left, where the bar starts, and the second at
            // its right end.
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF5B7BA6, 0xFF1BA9AE});
        } else {
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF3D526A, 0xFF1E686F});
        }
        drawable.setCornerRadius(NorvarexUIUtil.dpToPx(getContext(), 3));

        return drawable;
    }

    private Drawable createCountBackground(boolean expired) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFF222830);
        drawable.setCornerRadius(NorvarexUIUtil.dpToPx(getContext(), 3));
        int width = NorvarexUIUtil.dpToPx(getContext(), 1);
        if (expired) {
            drawable.setStroke(width, 0xFF2AAEC4);
        } else {
            drawable.setStroke(width, 0xFF575F66);
        }
        return drawable;
    }

    private void initCountView() {
        countView = new TextView(getContext());
        countView.setTextSize(10);
        countView.setTextColor(Color.WHITE);
        countView.setSingleLine();
        countView.setEllipsize(TextUtils.TruncateAt.END);
        countView.setGravity(Gravity.CENTER);
        // Spans the option's width at the given height, with the text centered in it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        addView(countView, layoutParams);
    }

    private void initCoverView() {
        coverView = new View(getContext());
        coverView.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        addView(coverView, layoutParams);
    }

    private void initBarView() {
        barView = new View(getContext());
        barView.setVisibility(View.GONE);
        // Starts wrap-content wide; showHighlighted replaces the width with the vote fraction of
        // width.
        barParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height);
        addView(barView, barParams);
    }

    private void initTitleView() {
        titleView = new TextView(getContext());
        titleView.setTextSize(10);
        titleView.setTextColor(Color.WHITE);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        int padding = NorvarexUIUtil.dpToPx(getContext(), 5);
        titleView.setPadding(padding, 0, padding, 0);
        // Only horizontal centering at first; the result states add bottom gravity and a bottom
        // margin.
        titleParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        addView(titleView, titleParams);
    }
}
