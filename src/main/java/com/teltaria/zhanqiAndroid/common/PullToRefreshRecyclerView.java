/*
 * Wraps a RecyclerView in the pull-to-refresh base and scrolls it vertically. Pulls at either end
 * are allowed only when the first or last adapter item is fully laid out inside the list's bounds.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode,
                                     AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    public RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView rv = new RecyclerView(context,attrs);
        // The created list gets the fixed id R.id.recyclerview.
        rv.setId(R.id.recyclerview);
        return rv;
    }


    /**
     * With no children it returns false. It returns true only when the last child is the last
     * adapter item and its bottom edge, plus margin and bottom padding, fits inside the list.
     * Example: 980 + 10 + 0 = 990 <= 1000, so true.
     */
    @Override
    public boolean isReadyForPullEnd() {
        boolean result = false;
        View last = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1);
        if (last == null) {
            return result;
        }
        int position = mRefreshableView.getChildLayoutPosition(last);
        // Assumes an adapter is set; getAdapter() is dereferenced without a check.
        int itemCount = mRefreshableView.getAdapter().getItemCount();
        if (position >= itemCount - 1) {
            // 滑动到底部，计算最后一条是否显示完整
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) last.getLayoutParams();
            int bottom = last.getBottom();
            int parentBottom = mRefreshableView.getBottom();
            int paddingBottom = mRefreshableView.getPaddingBottom();
            if (bottom + lp.bottomMargin + paddingBottom > parentBottom) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean isReadyForPullStart() {
        boolean result = false;
        View first = mRefreshableView.getChildAt(0);
        int position = mRefreshableView.getChildLayoutPosition(first);
        if (position == 0) {
            // 滑动到最上面，计算第一条是否显示完整
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) first.getLayoutParams();
            int top = first.getTop() - lp.topMargin - mRefreshableView.getPaddingTop();
            result = top == mRefreshableView.getTop();
        }
        return result;
    }
}
