/*
 * Shows IM custom messages as order notification rows in a RecyclerView. onCreateDataViewHolder
 * inflates item_order_message into an ItemHolder, whose views ButterKnife fills through the
 * generated binding class. setData parses each message's custom content and fills the row from its
 * "data" object. Messages without readable content or data are hidden rather than removed, so the
 * adapter's item count stays unchanged.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.conversation.YWMessage;
import app.util.DateUtils;
import com.teltaria.framework.im.IMMessageManager;
import app.chat.db.TimeFormatUtil;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.list.BaseRecyclerViewHolder;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.UserLevelUtil;

import org.json.JSONObject;

public class OrderMessageAdapter extends BaseRecyclerViewAdapter<YWMessage, OrderMessageAdapter.ItemHolder> {
    private static final String TAG = "OrderMessageAdapter";

    public OrderMessageAdapter(Context context) {
        super(context);
    }

    class ItemHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_msg_time)
        TextView tvMsgTime;
        @BindView(R.id.tv_order_status_message)
        TextView tvOrderStatusMessage;
        @BindView(R.id.tv_check_detail)
        CustomDrawableTextView tvCheckDetail;
        @BindView(R.id.fi_avatar)
        FrescoImage fiAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_order_start_time)
        TextView tvOrderStartTime;

        public ItemHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; setData relies on them being non-null.
            ButterKnife.bind(this, itemView);
        }

        void setMessageTime(long countTime) {
            String timeStr = TimeFormatUtil.formatMessageTime(countTime);
            tvMsgTime.setText(timeStr);

        }

    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflateItemView(R.layout.item_order_message, parent));
    }

    @Override
    public void setData(final ItemHolder holder, int position, final YWMessage message) {
        JSONObject content = IMMessageManager.parseCustomMessageContent(message);
        // Unparseable content hides the row but keeps its slot in the list.
        if (content == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        JSONObject dataJson = content.optJSONObject("data");
        if (dataJson == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        Log.d(TAG, "content = " + content);

        // Rows are recycled, so a view hidden for an earlier message must be made visible again
        // here.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.setMessageTime(message.getTimeInMillisecond());
        holder.tvOrderStatusMessage.setText(dataJson.optString("title"));
        // Appends "-big" to the avatar value; a missing avatar still yields the string "-big".
        holder.fiAvatar.setImageURI(dataJson.optString("avatar") + "-big");
        holder.tvNickname.setText(dataJson.optString("nickname"));
        holder.ivGender.setImageResource(UserLevelUtil.getGenderResId(dataJson.optInt("gender")));
        // Name and count joined by a literal x, e.g. gameName "Dota" with number 3 gives "Dotax3";
        // a missing number prints 0.
        holder.tvGameName.setText(String.format("%sx%d", dataJson.optString("gameName"), dataJson.optInt("number")));
        // createdTime is read as seconds and scaled to milliseconds, e.g. 1500 becomes 1500000; a
        // missing value formats time zero.
        holder.tvOrderStartTime.setText(DateUtils.formatTimestamp("yyyy/MM/dd HH:mm", dataJson.optLong("createdTime") * 1000L));
    }

}
