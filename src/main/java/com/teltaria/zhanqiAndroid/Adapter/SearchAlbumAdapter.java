/*
 * Binds album search results into rows of search_union_album_item, filling cover, title, counts,
 * update time, watch point, a live icon and up to two video titles. Clicks are routed by view tag
 * through one shared listener per holder: tag 0 goes to onAlbumPlayClick, 1 to onAlbumLiveClick
 * and 2 to onVideoClick. The title, buttons and video lines get their tags once, when the holder
 * is created, while the cover's tag is set on every bind from the album's status.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.format.CountFormatter;

import java.util.List;

import app.prefs.cleanup.VideoUtils;

public class SearchAlbumAdapter extends SimpleRecyclerViewAdapter<RoomListInfo> {
    private OnSearchAlbumClickListener mOnSearchAlbumClickListener;
    private String mSearchText;

    public SearchAlbumAdapter(List<RoomListInfo> data, OnSearchAlbumClickListener listener) {
        super(data);
        mOnSearchAlbumClickListener = listener;
    }

    @Override
    protected void onItemViewHolderCreated(final BaseRecycleViewHolder holder) {
        // With no listener, this adapter attaches no click handlers to the row's views.
        if (null != mOnSearchAlbumClickListener) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSearchAlbumClickListener != null) {
                        // tag: 0 播放, 1 直播, 2 视频
                        int type = (v.getTag() != null ? (int) v.getTag() : -1);
                        // A view without a tag yields -1, and any value other than 0, 1 or 2
                        // matches no case, so such clicks do nothing.
                        switch (type) {
                            case 0:
                                // The position is read at click time, so a recycled holder reports
                                // the row it currently shows.
                                mOnSearchAlbumClickListener.onAlbumPlayClick(v, holder.getLayoutPosition());
                                break;
                            case 1:
                                mOnSearchAlbumClickListener.onAlbumLiveClick(v, holder.getLayoutPosition());
                                break;
                            case 2:
                                mOnSearchAlbumClickListener.onVideoClick(v, holder.getLayoutPosition());
                                break;
                        }
                    }
                }
            };
            // The cover's tag is set in onBindItemViewHolder instead, since its target depends on
            // each album's status.
            holder.getView(R.id.fi_album_cover).setOnClickListener(onClickListener);
            holder.getView(R.id.tv_album_title).setTag(0);
            holder.getView(R.id.tv_album_title).setOnClickListener(onClickListener);
            holder.getView(R.id.tv_album_play).setTag(0);
            holder.getView(R.id.tv_album_play).setOnClickListener(onClickListener);
            holder.getView(R.id.tv_album_live).setTag(1);
            holder.getView(R.id.tv_album_live).setOnClickListener(onClickListener);
            holder.getView(R.id.tv_album_video_1).setTag(2);
            holder.getView(R.id.tv_album_video_1).setOnClickListener(onClickListener);
            holder.getView(R.id.tv_album_video_2).setTag(2);
            holder.getView(R.id.tv_album_video_2).setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        RoomListInfo album = getItem(position);
        // A null item leaves the row showing its previous binding.
        if (album != null) {
            FrescoImage coverView = (FrescoImage) holder.getView(R.id.fi_album_cover);
            View liveBadgeView = holder.getView(R.id.tv_album_live_badge);
            TextView countBadgeView = (TextView) holder.getView(R.id.tv_album_count_badge);
            TextView titleView = (TextView) holder.getView(R.id.tv_album_title);
            TextView countView = (TextView) holder.getView(R.id.tv_album_count);
            TextView playCountView = (TextView) holder.getView(R.id.tv_album_play_count);
            TextView timeView = (TextView) holder.getView(R.id.tv_album_time);
            TextView watchPointView = (TextView) holder.getView(R.id.tv_album_watch_point);
            FrescoImage liveView = (FrescoImage) holder.getView(R.id.tv_album_live);
            TextView video1View = (TextView) holder.getView(R.id.tv_album_video_1);
            TextView video2View = (TextView) holder.getView(R.id.tv_album_video_2);

            coverView.setImageURI(album.albumCover);
            // Status 4 routes a cover click to onAlbumLiveClick; any other status routes it to
            // onAlbumPlayClick.
            coverView.setTag(album.status == 4 ? 1 : 0);
            int status = album.status;
            // Both badges are hidden on every bind, so a recycled row never shows them, even
            // though the count badge text is still refreshed.
            liveBadgeView.setVisibility(View.GONE);
            countBadgeView.setText(CountFormatter.formatCount(album.videoCnt) + "个视频");
            countBadgeView.setVisibility(View.GONE);
            // Html.fromHtml renders any markup in the title instead of showing it as literal text.
            titleView.setText(Html.fromHtml(album.title));
            countView.setText(CountFormatter.formatCount(album.videoCnt));
            playCountView.setText(CountFormatter.formatCount(album.playCnt));
            timeView.setText(VideoUtils.formatRelativeTime(album.updateAt));
            // A null or empty watch point shows a fixed placeholder text instead.
            watchPointView.setText(TextUtils.isEmpty(album.watchPoint) ? "暂无看点" : album.watchPoint);
            // Uses the same status 4 test as the cover tag, so the live icon shows exactly when a
            // cover click goes to the live callback.
            liveView.setVisibility(album.status == 4 ? View.VISIBLE : View.GONE);
            liveView.setGifResource(R.drawable.ic_search_album_live_normal);
            List<RoomListInfo> video = album.videoList;
            // A null or empty list hides both lines and one entry shows only the first line. Two
            // or more entries show the first two titles, so a list of five shows entries 0 and 1
            // and ignores the rest.
            if (video != null && video.size() != 0) {
                if (video.size() == 1) {
                    video1View.setVisibility(View.VISIBLE);
                    video1View.setText(video.get(0).title);
                    video2View.setVisibility(View.GONE);
                } else {
                    video1View.setVisibility(View.VISIBLE);
                    video1View.setText(video.get(0).title);
                    video2View.setVisibility(View.VISIBLE);
                    video2View.setText(video.get(1).title);
                }
            } else {
                video1View.setVisibility(View.GONE);
                video2View.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.search_union_album_item;
    }

    public void setSearchText(String searchText) {
        mSearchText = searchText;
    }

    /**
     * Each callback gets the clicked view and the holder's layout position at click time.
     */
    public interface OnSearchAlbumClickListener {
        void onAlbumPlayClick(View v, int position);

        void onAlbumLiveClick(View v, int position);

        void onVideoClick(View v, int position);
    }
}
