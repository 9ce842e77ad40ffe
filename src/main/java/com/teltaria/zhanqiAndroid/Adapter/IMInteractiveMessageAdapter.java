/*
 * Binds interaction notifications, such as likes and comments on the user's videos or comments, to
 * recycler rows built on the framework's BaseRecyclerViewAdapter. Each row shows the sender's
 * nickname, avatar, time, an optional video cover with play icon, and a message line chosen by the
 * message type. Types 2 and 5 show the comment text and the user's own comment, while 3 and 6 show
 * a fixed "liked your comment" line with the content as the user's own text. Types 5 and 6
 * additionally hide the play icon over the cover.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.list.BaseRecyclerViewHolder;
import com.teltaria.zhanqiAndroid.CustomView.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.im.AvatarUriHelper;
import com.teltaria.zhanqiAndroid.im.MessageTimeFormatter;
import com.teltaria.zhanqiAndroid.im.bean.InteractiveMessage;

public class IMInteractiveMessageAdapter extends BaseRecyclerViewAdapter<InteractiveMessage, IMInteractiveMessageAdapter.InteractiveMsgHolder> {
    public IMInteractiveMessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setData(final InteractiveMsgHolder holder, final int position, final InteractiveMessage message) {
        holder.tvNickname.setText(message.getNickname());
        holder.sdvAvatar.setImageURI(AvatarUriHelper.getAvatarUri(message.getAvatar()));

        // An empty cover hides the whole image container; the play icon is made visible before the
        // switch so that types 5 and 6 can hide it again afterwards.
        if(TextUtils.isEmpty(message.getVideoCover())) {
            holder.contentViewImg.setVisibility(View.GONE);
        } else {
            holder.contentViewImg.setVisibility(View.VISIBLE);
            holder.ivVideoPlayImage.setVisibility(View.VISIBLE);
            holder.sdvVideoCoverImage.setImageURI(message.getVideoCover());
        }

        // Reset on every bind because a recycled holder may still have it visible from an earlier
        // message.
        holder.tvMyComment.setVisibility(View.GONE);
        // Unknown types leave the message line holding whatever text the recycled holder last had.
        switch (message.getType()) {
            case 1:
                holder.tvMsgContent.setText("赞了你的视频");
                break;
            case 5:
                holder.ivVideoPlayImage.setVisibility(View.GONE);
                // fall through
            case 2:
                holder.tvMsgContent.setText(message.getContent());
                if (!TextUtils.isEmpty(message.getMyComment())) {
                    holder.tvMyComment.setVisibility(View.VISIBLE);
                    String mycommentStr = "我：" + message.getMyComment();
                    holder.tvMyComment.setText(mycommentStr);
                }
                break;
            case 6:
                holder.ivVideoPlayImage.setVisibility(View.GONE);
                // fall through
            case 3:
                holder.tvMsgContent.setText("赞了你的评论");
                if (!TextUtils.isEmpty(message.getContent())) {
                    holder.tvMyComment.setVisibility(View.VISIBLE);
                    // For these types the message's content is the user's own comment, prefixed
                    // with "我：".
                    String mycommentStr = "我：" + message.getContent();
                    holder.tvMyComment.setText(mycommentStr);
                }
                break;
            default:
                break;
        }

        // The raw time value is formatted by MessageTimeFormatter.
        holder.tvDate.setText(MessageTimeFormatter.formatTime(message.getTime()));
    }

    @Override
    protected InteractiveMsgHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new InteractiveMsgHolder(inflateItemView(R.layout.item_chat_message_interactive, parent));
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    class InteractiveMsgHolder extends BaseRecyclerViewHolder {
        ViewGroup contentViewImg;
        FrescoImage sdvAvatar;
        FrescoImage sdvVideoCoverImage;
        View ivVideoPlayImage;
        TextView tvNickname;
        TextView tvMsgContent;
        TextView tvDate;
        TextView tvMyComment;

        InteractiveMsgHolder(View itemView) {
            super(itemView);
            contentViewImg = findView(itemView, R.id.content_video_img);
            sdvAvatar = findView(itemView, R.id.sdv_avatar);
            sdvVideoCoverImage = findView(itemView, R.id.sdv_video_cover_img);
            ivVideoPlayImage = findView(itemView, R.id.iv_video_play_img);
            tvNickname = findView(itemView, R.id.tv_interactive_nickname);
            tvMsgContent = findView(itemView, R.id.tv_msg_content);
            tvDate = findView(itemView, R.id.tv_msg_time);
            tvMyComment = findView(itemView, R.id.tv_my_comment);
        }


    }
}
