/*
 * Lists videos with cover, duration, title, play and comment counts and a lock badge, and marks
 * one selected position as playing. setSelectedPosition notifies the old and the new position with
 * a payload. bindItemWithPayloads then restyles only the duration and title of those rows; an
 * empty payload list falls back to a full onBindViewHolder. An optional flag adds extra top
 * padding to the first row.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.settings.reset.VideoUtils;

import java.util.List;

public class VideoListAdapter extends SingleTypeAdapter<Video> {

	/**
	 * Converted once from dp to pixels through ZhanqiApplication.dip2px when the class is
	 * initialized.
	 */
	private static final int TOP_PADDING = ZhanqiApplication.dip2px(10.0F);
	private static final int SIDE_PADDING = ZhanqiApplication.dip2px(12.0F);

	public interface OnVideoClickListener {
		void onVideoClick(int position);
	}

	private OnVideoClickListener listener;
	/**
	 * -1 means nothing is selected; it matches no position, so every row shows its duration.
	 */
	private int selectedPosition = -1;
	private boolean firstItemPadded;

	public VideoListAdapter(List<Video> items, OnVideoClickListener listener) {
		// This form leaves the first row without extra top padding.
		this(items, listener, false);
	}

	public void setSelectedPosition(int position) {
		int oldPosition = selectedPosition;
		selectedPosition = position;
		// Both the old and the new position are notified with a payload, so moving the selection
		// from 2 to 5 restyles rows 2 and 5 only.
		notifyItemChangedWithPayload(oldPosition, oldPosition);
		notifyItemChangedWithPayload(selectedPosition, selectedPosition);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public VideoListAdapter(List<Video> items, OnVideoClickListener listener, boolean firstItemPadded) {
		super(items);
		this.listener = listener;
		this.firstItemPadded = firstItemPadded;
	}

	@Override
	protected void initViews(final ItemViewHolder holder) {
		if (listener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						// The position is read when the click happens, so it matches the row's
						// current place.
						listener.onVideoClick(holder.getLayoutPosition());
					}
				}
			});
		}
	}

	@Override
	protected void bindItem(ItemViewHolder holder, int position) {
		Video item = getItem(position);
		if (item != null) {
			FrescoImage coverView = holder.findView(R.id.fi_cover);
			TextView durationView = holder.findView(R.id.tv_duration);
			TextView titleView = holder.findView(R.id.tv_title);
			TextView playsView = holder.findView(R.id.tv_plays);
			TextView commentsView = holder.findView(R.id.tv_comments);
			ImageView lockIconView = holder.findView(R.id.iv_lock_icon);

			coverView.setImageURI(item.getSpic());
			// The selected row swaps its duration for the playing text and shows duration and
			// title in the main color; every other row shows its formatted duration in the default
			// colors.
			if (position == selectedPosition) {
				durationView.setTextColor(androidx.core.content.ContextCompat.getColor(durationView.getContext(), R.color.lv_A_main_color));
				durationView.setText(R.string.video_play_playing);
				titleView.setTextColor(androidx.core.content.ContextCompat.getColor(titleView.getContext(), R.color.lv_A_main_color));
				titleView.setText(item.getTitle());
			} else {
				durationView.setTextColor(androidx.core.content.ContextCompat.getColor(durationView.getContext(), com.zhihu.matisse.R.color.lv_G_pure_white));
				durationView.setText(VideoUtils.formatDuration(item.getDuration()));
				titleView.setTextColor(androidx.core.content.ContextCompat.getColor(titleView.getContext(), com.zhihu.matisse.R.color.lv_B_title_color));
				titleView.setText(item.getTitle());
			}
			playsView.setText(VideoUtils.formatCount(item.getPlayCnt()));
			// The comment count appears only when the video allows comments.
			if (item.isAllowComment()) {
				commentsView.setVisibility(View.VISIBLE);
				commentsView.setText(VideoUtils.formatCount(item.getCommentCnt()));
			} else {
				commentsView.setVisibility(View.GONE);
			}
			// Lock status 1 shows the lock tag, 2 shows the charge tag, and any other value hides
			// the badge.
			switch (item.getLockStatus()) {
				case 1:
					lockIconView.setVisibility(View.VISIBLE);
					lockIconView.setImageResource(R.drawable.ic_video_tag_lock);
					break;
				case 2:
					lockIconView.setVisibility(View.VISIBLE);
					lockIconView.setImageResource(R.drawable.ic_video_tag_charge);
					break;
				default:
					lockIconView.setVisibility(View.GONE);
					break;
			}
			// Padding is set in both branches on every bind, so a recycled first row does not pass
			// its top padding on to a later row.
			if (firstItemPadded && position == 0) {
				holder.itemView.setPadding(SIDE_PADDING, TOP_PADDING, SIDE_PADDING, 0);
			} else {
				holder.itemView.setPadding(SIDE_PADDING, 0, SIDE_PADDING, 0);
			}
		}
	}

	@Override
	protected void bindItemWithPayloads(ItemViewHolder holder, int position, List<Object> payloads) {
		if (payloads.isEmpty()) {
			// No payload means a full bind, which goes through onBindViewHolder.
			onBindViewHolder(holder, position);
		} else {
			Video item = getItem(position);
			if (item != null) {
				TextView durationView = holder.findView(R.id.tv_duration);
				TextView titleView = holder.findView(R.id.tv_title);
				// A payload bind changes only the duration and the title styles; title text,
				// cover, counts and padding keep what the last full bind set.
				if (position == selectedPosition) {
					durationView.setTextColor(androidx.core.content.ContextCompat.getColor(durationView.getContext(), R.color.lv_A_main_color));
					durationView.setText(R.string.video_play_playing);
					titleView.setTextColor(androidx.core.content.ContextCompat.getColor(titleView.getContext(), R.color.lv_A_main_color));
				} else {
					durationView.setTextColor(androidx.core.content.ContextCompat.getColor(durationView.getContext(), com.zhihu.matisse.R.color.lv_G_pure_white));
					durationView.setText(VideoUtils.formatDuration(item.getDuration()));
					titleView.setTextColor(androidx.core.content.ContextCompat.getColor(titleView.getContext(), com.zhihu.matisse.R.color.lv_B_title_color));
				}
			}
		}
	}

	@Override
	protected int getItemLayout() {
		return R.layout.video_play_video_item;
	}

}
