/*
 * Detects the soft keyboard by comparing the window's visible frame with this layout's bottom on
 * each layout pass. It then sets its own layout height to the visible area, so content stays above
 * the keyboard. getKeyboardHeight exposes the keyboard height it finds. setScreenOrientation
 * decides how the height is computed once the keyboard is closed.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ResizeChangeFrameLayout extends FrameLayout {

    //这里存放一个矩形，代表当前界面可见的矩形，如果键盘没有弹出，其大小会紧贴着整个屏幕。
    private Rect visibleFrame = new Rect();
    private int keyboardHeight = 0;
    /**
     * Starts as 1, the value of Configuration.ORIENTATION_PORTRAIT.
     */
    private int screenOrientation = 1;
    /**
     * Visible-frame top from the first pass where it is non-zero, such as a status bar height;
     * subtracted in portrait when the keyboard is closed.
     */
    private int topOffset = 0;
    private int extraOffset = 0;

    public ResizeChangeFrameLayout(Context context) {
        super(context);
    }

    public ResizeChangeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeChangeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        //将这个矩形赋值为当前界面可见的矩形
        getWindowVisibleDisplayFrame(visibleFrame);
        //第一次进入，未弹出键盘，就去得到头部的偏移量
        if (topOffset == 0) {
            topOffset = visibleFrame.top;
        }
        //如果可视矩形的底部高于整个界面的底部，且高于界面高度的三分之一，我们就把他认为是弹出了键盘
        int visibleBottom = visibleFrame.bottom;
        // Example: bottom 1920 and visible bottom 1100 give a keyboard height of 820 and a layout
        // height of 1100; a visible bottom of 500 is below a third of 1920 and counts as no
        // keyboard.
        if (visibleBottom < bottom && visibleBottom > bottom / 3) {
            int newKeyboardHeight = bottom - visibleBottom;
            if (keyboardHeight != newKeyboardHeight) {
                keyboardHeight = newKeyboardHeight;
            }

            //改变布局，使其适应键盘弹出的时候
            getLayoutParams().height = visibleFrame.bottom;
            invalidate();
        } else {  //否则是关闭了键盘
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                getLayoutParams().height = visibleFrame.bottom;
            } else {
                getLayoutParams().height = visibleFrame.bottom - topOffset;
            }
            invalidate();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }
}
