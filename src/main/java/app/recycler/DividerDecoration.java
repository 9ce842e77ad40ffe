/*
 * Insets each RecyclerView item so grid cells get outer borders and evenly shared gaps, and can
 * paint those insets with a drawable. getItemOffsets and onDraw both pass the child's layout
 * position and the item count to computeOffsets. VERTICAL routes to computeLinearOffsets, and any
 * other orientation routes to computeGridOffsets, which swaps the roles of rows and columns. Each
 * returns {left, top, right, bottom}. Border widths from the setters replace the spacing only on
 * the grid's outer edges.
 */
package app.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL   = 0;
    public static final int HORIZONTAL = 1;
    // A negative border width falls back to the spacing.
    public static final int UNSET      = -1;

    private int orientation  = VERTICAL;
    /**
     * Must be at least 1, because both offset methods take totalCount % spanCount.
     */
    private int spanCount    = 1;
    private int leftWidth    = UNSET;
    private int rightWidth   = UNSET;
    private int topWidth     = UNSET;
    private int bottomWidth  = UNSET;
    private int spacing;
    private Drawable spacingDrawable;

    public DividerDecoration(int spanCount, int spacing) {
        this(VERTICAL, spanCount, spacing);
    }

    public DividerDecoration(int orientation, int spanCount, int spacing) {
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.spacing = spacing;
        // A transparent default means onDraw paints nothing visible until setSpacingDrawable
        // replaces it.
        this.spacingDrawable = new ColorDrawable(Color.TRANSPARENT);
    }

    private int[] computeOffsets(int position, int totalCount) {
        if (orientation == VERTICAL) {
            return computeLinearOffsets(position, totalCount);
        }
        return computeGridOffsets(position, totalCount);
    }

    /**
     * Horizontal layout: spanCount counts rows, so pos % spanCount picks the row, and each run of
     * spanCount positions forms one column.
     */
    private int[] computeGridOffsets(int pos, int totalCount) {
        int left = 0, top = 0, right = 0, bottom = 0;
        // HORIZONTAL
        int span = totalCount - (totalCount % spanCount == 0 ? spanCount : totalCount % spanCount);

        if (spanCount == 1) {
            top = topWidth >= 0 ? topWidth : spacing;
            bottom = bottomWidth >= 0 ? bottomWidth : spacing;
        } else {
            // With spacing 30 and three rows, the top row gets 30 above and 10 below, a middle row
            // 20 and 20, and the bottom row 10 and 30, so each gap between rows adds up to 30. Two
            // rows split the gap in halves.
            if (pos % spanCount == 0) {
                top = topWidth >= 0 ? topWidth : spacing;
                bottom = spanCount == 2 ? (int) (spacing * 1.0f / 2.0f) : (int) (spacing * 1.0f / 3.0f);
            } else if ((pos + 1) % spanCount == 0) {
                top = spanCount == 2 ? (int) (spacing * 1.0f / 2.0f) : (int) (spacing * 1.0f / 3.0f);
                bottom = bottomWidth >= 0 ? bottomWidth : spacing;
            } else {
                // Every row that is neither first nor last gets two thirds of the spacing on both
                // sides, including each inner row when spanCount exceeds 3.
                top = (int) (spacing * 2.0f / 3.0f);
                bottom = top;
            }
        }
        // This is tested before the last-column case, so when all items fit in one column they get
        // the left border and only half the spacing on the right.
        if (pos < spanCount) {
            left = leftWidth >= 0 ? leftWidth : spacing;
            right = (int) (spacing * 1.0f / 2.0f);
        } else if (pos >= span) {
            right = rightWidth >= 0 ? rightWidth : spacing;
            left = (int) (spacing * 1.0f / 2.0f);
        } else {
            left = (int) (spacing * 1.0f / 2.0f);
            right = left;
        }

        return new int[]{left, top, right, bottom};
    }

    /**
     * Vertical layout: pos % spanCount is the column. With spacing 30 and three columns, the left
     * column gets 30 and 10, the middle 20 and 20, and the right 10 and 30, so each inner gap sums
     * to 30.
     */
    private int[] computeLinearOffsets(int pos, int totalCount) {
        int left = 0, top = 0, right = 0, bottom = 0;
        // VERTICAL
        int span = totalCount - (totalCount % spanCount == 0 ? spanCount : totalCount % spanCount);

        if (spanCount == 1) {
            left = leftWidth >= 0 ? leftWidth : spacing;
            right = rightWidth >= 0 ? rightWidth : spacing;
        } else {
            if (pos % spanCount == 0) {
                left = leftWidth >= 0 ? leftWidth : spacing;
                right = spanCount == 2 ? (int) (spacing * 1.0f / 2.0f) : (int) (spacing * 1.0f / 3.0f);
            } else if ((pos + 1) % spanCount == 0) {
                left = spanCount == 2 ? (int) (spacing * 1.0f / 2.0f) : (int) (spacing * 1.0f / 3.0f);
                right = rightWidth >= 0 ? rightWidth : spacing;
            } else {
                left = (int) (spacing * 2.0f / 3.0f);
                right = left;
            }
        }
        // Rows split their gaps in halves. The first row takes the top border, and the last row
        // (positions at or above span) takes the bottom border.
        if (pos < spanCount) {
            top = topWidth >= 0 ? topWidth : spacing;
            bottom = (int) (spacing * 1.0f / 2.0f);
        } else if (pos >= span) {
            bottom = bottomWidth >= 0 ? bottomWidth : spacing;
            top = (int) (spacing * 1.0f / 2.0f);
        } else {
            top = (int) (spacing * 1.0f / 2.0f);
            bottom = top;
        }

        return new int[]{left, top, right, bottom};
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets depend only on the position and the total item count, so a change in count can
        // move items into or out of the last row.
        int currPos = parent.getChildLayoutPosition(view);
        int count = state.getItemCount();
        int arr[] = computeOffsets(currPos, count);
        outRect.set(arr[0], arr[1], arr[2], arr[3]);
    }

    public void setBottomWidth(int borderBottomWidth) {
        bottomWidth = borderBottomWidth;
    }

    public void setLeftWidth(int borderLeftWidth) {
        leftWidth = borderLeftWidth;
    }

    public void setRightWidth(int borderRightWidth) {
        rightWidth = borderRightWidth;
    }

    public void setTopWidth(int borderTopWidth) {
        topWidth = borderTopWidth;
    }

    public void setWidth(int width) {
        // Passing UNSET makes every outer edge fall back to the spacing again.
        leftWidth = rightWidth = topWidth = bottomWidth = width;
    }

    public void setSpacingDrawable(Drawable drawable) {
        // A null drawable is ignored and the current one is kept.
        if (null == drawable)
            return;

        spacingDrawable = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Each band is drawn just outside the child's margin box and is as wide as that side's
        // offset. Offsets here come from the layout position and item count, as in getItemOffsets.
        int cCount = parent.getChildCount();
        for (int i = 0; i < cCount; ++i) {
            View view = parent.getChildAt(i);
            // RecyclerView children carry RecyclerView.LayoutParams, and their margins place each
            // band just outside the child.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

            final int arr[] = computeOffsets(parent.getChildLayoutPosition(view), state.getItemCount());

            // Left
            int right = view.getLeft() - lp.leftMargin;
            int top = view.getTop() - lp.topMargin;
            int bottom = view.getBottom() + lp.bottomMargin;
            int left = right - arr[0];
            // Side bands stop at the margin box's top and bottom, and the top and bottom bands
            // stop at its left and right, so the corner squares between bands are never painted.
            spacingDrawable.setBounds(left, top, right, bottom);
            spacingDrawable.draw(c);

            // Top
            left = view.getLeft() - lp.leftMargin;
            right = view.getRight() + lp.rightMargin;
            bottom = view.getTop() - lp.topMargin;
            top = bottom - arr[1];
            spacingDrawable.setBounds(left, top, right, bottom);
            spacingDrawable.draw(c);

            // Right
            left = view.getRight() + lp.rightMargin;
            top = view.getTop() - lp.topMargin;
            right = left + arr[2];
            bottom = view.getBottom() + lp.bottomMargin;
            spacingDrawable.setBounds(left, top, right, bottom);
            spacingDrawable.draw(c);

            // Bottom
            left = view.getLeft() - lp.leftMargin;
            right = view.getRight() + lp.rightMargin;
            top = view.getBottom() + lp.bottomMargin;
            bottom = top + arr[3];
            spacingDrawable.setBounds(left, top, right, bottom);
            spacingDrawable.draw(c);
        }
    }
}
