/*
 * Shows bitmaps as a horizontal strip of thumbnails, each one seventh of the screen wide at 3:4,
 * and highlights selectedPosition with a background. Tapping a thumbnail moves the selection,
 * redraws the old and new cells and informs the OnItemChangeListener. applyScrollDelta turns a
 * horizontal scroll distance into a whole number of cells, then selectItem and scrollToItem scroll
 * the RecyclerView to the chosen item and report it.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
    private Context context;
    public RecyclerView recyclerView;
    public List<Bitmap> bitmaps;
    public int selectedPosition = 0;//默认选中位置
    private int pendingScrollPosition = 0;
    public boolean programmaticScroll = false;//是否是程序选中的,true为是
    public OnItemChangeListener itemChangeListener;
    public boolean scrollPending = false;//需要滚动
    public int screenWidth;

    public ThumbnailAdapter(Context context, ImageView ivSelectedRect, RecyclerView recyclerView) {
        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The selection frame gets the same size as a thumbnail cell and starts hidden. Integer
        // math: a 1080 px screen gives 154 wide and 154 / 3 * 4 = 204 tall.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)ivSelectedRect.getLayoutParams();
        layoutParams.width = screenWidth / 7;
        layoutParams.height = layoutParams.width / 3 * 4;
        ivSelectedRect.setLayoutParams(layoutParams);
        ivSelectedRect.setVisibility(View.GONE);
        this.recyclerView = recyclerView;
    }

    /**
     * Only stores the list. No notify call is made here.
     */
    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public void setOnItemChangeListener(OnItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }


    private void applyScrollDelta(int totalScrollX) {
        Log.d("ThumbnailAdapter","width :" + (screenWidth/7));
        // Rounds the distance to the nearest whole cell, away from zero on both sides. With 1080
        // px the cells are about 154.3 px, so 400 px becomes (400 + 77.1) / 154.3 = 3 cells and
        // -400 becomes -3.
        float fix = totalScrollX < 0 ? totalScrollX - screenWidth / 7f / 2 : totalScrollX + screenWidth / 7f / 2;
        int sum = (int) (fix / (screenWidth / 7f));// 滚动偏移对应的条目数
        Log.d("ThumbnailAdapter", "sum :" + sum);
        selectedPosition = selectedPosition + sum;//加上该偏移量就是新的选中位置
        Log.d("ThumbnailAdapter", "select :" + selectedPosition);
        selectItem(selectedPosition - 3);

    }

    //调用选择完成
    private void selectItem(int position) {
        // Marks the scroll as programmatic and records the target. stopScroll ends any running
        // fling before the new scroll starts.
        programmaticScroll = true;
        pendingScrollPosition = position;
        recyclerView.stopScroll();
        scrollToItem(position);
        if (this.itemChangeListener != null) {
            this.itemChangeListener.onItemSelected(position);
        }
    }
    //滚动到选中项
    private void scrollToItem(int position) {
        int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();
        int lastPosition = ((LinearLayoutManager) recyclerView
                .getLayoutManager()).findLastVisibleItemPosition();
        // Targets before the first visible item or after the last use smoothScrollToPosition. A
        // visible target is scrolled by its left offset so it lines up at the strip's left edge.
        if (position <= firstPosition) { // 目标在首个可见项之前
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastPosition) {// 目标在可见范围内
            int movePosition = position - firstPosition;
            // Child views are indexed from the first visible item, so the adapter position is
            // shifted by firstPosition.
            View child = recyclerView.getChildAt(movePosition);
            int childLeft = child.getLeft();// 获取子布局的左边的位置
            recyclerView.smoothScrollBy(childLeft, 0);
        } else {
            recyclerView.smoothScrollToPosition(position);
            // Records that the target lay past the visible range when this scroll began.
            scrollPending = true;
        }

    }

    @Override
    public int getItemCount() {
        return (bitmaps == null ? 0 : bitmaps.size());
    }

    public Bitmap getBitmap(int position) {
        return this.bitmaps.get(position);
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder thumbnailHolder, final int position) {
        thumbnailHolder.imageView.setImageBitmap(bitmaps.get(position));
        if (selectedPosition == position) {
            thumbnailHolder.imageView.setBackgroundResource(R.drawable.item_selected_background);
        } else {
            thumbnailHolder.imageView.setBackgroundDrawable(null);
        }
        thumbnailHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured per bind, so a rebound holder gets a new listener for
                // its new position.
                if (selectedPosition == position) {
                    return;
                }
                int previousSelected = selectedPosition;
                selectedPosition = position;//是在选中的位置
                // Both cells are rebound so the highlight moves from the old position to the new
                // one.
                notifyItemChanged(selectedPosition); //更新两个选中位置
                notifyItemChanged(previousSelected);

                if (itemChangeListener != null) {
                    itemChangeListener.onItemSelected(position);
                }
            }
        });
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder's image view is sized once, to one seventh of the screen width at 3:4.
        View view = LayoutInflater.from(this.context).inflate(R.layout.thumbnail_item, parent, false);
        ThumbnailHolder holder = new ThumbnailHolder(view);
        holder.imageView = (ImageView) view.findViewById(R.id.iv_thumbnail);
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.width = screenWidth / 7;
        layoutParams.height = layoutParams.width / 3 * 4;
        holder.imageView.setLayoutParams(layoutParams);
        return holder;
    }

    public class ThumbnailHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        public ThumbnailHolder(View itemView) {
            super(itemView);
        }
    }

    //自定义监听函数
    public interface OnItemChangeListener {
        void onItemSelected(int position);
    }
}
