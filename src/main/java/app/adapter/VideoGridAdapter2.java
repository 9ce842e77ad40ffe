/*
 * Fills a grid with Video items, each drawn by a RoomVideoItemView that is cached in a
 * VideoViewHolder tag. Binding sets the cover, title, play count and nickname, then picks one
 * corner tag, with lock status taking precedence over the tag flag. The list starts empty and is
 * replaced whole through setVideos.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.RoomVideoItemView;
import com.teltaria.zhanqiAndroid.R;

import java.util.Collections;
import java.util.List;

public class VideoGridAdapter2 extends BaseAdapter {

    public List<Video> videos;

    public VideoGridAdapter2() {
        // Starting empty lets getCount work before setVideos; Collections.emptyList cannot be
        // modified.
        videos = Collections.emptyList();
    }

    /**
     * Only swaps the reference; nothing is redrawn here.
     */
    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final VideoViewHolder viewHolder;
        View v = convertView;

        // New rows inflate the layout and store the holder as the tag; recycled rows read it back.
        if (convertView == null) {

            viewHolder = new VideoViewHolder();
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_grid_view_item_layout, parent,false);
            viewHolder.setVideoItemView((RoomVideoItemView) v.findViewById(R.id.video_grid_item_view));
            v.setTag(viewHolder);
        }else{
            viewHolder = (VideoViewHolder) v.getTag();
        }

        // Only positions inside the current list are bound.
        if (position < videos.size()) {
            Video video = videos.get(position);
            viewHolder.getVideoItemView().updateCoverHeight();
            viewHolder.getVideoItemView().setCoverImageUrl(video.getBpic());
            viewHolder.getVideoItemView().setTitleView(video.getTitle());
            viewHolder.getVideoItemView().setOnlineView(video.getPlayCnt());
            viewHolder.getVideoItemView().setNickNameView(video.getNickName());
            // Lock status 1 picks the lock tag and 2 the charge tag. Any other value falls through
            // to the tag flag: 1 is new, 2 hot and 3 popular; anything else passes 0 as the tag
            // resource.
            switch (video.getLockStatus()) {
                case 1:
                    viewHolder.getVideoItemView().setTagView(R.drawable.ic_video_tag_lock);
                    break;
                case 2:
                    viewHolder.getVideoItemView().setTagView(R.drawable.ic_video_tag_charge);
                    break;
                default:
                    switch (video.getTagFlag()) {
                        case 1:
                            viewHolder.getVideoItemView().setTagView(R.drawable.ic_video_tag_new);
                            break;
                        case 2:
                            viewHolder.getVideoItemView().setTagView(R.drawable.ic_video_tag_hot);
                            break;
                        case 3:
                            viewHolder.getVideoItemView().setTagView(R.drawable.ic_video_tag_popular);
                            break;
                        default:
                            viewHolder.getVideoItemView().setTagView(0);
                    }
            }
            // measure(0, 0) passes an UNSPECIFIED spec of size 0 in both directions, so the item
            // view measures at the size it wants.
            viewHolder.getVideoItemView().measure(0,0);
        }

        return v;
    }

    /**
     * Holds the row's item view between recycles.
     */
    public class VideoViewHolder {
        public RoomVideoItemView videoItemView;

        public RoomVideoItemView getVideoItemView() {
            return videoItemView;
        }

        public RoomVideoItemView setVideoItemView(RoomVideoItemView videoItemView) {
            return this.videoItemView = videoItemView;
        }
    }

}
