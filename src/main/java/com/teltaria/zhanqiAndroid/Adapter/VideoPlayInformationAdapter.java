/*
 * Lists information items as cover-and-title rows and reports row clicks to an optional listener
 * by position. The click handler is set once per holder at creation and reads the position at
 * click time, while binding picks the first cover from the item's list or a default image.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class VideoPlayInformationAdapter extends SimpleRecyclerViewAdapter<Information> {
    private OnItemClickListener mOnItemClickListener;

    public VideoPlayInformationAdapter(List<Information> data, OnItemClickListener onItemClickListener) {
        super(data);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onItemViewHolderCreated(final BaseRecycleViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // getLayoutPosition is read when the click happens, so recycled holders
                        // report their current row.
                        mOnItemClickListener.onInformationClick(holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        Information information = getItem(position);
        if (information != null) {
            FrescoImage fi_cover = holder.getView(R.id.fi_cover);
            TextView tv_title = holder.getView(R.id.tv_title);
            List<String> coverList = information.getCoverList();
            // A null or empty cover list falls back to the default wide cover; both branches set
            // an image so a recycled row never shows the previous item's cover.
            if (coverList != null && coverList.size() > 0) {
                fi_cover.setImageURI(coverList.get(0));
            } else {
                fi_cover.setImageResource(R.drawable.default_cover_wide);
            }
            tv_title.setText(information.getTitle());
        }
    }

    public interface OnItemClickListener {
        void onInformationClick(int position);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.video_play_information_item;
    }
}
