/*
 * Binds a list of Video entries into cells inflated from video_grid_view_item_layout. Each cell
 * keeps its RoomVideoItemView in a holder on the view's tag, so recycled cells skip inflation and
 * lookup. setData only swaps the list reference, so the caller refreshes the adapter afterwards.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.RoomVideoItemView;
import com.teltaria.zhanqiAndroid.R;

import java.util.Collections;
import java.util.List;

public class RoomVideoListAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount returns 0 before setData is called.
     */
    private List<Video> mList = Collections.emptyList();

    public void setData(List<Video> data) {
        mList = data;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoItemHolder holder;
        if (convertView == null) {
            holder = new VideoItemHolder();
            // Inflated against the parent with attachToRoot false, so the parent's layout params
            // apply while the list itself adds the view.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_grid_view_item_layout, parent, false);
            holder.videoItemView = (RoomVideoItemView) convertView.findViewById(R.id.video_grid_item_view);
            convertView.setTag(holder);
        } else {
            holder = (VideoItemHolder) convertView.getTag();
        }
        // When position is past the end, the cell is returned unchanged and keeps whatever it
        // showed last.
        if (position < mList.size()) {
            Video item = mList.get(position);
            holder.videoItemView.updateCoverHeight();
            holder.videoItemView.setCoverImageUrl(item.getBpic());
            holder.videoItemView.setTitleView(item.getTitle());
            holder.videoItemView.setOnlineView(item.getPlayCnt());
            holder.videoItemView.setNickNameView(item.getNickName());
            // Tag flags 1, 2 and 3 choose the new, hot and popular badge; any other value passes
            // resource 0.
            switch (item.getTagFlag()) {
                case 1:
                    holder.videoItemView.setTagWithBackground(null, R.drawable.ic_video_tag_new);
                    break;
                case 2:
                    holder.videoItemView.setTagWithBackground(null, R.drawable.ic_video_tag_hot);
                    break;
                case 3:
                    holder.videoItemView.setTagWithBackground(null, R.drawable.ic_video_tag_popular);
                    break;
                default:
                    holder.videoItemView.setTagWithBackground(null, 0);
                    break;
            }
            // Both specs are 0, which MeasureSpec reads as UNSPECIFIED, so the item measures at
            // its own wanted size.
            holder.videoItemView.measure(0, 0);
        }
        return convertView;
    }

    private class VideoItemHolder {
        private RoomVideoItemView videoItemView;
    }
}
