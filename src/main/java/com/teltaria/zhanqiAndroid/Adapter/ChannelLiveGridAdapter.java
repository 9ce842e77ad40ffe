/*
 * Binds live room entries into grid cells, each cell a RoomListItemView filled from one
 * RoomListInfo. The base adapter creates holders through onCreateDataViewHolder and calls setData
 * with the item for each position. setData pushes the cover, title, online count, nickname, live
 * flag, survival count and two tag images into the view.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teltaria.framework.list.BaseRecyclerViewHolder;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;

public class ChannelLiveGridAdapter extends BaseRecyclerViewAdapter<RoomListInfo, ChannelLiveGridAdapter.GridViewHolder> {

    public ChannelLiveGridAdapter(Context context) {
        super(context);
    }

    @Override
    public GridViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(inflateItemView(R.layout.channel_grid_view_item_layout, parent));
    }

    @Override
    public void setData(GridViewHolder holder, int position, RoomListInfo data) {
        GridViewHolder.getRoomListItemView(holder).applySmallCoverHeight();
        GridViewHolder.getRoomListItemView(holder).setCoverImageUrl(data.spic);
        GridViewHolder.getRoomListItemView(holder).setTitle(data.title, true);
        GridViewHolder.getRoomListItemView(holder).setOnlineView(data.online);
        GridViewHolder.getRoomListItemView(holder).setNickNameView(data.nickName);
        // Passes whether status equals 4 as the live flag.
        GridViewHolder.getRoomListItemView(holder).setLiveStatusView(data.status == 4);
        // measure(0, 0) passes MeasureSpec UNSPECIFIED on both axes, so the view sizes itself to
        // its content.
        GridViewHolder.getRoomListItemView(holder).measure(0, 0);
        // Prefers newest_alive over alive in the extra info and falls back to 0 when neither key
        // exists. optInt also yields 0 when the value cannot be read as a number.
        if (data.getExtInfo().has("newest_alive")) {
            GridViewHolder.getRoomListItemView(holder).setSurvivalCount(data.getExtInfo().optInt("newest_alive"));
        } else if (data.getExtInfo().has("alive")) {
            GridViewHolder.getRoomListItemView(holder).setSurvivalCount(data.getExtInfo().optInt("alive"));
        } else {
            GridViewHolder.getRoomListItemView(holder).setSurvivalCount(0);
        }
        GridViewHolder.getRoomListItemView(holder).setCommonTagImage(data.commonTagUrl, data.commonTagWidth, data.commonTagHeight);
        GridViewHolder.getRoomListItemView(holder).setSystemTag(data.systemTagUrl, data.systemTagWidth, data.systemTagHeight);
    }

    /**
     * Looks up the item view once per holder; the static getter takes the holder explicitly.
     */
    public static class GridViewHolder extends BaseRecyclerViewHolder {
        private RoomListItemView roomListItemView;

        public GridViewHolder(View itemView) {
            super(itemView);
            roomListItemView = (RoomListItemView) findView(R.id.channel_grid_item_view);
        }

        public static RoomListItemView getRoomListItemView(GridViewHolder holder) {
            return holder.roomListItemView;
        }
    }
}
