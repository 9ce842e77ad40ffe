/*
 * Draws dividers between RecyclerView items laid out by a LinearLayoutManager: getItemOffsets
 * reserves dividerHeight pixels after each child, and onDraw paints into that gap. The divider
 * comes from the theme's listDivider drawable, from a given drawable resource, or from a
 * solid-color Paint. When both a drawable and a paint are set, both are drawn. The orientation
 * must be LinearLayoutManager.VERTICAL or HORIZONTAL, otherwise the constructor throws.
 */
package app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

/**
 * 自定义列表分割线的样式
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Set only by the color constructor; while it is null, no colored rectangle is drawn.
     */
    public Paint paint;
    public Drawable divider;
    public int dividerHeight = 2;
    public int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        // Reads the theme's listDivider drawable. The other constructors call this one first, so
        // divider holds this theme drawable unless it is replaced.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);
        this.divider = ContextCompat.getDrawable(context, drawableId);
        // The thickness follows the drawable's intrinsic height; the default of 2 is kept when it
        // has none.
        if (divider.getIntrinsicHeight() >= 0) {
            dividerHeight = divider.getIntrinsicHeight();
        }
    }

    /**
     * The theme drawable from the base constructor stays set, so it is drawn first and the colored
     * rectangle is painted over it in the same bounds.
     */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every child gets dividerHeight of space below it, or to its right in a horizontal list.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    /**
     * 按方向绘制分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A vertical list needs horizontal lines, so the names cross over: VERTICAL calls
        // drawHorizontal and HORIZONTAL calls drawVertical.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Draws a vertical bar to the right of each attached child, spanning the parent's height
     * inside its top and bottom padding.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts after the child's right margin, which lines it up with the gap that
            // getItemOffsets reserved.
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Draws a line below each attached child, spanning the parent's width inside its left and
     * right padding.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child whose bottom is at 300, with a bottom margin of 8 and dividerHeight
            // 2, gets a line from y 308 to 310.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
