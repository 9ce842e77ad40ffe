/*
 * Draws a divider after each item of a linear RecyclerView, using the theme's list divider, a
 * given drawable, or a solid colored rectangle. getItemOffsets reserves dividerSize pixels below
 * or to the right of each item, and onDraw paints one strip per visible child. The color
 * constructor still loads the theme divider first, so both that drawable and the rectangle are
 * drawn, with the rectangle on top.
 */
package app.ixteren.ui.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = {android.R.attr.listDivider};
    public Drawable divider;
    public Paint paint;
    public int orientation;
    /**
     * Default thickness in pixels, used by the first constructor and kept by the drawable
     * constructor when the drawable reports no intrinsic height.
     */
    public int dividerSize = 2;

    public DividerItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager orientation constants are accepted, and anything else
        // throws at construction.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        // Reads the theme's listDivider drawable, and the TypedArray is recycled at once because
        // only the drawable is kept.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);
        // The given drawable replaces the theme one, and paint stays null, so only this drawable
        // is drawn.
        divider = ContextCompat.getDrawable(context, drawableId);
        // The size follows the drawable's intrinsic height; the default is kept when it has none.
        final int intrinsicHeight = divider.getIntrinsicHeight();
        if (intrinsicHeight >= 0) { dividerSize = intrinsicHeight; }
    }

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A vertical list reserves dividerSize below each item, a horizontal one to its right.
        if (orientation == LinearLayoutManager.HORIZONTAL) { outRect.set(0, 0, dividerSize, 0); }
        else { outRect.set(0, 0, 0, dividerSize); }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // VERTICAL goes to drawHorizontal; every other value goes to drawVertical.
        if (orientation == LinearLayoutManager.VERTICAL) { drawHorizontal(c, parent); }
        else { drawVertical(c, parent); }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // The strip spans the list's inner width between paddings, whatever the child's own width
        // or side margins.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts past the child's bottom margin: a bottom of 100, a margin of 4 and
            // a dividerSize of 2 give a strip from 104 to 106.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) { c.drawRect(left, top, right, bottom, paint); }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawHorizontal on the x axis: a right of 300, a rightMargin of 0 and a
            // dividerSize of 2 give a strip from 300 to 302 over the full inner height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) { c.drawRect(left, top, right, bottom, paint); }
        }
    }
}
