/*
 * Binds comment and reply notifications to list rows: avatar, nickname, time, an optional video
 * cover, the message text and, depending on type, a "my comment" or "my post" line. Only types 2,
 * 5, 7 and 11 set the text and adjust the play icon. Each reply button gets the item as its tag
 * plus the current replyClickListener, so the listener must be set before rows are bound if they
 * are to use it.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import app.chat.db.AvatarUtils;
import app.chat.db.TimeFormatUtil;
import app.recycler.ItemViewHolder;
import app.comment.model.CommentMessage;

public class CommentMessageListAdapter extends BaseRecyclerViewAdapter<CommentMessage, CommentMessageListAdapter.CommentViewHolder> {

    public class CommentViewHolder extends ItemViewHolder {
        public ViewGroup contentContainer;// 视频
        public FrescoImage avatarImage;
        public TextView nicknameView;// 昵称
        public TextView contentView;
        public TextView timeView;
        public TextView myCommentView;
        public TextView replyView;
        public FrescoImage videoCoverImage;
        public View videoPlayIcon;


        public CommentViewHolder(View itemView) {
            super(itemView);
            contentContainer = (ViewGroup) findChildView(itemView, R.id.content_video_img);
            avatarImage = (FrescoImage) findChildView(itemView,R.id.sdv_avatar);
            videoCoverImage = (FrescoImage) findChildView(itemView, R.id.sdv_video_cover_img);
            videoPlayIcon = findChildView(itemView, R.id.iv_video_play_img);
            nicknameView = (TextView) findChildView(itemView,R.id.tv_interactive_nickname);
            contentView = (TextView) findChildView(itemView,R.id.tv_msg_content);
            timeView = (TextView) findChildView(itemView,R.id.tv_msg_time);
            myCommentView = (TextView) findChildView(itemView,R.id.tv_my_comment);
            replyView = (TextView) findChildView(itemView,R.id.tv_reply);
        }
    }

    /**
     * A no-op default, so binding always has a listener to attach.
     */
    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 默认不处理
        }
    };

    public CommentMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public CommentViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflateItemView(R.layout.item_chat_message_comment, parent));
    }

    @Override
    public void setData(CommentViewHolder holder, int position, CommentMessage data) {
        holder.nicknameView.setText(data.getNickname());
        holder.avatarImage.setImageURI(AvatarUtils.toMediumAvatar(data.getAvatar()));
        // createdAt is in seconds.
        holder.timeView.setText(TimeFormatUtil.formatTime(data.getCreatedAt() * 1000L));

        // The cover shows only when bpic is non-empty; the play icon made visible here may be
        // hidden again by the type switch.
        if (TextUtils.isEmpty(data.getBpic())) {
            holder.contentContainer.setVisibility(View.GONE);
        } else {
            holder.contentContainer.setVisibility(View.VISIBLE);
            holder.videoPlayIcon.setVisibility(View.VISIBLE);
            holder.videoCoverImage.setImageURI(data.getBpic());
        }

        // Hidden first because rows are recycled; each case shows it again only when it has text
        // to put in it.
        holder.myCommentView.setVisibility(View.GONE);
        // Play icon by type: always shown for 2, never for 5, and only when videoId > 0 for 7 and
        // 11.
        switch (data.getType()) {
            case 2:
                holder.videoPlayIcon.setVisibility(View.VISIBLE);

                holder.contentView.setText(data.getMsg());
                if (!TextUtils.isEmpty(data.getReplyMsg())) {
                    holder.myCommentView.setVisibility(View.VISIBLE);

                    String myReply = "我的评论：" + data.getReplyMsg();
                    holder.myCommentView.setText(myReply);

                }
                break;
            case 5:
                holder.videoPlayIcon.setVisibility(View.GONE);
                holder.contentView.setText(data.getMsg());
                if (!TextUtils.isEmpty(data.getReplyMsg())) {
                    holder.myCommentView.setVisibility(View.VISIBLE);

                    String myReply = "我的评论：" + data.getReplyMsg();
                    holder.myCommentView.setText(myReply);
                }
                break;
            case 7:
                if (data.getVideoId() > 0) {
                    holder.videoPlayIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.videoPlayIcon.setVisibility(View.GONE);
                }

                holder.contentView.setText(data.getMsg());
                if (!TextUtils.isEmpty(data.getReplyMsg())) {
                    holder.myCommentView.setVisibility(View.VISIBLE);

                    String myReply = "我的评论：" + data.getReplyMsg();
                    holder.myCommentView.setText(myReply);
                }
                break;
            case 11:
                if (data.getVideoId() > 0) {
                    holder.videoPlayIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.videoPlayIcon.setVisibility(View.GONE);
                }

                holder.contentView.setText(data.getMsg());

                // 有回复内容时显示我的评论，否则显示我的帖子
                if (!TextUtils.isEmpty(data.getReplyMsg())) {
                    holder.myCommentView.setVisibility(View.VISIBLE);

                    String myReply = "我的评论：" + data.getReplyMsg();
                    holder.myCommentView.setText(myReply);

                } else if (!TextUtils.isEmpty(data.getInformationContent())) {
                    // Only type 11 falls back to the post text, and reply text takes priority over
                    // it.
                    holder.myCommentView.setVisibility(View.VISIBLE);

                    String myPost = "我的帖子：" + data.getInformationContent();
                    holder.myCommentView.setText(myPost);
                }
                break;
        }

        // The listener reads the clicked CommentMessage from the button's tag.
        holder.replyView.setTag(data);
        holder.replyView.setOnClickListener(replyClickListener);
    }

    /**
     * 注册点击回复事件
     */
    public void setReplyClickListener(View.OnClickListener onReplyClickListener) {
        // Replaces the field only; rows already bound keep the old listener until they are bound
        // again.
        this.replyClickListener = onReplyClickListener;
    }

}
