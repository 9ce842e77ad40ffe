/*
 * Shows a channel's rooms in a RecyclerView as a mix of title rows and rows holding up to two
 * rooms side by side. Each ChannelRoomsInfo item picks its row kind through showType,
 * onCreateDataViewHolder turns that into a TitleViewHolder or a GameLiveHolder, and setData fills
 * the holder from the item. Tapping a room opens it through LiveRoomOpenHelper together with
 * roomListInfos, which stays empty until setRoomListInfos is called.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChannelRoomsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.FirstLevelTitleLayout;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AmazingChannelAdapter
        extends BaseRecyclerViewAdapter<ChannelRoomsInfo, ItemViewHolder>
        implements View.OnClickListener {
    /**
     * Handed to the room opener on every click; starts empty and is swapped, not copied, by
     * setRoomListInfos.
     */
    private List<RoomListInfo> roomListInfos = new ArrayList<>();
    /**
     * Picks each title row's background by position.
     */
    public FirstLevelTitleLayout.TitleColorHelper titleColorHelper;

    public AmazingChannelAdapter(Context context) {
        super(context);
        titleColorHelper = new FirstLevelTitleLayout.TitleColorHelper(context);
    }

    /**
     * With a header present, position 0 keeps the base class type. Every other position is mapped
     * to its data index and uses that item's showType, so showType must match what
     * onCreateDataViewHolder expects, for example 4 for a title row.
     */
    @Override
    public int getItemViewType(int position) {
        if (hasHeaderView() && position == 0)
            return super.getItemViewType(position);
        return getDataSource().get(getDataPosition(position)).showType;
    }

    /**
     * Acts only when the view carries a RoomListInfo tag and is a RoomListItemView; any other
     * click is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof RoomListInfo) {
            RoomListInfo roomListInfo = (RoomListInfo) v.getTag();
            if (v instanceof RoomListItemView) {
                LiveRoomOpenHelper.operatorForRoom(v.getContext(), roomListInfo)
                        .setRoomList(roomListInfos)
                        .setFrom("美拍-百变主播")
                        .open();
            }
        }
    }

    @Override
    public ItemViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // view type 4 is the channel title row
        if (viewType == 4) {
            return new TitleViewHolder(inflateItemView(R.layout.amazing_live_list_channel_title_layout, parent));
        }
        // Any type other than 4, including unexpected values, gets a two-room row.
        return new GameLiveHolder(inflateItemView(R.layout.game_live_room_list_item_view_layout, parent));
    }

    /**
     * Replaces the reference that every later click reads, both here and in GameLiveHolder rows.
     */
    public void setRoomListInfos(List<RoomListInfo> meipaiRoomListInfos) {
        this.roomListInfos = meipaiRoomListInfos;
    }

    @Override
    public void setData(ItemViewHolder holder, int position, ChannelRoomsInfo data) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder title = (TitleViewHolder) holder;
            title.layout.getText().setText(data.roomTitle);
            // The colour follows the position passed in, so the same title can change colour if it
            // moves.
            title.layout.getTitleBg().setBackgroundResource(titleColorHelper.getColorForPosition(position));
        } else if (holder instanceof GameLiveHolder) {
            final RoomListInfo roomListInfoLeft = data.roomListInfo_Left;
            final GameLiveHolder gameLiveHolder = (GameLiveHolder) holder;
            // Either side of the pair may be null; only a non-null side is bound and tagged, a
            // null side is hidden and untagged.
            if (roomListInfoLeft != null) {
                gameLiveHolder.roomListItemLeftView.setVisibility(View.VISIBLE);
                // Recycled holders may still show an old room, so every field is rebound here, not
                // just the ones that differ.
                gameLiveHolder.roomListItemLeftView.applySmallCoverHeight();
                gameLiveHolder.roomListItemLeftView.setCoverImageUrl(roomListInfoLeft.spic);
                gameLiveHolder.roomListItemLeftView.setNickNameView(roomListInfoLeft.nickName);
                gameLiveHolder.roomListItemLeftView.setTitleView(roomListInfoLeft.title);
                gameLiveHolder.roomListItemLeftView.setOnlineView(roomListInfoLeft.online);
                gameLiveHolder.roomListItemLeftView.setLocationView(roomListInfoLeft.location);
                gameLiveHolder.roomListItemLeftView.setSystemTag(roomListInfoLeft.systemTagUrl,
                        roomListInfoLeft.systemTagWidth, roomListInfoLeft.systemTagHeight);
                // The tag is what onLeftClick and onClick read to know which room was tapped.
                gameLiveHolder.roomListItemLeftView.setTag(roomListInfoLeft);
            } else {
                gameLiveHolder.roomListItemLeftView.setTag(null);
                // INVISIBLE keeps the empty side's space in the row, so the other room keeps its
                // place; the null tag stops a recycled view from reporting the room it showed
                // before.
                gameLiveHolder.roomListItemLeftView.setVisibility(View.INVISIBLE);
            }

            // The right side follows the same rules as the left.
            final RoomListInfo roomListInfoRight = data.roomListInfo_Right;
            if (roomListInfoRight != null) {
                gameLiveHolder.roomListItemRightView.setVisibility(View.VISIBLE);
                gameLiveHolder.roomListItemRightView.applySmallCoverHeight();
                gameLiveHolder.roomListItemRightView.setCoverImageUrl(roomListInfoRight.spic);
                gameLiveHolder.roomListItemRightView.setNickNameView(roomListInfoRight.nickName);
                gameLiveHolder.roomListItemRightView.setTitleView(roomListInfoRight.title);
                gameLiveHolder.roomListItemRightView.setOnlineView(roomListInfoRight.online);
                gameLiveHolder.roomListItemRightView.setLocationView(roomListInfoRight.location);
                gameLiveHolder.roomListItemRightView.setSystemTag(roomListInfoRight.systemTagUrl,
                        roomListInfoRight.systemTagWidth, roomListInfoRight.systemTagHeight);
                gameLiveHolder.roomListItemRightView.setTag(roomListInfoRight);
            } else {
                gameLiveHolder.roomListItemRightView.setTag(null);
                gameLiveHolder.roomListItemRightView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Row for a channel title; ButterKnife.bind in the constructor fills its layout field.
     */
    public class TitleViewHolder extends ItemViewHolder {
        @BindView(R.id.title_layout)
        public FirstLevelTitleLayout layout;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inner rather than static, so its click handlers read the adapter's current roomListInfos.
     */
    public class GameLiveHolder extends ItemViewHolder {

        @BindView(R.id.game_live_room_list_item_left_view)
        public RoomListItemView roomListItemLeftView;

        @BindView(R.id.game_live_room_list_item_right_view)
        public RoomListItemView roomListItemRightView;

        public GameLiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.game_live_room_list_item_left_view)
        public void onLeftClick(View view) {
            // Reads the room that setData stored as the view's tag, then opens it with the whole
            // list and a fixed source label.
            RoomListInfo listInfo = (RoomListInfo) view.getTag();
            LiveRoomOpenHelper.operatorForRoom(view.getContext(), listInfo)
                    .setRoomList(roomListInfos)
                    .setFrom("美拍-百变主播")
                    .open();
        }

        @OnClick(R.id.game_live_room_list_item_right_view)
        public void onRightClick(View view) {
            // Same as onLeftClick, for the right view.
            RoomListInfo listInfo = (RoomListInfo) view.getTag();
            LiveRoomOpenHelper.operatorForRoom(view.getContext(), listInfo)
                    .setRoomList(roomListInfos)
                    .setFrom("美拍-百变主播")
                    .open();
        }

    }

}
