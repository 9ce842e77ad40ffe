package com.teltaria.framework.widgets.pullrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container of one content view (a list or a scroll view). Pulling the content
 * down while it is at its top moves it down and drives the {@link RefreshView} above it; a pull
 * released at the refresh view's max drag distance starts a refresh and calls the listener.
 * The caller ends it with {@code setRefreshing(false)}.
 */
public class PullRefreshLayout extends ViewGroup {

    /**
     * Pull distance is half the finger's move.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATE_DURATION = 200;

    private View target;
    private RefreshView refreshView;
    private OnRefreshListener onRefreshListener;

    private boolean refreshing;
    private int currentOffset;

    private final int touchSlop;
    private float initialDownY;
    private float lastMotionY;
    private boolean beingDragged;
    private ValueAnimator offsetAnimator;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setRefreshView(new DefaultRefreshView(context));
    }

    public void setRefreshView(RefreshView view) {
        if (refreshView != null) {
            removeView(refreshView);
        }
        refreshView = view;
        addView(refreshView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (currentOffset != 0) {
            refreshView.setDragOffset(currentOffset);
        }
        if (refreshing) {
            refreshView.startLoading();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows or hides the refreshing state without calling the listener.
     */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            refreshView.startLoading();
            animateOffsetTo(refreshView.getMaxDragDistance());
        } else {
            refreshView.stopLoading();
            animateOffsetTo(0);
        }
    }

    private View getTarget() {
        if (target == null || target.getParent() != this) {
            target = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != refreshView) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        refreshView.layout(left, top, right, bottom);
        View content = getTarget();
        if (content != null) {
            content.layout(left, top + currentOffset, right, bottom + currentOffset);
        }
    }

    private boolean canChildScrollUp() {
        View content = getTarget();
        return content != null && content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && ev.getY() - initialDownY > touchSlop) {
                    beingDragged = true;
                    if (offsetAnimator != null) offsetAnimator.cancel();
                    lastMotionY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                lastMotionY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && ev.getY() - initialDownY > touchSlop) {
                    beingDragged = true;
                    if (offsetAnimator != null) offsetAnimator.cancel();
                    lastMotionY = ev.getY();
                }
                if (beingDragged) {
                    int offset = currentOffset + (int) ((ev.getY() - lastMotionY) * DRAG_RATE);
                    lastMotionY = ev.getY();
                    moveTo(Math.max(0, Math.min(offset, refreshView.getMaxDragDistance())));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    onRelease();
                }
                return false;
        }
        return true;
    }

    private void onRelease() {
        if (currentOffset >= refreshView.getMaxDragDistance() && refreshView.getMaxDragDistance() > 0) {
            setRefreshing(true);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else {
            animateOffsetTo(0);
        }
    }

    private void moveTo(int offset) {
        int delta = offset - currentOffset;
        if (delta == 0) {
            return;
        }
        currentOffset = offset;
        refreshView.setDragOffset(delta);
        requestLayout();
    }

    private void animateOffsetTo(int offset) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofInt(currentOffset, offset);
        offsetAnimator.setDuration(ANIMATE_DURATION);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        offsetAnimator.start();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
