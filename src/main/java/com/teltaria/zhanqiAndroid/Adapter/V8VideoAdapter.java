/*
 * Shows V8VideoData items as rows of one of two forms. Ads show a tag, a download label and a text
 * line, and plain videos show a play count label. onCreateDataViewHolder inflates the row into an
 * ItemHolder, and setData switches the views between the two forms for each item.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.V8VideoData;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.recycler.ItemViewHolder;

public class V8VideoAdapter extends BaseRecyclerViewAdapter<V8VideoData, V8VideoAdapter.ItemHolder> {

    public V8VideoAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflateItemView(R.layout.v8_video_item_layout, parent));
    }

    @Override
    public void setData(ItemHolder holder, int position, V8VideoData data) {
        // Both branches set the visibility of the same four views, because a reused holder may
        // come from a row of the other kind.
        if (data.isAd()) {
            holder.ivTagAd.setVisibility(View.VISIBLE);
            holder.tvAdDownload.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvPlayCount.setVisibility(View.GONE);
            holder.fiCover.setImageURI(data.getImageUrl());
            // The count event is sent on every bind of an ad row, so an ad scrolled out and back
            // in is counted again.
            ZhanqiApplication.getCountData("videos_v8_ad_scan_count", null);
            holder.tvContent.setText(data.getTitle());
        } else {
            holder.ivTagAd.setVisibility(View.GONE);
            holder.tvAdDownload.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.GONE);
            holder.tvPlayCount.setVisibility(View.VISIBLE);
            holder.fiCover.setImageURI(data.getCoverImageUrl());
            holder.tvPlayCount.setText(data.getPlayTotalCountLabel());
        }
        // This check runs after both branches, so an ad with an empty or null title still hides
        // its text line. For plain videos the line is already hidden.
        if (TextUtils.isEmpty(data.getTitle())) {
            holder.tvContent.setVisibility(View.GONE);
        }
    }


    public class ItemHolder extends ItemViewHolder {
        @BindView(R.id.fi_cover)
        public FrescoImage fiCover;
        @BindView(R.id.iv_more)
        public ImageView ivMore;
        @BindView(R.id.tv_tag_ad)
        public TextView ivTagAd;
        @BindView(R.id.tv_ad_download)
        public TextView tvAdDownload;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_play_count)
        public TextView tvPlayCount;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
