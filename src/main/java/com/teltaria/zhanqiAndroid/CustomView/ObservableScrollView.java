/*
 * Vertical scroll view that adds a rubber-band pull at its top and bottom edges and reports scroll
 * changes to a listener. Touches pass first through dispatchTouchEvent, which keeps re-anchoring
 * startY while the content is mid-scroll. At an edge, onTouchEvent then moves the first child
 * directly by a damped share of the finger distance through setOffsetTop. On release,
 * moveToStartAnimation walks the child's top back to zero frame by frame. childView,
 * mCurrentOffsetTop, isDragging and haveMoved are shared across these steps, and childView is only
 * set in onFinishInflate, so the pull effect needs the view to be inflated with its child.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ObservableScrollView extends NestedScrollView {

    private static final String TAG = ObservableScrollView.class.getSimpleName();

    private OnScrollChangedListener listener;
    /**
     * First child, captured after inflation; the pull moves this view itself rather than scrolling
     * it.
     */
    private View childView;
    /**
     * Finger Y that the pull distance is measured from; it is re-anchored whenever the content is
     * away from both edges.
     */
    private float startY;
    private Animation moveToStartAnimation;
    /**
     * The child's top as last read in setOffsetTop; the code treats 0 as the resting position,
     * positive as pulled down and negative as pulled up.
     */
    private int mCurrentOffsetTop;
    private boolean enableRebound = true;
    /**
     * True while a finger drag is offsetting the child; the rebound animation skips its frames
     * while this is set.
     */
    private boolean isDragging;
    /**
     * True once the current gesture has offset the child, so the release must rebound instead of
     * passing the event to the parent class.
     */
    private boolean haveMoved;

    /**
     * Top offset the rebound starts from, copied from mCurrentOffsetTop at release.
     */
    private int mFrom;
    /**
     * Optional interception gate consulted in onInterceptTouchEvent.
     */
    private OnInterceptTouchEventListener mInterceptListener;

    //回弹动画
    private static final int ANIM_TIME = 300;
    // 加阻尼系数，使拉动滚动条更自然
    private static final float MOVE_DELAY = 0.3f;

    public ObservableScrollView(Context context) {
        super(context);
        init();

    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init() {

        // The animation only serves as a per-frame clock: each frame computes a target top of
        // mFrom*(1-interpolatedTime) and moves the child by its distance from the current top,
        // e.g. mFrom 90, interpolatedTime 0.5 and current top 90 give target 45 and an offset of
        // -45.
        moveToStartAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                int timeOffset = (int) (mFrom * interpolatedTime);
                int targetOffsetTop = mFrom - timeOffset;
                int offset = targetOffsetTop - childView.getTop();
                // Skipping frames while dragging lets a new touch take over the child without the
                // animation pulling it back.
                if (!isDragging)
                    setOffsetTop(offset);

            }
        };
        moveToStartAnimation.setDuration(ANIM_TIME);
        moveToStartAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                mCurrentOffsetTop = childView.getTop();
            }
        });

    }

    /**
     * 设置回调接口
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener mInterceptListener) {
        this.mInterceptListener = mInterceptListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener receives the position deltas, not the old position, in its last two
        // arguments; scrolling from y 100 to 130 reports t 130 and deltaY 30.
        int deltaX, deltaY;
        deltaX = l - oldl;
        deltaY = t - oldt;
        if (listener != null) {
            listener.onScrollChanged(this, getScrollX(), getScrollY(), deltaX, deltaY);
        }
    }

    /**
     * 判断是否滚动到顶部
     */
    public boolean isScrolledToTop() {
        return getScrollY() == 0;
    }

    /**
     * 判断是否滚动到底部
     */
    public boolean isScrolledToBottom() {
        // True once the scroll position reaches the child's height minus this view's inner height,
        // so a child no taller than the view is at the bottom; false when there is no child.
        return getChildAt(0) != null && getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()) <= getScrollY();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        childView = getChildAt(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Re-anchoring startY on every move away from both edges means that, once an edge is
        // reached, the pull distance counts only from where the edge was hit, not from the
        // original touch-down.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrolledToBottom() && !isScrolledToTop()) {
                    startY = ev.getY();
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // A listener returning false blocks interception outright; returning true still leaves the
        // decision to NestedScrollView.
        if (mInterceptListener != null) {
            if (mInterceptListener.onInterceptTouchEvent(ev)) {
                return super.onInterceptTouchEvent(ev);
            }
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean result = true;
        // With no child or with rebound turned off, touches get plain scrolling.
        if (childView == null || !enableRebound) {
            result = super.onTouchEvent(ev);
        } else {
            // Pull handling applies only at an edge; touches in mid-content scroll normally.
            if (isScrolledToTop() || isScrolledToBottom()) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = ev.getY();
                        result = super.onTouchEvent(ev);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (!haveMoved) {
                            result = super.onTouchEvent(ev);
                        } else {
                            haveMoved = false;
                            isDragging = false;
                            // Release after a pull: animate the child's top from where it was left
                            // back to zero.
                            mFrom = mCurrentOffsetTop;
                            childView.clearAnimation();
                            childView.startAnimation(moveToStartAnimation);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        boolean canMove = false;
                        // A positive deltaY is a downward pull; down pulls are allowed at the top
                        // or while already pulled up, up pulls while pulled down or at the bottom,
                        // and content that fits inside the view allows both.
                        int deltaY = (int) (ev.getY() - startY);

                        if (deltaY > 0) {
                            if (isScrolledToTop()) {
                                canMove = true;
                            }
                            if (mCurrentOffsetTop < 0) {
                                canMove = true;
                            }
                        }
                        if (deltaY < 0 && (mCurrentOffsetTop > 0 || isScrolledToBottom())) {
                            canMove = true;
                        }

                        //如果初始状态即在页面最顶端和最底部（页面高度小于等于控件高度时）
                        if (isScrolledToTop() && isScrolledToBottom()) {
                            canMove = true;
                        }

                        // A deltaY of 0 keeps an ongoing drag alive when the finger returns to its
                        // start point. The offset is the wanted top (30% of the finger distance)
                        // minus the current top, because the shift is relative: a 100px pull from
                        // rest moves the top to 30, and going on to 200px adds another 30.
                        if (canMove || (deltaY == 0 && haveMoved)) {
                            setOffsetTop((int) (deltaY * MOVE_DELAY) - mCurrentOffsetTop);
                            isDragging = true;
                            haveMoved = true;
                        } else {
                            // Re-anchoring here makes a later allowed pull start from this finger
                            // position.
                            startY = ev.getY();
                            // 不能拖动时按抬起处理：交给父类或回弹
                            if (!haveMoved) {
                                result = super.onTouchEvent(ev);
                            } else {
                                haveMoved = false;
                                isDragging = false;
                                mFrom = mCurrentOffsetTop;
                                childView.clearAnimation();
                                childView.startAnimation(moveToStartAnimation);
                            }
                        }
                        break;
                    default:
                        result = super.onTouchEvent(ev);
                        break;
                }
            } else {
                result = super.onTouchEvent(ev);
            }
        }
        return result;
    }

    /**
     * 设置偏移
     *
     * @param i 偏移量
     */
    private void setOffsetTop(int i) {

        // i is a relative shift, not an absolute top.
        childView.offsetTopAndBottom(i);
        mCurrentOffsetTop = childView.getTop();
        if (listener != null) {
            // Only while scrolled to the top is a synthetic scroll reported, with t as the negated
            // child top and deltaY as -i; a child pulled down to 30 reports t -30.
            if (getScrollY() <= 0) {
                listener.onScrollChanged(this, 0, -mCurrentOffsetTop, 0, -i);
            }
        }
    }

    /**
     * 是否启动回弹
     *
     * @param enableRebound 是否启动
     */
    public void setEnableRebound(boolean enableRebound) {
        this.enableRebound = enableRebound;
    }

    /**
     * 回调接口
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt);
    }

    public interface OnInterceptTouchEventListener {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }
}
