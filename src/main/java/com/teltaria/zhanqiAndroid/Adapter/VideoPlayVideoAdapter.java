/*
 * Lists videos with cover, duration, title, play count and comment count, and can mark one row as
 * the one now playing. highlight stores the row in mHighlightPos and requests a change with a
 * payload for the old and new rows; the payload bind then recolors only the duration and title,
 * showing the playing label in place of the duration. The full bind also hides the comment count
 * when comments are not allowed and can add top padding to the first row.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.prefs.cleanup.VideoUtils;

import java.util.List;

public class VideoPlayVideoAdapter extends SimpleRecyclerViewAdapter<Video> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, the first row gets VERTICAL_PADDING of extra space at the top.
     */
    private boolean mExtraTopSpace;
    /**
     * Row shown as playing, or -1 when none.
     */
    private int mHighlightPos = -1;

    /**
     * Converted from dp to pixels once, when the class is loaded.
     */
    private static final int VERTICAL_PADDING = ZhanqiApplication.dip2px(10);
    private static final int HORIZONTAL_PADDING = ZhanqiApplication.dip2px(12);

    public VideoPlayVideoAdapter(List<Video> data, OnItemClickListener onItemClickListener,
            boolean extraTopSpace /* 第一项上侧是否需要留空 */) {
        super(data);
        this.mOnItemClickListener = onItemClickListener;
        this.mExtraTopSpace = extraTopSpace;
    }

    public VideoPlayVideoAdapter(List<Video> data, OnItemClickListener onItemClickListener) {
        this(data, onItemClickListener, false);
    }

    @Override
    protected void onItemViewHolderCreated(final BaseRecycleViewHolder holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onVideoClick(holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        Video video = getItem(position);
        if (video != null) {
            FrescoImage fi_cover = holder.getView(R.id.fi_cover);
            TextView tv_duration = holder.getView(R.id.tv_duration);
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_plays = holder.getView(R.id.tv_plays);
            TextView tv_comments = holder.getView(R.id.tv_comments);

            fi_cover.setImageURI(video.getSpic());

            // 高亮处理
            if (position == mHighlightPos) {
                // Both branches set color and text, so a recycled row never keeps the playing
                // style of another position.
                tv_duration.setTextColor(ContextCompat.getColor(tv_duration.getContext(), R.color.lv_A_main_color));
                tv_duration.setText(R.string.video_play_playing);
                tv_title.setTextColor(ContextCompat.getColor(tv_title.getContext(), R.color.lv_A_main_color));
                tv_title.setText(video.getTitle());
            } else {
                tv_duration.setTextColor(ContextCompat.getColor(tv_duration.getContext(), R.color.lv_G_pure_white));
                tv_duration.setText(VideoUtils.formatDuration(video.getDuration()));
                tv_title.setTextColor(ContextCompat.getColor(tv_title.getContext(), R.color.lv_B_title_color));
                tv_title.setText(video.getTitle());
            }

            tv_plays.setText(VideoUtils.formatCount(video.getPlayCnt()));
            // Visibility is set in both branches for the same reason, since holders are reused.
            if (video.isAllowComment()) {
                tv_comments.setVisibility(View.VISIBLE);
                tv_comments.setText(VideoUtils.formatCount(video.getCommentCnt()));
            } else {
                tv_comments.setVisibility(View.GONE);
            }

            // 第一项上侧需要留空一点
            if (mExtraTopSpace && position == 0) {
                // The else branch resets the top padding to 0, as a holder first bound at row 0
                // may later show another row.
                holder.itemView.setPadding(HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING, 0);
            } else {
                holder.itemView.setPadding(HORIZONTAL_PADDING, 0, HORIZONTAL_PADDING, 0);
            }
        }
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position, List<Object> payloads) {
        // Any payload, such as the position passed by highlight, takes the partial path; an empty
        // list runs the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Video video = getItem(position);
            if (video != null) {
                TextView tv_duration = holder.getView(R.id.tv_duration);
                TextView tv_title = holder.getView(R.id.tv_title);
                // 高亮处理
                if (position == mHighlightPos) {
                    tv_duration.setTextColor(ContextCompat.getColor(tv_duration.getContext(), R.color.lv_A_main_color));
                    tv_duration.setText(R.string.video_play_playing);
                    tv_title.setTextColor(ContextCompat.getColor(tv_title.getContext(), R.color.lv_A_main_color));
                } else {
                    tv_duration.setTextColor(ContextCompat.getColor(tv_duration.getContext(), R.color.lv_G_pure_white));
                    tv_duration.setText(VideoUtils.formatDuration(video.getDuration()));
                    // The title text is not rebound here; only its color changes, since highlight
                    // alters nothing but mHighlightPos.
                    tv_title.setTextColor(ContextCompat.getColor(tv_title.getContext(), R.color.lv_B_title_color));
                }
            }
        }
    }

    /**
     * Stores the new row before notifying so that both rebinds read it: the old row turns back to
     * normal and the new one is styled as playing. On the first call the old row is -1; passing
     * the current row notifies it twice.
     */
    public void highlight(int position) {
        int prev = mHighlightPos;
        mHighlightPos = position;
        notifyItemChangedSupport(prev, prev);
        notifyItemChangedSupport(position, position);
    }

    public int getHighlightPosition() {
        return mHighlightPos;
    }

    public interface OnItemClickListener {
        void onVideoClick(int position);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.video_play_video_item;
    }
}
