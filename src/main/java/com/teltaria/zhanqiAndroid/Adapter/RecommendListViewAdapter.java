/*
 * Drives a list whose rows each show one ChannelRoomsInfo, with the layout picked by its showType:
 * a pair of RoomListItemView cells, a pair of MeipaiGridItemView cells, a title row, or an empty
 * View for anything else. getView inflates a layout only for a new row and caches its cells in a
 * holder. It then binds the left and right rooms and tags each cell with its RoomListInfo. The
 * adapter is the click listener of every paired cell, so onClick reads that tag back and opens the
 * room through RoomNavigator.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.Bean.ChannelRoomsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.MeipaiGridItemView;
import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.RoomNavigator;

import java.util.ArrayList;
import java.util.List;

public class RecommendListViewAdapter extends BaseAdapter implements android.view.View.OnClickListener{

	private List<ChannelRoomsInfo> roomsListInfoList = new ArrayList<ChannelRoomsInfo>();
	
	@Override
	public int getViewTypeCount(){
		// ListView requires every value returned by getItemViewType to lie in 0 to 4, so any
		// showType outside that range breaks view recycling.
		return 5;
	}
	
	@Override
	public int getItemViewType(int position){
		// A null entry is treated as type 0 and gets a bare View.
		if((ChannelRoomsInfo)roomsListInfoList.get(position) != null){
			return ((ChannelRoomsInfo)roomsListInfoList.get(position)).showType;
		}else{
			return 0;
		}
	}
	
	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list are
	 * not seen; observers are not notified here.
	 */
	public void setData(List<ChannelRoomsInfo> roomsListInfoList){
		this.roomsListInfoList.clear();
		this.roomsListInfoList.addAll(roomsListInfoList);
	}
	
	@Override
	public int getCount() {
		return roomsListInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return roomsListInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoomItemHolder holder = null;
		if(convertView == null){
			holder = new RoomItemHolder();
			int type = getItemViewType(position);
			// 1: game room pair, 2: beauty room pair, 4: title row
			switch (type) {
			case 1:
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_live_room_list_item_view_layout, null);
				holder.leftRoomItem = (RoomListItemView) convertView.findViewById(R.id.game_live_room_list_item_left_view);
				holder.leftRoomItem.setOnClickListener(this);
				holder.rightRoomItem = (RoomListItemView) convertView.findViewById(R.id.game_live_room_list_item_right_view);
				holder.rightRoomItem.setOnClickListener(this);
				break;
			case 2:
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meipai_live_room_list_item_view_layout, null);
				holder.leftGridItem = (MeipaiGridItemView) convertView.findViewById(R.id.meipai_live_room_list_item_left_view);
				holder.leftGridItem.setOnClickListener(this);
				holder.rightGridItem = (MeipaiGridItemView) convertView.findViewById(R.id.meipai_live_room_list_item_right_view);
				holder.rightGridItem.setOnClickListener(this);
				break;
			case 4:
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_recommend_difference_type_room_title_layout, null);
				break;

			// Types 0 and 3 and null entries get an empty View; like the title row, its holder
			// keeps every field null, which the null checks below rely on to skip binding.
			default:
				convertView = new View(parent.getContext());
				break;
				
			}
			// The holder is attached to the row, while each cell later gets its own RoomListInfo
			// tag; the two tags live on different views.
			convertView.setTag(holder);
		}else{
			holder = (RoomItemHolder)convertView.getTag();
		}
		
		if(position < roomsListInfoList.size()){
			ChannelRoomsInfo channelRoomsInfo = roomsListInfoList.get(position);
			if(getItemViewType(position) == 1){
				
				// These null checks matter because a holder only has the cells that its own row
				// type inflated.
				if(holder.leftRoomItem != null){
					RoomListInfo roomListInfo = channelRoomsInfo.roomListInfo_Left;
					if(roomListInfo != null){
						holder.leftRoomItem.setCoverImageHeight();
						// Game cells load the spic image, whereas beauty cells below build the
						// cover from the avatar plus "-sbig".
						holder.leftRoomItem.setCoverImageUrl(roomListInfo.spic);
						holder.leftRoomItem.setNickNameView(roomListInfo.nickName);
						holder.leftRoomItem.setTitleView(roomListInfo.title);
						holder.leftRoomItem.setOnlineView(roomListInfo.online);
						// This tag is what onClick reads to know which room to open.
						holder.leftRoomItem.setTag(roomListInfo);
					}
				}
				
				if(holder.rightRoomItem != null){
					RoomListInfo roomListInfo = channelRoomsInfo.roomListInfo_Right;
					// A missing right room hides the cell with INVISIBLE, which keeps its layout
					// space in the row.
					holder.rightRoomItem.setVisibility(roomListInfo != null ? View.VISIBLE : View.INVISIBLE);
					if(roomListInfo != null){
						holder.rightRoomItem.setCoverImageHeight();
						holder.rightRoomItem.setCoverImageUrl(roomListInfo.spic);
						holder.rightRoomItem.setNickNameView(roomListInfo.nickName);
						holder.rightRoomItem.setTitleView(roomListInfo.title);
						holder.rightRoomItem.setOnlineView(roomListInfo.online);
						holder.rightRoomItem.setTag(roomListInfo);
					}
				}
			}
			
			if(getItemViewType(position) == 2){
				if(holder.leftGridItem != null){
					RoomListInfo roomListInfo = channelRoomsInfo.roomListInfo_Left;
					if(roomListInfo != null){
						holder.leftGridItem.setCoverImageHeight();
						holder.leftGridItem.setCoverImageUrl(roomListInfo.avatar +"-sbig");
						holder.leftGridItem.setNickNameView(roomListInfo.nickName);
						holder.leftGridItem.setOnlineView(roomListInfo.online);
						holder.leftGridItem.setTitleView(roomListInfo.title);
						holder.leftGridItem.setTag(roomListInfo);
					}
				}
				
				if(holder.rightGridItem != null){
					RoomListInfo roomListInfo = channelRoomsInfo.roomListInfo_Right;
					holder.rightGridItem.setVisibility(roomListInfo != null ? View.VISIBLE : View.INVISIBLE);
					if(roomListInfo != null){
						holder.rightGridItem.setCoverImageHeight();
						holder.rightGridItem.setCoverImageUrl(roomListInfo.avatar +"-sbig");
						holder.rightGridItem.setNickNameView(roomListInfo.nickName);
						holder.rightGridItem.setOnlineView(roomListInfo.online);
						holder.rightGridItem.setTitleView(roomListInfo.title);
						holder.rightGridItem.setTag(roomListInfo);
					}
				}

			}
		}
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof RoomListInfo) {
			RoomListInfo roomListInfo = (RoomListInfo) tag;
			RoomNavigator.create(v.getContext(), roomListInfo)
					.setSource("推荐直播").start();

		}
	}

	/**
	 * Only one pair of fields is set, chosen by the row type the holder was created for.
	 */
	private class RoomItemHolder {
		private RoomListItemView leftRoomItem;
		private RoomListItemView rightRoomItem;
		private MeipaiGridItemView leftGridItem;
		private MeipaiGridItemView rightGridItem;

	}
}
