/*
 * Binds a list of Video entries to grid cells. Each cell holds a RoomVideoItemView filled with a
 * cover, title, play count, nickname and one tag icon.
 */
package app.ui.adapter;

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

	/**
	 * Starts as an empty list, so the grid shows nothing before setVideos is called. setVideos
	 * does not notify the grid.
	 */
	private List<Video> videos = Collections.emptyList();

	public void setVideos(List<Video> mVideos) {
		this.videos = mVideos;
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
	public View getView(int position, View convertView,ViewGroup parent) {

		VideoViewHolder holder;

		if (convertView == null) {
			holder = new VideoViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_grid_view_item_layout,parent, false);
			holder.videoItemView = (RoomVideoItemView) convertView
					.findViewById(R.id.video_grid_item_view);
			convertView.setTag(holder);
		} else {
			holder = (VideoViewHolder) convertView.getTag();
		}

		// A position past the end of the list returns the row unbound.
		if (position < videos.size()) {
			Video video = videos.get(position);

			holder.videoItemView.updateCoverHeight();
			holder.videoItemView.setCoverImageUrl(video.getBpic());
			holder.videoItemView.setTitleView(video.getTitle());
			holder.videoItemView.setOnlineView(video.getPlayCnt());
			holder.videoItemView.setNickNameView(video.getNickName());
			// Lock status picks the tag first, for values 1 or 2. Only for other values does
			// tagFlag choose among 1, 2 or 3, and any other flag passes 0 to clear the tag.
			switch (video.getLockStatus()) {
				case 1: {
					// 房间锁人专用
					holder.videoItemView.setTagView(
							R.drawable.ic_video_tag_lock);
					break;
				}
				case 2: {
					// 收费视频
					holder.videoItemView.setTagView(
							R.drawable.ic_video_tag_charge);
					break;
				}
				default: {

					switch (video.getTagFlag()) {
						case 1: {
							// 新
							holder.videoItemView.setTagView(
									R.drawable.ic_video_tag_new);
							break;
						}
						case 2: {
							// 热门
							holder.videoItemView.setTagView(
									R.drawable.ic_video_tag_hot);
							break;
						}
						case 3: {
							// 人气
							holder.videoItemView.setTagView(
									R.drawable.ic_video_tag_popular);
							break;
						}
						default: {
							holder.videoItemView.setTagView(0);
							break;
						}
					}
				}
			}

			// Both specs are 0, which is MeasureSpec.UNSPECIFIED with size 0, so the item measures
			// itself at its own desired size after its content changes.
			holder.videoItemView.measure(0, 0);
		}

		return convertView;
	}

	public class VideoViewHolder {

		private RoomVideoItemView videoItemView;
	}
}
