/*
 * Horizontal scroll view that passes every scroll change to a ScrollListener and treats a downward
 * vertical swipe of more than 100 px as a close gesture.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import player.listener.CloseListener;
import app.view.listener.ScrollListener;

public class ObservableScrollView extends HorizontalScrollView {
    private ScrollListener scrollListener = null;
    private CloseListener closeListener;
    private float lastTouchY;

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP: //手指释放,判断是向上滑动还是向下滑动
                // The distance is measured from the ACTION_DOWN position. Example: down at y = 200
                // and up at y = 320 gives 120 and calls onClose(). An upward swipe, or one of 100
                // px or less, does nothing.
                if (ev.getY() - lastTouchY > 100) { //向下
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                }
                break;
        }
        // The event always reaches the superclass as well, so horizontal scrolling still works
        // alongside the close gesture.
        return super.onTouchEvent(ev);
    }

    public void setOnCloselistener(CloseListener listener) {
        closeListener = listener;
    }

    public void setScrollViewListener(ScrollListener listener) {
        scrollListener = listener;
    }
}
