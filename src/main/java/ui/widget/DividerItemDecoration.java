/*
 * Adds grid spacing around each RecyclerView item and can paint a drawable into that space.
 * computeOffsets picks the vertical or horizontal rule by orientation and returns left, top, right
 * and bottom for a layout position. getItemOffsets applies these values, and onDraw recomputes
 * them for each attached child and fills the four strips around it with divider. Outer edges get
 * spacing, or a per-side override when that override is 0 or more, and inner edges get fractions
 * of spacing. The divider starts transparent, so nothing shows until setDivider is called.
 */
package ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Marks a side override as not set; any negative value makes that side fall back to spacing,
     * since the checks test for 0 or more.
     */
    public final static int UNSET = -1;

    public final static int ORIENTATION_VERTICAL = 0;
    public final static int ORIENTATION_HORIZONTAL = 1;

    public int orientation = ORIENTATION_VERTICAL;
    public int spanCount = 1;
    /**
     * Never null: it starts as a transparent ColorDrawable, and setDivider ignores null.
     */
    public Drawable divider;
    public int spacing, leftSpacing = UNSET, topSpacing = UNSET,
            rightSpacing = UNSET, bottomSpacing = UNSET;

    public DividerItemDecoration(int orientation, int spanCount, int spacing) {
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.divider = new ColorDrawable(Color.TRANSPARENT);
    }

    public DividerItemDecoration(int spanCount, int spacing) {
        this(ORIENTATION_VERTICAL, spanCount, spacing);
    }

    /**
     * Mirrors the vertical rule: the position within a span decides top and bottom, and whether it
     * lies in the first or last column decides left and right. spanCount must be at least 1, since
     * % throws on 0.
     */
    private int[] computeOffsetsHorizontal(int position, int parentItemCount) {
        int left, top, right, bottom;

        // Start of the last column, e.g. 7 items and 2 spans give 7-1=6.
        int rightStartPosition = parentItemCount - (parentItemCount % spanCount == 0 ? spanCount : parentItemCount % spanCount);
        // A single span gets full spacing, or the overrides, on both cross-axis sides.
        if (spanCount == 1) {
            top = topSpacing >= 0 ? topSpacing : spacing;
            bottom = bottomSpacing >= 0 ? bottomSpacing : spacing;
        } else if ((position) % spanCount == 0) {
            top = topSpacing >= 0 ? topSpacing : spacing;
            // First in its span: full outer top, and a bottom of spacing/2 for two spans or
            // spacing/3 otherwise.
            bottom = (int) (1.0f * spacing / ((spanCount == 2) ? 2 : 3));
        } else if ((position + 1) % spanCount == 0) {
            top = (int) (1.0f * spacing / ((spanCount == 2) ? 2 : 3));
            bottom = bottomSpacing >= 0 ? bottomSpacing : spacing;
        } else {
            // Between the edges of a span, both sides get two thirds of spacing, truncated; for
            // example, spacing 10 gives 6.
            top = (int) (2.0f * spacing / 3);
            bottom = top;
        }

        // The first-column test comes first, so when all items fit in one column that column gets
        // left spacing but only spacing/2 on the right.
        if (position < spanCount) {
            left = leftSpacing >= 0 ? leftSpacing : spacing;
            right = (int) (1.0f * spacing / 2);
        } else if (position >= rightStartPosition) {
            right = rightSpacing >= 0 ? rightSpacing : spacing;
            left = (int) (1.0f * spacing / 2);
        } else {
            left = (int) (1.0f * spacing / 2);
            right = left;
        }
        // left top right bottom
        return new int[]{left, top, right, bottom};
    }

    /**
     * Returns left, top, right, bottom: the column within a row sets left and right, and whether
     * the item is in the first or last row sets top and bottom. For spanCount 3 and spacing 30,
     * the columns get 30/10, 20/20 and 10/30, so each takes 40 in total.
     */
    private int[] computeOffsetsVertical(int position, int parentItemCount) {
        int left, top, right, bottom;

        // Start of the last row; for example, 7 items and 3 spans give 7-1=6, so positions 6 and
        // up get the outer bottom.
        int rightStartPosition = parentItemCount - (parentItemCount % spanCount == 0 ? spanCount : parentItemCount % spanCount);
        if (spanCount == 1) {
            left = leftSpacing >= 0 ? leftSpacing : spacing;
            right = rightSpacing >= 0 ? rightSpacing : spacing;
        } else if ((position) % spanCount == 0) {
            left = leftSpacing >= 0 ? leftSpacing : spacing;
            right = (int) (1.0f * spacing / ((spanCount == 2) ? 2 : 3));
        } else if ((position + 1) % spanCount == 0) {
            left = (int) (1.0f * spacing / ((spanCount == 2) ? 2 : 3));
            right = rightSpacing >= 0 ? rightSpacing : spacing;
        } else {
            left = (int) (2.0f * spacing / 3);
            right = left;
        }

        // The first-row test comes first, so when every item fits in one row it gets the outer top
        // but only spacing/2 at the bottom; inner rows get spacing/2 on both sides.
        if (position < spanCount) {
            top = topSpacing >= 0 ? topSpacing : spacing;
            bottom = (int) (1.0f * spacing / 2);
        } else if (position >= rightStartPosition) {
            bottom = bottomSpacing >= 0 ? bottomSpacing : spacing;
            top = (int) (1.0f * spacing / 2);
        } else {
            top = (int) (1.0f * spacing / 2);
            bottom = top;
        }
        // left top right bottom
        return new int[]{left, top, right, bottom};
    }

    /**
     * Any orientation other than ORIENTATION_VERTICAL uses the horizontal rule.
     */
    private int[] computeOffsets(int position, int parentItemCount) {
        if (orientation == ORIENTATION_VERTICAL) {
            return computeOffsetsVertical(position, parentItemCount);
        } else {
            return computeOffsetsHorizontal(position, parentItemCount);
        }
    }

    public void setDivider(Drawable divider) {
        if (divider == null) return;
        this.divider = divider;
    }

    public void setLeftSpacing(int leftSpacing) {
        this.leftSpacing = leftSpacing;
    }

    public void setTopSpacing(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    public void setRightSpacing(int rightSpacing) {
        this.rightSpacing = rightSpacing;
    }

    /**
     * Sets all four overrides at once; passing UNSET restores the fallback to spacing.
     */
    public void setAllSpacing(int allSpacing) {
        this.leftSpacing = this.topSpacing = this.rightSpacing = this.bottomSpacing = allSpacing;
    }

    public void setBottomSpacing(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the layout position and the state's item count, so first and last rows are judged
        // against the whole data set, not only the attached children.
        int[] offsets = computeOffsets(parent.getChildLayoutPosition(view), state.getItemCount());
        outRect.set(offsets[0], offsets[1], offsets[2], offsets[3]);
    }


    /**
     * Paints under the items, once per child and side, as strips just outside the child's margins
     * whose widths equal the offsets; a zero offset gives an empty strip.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childrenCount = parent.getChildCount();
        for (int index = 0; index < childrenCount; index++) {
            View child = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Uses the layout position and state.getItemCount(), the same as for item offsets.
            int[] offsets = computeOffsets(parent.getChildLayoutPosition(child), state.getItemCount());

            // draw left offsets[0]
            {
                final int left = child.getLeft() - params.leftMargin - offsets[0];
                final int right = child.getLeft() - params.leftMargin;
                final int top = child.getTop() - params.topMargin;
                final int bottom = child.getBottom() + params.bottomMargin;

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }

            // draw top offsets[1]
            {
                // The top and bottom strips span the child's width including margins but not the
                // side strips, so the corner squares stay unpainted.
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin;
                final int bottom = child.getTop() - params.topMargin;
                final int top = child.getTop() - params.topMargin - offsets[1];

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }

            // draw right offsets[2]
            {
                final int left = child.getRight() + params.rightMargin;
                final int right = child.getRight() + params.rightMargin + offsets[2];
                final int top = child.getTop() - params.topMargin;
                final int bottom = child.getBottom() + params.bottomMargin;

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }

            // draw bottom offsets[3]
            {
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin;
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = child.getBottom() + params.bottomMargin + offsets[3];

                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }
}
