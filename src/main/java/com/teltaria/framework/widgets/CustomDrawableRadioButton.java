/*
 * A RadioButton whose four compound drawables are sized from XML attributes instead of their
 * intrinsic size. Every drawable change passes through the overridden setCompoundDrawables. It
 * gives each side its own width and height where these are positive, falls back to the shared
 * width and height otherwise, and then passes the drawables on to super. The super constructor
 * installs any XML drawables before the size fields are read, so initAttributes submits the
 * current drawables again once the sizes are known.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.teltaria.framework.R;

/**
 * RadioButton + drawable
 * <p>
 * 可通过属性指定各方向drawable的尺寸
 */

public class CustomDrawableRadioButton extends RadioButton {

    /**
     * Sizes in pixels, where 0 means not given; width and height are the shared fallback for every
     * side. If both the side value and the shared value are 0, that side is bounded to 0x0.
     */
    private int width,
            height,
            leftWidth,
            leftHeight,
            rightWidth,
            rightHeight,
            topWidth,
            topHeight,
            bottomWidth,
            bottomHeight;

    public CustomDrawableRadioButton(Context context) {
        super(context);
        this.initAttributes(context, null);
    }

    public CustomDrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    public CustomDrawableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Without attrs, as with the one-argument constructor, every size stays 0.
        if (attrs != null) {
            TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable
                    .CustomDrawableRadioButton);
            this.width = typeArray.getDimensionPixelOffset(R.styleable
                    .CustomDrawableRadioButton_r_drawableWidth, 0);
            this.height = typeArray.getDimensionPixelOffset(R.styleable
                    .CustomDrawableRadioButton_r_drawableHeight, 0);

            this.leftWidth = typeArray.getDimensionPixelOffset(R.styleable
                    .CustomDrawableRadioButton_r_drawableLeftWidth, 0);
            this.leftHeight = typeArray.getDimensionPixelOffset(R.styleable
                    .CustomDrawableRadioButton_r_drawableLeftHeight, 0);

            this.rightWidth = typeArray.getDimensionPixelOffset(R.styleable
                    .CustomDrawableRadioButton_r_drawableRightWidth, 0);
            this.rightHeight = typeArray.getDimensionPixelOffset(R.styleable
                    .CustomDrawableRadioButton_r_drawableRightHeight, 0);

            this.topWidth = typeArray.getDimensionPixelOffset(R.styleable
                    .CustomDrawableRadioButton_r_drawableTopWidth, 0);
            this.topHeight = typeArray.getDimensionPixelOffset(R.styleable
                    .CustomDrawableRadioButton_r_drawableTopHeight, 0);

            this.bottomWidth = typeArray.getDimensionPixelOffset(R.styleable
                    .CustomDrawableRadioButton_r_drawableBottomWidth, 0);
            this.bottomHeight = typeArray.getDimensionPixelOffset(R.styleable
                    .CustomDrawableRadioButton_r_drawableBottomHeight, 0);
            typeArray.recycle();
        }
        // Submitting the already-set drawables again runs the override with the loaded sizes;
        // while the super constructor ran it, every size was still 0.
        Drawable drawables[] = this.getCompoundDrawables();
        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private void setDrawableBounds(Drawable drawable, int width, int height, int defaultWidth, int
            defaultHeight) {
        // The per-side value wins when positive; e.g. leftWidth 0, leftHeight 32 and a shared
        // 48x48 give bounds 48x32.
        if (width <= 0) width = defaultWidth;
        if (height <= 0) height = defaultHeight;

        // A null side is allowed and passed on unchanged.
        if (drawable != null) drawable.setBounds(new Rect(0, 0, width, height));
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        this.setDrawableBounds(left, this.leftWidth, this.leftHeight, this.width, this.height);
        this.setDrawableBounds(top, this.topWidth, this.topHeight, this.width, this.height);
        this.setDrawableBounds(right, this.rightWidth, this.rightHeight, this.width, this.height);
        this.setDrawableBounds(bottom, this.bottomWidth, this.bottomHeight, this.width, this
                .height);
        // Bounds are set before this call because super reads them to size and place each
        // drawable.
        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Replaces one side and passes the other three through, so the bounds of all four sides are
     * recomputed.
     */
    public void setDrawableBottom(Drawable drawableBottom) {
        Drawable[] drawable = this.getCompoundDrawables();
        this.setCompoundDrawables(drawable[0], drawable[1], drawable[2], drawableBottom);
    }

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
