/*
 * Adds spacing between the items of a LinearLayoutManager list: spacingPx ahead of every item
 * except the first along the scroll axis, and edgeSpacingPx on both sides across it. Under any
 * other layout manager, FlowLayoutManager included, this decoration sets no offsets. With
 * hasHeader, the item at position 0 gets none either.
 */
package app.linemenu;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.prirotix.homepage.adapter.FlowLayoutManager;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration { //实现间距策略
    private int spacingPx;
    private int edgeSpacingPx;
    private boolean hasHeader;

    public LinearSpacingItemDecoration(Context context, int spacingDp) {
        this(context, spacingDp, 0, false);
    }

    public LinearSpacingItemDecoration(Context context, int spacingDp, boolean hasHeader) {
        this(context, spacingDp, 0, hasHeader);
    }

    public LinearSpacingItemDecoration(Context context, int spacingDp, int edgeSpacingDp) {
        this(context, spacingDp, edgeSpacingDp, false);
    }

    public LinearSpacingItemDecoration(Context context, int spacingDp, int edgeSpacingDp, boolean hasHeader) {
        spacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, context.getResources().getDisplayMetrics());
        edgeSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeSpacingDp, context.getResources().getDisplayMetrics());
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition(); //实现定位当前view的功能

        // GridLayoutManager extends LinearLayoutManager, so a grid also takes this branch and is
        // spaced as a plain list.
        if ((layoutManager instanceof LinearLayoutManager)) {
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            if (hasHeader) {
                if (position == 0) {
                    return;
                }
                // After the header shift, the first real item is position 0 and gets no leading
                // spacing.
                --position;
            }
            // Only the leading side along the axis carries spacing, so each gap is spacingPx once
            // rather than split between neighbours.
            if (orientation == LinearLayoutManager.VERTICAL) {
                if (position == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = spacingPx;
                }
                outRect.right = outRect.left = edgeSpacingPx;
            } else {
                if (position == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = spacingPx;
                }
                outRect.top = outRect.bottom = edgeSpacingPx;
            }
        } else if (layoutManager instanceof FlowLayoutManager) { //流式布局不设置间距

        }



    }
}
