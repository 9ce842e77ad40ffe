/*
 * A RecyclerView decoration that reserves a strip after each item and paints a divider into it:
 * below the item for orientation 1, and to its right for orientation 0. getItemOffsets reserves
 * the space and onDraw paints into that same space, and both use dividerHeight. The divider comes
 * from the theme's listDivider drawable, from a drawable resource, or from a solid colour painted
 * with a Paint.
 */
package app.ixteren.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class TaskDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Set from the theme by every constructor, and replaced by the drawable constructor. It may be
     * null, and then no drawable is drawn.
     */
    private Drawable divider;
    /**
     * Used by the theme constructor. The drawable constructor replaces it with the drawable's
     * intrinsic height when the drawable has one.
     */
    private int dividerHeight = 2;
    /**
     * Only the colour constructor sets this. Because the theme drawable is also loaded in that
     * case, both are drawn, with the rectangle painted over the drawable.
     */
    private Paint dividerPaint;
    private int orientation;//方向

    //系统属性
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /*****
     * 通过Theme来创建
     */
    public TaskDividerDecoration(Context context, int orientation) {
        //判断布局方向
        if (orientation != 1 && orientation != 0) {
            // Only 0 and 1 are accepted, and any other value stops construction.
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        // Reads the listDivider theme attribute at index 0. The TypedArray is recycled once the
        // drawable has been taken.
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        array.recycle();
    }

    public TaskDividerDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableId);
        // getIntrinsicHeight returns -1 when the drawable has no size of its own, and in that case
        // the default of 2 is kept.
        if (divider != null && divider.getIntrinsicHeight() >= 0) {
            dividerHeight = divider.getIntrinsicHeight();
        }
    }

    public TaskDividerDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        // The height is taken as given in pixels, with no dp conversion.
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * Each strip spans the parent's width inside its padding and starts below the child's bottom
     * margin. For example, a child bottom of 100, a margin of 8 and a height of 2 give a strip
     * from 108 to 110.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * This mirrors drawVertical across axes: each strip spans the parent's height inside its
     * padding and starts at the child's right edge plus its right margin.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves dividerHeight below every item, or to its right for orientation 0, with nothing
        // on the other sides.
        if (orientation == 0) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // 1 draws horizontal dividers below the items. The constructor allows only 0 otherwise,
        // which draws vertical ones to their right.
        if (orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
