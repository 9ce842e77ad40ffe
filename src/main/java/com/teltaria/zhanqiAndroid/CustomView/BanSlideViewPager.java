/*
 * ViewPager whose touch paging can be switched off through a flag that both touch callbacks check
 * before handing the event to ViewPager; setCurrentItem is not overridden, so code can still
 * change pages.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 能够禁止用户滑动的viewpager
 */
public class BanSlideViewPager extends ViewPager {

	public BanSlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Defaults to true, so the pager behaves normally until setScrollble(false) is called.
	 */
	private boolean scrollable = true;

	public boolean isScrollable() {
		return scrollable;
	}

	public void setScrollble(boolean scrollable) {
		this.scrollable = scrollable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Returning true consumes the event, so swipes on the pager do nothing while disabled.
		if (!scrollable) {
			return true;
		}

		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false never steals events from children, so page content still gets its own
		// touches.
		if (!scrollable) {
			return false;
		}

		return super.onInterceptTouchEvent(ev);
	}

}
