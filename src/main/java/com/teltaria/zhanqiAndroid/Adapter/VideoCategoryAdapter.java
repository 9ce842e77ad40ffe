/*
 * Shows video categories as a row of selectable tags and reports taps by adapter position. The
 * adapter itself holds the selected index, which starts at the first tag. A tap only calls the
 * listener, so the host must call select to move the highlight. Select refreshes both the old and
 * new rows, and the payload bind path then only toggles the selected state.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class VideoCategoryAdapter extends SimpleRecyclerViewAdapter<Category> {
    private OnCategoryClickListener mOnCategoryClickListener;
    /**
     * Index of the highlighted tag; it starts at 0 and is not checked against the list size.
     */
    private int selected = 0;

    public VideoCategoryAdapter(List<Category> dataList, OnCategoryClickListener onCategoryClickListener) {
        super(dataList);
        mOnCategoryClickListener = onCategoryClickListener;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.video_tag_item;
    }

    @Override
    protected void onItemViewHolderCreated(final BaseRecycleViewHolder holder) {
        // The click handler is attached once per holder, and only when a listener was given at
        // construction.
        if (mOnCategoryClickListener != null) {
            TextView tvTag = (TextView) holder.getView(R.id.tv_tag);
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnCategoryClickListener != null) {
                        // getLayoutPosition reports the position as currently laid out, so a
                        // recycled holder reports its current row, not the row it was created for.
                        mOnCategoryClickListener.onCategoryClick(holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        Category category = getItem(position);
        if (category != null) {
            TextView tvTag = (TextView) holder.getView(R.id.tv_tag);
            tvTag.setSelected(position == selected);
            tvTag.setText(category.getName());
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position, List<Object> payloads) {
        // A full bind sets both the text and the selected state. An update that carries payloads
        // only flips the selected state and leaves the text as it is.
        if (payloads.isEmpty()) {
            onBindItemViewHolder(holder, position);
        } else {
            TextView tvTag = (TextView) holder.getView(R.id.tv_tag);
            tvTag.setSelected(position == selected);
        }
    }

    /**
     * The previous index is kept before being overwritten, so both the old and new tags are
     * refreshed; the second argument passes the position along with each change.
     */
    public void select(int position) {
        int previousSelected = selected;
        selected = position;
        notifyItemChangedSupport(previousSelected, previousSelected);
        notifyItemChangedSupport(selected, selected);
    }

    public int getSelected() {
        return selected;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }
}
