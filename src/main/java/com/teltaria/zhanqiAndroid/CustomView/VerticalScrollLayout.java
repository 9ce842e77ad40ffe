/*
 * A vertical pager with three page-high slots that rests on the middle page and is driven by a
 * host, not by its own touch handling. While the finger moves, the host feeds events through
 * recordTouchDown, addTouchMovement and scrollByTouchDelta. On release it calls snapToPage, whose
 * Scroller animation is stepped in computeScroll. When a snap ends on the top or bottom page, the
 * listener hears which edge was reached and the view jumps back to the middle page.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class VerticalScrollLayout extends ViewGroup {
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int width = 1, pageHeight = 1;
	private boolean scrolling = false;
	private int currentPage = 0, currentScrollY;
	private int startScrollY;
	private int lastY, lastX;

	private OnScrollListener scrollListener;

	public interface OnScrollListener {
		void onScrolled(int x, int y);

		void onEdgeReached(boolean top);
	}

	public VerticalScrollLayout(Context context) {
		super(context);
		initScroller();
	}

	public VerticalScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	public VerticalScrollLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initScroller();
	}

	private void initScroller() {
		scroller = new Scroller(getContext());
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Never consumes touches itself; movement comes only through the public methods.
		return false;
	}

	/**
	 * A forward snap needs more than half a page of drag or an upward fling faster than 500 px/s;
	 * for pageHeight 1000, that is over 500 px. getVelocity needs the tracker that
	 * addTouchMovement creates after the last snapToPage, because snapToPage recycles it.
	 */
	private boolean shouldSnapToNext() {
		return currentScrollY - startScrollY > pageHeight / 2
				|| getVelocity() < -500;
	}

	private int getVelocity() {
		velocityTracker.computeCurrentVelocity(1000);
		return (int) velocityTracker.getYVelocity();
	}

	private boolean shouldSnapToPrevious() {
		return -currentScrollY + startScrollY > pageHeight / 2
				|| getVelocity() > 500;
	}

	private boolean isScrolledDown() {
		return currentScrollY > startScrollY;
	}

	private boolean isScrolledUp() {
		return currentScrollY < startScrollY;
	}

	public void addTouchMovement(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	public void recordTouchDown(MotionEvent ev, int x, int y) {
		startScrollY = getScrollY();

		lastY = y;
		lastX = x;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();

		if (scrollListener != null) {
			scrollListener.onScrolled(getScrollX(), getScrollY());
		}
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		} else {
			int scrollY = getScrollY();
			// Runs only when no scroll animation is active and a snap has finished. After the edge
			// is reported, the view jumps back to the middle page without animation.
			if (scrolling && (scrollY == 0 || scrollY == pageHeight * 2)) {
				if (scrollListener != null) {
					if (scrollY == 0) {
						scrollListener.onEdgeReached(true);
					}
					if (scrollY == pageHeight * 2) {
						scrollListener.onEdgeReached(false);
					}
				}
				this.setScrollToDef(1);
				scrolling = false;
			}
		}
	}

	public void scrollByTouchDelta(int x, int y) {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		scrolling = false;
		// A finger moving up makes deltaY positive and scrolls the content down. The clamps keep
		// scrollY between 0 and getHeight() - pageHeight, which is the top of the last page.
		int deltaY = lastY - y;

		int currentY = getScrollY();
		//第一页 不能下滑
		if (deltaY < 0) {
			if ((currentY + deltaY) < 0) {
				deltaY = -currentY;
			}
		}
        //第三页 不能上滑
		if (deltaY > 0) {
			if ((currentY + deltaY) > (getHeight() - pageHeight)) {
				deltaY = getHeight() - pageHeight - currentY;
			}
		}

		scrollBy(0, deltaY);
		lastY = y;
		lastX = x;
	}

	public void snapToPage() {
		// For pageHeight 1000 and a drag starting at 1000: released at 1600, the next-page branch
		// scrolls by 1000 - 600 = 400, ending at 2000. Released slowly at 1200, it scrolls by -200
		// back to 1000. Released at 400, the previous-page branch scrolls by -1000 + 600 = -400,
		// ending at 0. These formulas assume the drag started on the middle page.
		currentScrollY = getScrollY();

		int deltaY = currentScrollY - startScrollY;
		if (isScrolledDown()) {
			if (shouldSnapToNext()) {
				deltaY = getScrollY() - pageHeight;
				scroller.startScroll(0, getScrollY(), 0, pageHeight - deltaY);
			} else {
				scroller.startScroll(0, getScrollY(), 0, -deltaY);
			}
		}
		if (isScrolledUp()) {
			if (shouldSnapToPrevious()) {
				deltaY = getScrollY() - pageHeight;
				scroller.startScroll(0, getScrollY(), 0, -pageHeight - deltaY);
			} else {
				scroller.startScroll(0, getScrollY(), 0, -deltaY);
			}
		}
		// Set even when nothing moved. computeScroll clears it only after the scroll settles on 0
		// or 2 * pageHeight; the next scrollByTouchDelta also clears it.
		scrolling = true;
		postInvalidate();
		recycleVelocityTracker();
	}

	public boolean getScrolling() {
		return scrolling;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int top = 0;

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				// Children stack by index, each exactly pageHeight tall; a GONE child still keeps
				// its slot, which stays empty.
				child.layout(0, top + i * pageHeight, r - l, top + (i + 1)
						* pageHeight);
			}
		}

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (widthSize != width) {
			width = widthSize;
		}
		// A new page height resets the scroll to page 1, so the middle page stays in view.
		if (heightSize != 0) {
			if (pageHeight != heightSize) {
				pageHeight = heightSize;
				setScrollToDef(1);
			}
		}

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			measureChild(getChildAt(i),
					MeasureSpec.makeMeasureSpec(width, widthMode),
					MeasureSpec.makeMeasureSpec(pageHeight, heightMode));
		}
		// The reported height is one page per child, which sets the bound used by
		// scrollByTouchDelta.
		setMeasuredDimension(widthSize, heightSize * count);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	public void setScrollToDef(int page) {
		scrollTo(0, pageHeight * page);
		currentPage = page;
	}

}
