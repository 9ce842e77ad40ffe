/*
 * Shows a horizontal strip of bitmap thumbnails, each one seventh of the screen width with a 3:4
 * shape, and highlights the one at select. A tap moves select, rebinds the old and new rows and
 * reports the new index to the listener. calculateSelectedPosition turns a pixel offset into a
 * whole number of cells and adds it to select. It then scrolls to select-3 as the target and
 * reports that target index.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.ThumbnailHolder> {
    RecyclerView mRecyclerView;
    /**
     * Adapter position of the highlighted thumbnail; starts at 0.
     */
    int select = 0;
    List<Bitmap> bitmapList;
    int width;
    private Context mContext;
    private int mIndex = 0;
    OnItemChangeListener onItemChangeListener;
    boolean fromSettings = false;
    boolean move = false;

    /**
     * Sizes the given ImageView like a thumbnail and hides it; its layout params must be
     * RelativeLayout.LayoutParams. With a 1080 px screen it becomes 154 px wide and 51 * 4 = 204
     * px high, since the division by 3 truncates first.
     */
    public ThumbnailsAdapter(Context context, ImageView imageView, RecyclerView recyclerView) {
        mContext = context;
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.width = width / 7;
        params.height = (params.width / 3) * 4;
        imageView.setLayoutParams(params);
        imageView.setVisibility(View.GONE);
        mRecyclerView = recyclerView;
    }


    /**
     * Rounds x divided by the cell width to the nearest whole cell, with halves going away from
     * zero, since the cast truncates toward zero. With a 1080 px screen a cell is about 154.3 px:
     * x = 200 gives (200 + 77.1) / 154.3 = 1.8, so 1; x = -250 gives -2.1, so -2.
     */
    private void calculateSelectedPosition(int x) {
        Log.d("ThumbnailAdapter", "width :" + width / 7);
        int sum = 0;
        if (x < 0) {
            sum = (int) ((x - (width / 7f / 2)) / (width / 7f));
        } else {
            sum = (int) (( x + (width / 7f / 2)) / (width / 7f));
        }
        Log.d("ThumbnailAdapter", "sum :" + sum);
        select += sum;
        Log.d("ThumbnailAdapter", "select :" + select);
        // With seven cells across the screen, a target at the left edge leaves select in the
        // fourth, middle cell.
        move(select - 3);
    }

    private void move(int n) {
        fromSettings = true;
        mIndex = n;
        mRecyclerView.stopScroll();
        smoothMoveToPosition(mIndex);
        if (onItemChangeListener != null) {
            onItemChangeListener.onItemChanged(n);
        }
    }

    /**
     * Swaps the list without notifying; the caller refreshes the adapter.
     */
    public void setData(List<Bitmap> list) {
        bitmapList = list;
    }

    public Bitmap getItemBitmap(int position) {
        return bitmapList.get(position);
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.thumbnail_item, parent, false);
        ThumbnailHolder holder = new ThumbnailHolder(view);
        holder.ivThumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
        ViewGroup.LayoutParams params = holder.ivThumbnail.getLayoutParams();
        params.width = width / 7;
        params.height = (params.width / 3) * 4;
        holder.ivThumbnail.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, final int position) {
        holder.ivThumbnail.setImageBitmap(bitmapList.get(position));
        if (select == position) {
            holder.ivThumbnail.setBackgroundResource(R.drawable.item_selected_background);
        } else {
            holder.ivThumbnail.setBackgroundDrawable(null);
        }
        holder.ivThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected thumbnail does nothing.
                if (select == position) {
                    return;
                }
                // The old index is kept so both rows rebind: the new one gains the highlight and
                // the old one loses it.
                int p = select;
                select = position;
                notifyItemChanged(select);
                notifyItemChanged(p);
                if (onItemChangeListener != null) {
                    onItemChangeListener.onItemChanged(position);
                }
            }
        });
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        onItemChangeListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can lay out before setData.
        return bitmapList == null ? 0 : bitmapList.size();
    }

    private void smoothMoveToPosition(int position) {
        // 第一个可见位置
        int firstItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();

        if (position <= firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            // getChildAt counts attached children from firstItem, so position - firstItem picks
            // the target. Scrolling by its left edge brings it to the left side; a child whose
            // left is 463 px scrolls the list 463 px.
            int top = mRecyclerView.getChildAt(movePosition).getLeft();
            mRecyclerView.smoothScrollBy(top, 0);
        } else {
            // 如果要跳转的位置在lastItem 之后(未显示在当前屏幕)，则先调用smoothScrollToPosition，并标记 move
            mRecyclerView.smoothScrollToPosition(position);
            move = true;
        }
    }

    class ThumbnailHolder extends RecyclerView.ViewHolder {
        private ImageView ivThumbnail;


        public ThumbnailHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemChangeListener {
        void onItemChanged(int position);
    }
}
