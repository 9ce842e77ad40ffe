/*
 * Scroll view that, when its content is already at the top or bottom edge, moves its first child
 * by a damped share of the finger drag instead of scrolling, then animates that child back to its
 * resting place after release. dispatchTouchEvent holds the reference touch point still once an
 * edge is reached, so onTouchEvent measures the whole pull past the edge. setOffsetTop moves the
 * child and records its top in contentTop, which the release code copies into startOffset as the
 * rebound's starting point. Ordinary scroll changes and edge offsets both go to one
 * OnScrollChangedListener, and an optional OnInterceptTouchEventListener can veto interception of
 * child touches. Until onFinishInflate sets the child, touches pass straight to NestedScrollView.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {

    private static final String TAG = ObservableScrollView.class.getSimpleName();

    /**
     * Share of finger travel applied to the child while pulling past an edge; 200 px of drag moves
     * it 60 px.
     */
    private static final float DRAG_RATIO = 0.3f;
    /**
     * Rebound length in milliseconds.
     */
    private static final int ANIMATION_DURATION=300;

    private Animation reboundAnimation;

    private View contentView;

    private OnInterceptTouchEventListener onInterceptTouchEventListener;

    // 标记是否overscroll开启
    private boolean reboundEnabled = true;
    // 标记是否发生了overscroll
    private boolean isOverscrolled;
    /**
     * Set while a finger is pulling the child; rebound frames skip moving it during that time.
     */
    private boolean isDragging;
    /**
     * Reference Y for measuring drag; it is held still at an edge so the delta grows with the
     * whole pull.
     */
    private float lastTouchY;
    /**
     * Top of the child after the last offset: positive when pulled down, negative when pushed up.
     */
    private int contentTop;
    /**
     * contentTop captured on release; the rebound animates the child's top from this value back to
     * zero.
     */
    private int startOffset;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // At either edge lastTouchY is left unchanged so later moves measure from where
                // the edge was reached; elsewhere it follows the finger.
                if (isAtBottom() || isAtTop()) {

                }else {
                    lastTouchY = ev.getY();
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    public boolean isAtBottom() {
        if (getChildAt(0) == null) {
            return false;
        }
        // True when scrolled to the end. A 1500 px child in a 1000 px view is at the
        // bottom at scrollY 500. A child no taller than the view gives 0 or less, so isAtTop and
        // isAtBottom hold together.
        return getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()) <= getScrollY();
    }

    public boolean isAtTop() {
        return getScrollY() == 0;
    }

    /**
     * Each frame moves the child by the gap between its current top and the interpolated target,
     * so the steps add up to startOffset even if frames are dropped. With startOffset 60 at t =
     * 0.5 the target is 30; a child whose top is 60 moves by -30.
     */
    public void initRebound() {
        reboundAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // 当前帧的目标偏移量
                int currentTop = startOffset - (int) (startOffset * interpolatedTime);
                // 当前帧和上帧的距离
                int offset = currentTop - contentView.getTop();
                if (!isDragging) {
                    // 移动一段距离
                    setOffsetTop(offset);
                }
            }
        };

        // 设置动画执行时间和完成监听
        reboundAnimation.setDuration(ANIMATION_DURATION);
        reboundAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 将当前的偏移量保存到contentTop中
                contentTop = contentView.getTop();
            }
        });
    }

    /**
     * 设置子View平移
     *
     * @param offset 偏移量，正数为向下移动
     */
    private void setOffsetTop(int offset) {
        // offsetTopAndBottom shifts from the current position, so the argument is a delta, not a
        // target top.
        contentView.offsetTopAndBottom(offset);
        // 偏移后重新赋值
        contentTop = contentView.getTop();
        // Edge offsets are reported only when scrollY is at most 0, with -contentTop in the
        // scroll-Y slot, so a child pulled down 60 px reads as -60.
        if (scrollChangedListener != null && getScrollY() <= 0) {
            scrollChangedListener.onScrolled(this, 0, -contentTop, 0, -offset);
        }
    }

    public ObservableScrollView(Context context) {
        super(context);
        initRebound();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRebound();
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRebound();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 获取当前View的第一个子View
        contentView = getChildAt(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 检查控件是否已经初始化完成和是否开启了overscroll
        if (contentView == null || !reboundEnabled) {
            return super.onTouchEvent(ev);
        }

        // Between edges the view scrolls normally; the rubber-band logic runs only at the top or
        // bottom.
        if (!isAtTop() && !isAtBottom()) {
            return super.onTouchEvent(ev);
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from lastTouchY, which stays fixed at edges, so this is the total pull
                // rather than the step since the last event.
                int deltaY = (int) (ev.getY() - lastTouchY);
                boolean scrolledToBottom = false;
                boolean scrolledToTop = false;
                if (deltaY > 0) {
                    if (isAtTop()) {
                        scrolledToTop = true;
                    }
                    // 特殊处理, 内容已经被推出去了, 需要拉回来
                    if (contentTop < 0) {
                        scrolledToTop = true;
                    }
                }
                if (deltaY < 0) {
                    if (isAtBottom()) {
                        scrolledToBottom = true;
                    }
                    // Content already pulled down is pushed back up when the finger moves up.
                    if (contentTop > 0) {
                        scrolledToBottom = true;
                    }

                }
                // 内容不足一屏时同时处于顶部和底部
                if (isAtTop() && isAtBottom()) {
                    scrolledToBottom = true;
                }


                // A zero delta while already overscrolled keeps the child captured instead of
                // releasing it.
                if (scrolledToTop || scrolledToBottom || (deltaY == 0 && isOverscrolled)) {
                    // 对内部View应用偏移量，偏移量等于移动的距离乘以阻力系数
                    setOffsetTop((int) (deltaY * DRAG_RATIO) - contentTop);
                    isDragging = true;
                    isOverscrolled = true;
                    // 移动事件消费完毕，返回
                    return true;
                } else {
                    // 不产生偏移时更新触摸位置
                    lastTouchY = ev.getY();
                }
            // Also reached by falling through from ACTION_MOVE when a move no longer qualifies, so
            // while overscrolled such a move starts the rebound just as a release would.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!isOverscrolled) {
                    return super.onTouchEvent(ev);
                }
                isOverscrolled = false;
                isDragging = false;
                // 手指抬起时，保存当前的偏移量到startOffset中
                startOffset = contentTop;
                // Stops a rebound still running before restarting it from the new startOffset.
                contentView.clearAnimation();
                // 开始执行动画
                contentView.startAnimation(reboundAnimation);
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置是否开启overscroll
     *
     * @param enableRebound 默认为true
     */
    public void setEnableRebound(boolean enableRebound) {
        this.reboundEnabled = enableRebound;
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        this.onInterceptTouchEventListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A listener returning false stops interception so children keep the gesture; returning
        // true leaves the choice to NestedScrollView.
        if (onInterceptTouchEventListener != null) {
            if (!onInterceptTouchEventListener.onInterceptTouch(ev)) {
                return false;
            }
            else return super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnInterceptTouchEventListener {
        boolean onInterceptTouch(MotionEvent ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        final int dx = l - oldl;
        final int dy = t - oldt;
        if (scrollChangedListener != null) {
            // Passes the absolute scroll position in the first two int slots and the change since
            // the last call in the last two.
            scrollChangedListener.onScrolled(this, getScrollX(), getScrollY(), dx, dy);
        }
    }

    public interface OnScrollChangedListener {
        void onScrolled(ObservableScrollView scrollView, int dx, int dy, int oldDx, int oldDy);
    }

    private OnScrollChangedListener scrollChangedListener;

    public void setOnScrollChangedListener(OnScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }
}
