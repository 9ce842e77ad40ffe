/*
 * Shows V8VideoData items as rows that each carry a video player. setData loads the first-frame
 * thumbnail, gives the player its video path, sets the title, and shows the ad tag and download
 * label only for ads. The bound item is kept both as the row view's tag and in the holder's
 * videoData. onDownload reads videoData when the download label is clicked, then opens the
 * download page, announces the item on the default EventBus and sends a count event.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Bean.V8VideoData;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.live.model.V8VideoHolder;
import app.recycler.ItemViewHolder;

import java.util.HashMap;

import tv.danmaku.ijk.media.playerkit.IRenderView;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

public class V8VideoPlayListAdapter extends BaseRecyclerViewAdapter<V8VideoData, V8VideoPlayListAdapter.ItemHolder> {


    public V8VideoPlayListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflateItemView(R.layout.v8_video_play_item_layout, parent));
    }

    @Override
    public void setData(ItemHolder holder, int position, V8VideoData data) {
        // Both branches set the two ad views, so a holder reused from an ad row does not keep them
        // visible for a plain video.
        if (data.isAd()) {
            holder.ivTagAd.setVisibility(View.VISIBLE);
            holder.tvDownload.setVisibility(View.VISIBLE);
        } else {
            holder.ivTagAd.setVisibility(View.GONE);
            holder.tvDownload.setVisibility(View.GONE);
        }
        holder.imgThumb.setImageURI(data.getFirstFrameUrl());
        // This only hands the path to the player; nothing in setData starts playback.
        holder.videoView.setVideoPath(data.getVideoPlayUrl());
        holder.tvTitle.setText(data.getTitle());

        holder.videoView.setVideoLayout(3);
        holder.videoView.setSurfaceCallBack(new IRenderView.IRenderCallback() {
            @Override
            public void onSurfaceCreated(IRenderView.ISurfaceHolder holder, int width, int height) {

            }

            @Override
            public void onSurfaceChanged(IRenderView.ISurfaceHolder holder, int format, int w, int h) {

            }

            @Override
            public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {

            }
        });

        // The tag lets code that holds only the row view reach its item, and videoData gives
        // onDownload the same item without a position lookup.
        holder.itemView.setTag(data);
        holder.videoData = data;
    }

    public class ItemHolder extends ItemViewHolder {
        @BindView(R.id.img_thumb)
        public FrescoImage imgThumb;
        @BindView(R.id.tv_tag_ad)
        public TextView ivTagAd;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.video_view)
        public IjkVideoView videoView;
        @BindView(R.id.tv_download)
        public TextView tvDownload;
        public V8VideoData videoData;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reached through the binding's click listener. It reads videoData, so it relies on
         * setData having run for this holder.
         */
        @OnClick(R.id.tv_download)
        public void onDownload(View view) {
            String url = videoData.getImageDownloadUrl();

            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("title", "下载");
            intent.putExtra("url", url);
            getContext().startActivity(intent);

            // The posted V8VideoHolder carries the clicked item to any EventBus subscriber for
            // that type.
            V8VideoHolder holder = new V8VideoHolder();
            holder.v8VideoData = videoData;
            org.greenrobot.eventbus.EventBus.getDefault().post(holder);

            // The count event carries the item's adId, as a string, under the key adId.
            ZhanqiApplication.getCountData("videos_v8_play_download_click_count", new HashMap<String, String>(1) {{
                put("adId", String.valueOf(videoData.getAdId()));
            }});
        }
    }
}
