/*
 * Sizes a grid RecyclerView to fit its content. onMeasure measures each adapter item through
 * measureChild, which fills the shared mMeasuredSize array. It sums one item's size per row (or
 * column) along the scroll axis and takes the other axis from the first item. Any dimension the
 * parent fixes with EXACTLY keeps the parent's size instead.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch output of measureChild: index 0 holds the measured width and index 1 the height,
     * each including the item's margins, and both are overwritten on every measurement.
     */
    public int[] mMeasuredSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * 根据spanCount和view数量，计算得出最好高度
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        //获取所有itemView数量
        int count = getItemCount();
        //获取spanCount
        int spanCount = getSpanCount();
        // Only the item that starts each row counts, so 5 vertical items with spanCount 2 add the
        // heights of items 0, 2 and 4, giving three rows. The other axis uses item 0 alone, and
        // with no items both sizes stay 0.
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredSize);
            if (getOrientation() == HORIZONTAL) {
                //判断一下是否处于新的一行
                if (i % spanCount == 0) {
                    width += mMeasuredSize[0];
                }
                if (i == 0) {
                    height = mMeasuredSize[1];
                }
            } else {
                if (i % spanCount == 0) {
                    height += mMeasuredSize[1];
                }
                if (i == 0) {
                    width = mMeasuredSize[0];
                }
            }
        }

        if (widthMode == View.MeasureSpec.EXACTLY) {//如果Recyclerview设置的是确定宽高或者match_parent,那么宽高使用Recyclerview自己的
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {//同上
            height = heightSize;
        }
        setMeasuredDimension(width, height);//保存设置宽高
    }

    /**
     * 获取View的measure
     *
     * @param position   ：itemView 在适配器中的index
     * @param measuredDimension ：保存测量结果
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        // Positions past the item count are skipped and leave measuredDimension unchanged. An
        // exception while measuring is printed and also leaves the previous values in place.
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // The child spec comes from the given spec minus this manager's padding,
                    // combined with the item's layout width or height.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);//测量
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // The measured view is handed back to the recycler so layout can reuse it.
                    recycler.recycleView(view);//回收
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
