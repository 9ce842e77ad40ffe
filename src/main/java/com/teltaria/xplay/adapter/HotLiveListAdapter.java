/*
 * Lists game items as live-room cards. Clicking a card takes the item at that position and asks
 * the component registered for IZhanqiComponent to open its live room by room id. Each holder
 * looks up its seven views once. setData fills them with the avatar, nickname, room title, cover,
 * orders description, viewer text and an optional on-board tag.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.bean.GameItem;

import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import com.teltaria.framework.list.BaseRecyclerViewHolder;

public class HotLiveListAdapter extends BaseRecyclerViewAdapter<GameItem, HotLiveListAdapter.LiveHolder> {
    public HotLiveListAdapter(Context context) {
        super(context);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                // The item is looked up by position at click time, against the adapter's current
                // data.
                GameItem gameItem = getFromDataSource(position);
                // ComponentManager supplies the implementation, so this adapter calls only the
                // interface method; the trailing 1 is passed through as given.
                ComponentManager.getComponent(IZhanqiComponent.class)
                        .openLiveRoom(getContext(), gameItem.getRoomId(), 1);
            }
        });
    }

    @Override
    public LiveHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new LiveHolder(inflateItemView(R.layout.item_live_player, parent));
    }

    @Override
    public void setData(LiveHolder holder, int position, GameItem data) {
        holder.avatarImage.setImageURI(data.getAvatar());
        holder.nickname.setText(data.getNickname());
        holder.roomTitle.setText(data.getRoomTitle());
        holder.coverImage.setImageURI(data.getRoomCover());
        holder.ordersDesc.setText(data.getOrdersDesc());
        holder.viewers.setText(data.getRoomViewers());
        // The tag view is hidden when the tag is null or empty and shown otherwise. It is set on
        // every bind because a recycled holder keeps the previous row's visibility.
        holder.onBoardTag.setVisibility(TextUtils.isEmpty(data.getOnBoardTag()) ? View.GONE : View.VISIBLE);
        holder.onBoardTag.setText(data.getOnBoardTag());
    }

    public class LiveHolder extends BaseRecyclerViewHolder {
        public TextView onBoardTag;
        public TextView roomTitle;
        public FrescoImage avatarImage;
        public TextView nickname;
        public TextView ordersDesc;
        public TextView viewers;
        public FrescoImage coverImage;

        /**
         * Every view is kept on the holder, so binding a row needs no further lookups.
         */
        public LiveHolder(View itemView) {
            super(itemView);
            onBoardTag = (TextView) findView(R.id.tv_on_board_tag);
            roomTitle = (TextView) findView(R.id.tv_room_title);
            avatarImage = (FrescoImage) findView(R.id.fi_avatar);
            nickname = (TextView) findView(R.id.tv_nickname);
            ordersDesc = (TextView) findView(R.id.tv_orders_desc);
            viewers = (TextView) findView(R.id.tv_viewers);
            coverImage = (FrescoImage) findView(R.id.fi_cover);
        }
    }
}
