/*
 * Adds spacing between items of a RecyclerView using a LinearLayoutManager, with the spacing and
 * an optional inset on both cross-axis sides given in dp and converted to pixels with truncation.
 * When a header is declared, adapter position 0 gets no offset and later positions are counted
 * from 0. The first counted item gets no leading gap and every other item gets the spacing before
 * it. Vertical lists put the inset on the left and right, and horizontal ones on the top and
 * bottom. Layout managers that are not LinearLayoutManager receive no offsets.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.teltaria.zhanqiAndroid.prirotix.homepage.adapter.FlowLayoutManager;

public class RecyclerListSpacingDecoration extends RecyclerView.ItemDecoration {
    private int mSpacingPx;
    private int mEdgeSpacingPx;
    private boolean mHasHeader;

    public RecyclerListSpacingDecoration(Context context, int spacing) {
        this(context, spacing, 0, false);
    }

    public RecyclerListSpacingDecoration(Context context, int spacing, boolean hasHeader) {
        this(context, spacing, 0, hasHeader);
    }

    public RecyclerListSpacingDecoration(Context context, int spacing, int edgeSpacing) {
        this(context, spacing, edgeSpacing, false);
    }

    public RecyclerListSpacingDecoration(Context context, int spacing, int edgeSpacing, boolean hasHeader) {
        this.mSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing,
                context.getResources().getDisplayMetrics());
        this.mEdgeSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeSpacing,
                context.getResources().getDisplayMetrics());
        this.mHasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Adapter position of the view being measured, before any header adjustment.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        if (manager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            if (mHasHeader) {
                if (position == 0) {
                    return;
                }
                position -= 1;
            }
            if (orientation == LinearLayout.VERTICAL) {
                // No gap before the first counted item, so spacing appears only between items. For
                // example, with spacing 8 dp, items 1 and later get 8 dp above them.
                if (position == 0) {
                    outRect.top = 0;
                } else {
                    outRect.top = mSpacingPx;
                }
                outRect.left = mEdgeSpacingPx;
                // The same inset goes on both sides, keeping items centred across the list.
                outRect.right = outRect.left;
            } else {
                if (position == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = mSpacingPx;
                }
                outRect.top = mEdgeSpacingPx;
                outRect.bottom = outRect.top;
            }
        } else if (manager instanceof FlowLayoutManager) {
            // 流式布局不设置间距
        }
    }
}
