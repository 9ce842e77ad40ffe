/*
 * A ViewPager that the user cannot swipe, which sizes its own height from the device count. Pages
 * change only in code, animated over a fixed 700 ms. Both constructors swap ViewPager's private
 * scroller, through reflection, for DurationScroller. onMeasure computes an exact height, capped
 * at three 51dp rows.
 */
package com.hpplay.link;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.dalvono.link.R;
import com.hpplay.util.DeviceRegistry;

import java.lang.reflect.Field;

/**
 * 高度随着item里的view变化而变化的viewparger
 *
 */

public class HpplayWrapContentHeightViewPager extends ViewPager {
    private Context context;
    private int maxHeight;


    public HpplayWrapContentHeightViewPager(Context context) {
        super(context);
        this.context = context;
        try {
            // If the field lookup or assignment fails, the exception is swallowed and the pager
            // keeps its stock scroller and duration.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Interpolator sInterpolator = new AccelerateDecelerateInterpolator();
            DurationScroller scroller = new DurationScroller(context, sInterpolator);
            mScroller.set(this, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
        maxHeight = (int) (context.getResources().getDimension(R.dimen.layout_title_height_51dp) * 3);
    }

    public HpplayWrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        maxHeight = (int) (context.getResources().getDimension(R.dimen.layout_title_height_51dp) * 3);
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Interpolator sInterpolator = new AccelerateDecelerateInterpolator();
            DurationScroller scroller = new DurationScroller(context, sInterpolator);
            mScroller.set(this, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods turns off swiping, so pages change only through
        // calls like setCurrentItem.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with no height limit and their heights summed. Then one 51dp row
        // is added for two devices, or two rows for three or more. With 0 or 1 device nothing is
        // added.
        int count = DeviceRegistry.getInstance().getDevices().size();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += child.getMeasuredHeight();
        }
        if (count == 2) {
            height += context.getResources().getDimension(R.dimen.layout_title_height_51dp);
        } else if (count >= 3) {
            height += context.getResources().getDimension(R.dimen.layout_title_height_51dp) * 2;
        }
        // For example, with a 100px row, maxHeight is 300. Children totalling 120px with three
        // devices give 320, which is clamped to 300.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height > maxHeight ? maxHeight : height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    class DurationScroller extends Scroller {

        private int duration = 700;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Both overloads ignore the caller's duration and always use the 700 ms field.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
