/*
 * Shows a user's likes and comments as one RecyclerView list with two row layouts. getItemViewType
 * hands each MessageItem's data type back to that item's classify method, and
 * onCreateDataViewHolder builds an upvote row for view type 1 and a comment row for anything else.
 * setData then binds by holder class: nickname, avatar, an optional video cover, a type-dependent
 * message line, an optional quoted line of the user's own content, and the time. Comment rows put
 * their CommentMessage in the reply button's tag and attach the shared listener while binding, so
 * setReplyClickListener must run before rows bind; rows already bound keep the listener they were
 * given.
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

import com.teltaria.framework.list.BaseRecyclerViewHolder;
import app.chat.db.AvatarUtils;
import app.chat.db.TimeFormatUtil;
import app.comment.model.CommentMessage;
import app.comment.model.MessageItem;
import app.comment.model.UpvoteMessage;

public class InteractiveMessageListAdapter extends BaseRecyclerViewAdapter<MessageItem, BaseRecyclerViewHolder> {

    /**
     * The default listener does nothing, so taps on reply have no effect until
     * setReplyClickListener replaces it.
     */
    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    
    public InteractiveMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The item classifies its own data type, and the result picks both the view type and the
        // holder class created for it.
        int dataType = getDataSource().get(position).getDataType();
        return getDataSource().get(position).classify(dataType);
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1 gets the upvote layout; every other value, including any unexpected
        // one, falls through to the comment layout.
        return viewType != 1? new CommentViewHolder(inflateItemView(R.layout.item_chat_message_comment, parent)):
                new UpvoteViewHolder(inflateItemView(R.layout.item_chat_message_upvote, parent));
    }

    @Override
    public void setData(BaseRecyclerViewHolder holder, int position, MessageItem data) {

        // The two holder classes are unrelated subclasses, so at most one of these checks matches.
        // A null message makes the bind method return early, and the recycled row keeps whatever
        // it showed before.
        if (holder instanceof UpvoteViewHolder) {
            bindUpvoteHolder((UpvoteViewHolder) holder, data.getUpvoteMessage());
        }
        if (holder instanceof CommentViewHolder) {
            bindCommentHolder((CommentViewHolder) holder, data.getCommentMessage());
        }
    }

    private void bindUpvoteHolder(UpvoteViewHolder holder, UpvoteMessage data) {

        if (data == null) {
            return;
        }
        holder.nickname.setText(data.getNickname());
        holder.avatar.setImageURI(AvatarUtils.toMediumAvatar(data.getAvatar()));
        // A non-empty cover URL shows the video block and its play icon, but the switch below can
        // hide the play icon again (type 6, or types 8 and 12 when there is no video id).
        if (TextUtils.isEmpty(data.getBpic())) {
            holder.contentVideoImg.setVisibility(View.GONE);
        } else {
            holder.contentVideoImg.setVisibility(View.VISIBLE);
            holder.videoPlayImg.setVisibility(View.VISIBLE);
            holder.videoCoverImg.setImageURI(data.getBpic());
        }
        // The quoted line is hidden before the switch so that a recycled row shows it only when a
        // case below fills it.
        holder.myComment.setVisibility(View.GONE);
        // Type 1 is a video like and type 3 is a comment like that quotes the comment. Type 6 is a
        // comment like with no play icon. Types 8 and 12 pick their wording by whether msg is
        // empty. Any other code leaves msgContent as the recycled row had it.
        switch (data.getType()) {

            case 1:
                holder.msgContent.setText("赞了你的视频");
                holder.videoPlayImg.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.msgContent.setText("赞了你的评论");
                holder.videoPlayImg.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(data.getMsg())) {
                    holder.myComment.setVisibility(View.VISIBLE);
                    String text = "我的评论：" + data.getMsg();
                    holder.myComment.setText(text);
                }

                break;
            case 6:
                holder.msgContent.setText("赞了你的评论");
                holder.videoPlayImg.setVisibility(View.GONE);
                break;
            case 8:
                // The play icon depends only on a positive video id. For example, a video id of 0
                // hides it even when a cover URL made the block visible.
                if (data.getVideoId() > 0) {
                    holder.videoPlayImg.setVisibility(View.VISIBLE);
                } else {
                    holder.videoPlayImg.setVisibility(View.GONE);
                }

                // A non-empty msg means the like was on the user's comment, which is quoted below
                // it; an empty msg shows the other like wording with no quote.
                if (!TextUtils.isEmpty(data.getMsg())) {
                    holder.msgContent.setText("赞了你的评论");
                    holder.myComment.setVisibility(View.VISIBLE);
                    String text = "我的评论：" + data.getMsg();
                    holder.myComment.setText(text);
                } else {
                    holder.msgContent.setText("赞了你的动态");
                }

                break;
            case 12:
                if (data.getVideoId() > 0) {
                    holder.videoPlayImg.setVisibility(View.VISIBLE);
                } else {
                    holder.videoPlayImg.setVisibility(View.GONE);
                }

                // For type 12, an empty msg falls back to the post wording, which quotes the post
                // text when there is any. For example, msg "" with informationContent "hi" shows
                // "我的帖子：hi".
                if (!TextUtils.isEmpty(data.getMsg())) {
                    holder.msgContent.setText("赞了你的评论");
                    holder.myComment.setVisibility(View.VISIBLE);
                    String text = "我的评论：" + data.getMsg();
                    holder.myComment.setText(text);

                } else {
                    holder.msgContent.setText("赞了你的帖子");
                    if (!TextUtils.isEmpty(data.getInformationContent())) {
                        holder.myComment.setVisibility(View.VISIBLE);
                        String text = "我的帖子：" + data.getInformationContent();
                        holder.myComment.setText(text);
                    }
                }

                break;
            default:
                break;
        }

    // createdAt is in seconds and is scaled to milliseconds for formatTime. The 1000L literal
    // makes the product long even if the getter returns an int.
    holder.msgTime.setText(TimeFormatUtil.formatTime(data.getCreatedAt() * 1000L));
    }

    /**
     * Comment rows show the commenter's own text as the message line. The cases differ only in the
     * play icon and in which of the user's texts is quoted.
     */
    private void bindCommentHolder(CommentViewHolder holder, CommentMessage data) {

        if (data == null) {
            return;
        }

        holder.nickname.setText(data.getNickname());
        holder.avatar.setImageURI(AvatarUtils.toMediumAvatar(data.getAvatar()));
        if (TextUtils.isEmpty(data.getBpic())) {
            holder.contentVideoImg.setVisibility(View.GONE);
        } else {
            holder.contentVideoImg.setVisibility(View.VISIBLE);
            holder.videoPlayImg.setVisibility(View.VISIBLE);
            holder.videoCoverImg.setImageURI(data.getBpic());
        }
        holder.myComment.setVisibility(View.GONE);

        // Type 2 always shows the play icon and type 5 never does. Types 7 and 11 follow the video
        // id, and type 11 quotes the post content when there is no reply text.
        switch (data.getType()) {
            case 2:
                holder.videoPlayImg.setVisibility(View.VISIBLE);
                holder.msgContent.setText(data.getMsg());
                if (!TextUtils.isEmpty(data.getReplyMsg())) {
                    holder.myComment.setVisibility(View.VISIBLE);
                    String text = "我的评论：" + data.getReplyMsg();
                    holder.myComment.setText(text);
                }
                break;
            case 5:
                holder.videoPlayImg.setVisibility(View.GONE);
                holder.msgContent.setText(data.getMsg());
                if (!TextUtils.isEmpty(data.getReplyMsg())) {
                    holder.myComment.setVisibility(View.VISIBLE);
                    String text = "我的评论：" + data.getReplyMsg();
                    holder.myComment.setText(text);
                }
                break;
            case 7:
                if (data.getVideoId() > 0) {
                    holder.videoPlayImg.setVisibility(View.VISIBLE);
                } else {
                    holder.videoPlayImg.setVisibility(View.GONE);
                }
                holder.msgContent.setText(data.getMsg());
                if (!TextUtils.isEmpty(data.getReplyMsg())) {
                    holder.myComment.setVisibility(View.VISIBLE);
                    String text = "我的评论：" + data.getReplyMsg();
                    holder.myComment.setText(text);
                }
                break;
            case 11:
                if (data.getVideoId() > 0) {
                    holder.videoPlayImg.setVisibility(View.VISIBLE);
                } else {
                    holder.videoPlayImg.setVisibility(View.GONE);
                }
                holder.msgContent.setText(data.getMsg());
                if (!TextUtils.isEmpty(data.getReplyMsg())) {
                    holder.myComment.setVisibility(View.VISIBLE);
                    String text = "我的评论：" + data.getReplyMsg();
                    holder.myComment.setText(text);
                } else if (!TextUtils.isEmpty(data.getInformationContent())) {
                    holder.myComment.setVisibility(View.VISIBLE);
                    String text = "我的帖子：" + data.getInformationContent();
                    holder.myComment.setText(text);
                }
                break;
            default:
                break;
        }

        // The tag lets the single shared listener find which message's reply was tapped, through
        // v.getTag().
        holder.reply.setTag(data);
        holder.msgTime.setText(TimeFormatUtil.formatTime(data.getCreatedAt() * 1000L));
        holder.reply.setOnClickListener(replyClickListener);
    }

    /**
     * The new listener reaches only rows bound from now on, because setOnClickListener is called
     * inside bindCommentHolder.
     */
    public void setReplyClickListener(View.OnClickListener onReplyClickListener) {
        this.replyClickListener = onReplyClickListener;

    }


    /**
     * Looks up the row's views once per inflated upvote layout so that binding only sets values.
     * The casts assume the layout uses these ids with these view types; a view of another type
     * throws ClassCastException.
     */
    public class UpvoteViewHolder extends BaseRecyclerViewHolder {
        public ViewGroup contentVideoImg;
        public FrescoImage avatar;
        public FrescoImage videoCoverImg;
        public View videoPlayImg;
        public TextView nickname;
        public TextView msgContent;
        public TextView msgTime;
        public TextView myComment;
        public UpvoteViewHolder(View itemView) {
            super(itemView);

            contentVideoImg = (ViewGroup) findView(itemView, R.id.content_video_img);
            avatar = (FrescoImage) findView(itemView, R.id.sdv_avatar);
            videoCoverImg = (FrescoImage) findView(itemView, R.id.sdv_video_cover_img);
            videoPlayImg = findView(itemView, R.id.iv_video_play_img);
            nickname = (TextView) findView(itemView, R.id.tv_interactive_nickname);
            msgContent = (TextView) findView(itemView, R.id.tv_msg_content);
            msgTime = (TextView) findView(itemView, R.id.tv_msg_time);
            myComment = (TextView) findView(itemView, R.id.tv_my_comment);
        }
    }

    /**
     * Has the same views as the upvote holder plus the reply button, whose tag and listener are
     * set again on every bind.
     */
    public class CommentViewHolder extends BaseRecyclerViewHolder {
        public ViewGroup contentVideoImg;
        public FrescoImage avatar;
        public FrescoImage videoCoverImg;
        public View videoPlayImg;
        public TextView nickname;
        public TextView msgContent;
        public TextView msgTime;
        public TextView myComment;
        public TextView reply;

        public CommentViewHolder(View itemView) {
            super(itemView);

            contentVideoImg = (ViewGroup) findView(itemView, R.id.content_video_img);
            avatar = (FrescoImage) findView(itemView, R.id.sdv_avatar);
            videoCoverImg = (FrescoImage) findView(itemView, R.id.sdv_video_cover_img);
            videoPlayImg = findView(itemView, R.id.iv_video_play_img);
            nickname = (TextView) findView(itemView, R.id.tv_interactive_nickname);
            msgContent = (TextView) findView(itemView, R.id.tv_msg_content);
            msgTime = (TextView) findView(itemView, R.id.tv_msg_time);
            myComment = (TextView) findView(itemView, R.id.tv_my_comment);
            reply = (TextView) findView(itemView, R.id.tv_reply);
        }
    }
}
