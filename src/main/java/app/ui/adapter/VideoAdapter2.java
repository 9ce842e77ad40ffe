/*
 * Binds Video items to rows that show a cover, duration, title, play and comment counts and a lock
 * badge, and marks the row at selectedPosition as playing. A full bind writes every field. A bind
 * with payloads rewrites only the duration and title colors and the duration text, which is how
 * setSelectedPosition refreshes the old and new selected rows without touching covers. Clicks
 * reach VideoClickListener as layout positions from a handler attached once per created holder.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.prefs.cleanup.VideoUtils;

import androidx.core.content.ContextCompat;

import java.util.List;

public class VideoAdapter2 extends SimpleBaseAdapter<Video> {

    public interface VideoClickListener {
        void onItemClick(int position);
    }

    private VideoClickListener listener;
    /**
     * -1 matches no row, so at first every row shows its duration instead of the playing label.
     */
    private int selectedPosition = -1;
    /**
     * Converted once when the class loads, through ZhanqiApplication.dip2px, and shared by all
     * instances.
     */
    private static final int topPadding = ZhanqiApplication.dip2px(10);
    private static final int sidePadding = ZhanqiApplication.dip2px(12);
    private boolean extraTopSpace;

    public VideoAdapter2(List<Video> data, VideoClickListener onItemClickListener) {
        // Defaults to no extra top space for the first row.
        this(data, onItemClickListener, false);
    }

    public VideoAdapter2(List<Video> data, VideoClickListener onItemClickListener, boolean extraTopSpace) {
        super(data);
        this.listener = onItemClickListener;
        this.extraTopSpace = extraTopSpace;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_play_video_item;
    }

    @Override
    public void bindDataViewHolder(BaseViewHolder2 holder, int position) {
        Video video = getItem(position);
        if (video != null) {
            FrescoImage coverView = holder.getView(R.id.fi_cover);
            TextView tvDuration = holder.getView(R.id.tv_duration);
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tvPlayCount = holder.getView(R.id.tv_plays);
            TextView tvCommentCount = holder.getView(R.id.tv_comments);
            ImageView iconLocked = holder.getView(R.id.iv_lock_icon);

            coverView.setImageURI(video.getSpic());

            // The selected row shows the playing string in place of its duration, with both texts
            // in the main color. Other rows get back the white duration and the title color, which
            // matters because views are reused.
            if (position == selectedPosition) {
                tvDuration.setTextColor(ContextCompat.getColor(tvDuration.getContext(), R.color.lv_A_main_color));
                tvDuration.setText(R.string.video_play_playing);
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.lv_A_main_color));
                tvTitle.setText(video.getTitle());
            } else {
                tvDuration.setTextColor(ContextCompat.getColor(tvDuration.getContext(), R.color.lv_G_pure_white));
                tvDuration.setText(VideoUtils.formatDuration(video.getDuration()));
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.lv_B_title_color));
                tvTitle.setText(video.getTitle());
            }

            tvPlayCount.setText(VideoUtils.formatCount(video.getPlayCnt()));

            // Visibility is set in both branches so a recycled view never keeps the comment state
            // of a previous video.
            if (video.isAllowComment()) {
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(VideoUtils.formatCount(video.getCommentCnt()));
            } else {
                tvCommentCount.setVisibility(View.GONE);
            }

            int lockStatus = video.getLockStatus();
            // Status 1 shows ic_video_tag_lock, status 2 shows ic_video_tag_charge, and any other
            // value hides the icon.
            switch (lockStatus) {
                case 1:
                    iconLocked.setVisibility(View.VISIBLE);
                    iconLocked.setImageResource(R.drawable.ic_video_tag_lock);
                    break;
                case 2:
                    iconLocked.setVisibility(View.VISIBLE);
                    iconLocked.setImageResource(R.drawable.ic_video_tag_charge);
                    break;
                default:
                    iconLocked.setVisibility(View.GONE);
                    break;
            }

            // Padding is reset on every bind. Row 0 gets 12dp sides and a 10dp top when
            // extraTopSpace is true, and every other case gets a top of 0, so a recycled row 0
            // view loses its top space at other positions.
            if (extraTopSpace && position == 0) {
                holder.itemView.setPadding(sidePadding, topPadding, sidePadding, 0);
            } else {
                holder.itemView.setPadding(sidePadding, 0, sidePadding, 0);
            }
        }
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder2 holder, int position, List<Object> payloads) {
        // No payload means a full rebind through onBindViewHolder.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Video video = getItem(position);
            if (video != null) {
                TextView tvDuration = holder.getView(R.id.tv_duration);
                TextView tvTitle = holder.getView(R.id.tv_title);
                // The payload content is not read: any payload triggers only the selection
                // styling, leaving the cover, counts, lock icon and title text as they were.
                if (position == selectedPosition) {
                    tvDuration.setTextColor(ContextCompat.getColor(tvDuration.getContext(), R.color.lv_A_main_color));
                    tvDuration.setText(R.string.video_play_playing);
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.lv_A_main_color));
                } else {
                    tvDuration.setTextColor(ContextCompat.getColor(tvDuration.getContext(), R.color.lv_G_pure_white));
                    tvDuration.setText(VideoUtils.formatDuration(video.getDuration()));
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.lv_B_title_color));
                }
            }
        }
    }

    @Override
    public void onViewHolderCreated(final BaseViewHolder2 holder) {
        // The handler is attached only if a listener exists when the holder is created.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (VideoAdapter2.this.listener != null) {
                        // getLayoutPosition is read at click time, so it gives where the holder
                        // sits now, not where it was created.
                        VideoAdapter2.this.listener.onItemClick(holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        int lastPosition = selectedPosition;
        selectedPosition = position;
        // For example, moving from 3 to 5 sends a payload to row 3, which goes back to showing its
        // duration, and to row 5, which shows the playing label. Each position also serves as its
        // own payload object.
        notifyItemChangedWithPayload(lastPosition, lastPosition);
        notifyItemChangedWithPayload(position, position);
    }
}
