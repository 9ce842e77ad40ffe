/*
 * Binds each live-room entry to a single RoomListItemView. It copies the cover, nickname, online
 * count and title, and picks the survival count and common tag from whichever source is present.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;

/**
* @Description 游戏直播列表
*/
public class GameLiveRoomListAdapter extends BaseRecyclerViewAdapter<RoomListInfo, GameLiveRoomListAdapter.GameLiveRoomViewHolder> {

	public GameLiveRoomListAdapter(Context context) {
		super(context);
	}

	@Override
	public GameLiveRoomViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
		return new GameLiveRoomViewHolder(inflateItemView(R.layout.game_live_room_item_view_layout, parent));
	}

	@Override
	public void setData(GameLiveRoomViewHolder holder, int position, RoomListInfo data) {

		holder.roomItemView.setCoverImageUrl(data.spic);
		holder.roomItemView.applySmallCoverHeight();
		holder.roomItemView.setNickNameView(data.nickName);
		holder.roomItemView.setOnlineView(data.online);
		holder.roomItemView.setTitleView(data.title);
		// Keeps the bound position as the view's tag, so anything holding the view can find its
		// item.
		holder.roomItemView.setTag(position);

		// The survival count prefers newest_alive, then alive, then 0. Ext info holding both keys
		// shows newest_alive, and with neither key 0 is set, which also resets a recycled view.
		if (data.getExtInfo().has("newest_alive")){
			holder.roomItemView.setSurvivalCount(data.getExtInfo().optInt("newest_alive"));
		} else if(data.getExtInfo().has("alive")){
			holder.roomItemView.setSurvivalCount(data.getExtInfo().optInt("alive"));
		}else{
			holder.roomItemView.setSurvivalCount(0);
		}

		// A non-empty commonTagUrl wins, together with its width and height. Otherwise
		// recommendTag is passed with zero width and height.
		if (!TextUtils.isEmpty(data.commonTagUrl)) {
			holder.roomItemView.setCommonTagImage(data.commonTagUrl, data.commonTagWidth, data.commonTagHeight);
		} else {
			holder.roomItemView.setCommonTagImage(data.recommendTag, 0, 0);
		}

		// The system tag is set on every bind, whatever the common tag choice, so recycled views
		// always get fresh values.
		holder.roomItemView.setSystemTag(data.systemTagUrl, data.systemTagWidth, data.systemTagHeight);
	}

	public class GameLiveRoomViewHolder extends ItemViewHolder {
		private RoomListItemView roomItemView;

		public GameLiveRoomViewHolder(View itemView) {
			super(itemView);
			roomItemView = (RoomListItemView) itemView.findViewById(R.id.game_live_room_item_view);
		}
	}
}
