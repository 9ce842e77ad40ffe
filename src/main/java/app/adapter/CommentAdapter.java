/*
 * Binds video comments into list rows: avatar, name with an optional official badge, relative
 * time, zan count and state, comment text and an optional quoted reply line. initViews wires one
 * shared click handler and one long-click handler per holder, and each reports the holder's
 * position at click time to CommentActionListener. A zan toggle goes through setZanState, which
 * updates the Comment in place, flags it and requests a payload refresh. bindItemWithPayloads then
 * redraws only the zan view and, for a flagged comment, blocks it for two seconds. indexOfComment
 * maps a comment to an adapter position by id, counting a header when one is set.
 */
package app.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util3.GifImageSpan;
import app.settings.reset.VideoUtils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.Comment;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class CommentAdapter extends SingleTypeAdapter<Comment> {
    /**
     * Public and mutable. initViews checks it only once, when a holder is set up, so a listener
     * assigned later gets no click handlers on holders already set up. A listener cleared later is
     * caught by the null checks inside the handlers.
     */
    public CommentActionListener listener;

    public CommentAdapter(List<Comment> items, CommentActionListener listener) {
        super(items);
        this.listener = listener;
    }

    @Override
    public void initViews(final BaseViewHolder holder) {
        if (listener != null) {
            View.OnClickListener handler = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read with getLayoutPosition at click time rather than
                    // captured here, because the holder is rebound to other items as rows are
                    // recycled.
                    if (listener == null) return;
                    switch (view.getId()) {
                        case R.id.rl_item:
                            listener.onItemClick(CommentAdapter.this, holder.getLayoutPosition());
                            break;
                        case R.id.fi_user_img:
                            listener.onAvatarClick(CommentAdapter.this, holder.getLayoutPosition());
                            break;
                        case R.id.tv_zan:
                            listener.onZanClick(CommentAdapter.this, holder.getLayoutPosition());
                            break;
                    }
                }
            };
            holder.itemView.setOnClickListener(handler);
            holder.findView(R.id.fi_user_img).setOnClickListener(handler);
            holder.findView(R.id.tv_zan).setOnClickListener(handler);
            // Returning true consumes the long press, so the plain click handler on the same view
            // does not also fire.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener == null) return false;
                    listener.onItemLongClick(CommentAdapter.this, holder.getLayoutPosition());
                    return true;
                }
            });

        }
    }

    @Override
    public void bindItem(BaseViewHolder itemHolder, int position) {
        Comment comment = getItem(position);
        // A null item leaves the row showing whatever it was last bound to.
        if (comment != null) {
            FrescoImage headerIcon = itemHolder.findView(R.id.fi_user_img);
            TextView userName = itemHolder.findView(R.id.tv_user_name);
            TextView time = itemHolder.findView(R.id.tv_time);
            TextView zan = itemHolder.findView(R.id.tv_zan);
            TextView commentContent = itemHolder.findView(R.id.tv_comment);
            TextView replyCommentContent = itemHolder.findView(R.id.tv_reply);

            // The avatar URL gets the literal suffix -big appended before it is loaded.
            headerIcon.setImageURI(comment.getAvatar() + "-big");
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (comment.isAdmin()) {
                userName.setTextColor(ContextCompat.getColor(userName.getContext(), R.color.game_info_official));
                // Two spaces are added: the badge span on range 0 to 1 covers the first, and the
                // second stays as a gap before the nickname. For a nickname "Ann" the text is 5
                // chars long with the badge at index 0.
                ssb.append("  ");
                ssb.setSpan(new GifImageSpan(replyCommentContent.getContext(), R.drawable.ic_official_sign), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                userName.setTextColor(ContextCompat.getColor(userName.getContext(), R.color.lv_B_title_color));
            }
            ssb.append(comment.getNickName());
            userName.setText(ssb);
            time.setText(VideoUtils.formatRelativeTime(comment.getCreatedAt()));
            zan.setSelected(comment.isZaned());
            zan.setText(VideoUtils.formatCount(comment.getStar()));
            // The reply line shows only when both the reply name and the reply content are
            // non-empty. Every other case sets it GONE, so a recycled row that showed a reply does
            // not keep it.
            if (!TextUtils.isEmpty(comment.getReplyName())) {
                commentContent.setText(comment.getContent());
                if (!TextUtils.isEmpty(comment.getReplyContent())) {
                    replyCommentContent.setVisibility(View.VISIBLE);

                    ssb = new SpannableStringBuilder();
                    if (comment.isReplyIsAdmin()) {
                        ssb.append("  ");
                        ssb.setSpan(new GifImageSpan(replyCommentContent.getContext(), R.drawable.ic_official_sign), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(comment.getReplyName());
                        // The color span starts at the length minus the name's length, so it
                        // covers only the name: two spaces plus the name "Bo" give a length of 4
                        // and a span from 2 to 4.
                        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(replyCommentContent.getContext(), R.color.game_info_official)), ssb.length() - comment.getReplyName().length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        ssb.append(comment.getReplyName());
                        // The same range rule applies without the badge: the name "Bo" alone spans
                        // 0 to 2.
                        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(replyCommentContent.getContext(), R.color.lv_B_title_color)), ssb.length() - comment.getReplyName().length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The full-width colon separates the colored name from the reply content,
                    // which keeps the view's own color.
                    ssb.append("：").append(comment.getReplyContent());
                    replyCommentContent.setText(ssb);
                } else {
                    replyCommentContent.setVisibility(View.GONE);
                }
            } else {
                commentContent.setText(comment.getContent());
                replyCommentContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Any non-empty list, whatever it holds, is
        // treated as a zan-only refresh.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        final Comment comment = getItem(position);
        if (comment != null) {
            final TextView zan = holder.findView(R.id.tv_zan);
            zan.setSelected(comment.isZaned());
            zan.setText(VideoUtils.formatCount(comment.getStar()));
            // The flag is consumed here and reset to false before the view is blocked, so a later
            // payload bind of the same comment does not block it again. The view re-enables itself
            // 2000 ms later.
            if (comment.isDisableZan()) {
                comment.setDisableZan(false);
                zan.setEnabled(false);
                zan.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        zan.setEnabled(true);
                    }
                }, 2000);
            }
        }
    }


    @Override
    public int getItemLayout() {
        return R.layout.video_play_comment_item;
    }

    public int indexOfComment(Comment comment) {
        if (comment != null) {
            List<Comment> comments = getItems();
            for (int i = 0; i < comments.size(); i++) {
                // Ids are compared as primitives with ==, and the first match wins. With a header
                // view set, the index is shifted by one: list index 2 gives 3. The result is -1
                // for null or no match.
                if (comment.getId() == comments.get(i).getId()) {
                    return getHeaderView() != null ? i + 1 : i;
                }
            }
        }
        return -1;
    }

    public void setZanState(int position, boolean zaned) {
        Comment comment = getItem(position);
        // Only a real state change adjusts the count: +1 on zan, -1 on un-zan, clamped at 0, so a
        // comment with 0 stars that is un-zanned stays at 0 instead of -1. The refresh below runs
        // even when nothing changed, and the position itself is passed as the payload.
        if (comment != null && comment.isZaned() != zaned) {
            comment.setZaned(zaned);
            int count = comment.getStar() + (zaned ? 1 : -1);
            comment.setStar(count >= 0 ? count : 0);
            comment.setDisableZan(true);
        }
        notifyItemChangedWithPayload(position, position);
    }

    /**
     * These are callbacks from the row's click handlers. Each one receives this adapter and the
     * holder's layout position at the moment of the click.
     */
    public interface CommentActionListener {
        void onZanClick(CommentAdapter adapter, int position);

        void onAvatarClick(CommentAdapter adapter, int position);

        void onItemClick(CommentAdapter adapter, int position);

        void onItemLongClick(CommentAdapter adapter, int position);
    }
}
