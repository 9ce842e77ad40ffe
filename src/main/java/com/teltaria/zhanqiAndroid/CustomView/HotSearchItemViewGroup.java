/*
 * Lays out children left to right in rows that wrap when the next child would pass the view's
 * width. onMeasure measures every child and sums the row heights to size the group, unless a
 * dimension is EXACTLY. onLayout rebuilds rows and rowHeights from the measured sizes, reports the
 * row count to an optional listener, then places each row below the one before it. Every child has
 * to carry MarginLayoutParams, which generateLayoutParams supplies for children inflated from XML.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 热门搜索
 */

public class HotSearchItemViewGroup extends ViewGroup {

    /**
     * Rebuilt on every layout pass: the children of each row, in child order. rowHeights holds the
     * height of the row at the same index.
     */
    private List<List<View>> rows = new ArrayList<List<View>>();
    private List<Integer> rowHeights = new ArrayList<Integer>();
    private OnLineCountListener lineCountListener;

    public HotSearchItemViewGroup(Context context) {
        this(context, null);
    }

    public HotSearchItemViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotSearchItemViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning MarginLayoutParams lets XML margin attributes reach the casts in onMeasure and
        // onLayout; a child added with plain LayoutParams would make those casts throw
        // ClassCastException.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();

        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A new row starts only when the current row already holds a child and this child plus
            // its margins would pass width. Example with width 300 and no margins, children 100,
            // 120 and 90 wide: 100+120=220 fits, 220+90=310 > 300, so the rows are [100,120] and
            // [90]. The isEmpty check keeps a child wider than the view from closing an empty row
            // before it.
            if (!lineViews.isEmpty()
                    && lineWidth + childWidth + lp.leftMargin + lp.rightMargin > width) {
                rowHeights.add(lineHeight);
                rows.add(lineViews);
                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }
        // The last row is closed after the loop; with no children this still adds one empty row,
        // so the listener receives 1.
        rowHeights.add(lineHeight);
        rows.add(lineViews);
        int lines = rows.size();
        if (lineCountListener != null) {
            // Called on every layout pass, not only when the count changes.
            lineCountListener.onLineCount(lines);
        }

        int left = 0;
        int top = 0;
        for (int i = 0; i < lines; i++) {
            lineViews = rows.get(i);
            lineHeight = rowHeights.get(i);
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // A GONE child gets no bounds and does not advance left.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.rightMargin
                        + lp.leftMargin;
            }
            left = 0;
            // Each row is as tall as its tallest child including margins, and children are
            // top-aligned within it.
            top += lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
        int mWidth = 0;
        int mHeight = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // measureChild passes the group's own specs and padding, not the child's margins; the
            // margins are added below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            // Wrapping closes the current row: its width competes for the widest row and its
            // height is added, then this child opens the next row.
            if (lineWidth + childWidth > sizeWidth) {
                mWidth = Math.max(mWidth, lineWidth);
                mHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The final row is only counted here, on the last child; with no children both sizes
            // stay 0.
            if (i == cCount - 1) {
                mWidth = Math.max(mWidth, lineWidth);
                mHeight += lineHeight;
            }
        }
        // EXACTLY keeps the given size; AT_MOST and UNSPECIFIED both use the computed content
        // size.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth
                : mWidth, (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight
                : mHeight);
    }

    public interface OnLineCountListener {
        void onLineCount(int lines);
    }

    /**
     * 设置行数的监听
     */
    public void setOnGetLineCountListener(OnLineCountListener listener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        lineCountListener = listener;
    }


}
