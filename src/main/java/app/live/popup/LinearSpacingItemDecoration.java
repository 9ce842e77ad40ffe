/*
 * Gives items of a RecyclerView a fixed gap between them along the scroll axis and an equal inset
 * on both sides across it. The dp arguments are converted to pixels once in the constructor.
 * getItemOffsets acts only when the layout manager is a LinearLayoutManager; any other layout
 * manager gets no offsets from this method. With includeEdge set, the first item gets no offsets
 * and the others are counted from the second item.
 */
package app.live.popup;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.prirotix.homepage.adapter.FlowLayoutManager;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int edgeSpacing;
    public boolean includeEdge;

    public LinearSpacingItemDecoration(Context context, int spacingDp) {
        this(context,spacingDp,0,false);
    }
    public LinearSpacingItemDecoration(Context context, int spacingDp, boolean includeEdge) {
        this(context,spacingDp,0,includeEdge);
    }
    public LinearSpacingItemDecoration(Context context, int spacingDp, int edgeSpacingDp) {
        this(context,spacingDp,edgeSpacingDp,false);
    }
    /**
     * Both values are density-scaled and truncated to whole pixels, e.g. 4dp at density 3.0 gives
     * 12px.
     */
    public LinearSpacingItemDecoration(Context context, int spacingDp, int edgeSpacingDp, boolean includeEdge) {
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,spacingDp,context.getResources().getDisplayMetrics());
        this.edgeSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,edgeSpacingDp,context.getResources().getDisplayMetrics());
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutmanager = parent.getLayoutManager();

        //当前item下标
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        // GridLayoutManager is a subclass of LinearLayoutManager, so a grid also takes this branch
        // and gets the same simple linear spacing.
        if (layoutmanager instanceof LinearLayoutManager) {
            //当前方向
            int orientation = ((LinearLayoutManager)parent.getLayoutManager()).getOrientation();
            // The first item is skipped entirely, and every later position is reduced by one. As a
            // result the second item is the one treated as first below, and it gets no leading
            // gap.
            if (includeEdge) {
                if (position == 0) {
                    //第一项不需要设置
                    return;
                }
                position -= 1;
            }
            if(orientation == OrientationHelper.VERTICAL){
                // The gap is placed only above each item, so the first item sits flush with the
                // top and N items get N - 1 gaps.
                if(position == 0) {
                    outRect.top =  0;
                } else {
                    outRect.top = spacing;
                }
                // edgeSpacing pads both sides across the list equally.
                outRect.right = outRect.left = edgeSpacing;
            }else{
                // This mirrors the vertical case: the gap goes left of every item but the first,
                // and edgeSpacing pads the top and bottom.
                if(position == 0) {
                    outRect.left =  0;
                } else {
                    outRect.left = spacing;
                }
                outRect.bottom = outRect.top = edgeSpacing;
            }
        } else if (layoutmanager instanceof FlowLayoutManager) {

        }
    }
}
