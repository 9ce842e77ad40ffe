/*
 * Binds video comments into rows built from the video_play_comment_item layout and forwards taps
 * to a CommentClickListener. A full bind fills the avatar, the name with an optional official
 * badge, the relative time, the like count and an optional quoted reply. A bind with payloads
 * refreshes only the like view. setZanState changes a comment's like state and count in place and
 * sets a flag, which the payload bind consumes to lock the like view for two seconds.
 */
package app.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.CenteredImageSpan;
import app.prefs.cleanup.VideoUtils;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.Comment;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class CommentAdapter extends SimpleBaseAdapter<Comment> {
    /**
     * Read when each holder is created; if it is null then, that holder never gets click
     * listeners.
     */
    private CommentClickListener listener;

    public CommentAdapter(List<Comment> data, CommentClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_play_comment_item;
    }

    @Override
    public void bindDataViewHolder(BaseViewHolder2 baseViewHolder2, int position) {
        // When getItem returns null, the row keeps whatever the reused holder last showed.
        Comment comment = getItem(position);
        if (comment != null) {
            FrescoImage ivAvatar = (FrescoImage) baseViewHolder2.getView(R.id.fi_user_img);
            TextView tvName = (TextView) baseViewHolder2.getView(R.id.tv_user_name);
            TextView tvTime = (TextView) baseViewHolder2.getView(R.id.tv_time);
            TextView tvZan = (TextView) baseViewHolder2.getView(R.id.tv_zan);
            TextView tvText = (TextView) baseViewHolder2.getView(R.id.tv_comment);
            TextView tvReply = (TextView) baseViewHolder2.getView(R.id.tv_reply);

            // A "-big" suffix is appended to the avatar URL before it is loaded.
            ivAvatar.setImageURI(comment.getAvatar() + "-big");
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // Both branches set the name colour because holders are reused; otherwise a row
            // recycled from an admin comment would keep the official colour.
            if (comment.isAdmin()) {
                tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.game_info_official));
                // Two spaces are appended, but the image span covers only index 0 to 1, so the
                // badge replaces the first space and the second leaves a gap before the nickname.
                sb.append("  ");
                sb.setSpan(new CenteredImageSpan(tvReply.getContext(), R.drawable.ic_official_sign), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), com.zhihu.matisse.R.color.lv_B_title_color));
            }
            sb.append(comment.getNickName());
            tvName.setText(sb);
            tvTime.setText(VideoUtils.formatRelativeTime(comment.getCreatedAt()));
            tvZan.setSelected(comment.isZaned());
            tvZan.setText(VideoUtils.formatCount(comment.getStar()));
            // The quoted reply shows only when both replyName and replyContent are non-empty.
            // Every other path sets it GONE, so a reused row never keeps an old reply.
            if (!TextUtils.isEmpty(comment.getReplyName())) {
                tvText.setText(comment.getContent());
                if (!TextUtils.isEmpty(comment.getReplyContent())) {
                    tvReply.setVisibility(View.VISIBLE);
                    SpannableStringBuilder sbReply = new SpannableStringBuilder();
                    if(comment.isReplyIsAdmin()) {
                        sbReply.append("  ");
                        sbReply.setSpan(new CenteredImageSpan(tvReply.getContext(), R.drawable.ic_official_sign), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sbReply.append(comment.getReplyName());
                        // The colour span covers the last replyName.length() characters, which are
                        // the name just appended. For an admin reply by "Bob" the builder holds "
                        // Bob" (length 5), so the span runs from 2 to 5.
                        sbReply.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvReply.getContext(), R.color.game_info_official)), sbReply.length() - comment.getReplyName().length(), sbReply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }else{
                        sbReply.append(comment.getReplyName());
                        sbReply.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvReply.getContext(), com.zhihu.matisse.R.color.lv_B_title_color)), sbReply.length() - comment.getReplyName().length(), sbReply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The colon and reply content are appended after the span, so they keep the
                    // view's default colour.
                    sbReply.append("：").append(comment.getReplyContent());
                    tvReply.setText(sbReply);
                } else {
                    tvReply.setVisibility(View.GONE);
                }
            } else {
                tvText.setText(comment.getContent());
                tvReply.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder2 baseViewHolder2, int position, List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise only the like view is refreshed.
        if(payloads.isEmpty()) {
            onBindViewHolder(baseViewHolder2, position);
        }else {
            Comment comment = getItem(position);
            if (comment != null) {
                final TextView zanView = (TextView) baseViewHolder2.getView(R.id.tv_zan);
                zanView.setSelected(comment.isZaned());
                zanView.setText(VideoUtils.formatCount(comment.getStar()));
                // setZanState sets this flag and it is cleared here, so the two-second lock
                // happens once per change and later payload binds do not lock again.
                if (comment.isDisableZan()) {
                    comment.setDisableZan(false);
                    zanView.setEnabled(false);
                    zanView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            zanView.setEnabled(true);
                        }
                    }, 2000);
                }
            }
        }

    }

    @Override
    public void onViewHolderCreated(final BaseViewHolder2 holder) {
        if (listener != null) {
            // One listener serves the row, the avatar and the like view and dispatches by view id.
            // The row itself reaches onItemClick only when its id is rl_item.
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    int id = v.getId();
                    if(id == R.id.fi_user_img) {
                        // The position is read at tap time, so it follows the row after items are
                        // inserted or removed.
                        listener.onAvatarClick(CommentAdapter.this, holder.getLayoutPosition());
                    }else if(id == R.id.tv_zan){
                        listener.onZanClick(CommentAdapter.this, holder.getLayoutPosition());
                    }else if(id == R.id.rl_item){
                        listener.onItemClick(CommentAdapter.this, holder.getLayoutPosition());
                    }
                }
            };
            holder.itemView.setOnClickListener(clickListener);
            holder.getView(R.id.fi_user_img).setOnClickListener(clickListener);
            holder.getView(R.id.tv_zan).setOnClickListener(clickListener);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(listener == null) {
                        return false;
                    }
                    listener.onItemLongClick(CommentAdapter.this, holder.getLayoutPosition());
                    // Returning true consumes the long press, so it does not also fire as a click.
                    return true;
                }
            });
        }
    }

    /**
     * Matches by comment id and returns an adapter position. With a header view the index shifts
     * by one, so a match at data index 2 returns 3. Returns -1 for null or no match.
     */
    public int indexOfComment(Comment comment) {
        if (comment != null) {
            List<Comment> data = getData();
            for (int i = 0; i < data.size(); i++) {
                if (comment.getId() == data.get(i).getId()) {
                    return getHeaderView() != null ? i + 1 : i;
                }
            }
        }
        return -1;
    }

    public void setZanState(int layoutPosition, boolean zaned) {
        Comment comment = getItem(layoutPosition);
        if (comment != null) {
            // Nothing changes when the state already matches, but the row is still notified below.
            if (comment.isZaned() != zaned) {
                //修改点赞状态
                comment.setZaned(zaned);
                // The count moves by one and is clamped at zero: un-liking at star 0 gives -1,
                // which is stored as 0.
                int star = comment.getStar() + (zaned ? 1 : -1);
                comment.setStar(star < 0 ? 0 : star);
                comment.setDisableZan(true);
            }
        }
        notifyItemChangedWithPayload(layoutPosition, layoutPosition);
    }

    /**
     * Each callback gets the adapter and the holder's layout position at the moment of the tap.
     */
    public interface CommentClickListener {
        void onItemClick(CommentAdapter adapter, int position);
        void onItemLongClick(CommentAdapter adapter, int position);
        void onAvatarClick(CommentAdapter adapter, int position);
        void onZanClick(CommentAdapter adapter, int position);
    }
}
