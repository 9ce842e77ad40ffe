/*
 * Lists chat conversations, one row per Conversation. Each row shows the contact's name and
 * avatar, the last message, that message's time, the unread count and a blocked marker. The row's
 * views are filled in the holder's constructor by ButterKnife.bind and
 * ConversationItemHolder_ViewBinding. setData then writes a conversation's values into them.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.BadgeView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import app.chat.db.AvatarUtils;
import app.chat.db.Conversation;
import app.chat.db.ImContact;
import app.chat.db.ImMessage;
import app.chat.db.MessageTexts;
import app.chat.db.TimeFormatUtil;
import app.recycler.ItemViewHolder;
import app.core.EmotManager;

public class IMConversationAdapter extends BaseRecyclerViewAdapter<Conversation, IMConversationAdapter.ConversationItemHolder> {

    public IMConversationAdapter(Context context) {
        super(context);
    }

    @Override
    public ConversationItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ConversationItemHolder(inflateItemView(R.layout.item_im_conversation, parent));
    }

    @Override
    public void setData(ConversationItemHolder holder, int position, Conversation data) {
        // Null entries leave the row as it was.
        if (data == null) {
            return;
        }

        // Default title, used when there is no contact or the nickname is empty.
        String title = "星舟用户";
        ImContact contact = data.getContact();
        // Avatar and badge icons are only updated when a contact exists. Without one they keep
        // whatever the recycled row last showed.
        if (contact != null) {
            title = TextUtils.isEmpty(contact.getNickname()) 
                    ? title : contact.getNickname();
            holder.sdvAvatar.setImageURI(AvatarUtils.toMediumAvatar(contact.getAvatar()));
            // Audience contacts get both official icons; the anchor sign is separate and driven by
            // isAnchor.
            holder.ivOfficialV.setVisibility(contact.isAudience() ? View.VISIBLE : View.GONE);
            holder.ivOfficialSign.setVisibility(contact.isAudience() ? View.VISIBLE : View.GONE);
            holder.ivAnchorSign.setVisibility(contact.isAnchor() ? View.VISIBLE : View.GONE);
        }
        holder.tvTitle.setText(title);

        ImMessage lastMsg = data.getLastMessage();
        holder.bindLastMessage(lastMsg);
        String lastMsgTime = TimeFormatUtil.formatConversationTime(lastMsg.getSendTimeMillis());
        holder.tvLastMsgTime.setText(lastMsgTime);

        // The unread count is written as text even when it is 0.
        holder.badgeUnread.setText(String.valueOf(data.getUnreadCount()));

        holder.ivBlackSign.setVisibility(data.isBlocked() ? View.VISIBLE : View.GONE);
    }


    public class ConversationItemHolder extends ItemViewHolder {

        @BindView(R.id.sdv_avatar) public FrescoImage sdvAvatar;
        @BindView(R.id.iv_official_v) public ImageView ivOfficialV;
        @BindView(R.id.iv_anchor_sign) public ImageView ivAnchorSign;
        @BindView(R.id.tv_msg_title) public TextView tvTitle;
        @BindView(R.id.iv_official_sign) public ImageView ivOfficialSign;
        @BindView(R.id.iv_block_sign) public ImageView ivBlackSign;
        @BindView(R.id.tv_last_msg) public TextView tvLastMsg;
        @BindView(R.id.tv_last_msg_time) public TextView tvLastMsgTime;
        @BindView(R.id.badge_unread) public BadgeView badgeUnread;

        public ConversationItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returns without clearing the text when there is no last message.
         */
        public void bindLastMessage(ImMessage lastMessage) {
            if (lastMessage == null) {
                return;
            }

            String content = MessageTexts.getMessageText(lastMessage);
            // The message text goes through HTML parsing and then emote substitution, so markup
            // and emote codes in the preview render as styled text and images.
            Spanned spanned = Html.fromHtml(content);
            SpannableStringBuilder spannableStringBuilder = 
                    EmotManager.getInstance().replaceEmotes(spanned, true, 1);
            tvLastMsg.setText(spannableStringBuilder);
        }
    }
}
