/*
 * Vertical layout holding a header, an optional tab strip and a content view, whose own scroll
 * position, from 0 up to the header height, slides the header out of sight so the strip stays at
 * the top. Direct drags and flings move that position through onTouchEvent, OverScroller and
 * computeScroll; nested scrolls from a scrollable descendant reach onNestedPreScroll so the layout
 * moves first, and when the child stops or flings a ValueAnimator settles the header. Every path
 * ends in scrollTo, which clamps to 0..maxScrollY, the header height taken in onSizeChanged. The
 * three views are found in onFinishInflate by ids read from XML attributes, and onMeasure
 * stretches the content to fill the height below the strip.
 */
package com.teltaria.framework.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.R;

import java.util.ArrayDeque;

public class StickyHeaderLayout extends LinearLayout implements NestedScrollingParent {
    private static final String TAG = "StickyHeaderLayout";

    /**
     * Adapter position of the first visible RecyclerView item above which a negative-velocity
     * fling has its velocity used for the header animation.
     */
    private static final int MAX_FLING_POSITION = 3;

    /**
     * 滚动辅助
     */
    private OverScroller scroller;
    /**
     * 布局容器的最大滑动距离
     * 即头部控件的高度
     */
    private int maxScrollY;
    private boolean isDragging;
    private float lastInterceptX;
    private float lastInterceptY;
    private float lastTouchY;
    private int touchSlop;
    private VelocityTracker velocityTracker;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    /**
     * True between onNestedScrollAccepted and onStopNestedScroll; while set, onInterceptTouchEvent
     * leaves vertical moves to the child.
     */
    private boolean isNestedScrolling = false;
    private ValueAnimator scrollAnimator;
    /**
     * Found on the first nested event and reused for every later one.
     */
    private View scrollableChild;
    private View headerView;
    private View tabStripView;
    private View nestedContentView;

    /**
     * These ids stay 0 unless set in XML; the one-argument constructor never reads attributes.
     */
    private int headerId;
    private int tapStripId;
    private int nestedContentId;

    public StickyHeaderLayout(Context context) {
        super(context);
        init();
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickyHeaderLayout);
            headerId = a.getResourceId(R.styleable.StickyHeaderLayout_headerId, 0);
            tapStripId = a.getResourceId(R.styleable.StickyHeaderLayout_tabStripId, 0);
            nestedContentId = a.getResourceId(R.styleable.StickyHeaderLayout_nestedContentId, 0);
            a.recycle();

        }
    }

    /** 如果有需要，以动画方式收起或展开头部*/
    private void animateHeader(boolean reset, int duration) {
        // Created on first use and reused, so each start replaces the previous run's values and
        // duration.
        if (scrollAnimator == null) {
            scrollAnimator = new ValueAnimator();
            scrollAnimator.setInterpolator(new AccelerateInterpolator());
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.getAnimatedValue() instanceof Integer) {
                        scrollTo(0, (int) animation.getAnimatedValue());
                    }
                }
            });
            scrollAnimator.setDuration(250);
        }

        int currentPosition = getScrollY();
        int headerHeight = headerView.getHeight();
        // True only when scrollY equals the header height exactly, i.e. the header is fully
        // scrolled out.
        boolean headerExpand = currentPosition == headerHeight;
        // reset animates to the header height unless already there; otherwise it animates to 0
        // only from exactly the header height, leaving partial positions alone. Durations of zero
        // or less become 250 ms and larger ones are capped at 250.
        if (reset) {
            if (headerExpand) {
                return;
            }
            if (duration <= 0) {
                duration = 250;
            }
            else {
                duration = Math.min(duration, 250);
            }
            scrollAnimator.setDuration(duration);
            scrollAnimator.setIntValues(currentPosition, headerHeight);
            scrollAnimator.start();
        }
        else {
            if (!headerExpand) {
                return;
            }
            if (duration <= 0) {
                duration = 250;
            }
            else {
                duration = Math.min(duration, 250);
            }
            scrollAnimator.setDuration(duration);
            scrollAnimator.setIntValues(currentPosition, 0);
            scrollAnimator.start();
        }
    }

    /** 判断当前的子View是否可以滑动 */
    private boolean canChildScroll(View child) {
        // Either direction counts, so a list resting at one end still qualifies.
        return (child != null) && (child.canScrollVertically(-1) || child.canScrollVertically(1));
    }

    /** 根据剩余距离和速度计算动画时间 */
    private int computeFlingDuration(float velocityY) {
        int distance;
        // For positive velocity the distance is what remains to the header height; the else
        // expression reduces to getScrollY(), the distance to 0. Header 600, scrollY 200, velocity
        // 2000: distance 400, duration 3 * round(1000 * 0.2) = 600 ms, which animateHeader caps to
        // 250.
        if (velocityY > 0) {
            distance = Math.abs(headerView.getHeight() - getScrollY());
        }
        else {
            distance = Math.abs(headerView.getHeight() - (headerView.getHeight() - getScrollY()));
        }
        float absVelocityY = Math.abs(velocityY);
        int duration;
        if (absVelocityY > 0) {
            duration = 3 * Math.round(1000 * (distance / absVelocityY));
        }
        else {
            // Without velocity the time scales with distance over layout height: 300 px in 1920 px
            // gives (0.156 + 1) * 150, about 173 ms.
            final float distanceRatio = (float) distance / getHeight();
            duration = (int) ((distanceRatio + 1) * 150);
        }
        return duration;
    }

    private void init() {
        // 滑动最小距离
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // 设置为垂直线性布局
        setOrientation(LinearLayout.VERTICAL);
        // 创建滚动辅助
        scroller = new OverScroller(getContext());
        // 判定为拖动的最小移动像素数
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // 系统能识别的最快速度
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        // 系统能识别的最小速度
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
    }

    /**
     * 获取VelocityTracker实例，如果为null，则调用obtain
     */
    private void obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * 回收VelocityTracker，并置null
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 以广度优先遍历的方式选择可以滑动的子View
     */
    private View getScrollableChild() {
        // The content view wins if it scrolls itself; otherwise the search is breadth-first, so
        // the shallowest scrollable descendant, first in child order, is chosen. Null when nothing
        // can scroll at this moment.
        if (canChildScroll(nestedContentView)) {
            return nestedContentView;
        }
        if (nestedContentView instanceof ViewGroup) {
            ArrayDeque<ViewGroup> deque = new ArrayDeque<>();
            deque.add((ViewGroup) nestedContentView);
            while (deque.size() > 0) {
                ViewGroup viewGroup = deque.poll();
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childView = viewGroup.getChildAt(i);
                    if (canChildScroll(childView))
                        return childView;
                    if (childView instanceof ViewGroup) {
                        ViewGroup childGroup = (ViewGroup) childView;
                        if (childGroup.getChildCount() != 0) {
                            deque.add(childGroup);
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void computeScroll() {
        // Runs each frame while a fling is active; scrollTo's clamp keeps the fling inside the
        // header range.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    public void flingContent(int velocityY) {
        // Y is bounded to 0..maxScrollY and X is fixed at 0.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, maxScrollY);
        invalidate();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(headerId);
        tabStripView = findViewById(tapStripId);
        nestedContentView = findViewById(nestedContentId);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops a running fling so the finger takes over.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                float y = ev.getY();
                lastTouchY = y;
                lastInterceptY = y;
                lastInterceptX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                float offsetX = Math.abs(ev.getX() - lastInterceptX);
                // 解决横向滑动冲突
                if (offsetX > touchSlop) {
                    return false;
                }

                if (isNestedScrolling) {
                    return super.onInterceptTouchEvent(ev);
                }

                float offsetY = ev.getY() - lastInterceptY;
                // 如果向下滑动竖直距离小于最小滑动距离
                if (offsetY < touchSlop) {
                    return super.onInterceptTouchEvent(ev);
                }
                if (offsetY > 0 && getScrollY() > 0) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int tabStripHeight = 0;
        // 先让容器进行测量，再给内容View设置高度，填充剩余空间
        getChildAt(0).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (tabStripView != null) {
            // 获取tab栏的高度
            tabStripHeight = tabStripView.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = nestedContentView.getLayoutParams();
        // Content gets the space left under the strip. In a 1920 px layout with a 600 px
        // header and 120 px strip it gets 1800 px, so strip plus content fill the view once the
        // header is scrolled out.
        layoutParams.height = getMeasuredHeight() - tabStripHeight;
        nestedContentView.setLayoutParams(layoutParams);

        // Reports header, strip and content heights stacked rather than the parent's height,
        // giving the room that scrolling by maxScrollY uses.
        setMeasuredDimension(getMeasuredWidth(), headerView.getMeasuredHeight() + tabStripHeight + nestedContentView.getMeasuredHeight());
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // With no scrollable descendant the fling is claimed without moving anything.
        if (scrollableChild == null)
            scrollableChild = getScrollableChild();
        if (scrollableChild == null) {
            return true;
        }
        if (canChildScroll(scrollableChild)) {
            if (velocityY != 0) {
                if (scrollableChild instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) scrollableChild;
                    // For a RecyclerView flung with negative velocity while it can still scroll
                    // up, velocity is used only if the first visible item is past
                    // MAX_FLING_POSITION; otherwise the duration is distance-based.
                    if (velocityY < 0 && ViewCompat.canScrollVertically(scrollableChild, -1)) {
                        if (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > MAX_FLING_POSITION) {
                            consumed = true;
                        }
                        else {
                            consumed = false;
                        }
                    }
                }
                // A ScrollView already at its top gets the velocity-based duration.
                if (scrollableChild instanceof ScrollView && velocityY < 0) {
                    if (scrollableChild.getScrollY() <= 0) {
                        consumed = true;
                    }
                    else {
                        consumed = false;
                    }
                }
                int duration = computeFlingDuration(consumed ? velocityY : 0);
                // Non-negative velocity animates to the header height; negative velocity moves the
                // header only from exactly the header height, per animateHeader.
                animateHeader(velocityY >= 0, duration);
            }
        }
        return true;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning false lets the child fling as usual before onNestedFling is called.
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (scrollableChild == null)
            scrollableChild = getScrollableChild();
        if (scrollableChild == null) {
            return;
        }
        if (canChildScroll(scrollableChild)) {
            if (dy == 0) {
                return;
            }
            // The layout scrolls first only while the header can still move that way; consumed[1]
            // holds the clamped amount. At scrollY 550, max 600, dy 80 it moves 50 and the child
            // gets the remaining 30.
            boolean toHide = dy > 0 && getScrollY() < maxScrollY;
            boolean toShow = dy < 0 && (getScrollY() > 0);
            if (toHide || toShow) {
                int before = getScrollY();
                scrollBy(0, dy);
                consumed[1] = getScrollY() - before;
            }
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        isNestedScrolling = true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change maxScrollY is 0, so scrollTo pins the layout at 0.
        maxScrollY = headerView.getMeasuredHeight();
    }

    @Override
    public void onStopNestedScroll(View target) {
        isNestedScrolling = false;
        // Any partial scroll snaps to the header height; at 0 animateHeader(false) returns without
        // moving unless the header height is 0.
        boolean expand = getScrollY() > 0;
        animateHeader(expand, 0);
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts nested scrolls from any descendant on any axis.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        obtainVelocityTracker();
        velocityTracker.addMovement(event);
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = y;
                // Returning true on down makes later events of the gesture come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastTouchY;
                // Dragging starts only after moving more than touch slop; each move then scrolls
                // opposite to the finger, so a finger moving down 20 px calls scrollBy(0, -20) and
                // reveals more header.
                if (!isDragging && Math.abs(dy) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    scrollBy(0, (int) -dy);
                }
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                recycleVelocityTracker();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                // Velocity in px/s capped at the system maximum; it is negated for the fling
                // because scrollY grows as the finger moves up, and only speeds above the minimum
                // fling.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) >  minFlingVelocity) {
                    flingContent(-velocityY);
                }
                recycleVelocityTracker();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps to 0..maxScrollY and skips the call when the position would not change.
        if (y < 0) y = 0;
        if (y > maxScrollY) y = maxScrollY;
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }
}
