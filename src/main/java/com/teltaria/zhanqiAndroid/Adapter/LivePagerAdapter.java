/*
 * Feeds live room entries to an AdapterView through the classic BaseAdapter contract. Each cell
 * inflates once and keeps a ChannelViewHolder in its tag, so getView reuses convertView and only
 * updates the RoomListItemView's cover, title, online count and nickname.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.List;

public class LivePagerAdapter extends BaseAdapter {

    private List<RoomListInfo> roomList;
    private int screenWidth;

    /**
     * Replaces the list reference without notifying, so callers must call notifyDataSetChanged
     * afterwards for the view to refresh.
     */
    public void setRoomList(List<RoomListInfo> roomList) {
        this.roomList = roomList;
    }

    /**
     * The context must be an Activity, because the cast throws ClassCastException for any other
     * Context.
     */
    public LivePagerAdapter(Context activity) {
        roomList = new ArrayList<>();
        screenWidth = ZhanqiApplication.getScreenDen((Activity) activity).widthPixels;
    }

    @Override
    public int getCount() {
        return roomList.size();
    }

    @Override
    public Object getItem(int i) {
        return roomList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        LivePagerAdapter.ChannelViewHolder viewHolder;
        View cellView = convertView;
        // Inflates and tags a holder only for a new cell; a recycled cell gets its holder back
        // from the tag.
        if (convertView == null) {
            viewHolder = new LivePagerAdapter.ChannelViewHolder();
            cellView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.channel_grid_view_item_layout, null);
            viewHolder.setItemView((RoomListItemView) cellView.findViewById(R.id.channel_grid_item_view));
            cellView.setTag(viewHolder);
        } else {
            viewHolder = (LivePagerAdapter.ChannelViewHolder) cellView.getTag();
        }
        // Guards against a position past the end if the list shrank before a refresh; such a cell
        // is returned unchanged.
        if (i < roomList.size()) {
            RoomListInfo roomInfo = roomList.get(i);

            viewHolder.getItemView().applySmallCoverHeight();
            viewHolder.getItemView().setCoverImageUrl(roomInfo.spic);
            viewHolder.getItemView().setTitleView(roomInfo.title);
            viewHolder.getItemView().setOnlineView(roomInfo.online);
            viewHolder.getItemView().setNickNameView(roomInfo.nickName);
            // measure(0, 0) passes two UNSPECIFIED MeasureSpecs, so the item measures at its
            // wanted size after the new content is set.
            viewHolder.getItemView().measure(0, 0);
        }
        return cellView;
    }

    /**
     * The constructor is private, but the outer adapter can still call it, so only this adapter
     * creates holders.
     */
    public static class ChannelViewHolder {
        private RoomListItemView itemView;

        private ChannelViewHolder() {}

        public RoomListItemView getItemView() {
            return itemView;
        }

        public RoomListItemView setItemView(RoomListItemView itemView) {
            return this.itemView = itemView;
        }
    }
}
