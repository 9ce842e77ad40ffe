package com.teltaria.framework.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView + drawable
 * <p>
 * 可指定 drawable 的尺寸, 未指定时用 drawable 自身的尺寸
 */
public class CustomDrawableTextView extends TextView {

    /**
     * 0 means "not set": the drawable keeps its intrinsic size.
     */
    private int width, height;

    public CustomDrawableTextView(Context context) {
        super(context);
    }

    public CustomDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets one size for the drawables of all four sides and applies it to the current ones.
     */
    public void setDrawableSize(int width, int height) {
        this.width = width;
        this.height = height;
        Drawable[] drawables = this.getCompoundDrawables();
        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private void setDrawableBounds(Drawable drawable) {
        if (drawable == null) return;
        int w = width > 0 ? width : drawable.getIntrinsicWidth();
        int h = height > 0 ? height : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        this.setDrawableBounds(left);
        this.setDrawableBounds(top);
        this.setDrawableBounds(right);
        this.setDrawableBounds(bottom);
        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * The setDrawable* helpers replace one side and keep the others.
     */
    public void setDrawableLeft(Drawable drawableLeft) {
        Drawable[] drawable = this.getCompoundDrawables();
        this.setCompoundDrawables(drawableLeft, drawable[1], drawable[2], drawable[3]);
    }

    public void setDrawableRight(Drawable drawableRight) {
        Drawable[] drawable = this.getCompoundDrawables();
        this.setCompoundDrawables(drawable[0], drawable[1], drawableRight, drawable[3]);
    }

    public void setDrawableTop(Drawable drawableTop) {
        Drawable[] drawable = this.getCompoundDrawables();
        this.setCompoundDrawables(drawable[0], drawableTop, drawable[2], drawable[3]);
    }
}
