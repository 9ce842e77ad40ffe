/*
 * Renders album search results (RoomListInfo) into search_union_album_item rows: cover, counts,
 * relative update time, watch point, up to two video titles, a live icon and a lock badge. Click
 * listeners are wired once per holder in onViewHolderCreated, and each clickable child carries an
 * Integer tag. One shared listener reads that tag to choose onAlbumClick (0), onLiveClick (1) or
 * onVideoClick (2). The cover's tag is reset on every bind from the item status, so a cover click
 * follows the row currently shown.
 */
package app.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.prefs.cleanup.VideoUtils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class SearchAlbumAdapter extends SimpleBaseAdapter<RoomListInfo> {
    private OnSearchAlbumClickListener albumClickListener;

    private String searchText;

    public SearchAlbumAdapter(List<RoomListInfo> data, OnSearchAlbumClickListener onSearchAlbumClickListener) {
        // Uses the constructor without an item click listener, so no whole-row click is attached;
        // clicks come only from the child views.
        super(data);
        this.albumClickListener = onSearchAlbumClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.search_union_album_item;
    }

    @Override
    public void bindDataViewHolder(BaseViewHolder2 holder, int position) {
        final RoomListInfo item = getItem(position);
        if (item != null) {
            FrescoImage cover = holder.getView(R.id.fi_album_cover);
            View stickyView = holder.getView(R.id.tv_album_live_badge);
            TextView count = holder.getView(R.id.tv_album_count_badge);
            TextView title = holder.getView(R.id.tv_album_title);
            TextView videoCount = holder.getView(R.id.tv_album_count);
            TextView playCount = holder.getView(R.id.tv_album_play_count);
            TextView updateAt = holder.getView(R.id.tv_album_time);
            TextView watchPoint = holder.getView(R.id.tv_album_watch_point);
            FrescoImage tvLiveIcon = holder.getView(R.id.tv_album_live);
            TextView tvVideo1 = holder.getView(R.id.tv_album_video_1);
            TextView tvVideo2 = holder.getView(R.id.tv_album_video_2);
            ImageView vLockIcon = holder.getView(R.id.iv_lock_icon);
            cover.setImageURI(item.albumCover);
            // Status 4 tags the cover 1 so its click goes to onLiveClick; any other status tags it
            // 0 for onAlbumClick. The same status controls the live icon below.
            cover.setTag(item.status == 4 ? 1 : 0);
            // The sticky badge and the text count badge are hidden on every bind, although the
            // count text is still filled in.
            stickyView.setVisibility(View.GONE);
            count.setText(VideoUtils.formatCount(item.videoCnt) + "个视频");
            count.setVisibility(View.GONE);
            // The title is parsed as HTML, so markup in it is shown as styled text.
            title.setText(Html.fromHtml(item.title));
            videoCount.setText(VideoUtils.formatCount(item.videoCnt));
            playCount.setText(VideoUtils.formatCount(item.playCnt));
            updateAt.setText(VideoUtils.formatRelativeTime(item.updateAt));
            watchPoint.setText(TextUtils.isEmpty(item.watchPoint) ? "暂无看点" : item.watchPoint);
            tvLiveIcon.setVisibility(item.status == 4 ? View.VISIBLE : View.GONE);
            tvLiveIcon.setGifResource(R.drawable.ic_search_album_live_normal);
            List<RoomListInfo> videoList = item.videoList;
            // A null or empty list hides both lines, one entry shows only the first line, and two
            // or more show the first two titles.
            if (videoList != null && videoList.size() != 0) {
                if (videoList.size() == 1) {
                    tvVideo1.setVisibility(View.VISIBLE);
                    tvVideo1.setText(videoList.get(0).title);
                    tvVideo2.setVisibility(View.GONE);
                } else {
                    tvVideo1.setVisibility(View.VISIBLE);
                    tvVideo1.setText(videoList.get(0).title);
                    tvVideo2.setVisibility(View.VISIBLE);
                    tvVideo2.setText(videoList.get(1).title);
                }
            } else {
                tvVideo1.setVisibility(View.GONE);
                tvVideo2.setVisibility(View.GONE);
            }
            //显示对应的付费锁
            switch (item.lockStatus) {
                // Any lockStatus other than 1 or 2 hides the icon; 1 and 2 show different
                // drawables.
                default: //无锁
                    vLockIcon.setVisibility(View.GONE);
                    break;
                case 1:
                    vLockIcon.setVisibility(View.VISIBLE);
                    vLockIcon.setImageResource(R.drawable.ic_video_tag_lock);
                    break;
                case 2:
                    vLockIcon.setVisibility(View.VISIBLE);
                    vLockIcon.setImageResource(R.drawable.ic_video_tag_charge);
                    break;
            }
        }
    }

    @Override
    public void onViewHolderCreated(final BaseViewHolder2 holder) {
        if (albumClickListener == null) {
            return;
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumClickListener == null) {
                    return;
                }
                // A view without a tag maps to -1 and, like any value other than 0 to 2, does
                // nothing; a tag must be an Integer for the cast.
                int type = v.getTag() != null ? (int) v.getTag() : -1;
                switch (type) {
                    case 0:
                        albumClickListener.onAlbumClick(v, holder.getLayoutPosition());
                        break;
                    case 1:
                        albumClickListener.onLiveClick(v, holder.getLayoutPosition());
                        break;
                    case 2:
                        albumClickListener.onVideoClick(v, holder.getLayoutPosition());
                        break;
                }
            }
        };
        // The cover gets no tag here because bindDataViewHolder sets it on each bind.
        holder.getView(R.id.fi_album_cover).setOnClickListener(onClickListener);
        holder.getView(R.id.tv_album_title).setTag(0);
        holder.getView(R.id.tv_album_title).setOnClickListener(onClickListener);
        //播放
        holder.getView(R.id.tv_album_play).setTag(0);
        holder.getView(R.id.tv_album_play).setOnClickListener(onClickListener);
        //直播
        holder.getView(R.id.tv_album_live).setTag(1);
        holder.getView(R.id.tv_album_live).setOnClickListener(onClickListener);
        //第一个视频标题
        holder.getView(R.id.tv_album_video_1).setTag(2);
        holder.getView(R.id.tv_album_video_1).setOnClickListener(onClickListener);
        //第二个视频标题
        holder.getView(R.id.tv_album_video_2).setTag(2);
        holder.getView(R.id.tv_album_video_2).setOnClickListener(onClickListener);
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public interface OnSearchAlbumClickListener {
        void onVideoClick(View view, int position);
        void onLiveClick(View view, int position);
        void onAlbumClick(View view, int position);
    }
}
