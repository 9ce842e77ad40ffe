/*
 * Renders video comments with avatar, name, time, like count and an optional quoted reply, and
 * routes clicks on the row, avatar and like button, plus long presses, to a listener that also
 * receives this adapter. Likes follow a loop: the host calls updateZanState, which changes the
 * comment's liked flag and count and requests a change with a payload; the payload bind then
 * redraws only the like button and, after a toggle, locks it for two seconds. getItemPosition maps
 * a comment back to an adapter position, allowing for a header view.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.Comment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.OfficialSignSpan;
import com.teltaria.zhanqiAndroid.common.format.CountFormatter;

import java.util.List;

public class VideoPlayCommentAdapter extends SimpleRecyclerViewAdapter<Comment> {
    private OnItemClickListener mOnItemClickListener;

    public VideoPlayCommentAdapter(List<Comment> data, OnItemClickListener onItemClickListener) {
        super(data);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onItemViewHolderCreated(final BaseRecycleViewHolder holder) {
        if (mOnItemClickListener != null) {
            // One listener serves three views and dispatches on the clicked view's id; a click on
            // the row reaches onCommentClick only if the row view's id is rl_item.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener == null) {
                        return;
                    }
                    switch (v.getId()) {
                        case R.id.rl_item:
                            mOnItemClickListener.onCommentClick(VideoPlayCommentAdapter.this, holder.getLayoutPosition());
                            break;
                        case R.id.fi_user_img:
                            mOnItemClickListener.onAvatarClick(VideoPlayCommentAdapter.this, holder.getLayoutPosition());
                            break;
                        case R.id.tv_zan:
                            mOnItemClickListener.onZanClick(VideoPlayCommentAdapter.this, holder.getLayoutPosition());
                            break;
                    }
                }
            };
            holder.itemView.setOnClickListener(listener);
            holder.getView(R.id.fi_user_img).setOnClickListener(listener);
            holder.getView(R.id.tv_zan).setOnClickListener(listener);

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener == null) {
                        return false;
                    }
                    mOnItemClickListener.onCommentLongClick(VideoPlayCommentAdapter.this, holder.getLayoutPosition());
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    protected void onBindItemViewHolder(final BaseRecycleViewHolder holder, int position) {
        Comment comment = getItem(position);
        if (comment != null) {
            FrescoImage fi_user_img = holder.getView(R.id.fi_user_img);
            TextView tv_user_name = holder.getView(R.id.tv_user_name);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_zan = holder.getView(R.id.tv_zan);
            TextView tv_comment = holder.getView(R.id.tv_comment);
            TextView tv_reply = holder.getView(R.id.tv_reply);

            fi_user_img.setImageURI(comment.getAvatar() + "-big");

            // Admin names start with two spaces; the first is covered by the official badge image
            // span over range 0 to 1, leaving a space between badge and name.
            SpannableStringBuilder userName = new SpannableStringBuilder();
            if (comment.isAdmin()) {
                tv_user_name.setTextColor(ContextCompat.getColor(tv_user_name.getContext(), R.color.game_info_official));
                userName.append("  ");
                OfficialSignSpan textSpan = new OfficialSignSpan(tv_reply.getContext(), R.drawable.ic_official_sign);
                userName.setSpan(textSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                tv_user_name.setTextColor(ContextCompat.getColor(tv_user_name.getContext(), R.color.lv_B_title_color));
            }
            userName.append(comment.getNickName());
            tv_user_name.setText(userName);

            tv_time.setText(CountFormatter.formatValue(comment.getCreatedAt()));
            tv_zan.setSelected(comment.isZaned());
            tv_zan.setText(CountFormatter.formatValue(comment.getStar()));

            // The comment text is the same in both branches; the reply line is shown only when
            // both the reply name and reply content are non-empty, and each branch sets visibility
            // so a recycled row never keeps a stale reply.
            if (!TextUtils.isEmpty(comment.getReplyName())) {
                tv_comment.setText(comment.getContent());

                if (!TextUtils.isEmpty(comment.getReplyContent())) {
                    tv_reply.setVisibility(View.VISIBLE);

                    SpannableStringBuilder reply = new SpannableStringBuilder();
                    if (comment.isReplyIsAdmin()) {
                        reply.append("  ");
                        OfficialSignSpan textSpan = new OfficialSignSpan(tv_reply.getContext(), R.drawable.ic_official_sign);
                        reply.setSpan(textSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        reply.append(comment.getReplyName());
                        ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(tv_reply.getContext(), R.color.game_info_official));
                        // The color span covers just the reply name at the end: with the two-space
                        // badge prefix and the name Ann, length is 5 and the span runs from 2 to
                        // 5.
                        reply.setSpan(color, reply.length() - comment.getReplyName().length(), reply.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        reply.append(comment.getReplyName());
                        ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(tv_reply.getContext(), R.color.lv_B_title_color));
                        reply.setSpan(color, reply.length() - comment.getReplyName().length(), reply.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // A full-width colon separates the name from the quoted text.
                    reply.append("：").append(comment.getReplyContent());
                    tv_reply.setText(reply);
                } else {
                    tv_reply.setVisibility(View.GONE);
                }
            } else {
                tv_comment.setText(comment.getContent());
                tv_reply.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onBindItemViewHolder(final BaseRecycleViewHolder holder, int position, List<Object> payloads) {
        // With no payload the full bind runs; any payload, such as the position passed by
        // updateZanState, only refreshes the like button.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Comment comment = getItem(position);
            if (comment != null) {
                final TextView tv_zan = holder.getView(R.id.tv_zan);
                tv_zan.setSelected(comment.isZaned());
                tv_zan.setText(CountFormatter.formatValue(comment.getStar()));

                // 设置评论延迟点击
                if (comment.isDisableZan()) {
                    // The flag is cleared first so later partial binds of this row do not lock the
                    // button again; the lock itself lasts 2000 ms.
                    comment.setDisableZan(false);
                    tv_zan.setEnabled(false);
                    tv_zan.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv_zan.setEnabled(true);
                        }
                    }, 2000);
                }
            }
        }
    }

    /**
     * Finds the comment by id in the data list and returns its adapter position, adding one when a
     * header view exists, or -1 for null or no match; data index 3 with a header gives 4.
     */
    public int getItemPosition(Comment item) {
        if (item != null) {
            List<Comment> comments = getData();
            for (int position = 0; position < comments.size(); position++) {
                if (item.getId() == comments.get(position).getId()) {
                    return getHeaderView() != null ? position + 1 : position;
                }
            }
        }
        return -1;
    }

    public void updateZanState(int itemPosition, boolean isZaned) {
        Comment comment = getItem(itemPosition);
        // Nothing changes when the requested state equals the current one, so a repeated request
        // cannot count a like twice.
        if (comment != null && comment.isZaned() != isZaned) {
            comment.setZaned(isZaned);
            int starCount = comment.getStar() + (isZaned ? 1 : -1);
            // Unliking at zero gives -1, which is clamped to 0.
            comment.setStar(starCount < 0 ? 0 : starCount);
            // Arms the two-second lock applied by the payload bind.
            comment.setDisableZan(true);
        }
        // The row is notified even when nothing changed, with the position itself as the payload,
        // so it always takes the partial bind path.
        notifyItemChangedSupport(itemPosition, itemPosition);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.video_play_comment_item;
    }


    public interface OnItemClickListener {
        void onAvatarClick(VideoPlayCommentAdapter adapter, int position);

        void onCommentClick(VideoPlayCommentAdapter adapter, int position);

        void onZanClick(VideoPlayCommentAdapter adapter, int position);

        void onCommentLongClick(VideoPlayCommentAdapter adapter, int position);
    }
}
