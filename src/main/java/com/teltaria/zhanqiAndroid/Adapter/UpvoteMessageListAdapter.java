/*
 * Binds upvote notifications into the rows of a RecyclerView list. The base adapter supplies the
 * items, onCreateDataViewHolder inflates a row and wraps it in ItemHolder, and setData fills that
 * holder for one UpvoteMessage. A row shows the liker's nickname and medium avatar, an optional
 * video cover, a phrase chosen by the message type, an optional quote of the user's own comment or
 * post, and a formatted time. Holders are reused, so setData hides the quote line before it picks
 * a branch for the type.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.db.AvatarUtils;
import app.chat.db.TimeFormatUtil;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.list.BaseRecyclerViewHolder;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import app.comment.model.UpvoteMessage;

/**
 * 点赞消息列表页面的适配器
 */

public class UpvoteMessageListAdapter extends BaseRecyclerViewAdapter<UpvoteMessage, UpvoteMessageListAdapter.ItemHolder> {
    public UpvoteMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflateItemView(R.layout.item_chat_message_upvote, parent));
    }

    @Override
    public void setData(ItemHolder holder, int position, final UpvoteMessage item) {
        holder.tvNickname.setText(item.getNickname());
        holder.sdvAvatar.setImageURI(AvatarUtils.toMediumAvatar(item.getAvatar()));

        // An empty or null cover URL hides the cover container. Otherwise the cover is loaded and
        // the play icon is shown, though the type branches below may hide the icon again.
        if(TextUtils.isEmpty(item.getBpic())){
            holder.contentViewImg.setVisibility(View.GONE);
        }else {
            holder.contentViewImg.setVisibility(View.VISIBLE);
            holder.ivVideoPlayImage.setVisibility(View.VISIBLE);
            holder.sdvVideoCoverImage.setImageURI(item.getBpic());
        }
        //默认将我的评论隐藏
        holder.tvMyComment.setVisibility(View.GONE);
        // The type decides the phrase and the extras. Types 1 and 3 always show the play icon,
        // type 6 always hides it, and types 8 and 12 show it only when getVideoId() is above zero.
        // Any other type leaves the phrase and the icon as they were.
        switch (item.getType()){
            case 1: //赞我的视频
                holder.tvMsgContent.setText("赞了你的视频");
                holder.ivVideoPlayImage.setVisibility(View.VISIBLE);
                break;
            case 3: //赞我的视频评论
                holder.tvMsgContent.setText("赞了你的评论");
                holder.ivVideoPlayImage.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(item.getMsg())){ //显示我的评论
                    holder.tvMyComment.setVisibility(View.VISIBLE);
                    // The quote appears only when getMsg() is non-empty. An empty message leaves
                    // the line hidden by the reset above.
                    String text = "我的评论："+item.getMsg();
                    holder.tvMyComment.setText(text);
                }
                break;
            case 8:
                if(item.getVideoId()>0){ //显示播放按钮
                    holder.ivVideoPlayImage.setVisibility(View.VISIBLE);
                }else {
                    holder.ivVideoPlayImage.setVisibility(View.GONE);
                }
                // For type 8, a non-empty message switches the phrase to the comment wording and
                // quotes the message. Otherwise the phrase uses the "动态" wording and nothing is
                // quoted.
                if(!TextUtils.isEmpty(item.getMsg())){ //显示我的评论
                    holder.tvMsgContent.setText("赞了你的评论");
                    holder.tvMyComment.setVisibility(View.VISIBLE);
                    String text = "我的评论："+item.getMsg();
                    holder.tvMyComment.setText(text);
                }else {
                    holder.tvMsgContent.setText("赞了你的动态");
                }
                break;
            case 12:
                // Type 12 prefers the comment quote. Only when the message is empty does it fall
                // back to the post wording and, if getInformationContent() is non-empty, quote the
                // post instead. For example, msg "" and content "abc" give the post phrase plus
                // "我的帖子：abc".
                if(!TextUtils.isEmpty(item.getMsg())){ //显示我的评论
                    holder.tvMsgContent.setText("赞了你的评论");
                    holder.tvMyComment.setVisibility(View.VISIBLE);
                    String text = "我的评论："+item.getMsg();
                    holder.tvMyComment.setText(text);
                }else {
                    holder.tvMsgContent.setText("赞了你的帖子");
                    if(!TextUtils.isEmpty(item.getInformationContent())){ //显示我的帖子
                        holder.tvMyComment.setVisibility(View.VISIBLE);
                        String text = "我的帖子："+item.getInformationContent();
                        holder.tvMyComment.setText(text);
                    }
                }
                if(item.getVideoId()>0){ //显示播放按钮
                    holder.ivVideoPlayImage.setVisibility(View.VISIBLE);
                }else {
                    holder.ivVideoPlayImage.setVisibility(View.GONE);
                }
                break;
            case 6:
                holder.tvMsgContent.setText("赞了你的评论");
                holder.ivVideoPlayImage.setVisibility(View.GONE);
                break;
            default:break;
        }
        // getCreatedAt() is treated as seconds. Multiplying by the long literal 1000L gives
        // milliseconds as a long, so 1500 becomes 1,500,000 ms before formatting.
        holder.tvDate.setText(TimeFormatUtil.formatTime(item.getCreatedAt()*1000L));
    }
    /**
     * Holds the view references for one row. The constructor looks each view up by id once, so
     * setData only writes to these cached fields.
     */
    class ItemHolder extends BaseRecyclerViewHolder{
        FrescoImage sdvAvatar;
        ViewGroup contentViewImg;
        TextView tvNickname;
        View ivVideoPlayImage;
        FrescoImage sdvVideoCoverImage;
        TextView tvDate;
        TextView tvMsgContent;
        TextView tvMyComment;

        public ItemHolder(View itemView) {
            super(itemView);
            contentViewImg = (ViewGroup) findView(itemView, R.id.content_video_img);
            sdvAvatar = (FrescoImage) findView(itemView, R.id.sdv_avatar);
            sdvVideoCoverImage = (FrescoImage) findView(itemView, R.id.sdv_video_cover_img);
            ivVideoPlayImage = findView(itemView, R.id.iv_video_play_img);
            tvNickname = (TextView) findView(itemView, R.id.tv_interactive_nickname);
            tvMsgContent = (TextView) findView(itemView, R.id.tv_msg_content);
            tvDate = (TextView) findView(itemView, R.id.tv_msg_time);
            tvMyComment = (TextView) findView(itemView, R.id.tv_my_comment);
        }
    }
}
