/*
 * Shows rooms two per row. Each ChannelRoomsInfo supplies a left and a right RoomListInfo, and
 * setData copies their fields into a pair of RoomListItemView cells, storing each room as its
 * view's tag. The adapter itself is the click listener that reads that tag to open the room. A
 * missing right room leaves its cell invisible but still taking up space.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.recycler.ItemViewHolder;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Bean.ChannelRoomsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import java.util.HashMap;

public class QimiaoListAdapter extends BaseRecyclerViewAdapter<ChannelRoomsInfo, QimiaoListAdapter.RoomPairHolder>
    implements View.OnClickListener {
    public QimiaoListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Only views carrying a RoomListInfo tag open anything.
        if (view.getTag() instanceof RoomListInfo) {
            final RoomListInfo roomListInfo = (RoomListInfo)view.getTag();
            // Opens the room through LiveRoomOpenHelper after attaching a goto_liveroom count
            // event with a fixed source string and the room's style.
            LiveRoomOpenHelper.operatorForRoom(view.getContext(), roomListInfo)
                .setCountData("goto_liveroom", new HashMap<String, Object>() {{
                    put("from", "美拍-旗妙梦工厂");
                    put("type", roomListInfo.roomStyle);
                }})
                .open();
        }
    }

    @Override
    public RoomPairHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new RoomPairHolder(inflateItemView(R.layout.qimiao_grid_view_item_layout, parent));
    }

    @Override
    public void setData(RoomPairHolder holder, int position, ChannelRoomsInfo pairRoomListInfo) {
        RoomListInfo leftRoomListInfo = pairRoomListInfo.roomListInfo_Left;
        // A null left room skips binding and leaves the cell exactly as it was.
        if (leftRoomListInfo != null) {
            holder.leftItemView.setCoverImageUrl(leftRoomListInfo.spic);
            holder.leftItemView.applySmallCoverHeight();
            holder.leftItemView.setTitleView(leftRoomListInfo.title);
            holder.leftItemView.setOnlineView(leftRoomListInfo.online);
            // The empty-string concatenation passes the nickname as a String, and a null nickname
            // becomes the text null.
            holder.leftItemView.setNickNameView(leftRoomListInfo.nickName + "");
            holder.leftItemView.setLocationView(leftRoomListInfo.location);
            holder.leftItemView.setTag(leftRoomListInfo);
        }
        RoomListInfo rightRoomListInfo = pairRoomListInfo.roomListInfo_Right;
        if (rightRoomListInfo != null) {
            holder.rightItemView.setVisibility(View.VISIBLE);
            holder.rightItemView.setCoverImageUrl(rightRoomListInfo.spic);
            holder.rightItemView.applySmallCoverHeight();
            holder.rightItemView.setTitleView(rightRoomListInfo.title);
            holder.rightItemView.setOnlineView(rightRoomListInfo.online);
            holder.rightItemView.setNickNameView(rightRoomListInfo.nickName+"");
            holder.rightItemView.setLocationView(rightRoomListInfo.location);
            holder.rightItemView.setTag(rightRoomListInfo);
        } else {
            // INVISIBLE rather than GONE keeps the cell's space in the layout; this branch also
            // resets the right cell of a recycled holder.
            holder.rightItemView.setVisibility(View.INVISIBLE);
        }
    }

    public class RoomPairHolder extends ItemViewHolder {
        private RoomListItemView leftItemView;
        private RoomListItemView rightItemView;

        public RoomPairHolder(View itemView) {
            super(itemView);
            leftItemView = (RoomListItemView)findView(R.id.rli_item_left);
            rightItemView = (RoomListItemView)findView(R.id.rli_item_right);
            // Both cells share the adapter as their click listener, so one onClick serves every
            // row.
            leftItemView.setOnClickListener(QimiaoListAdapter.this);
            rightItemView.setOnClickListener(QimiaoListAdapter.this);
        }
    }
}
