/*
 * Shows a horizontal strip of bitmap thumbnails and highlights the one at selectedPosition; each
 * thumbnail is a seventh of the screen wide with a 3:4 width-to-height ratio. Tapping a thumbnail
 * moves the highlight and reports its position to the OnThumbnailSelectedListener. A private
 * helper turns a pixel scroll distance into a whole number of thumbnails, shifts selectedPosition
 * by that count and smooth-scrolls the strip to a target, setting autoScrolling, targetPosition
 * and pendingScroll along the way.
 */
package app.adapter;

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

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    public Context context;
    public List<Bitmap> bitmaps;

    public int selectedPosition = 0;
    public int screenWidth;
    public RecyclerView recyclerView;
    public OnThumbnailSelectedListener listener;
    public int targetPosition = 0;
    public boolean autoScrolling = false;
    public boolean pendingScroll = false;

    /**
     * Sizes the given ImageView like a thumbnail and hides it; its layout params must be
     * RelativeLayout params. Height divides before it multiplies: on a 1080 px screen the width is
     * 154 and the height is 154 / 3 * 4 = 204.
     */
    public ThumbnailAdapter(Context context, ImageView view, RecyclerView recyclerView) {
        this.context = context;
        this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = screenWidth/7;
        layoutParams.height = layoutParams.width/3*4;
        view.setLayoutParams(layoutParams);
        view.setVisibility(View.GONE);
        this.recyclerView = recyclerView;

    }

    /**
     * No change notification is sent here.
     */
    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    public Bitmap getBitmap(int pos) {
        return bitmaps.get(pos);
    }

    @Override
    public int getItemCount() {
        return  bitmaps == null ? 0 : bitmaps.size();
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, final int position) {

        holder.thumbnail.setImageBitmap(bitmaps.get(position));

        if (selectedPosition == position) {
            holder.thumbnail.setBackgroundResource(R.drawable.item_selected_background);
        } else {
            holder.thumbnail.setBackgroundDrawable(null);
        }
        // The click handler captures the position at bind time. On a new selection both the old
        // and the new rows are rebound, so the highlight background moves.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPosition == position) {//如果相同，则不做任何处理
                    return;
                }
                int lastSelectPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
                notifyItemChanged(lastSelectPosition);

                if (listener != null) {
                    listener.onThumbnailSelected(position);
                }
            }
        });
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.thumbnail_item, parent, false);
        ThumbnailViewHolder viewHolder = new ThumbnailViewHolder(view);
        viewHolder.thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
        ViewGroup.LayoutParams params = viewHolder.thumbnail.getLayoutParams();
        params.width = screenWidth/7;
        params.height = params.width/3*4;
        viewHolder.thumbnail.setLayoutParams(params);
        return viewHolder;
    }

    /**
     * Rounds delta to the nearest whole thumbnail, halves away from zero. With 154.3 px per
     * thumbnail, 250 gives (250 + 77.1) / 154.3, truncated to 2, and -250 gives -2.
     * selectedPosition moves by that count, and the target passed on is three positions lower.
     */
    private void handleScrollDelta(int delta) {
        Log.d("ThumbnailAdapter", "width :" + screenWidth/7);
        int sum;

        if (delta < 0) {
            sum = (int)((delta - (float)screenWidth/7f/2f) / ((float)screenWidth/7f));
        } else {
            sum = (int)((delta + (float)screenWidth/7f/2f) / ((float)screenWidth/7f));
        }
        Log.d("ThumbnailAdapter", "sum :" + sum);
        selectedPosition += sum;

        Log.d("ThumbnailAdapter", "select :" + selectedPosition);
        selectPosition(selectedPosition - 3);
    }
    /**
     * Marks an automatic scroll toward position, stops any scroll in progress and reports position
     * to the listener; selectedPosition is not changed here.
     */
    private void selectPosition(int position) {
        autoScrolling = true;
        targetPosition = position;
        recyclerView.stopScroll();//终止滚动
        scrollToPosition(position);//重新调整滚动
        if (listener != null) {
            listener.onThumbnailSelected(position);
        }
    }
    /**
     * Needs a LinearLayoutManager. A target at or before the first visible item, or past the last
     * one, is reached with smoothScrollToPosition. A visible target is scrolled by its child's
     * left offset so that it lines up with the strip's left edge. Child indexes count from the
     * first visible item, hence position - firstPosition.
     */
    private void scrollToPosition(int position) {
        int firstPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        if (position <= firstPosition) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastPosition) {
            int top = recyclerView.getChildAt(position - firstPosition).getLeft();
            recyclerView.smoothScrollBy(top, 0);
        } else {
            // Only the past-the-end branch sets pendingScroll.
            recyclerView.smoothScrollToPosition(position);
            pendingScroll = true;
        }
    }
    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ThumbnailViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnThumbnailSelectedListener(OnThumbnailSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnThumbnailSelectedListener {
        void onThumbnailSelected(int target);
    }
}
