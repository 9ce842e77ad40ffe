/*
 * Binds album search results into a fixed item layout and routes taps on parts of each row to an
 * AlbumActionListener. initViews runs once per created holder and wires one shared click handler,
 * which picks its branch from each view's integer tag. bindItem then fills the views for the
 * current position and re-tags the cover according to the album's live status. Each visibility is
 * set on both branches of its condition because holders are recycled between albums.
 */
package app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.reset.VideoUtils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class AlbumListAdapter extends SingleTypeAdapter<RoomListInfo> {

    /**
     * Read at holder creation and again at click time; a holder created while it is null never
     * gets click handlers, even if a listener is assigned later.
     */
    public AlbumActionListener listener;
    public String keyword;

    public AlbumListAdapter(List<RoomListInfo> albums, AlbumActionListener listener) {
        super(albums);
        this.listener = listener;
    }

    @Override
    public int getItemLayout() {
        return R.layout.search_union_album_item;
    }

    @Override
    public void initViews(BaseViewHolder holder) {
        if (listener != null) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // A view with no tag falls to -1, which matches no case, so its click is
                        // ignored. The position is read at click time, so it follows the holder if
                        // rows move.
                        int actionType = (view.getTag() != null ? (Integer) view.getTag() : -1);
                        switch (actionType) {
                            case 0:
                                listener.onTitleClick(view, holder.getLayoutPosition());
                                break;
                            case 1:
                                listener.onLiveClick(view, holder.getLayoutPosition());
                                break;
                            case 2:
                                listener.onVideoClick(view, holder.getLayoutPosition());
                                break;
                        }
                    }
                }
            };
            // The cover gets no tag here because bindItem tags it per album, so a cover tap calls
            // onLiveClick for an album with status 4 and onTitleClick otherwise.
            holder.findView(R.id.fi_album_cover).setOnClickListener(clickListener);
            holder.findView(R.id.tv_album_title).setTag(0);
            holder.findView(R.id.tv_album_title).setOnClickListener(clickListener);
            // The play area shares tag 0, so tapping it reports a title click.
            holder.findView(R.id.tv_album_play).setTag(0);
            holder.findView(R.id.tv_album_play).setOnClickListener(clickListener);
            holder.findView(R.id.tv_album_live).setTag(1);
            holder.findView(R.id.tv_album_live).setOnClickListener(clickListener);
            // Both video lines report onVideoClick; the listener tells them apart only through the
            // view it receives.
            holder.findView(R.id.tv_album_video_1).setTag(2);
            holder.findView(R.id.tv_album_video_1).setOnClickListener(clickListener);
            holder.findView(R.id.tv_album_video_2).setTag(2);
            holder.findView(R.id.tv_album_video_2).setOnClickListener(clickListener);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, int position) {
        RoomListInfo album = getItem(position);
        if (album != null) {
            FrescoImage coverView = (FrescoImage) viewHolder.findView(R.id.fi_album_cover);
            View liveBadgeView = viewHolder.findView(R.id.tv_album_live_badge);
            TextView countBadgeView = (TextView) viewHolder.findView(R.id.tv_album_count_badge);
            TextView titleView = (TextView) viewHolder.findView(R.id.tv_album_title);
            TextView countView = (TextView) viewHolder.findView(R.id.tv_album_count);
            TextView playView = (TextView) viewHolder.findView(R.id.tv_album_play_count);
            TextView timeView = (TextView) viewHolder.findView(R.id.tv_album_time);
            TextView watchPointView = (TextView) viewHolder.findView(R.id.tv_album_watch_point);
            FrescoImage liveView = (FrescoImage) viewHolder.findView(R.id.tv_album_live);
            TextView video1View = (TextView) viewHolder.findView(R.id.tv_album_video_1);
            TextView video2View = (TextView) viewHolder.findView(R.id.tv_album_video_2);
            ImageView lockImage = (ImageView) viewHolder.findView(R.id.iv_lock_icon);
            coverView.setImageURI(album.albumCover);
            // Must stay in step with liveView below: status 4 both shows the live indicator and
            // sends cover taps to onLiveClick.
            coverView.setTag(album.status == 4 ? 1 : 0);
            // liveBadge
            {
                int status = album.status;
                // The badge is hidden for every album; the live state is shown through liveView
                // further down.
                liveBadgeView.setVisibility(View.GONE);
            }
            // countBadge
            {
                int videoCnt = album.videoCnt;
                // The text is filled in, but the badge stays hidden, so the count reaches the user
                // only through countView.
                countBadgeView.setText(VideoUtils.formatCount(videoCnt) + "个视频");
                countBadgeView.setVisibility(View.GONE);
            }
            // Parsed as HTML, so markup in the title renders as styled text instead of literal
            // tags.
            titleView.setText(Html.fromHtml(album.title));
            countView.setText(VideoUtils.formatCount(album.videoCnt));
            playView.setText(VideoUtils.formatCount(album.playCnt));
            // 时间
            timeView.setText(VideoUtils.formatRelativeTime(album.updateAt));
            // 看点
            watchPointView.setText(TextUtils.isEmpty(album.watchPoint) ? "暂无看点" : album.watchPoint);
            // 是否在直播
            liveView.setVisibility(album.status == 4 ? View.VISIBLE : View.GONE);
            // The animated resource is set on every bind, even when the view is hidden.
            liveView.setGifResource(R.drawable.ic_search_album_live_normal);
            List<RoomListInfo> videos = album.videoList;
            // Shows at most two video titles: an empty or null list hides both lines, one entry
            // shows the first line, and two or more show the first two titles and ignore the rest.
            if (videos == null || videos.size() == 0) {
                video1View.setVisibility(View.GONE);
                video2View.setVisibility(View.GONE);
            } else if (videos.size() == 1) {
                video1View.setVisibility(View.VISIBLE);
                video1View.setText(videos.get(0).title);
                video2View.setVisibility(View.GONE);
            } else {
                video1View.setVisibility(View.VISIBLE);
                video1View.setText(videos.get(0).title);
                video2View.setVisibility(View.VISIBLE);
                video2View.setText(videos.get(1).title);
            }
            // 锁视频
            switch (album.lockStatus) {
                // Status 1 shows the lock icon and 2 the charge icon; any other value hides the
                // icon so a recycled row does not keep an earlier album's tag.
                case 1:
                    lockImage.setVisibility(View.VISIBLE);
                    lockImage.setImageResource(R.drawable.ic_video_tag_lock);
                    break;

                case 2:
                    lockImage.setVisibility(View.VISIBLE);
                    lockImage.setImageResource(R.drawable.ic_video_tag_charge);
                    break;

                default:
                    lockImage.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Each position passed here is the holder's layout position, read when the click happens.
     */
    public interface AlbumActionListener {

        void onVideoClick(View view, int position);

        void onLiveClick(View view, int position);

        void onTitleClick(View view, int position);

    }

}
