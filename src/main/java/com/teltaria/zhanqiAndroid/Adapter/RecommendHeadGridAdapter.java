/*
 * Feeds a grid with one cell per room: each new cell caches its MeipaiGridItemView in a holder
 * kept as the view's tag, and getView fills that view from the room at the position with a cover
 * built from the avatar, the title, the online count and the nick name.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.MeipaiGridItemView;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendHeadGridAdapter extends BaseAdapter{

	private List<RoomListInfo> roomListInfoList = new ArrayList<RoomListInfo>();
	
	/**
	 * Keeps the caller's list itself rather than a copy and does not notify observers, so the
	 * caller must call notifyDataSetChanged; a null list makes getCount throw.
	 */
	public void setData(List<RoomListInfo> roomListInfoList){
		this.roomListInfoList = roomListInfoList;
	}
	
	@Override
	public int getCount() {
		return roomListInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return roomListInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder = null;
		if(convertView == null){
			holder = new GridItemHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_head_item, null);
			holder.gridItem = (MeipaiGridItemView)convertView.findViewById(R.id.recommend_head_item_view);
			convertView.setTag(holder);
		}else{
			holder = (GridItemHolder)convertView.getTag();
		}
		
		// The cover URL is the avatar with "-sbig" appended, and the cover height is refreshed
		// after the URL is set.
		holder.gridItem.setCoverImageUrl(roomListInfoList.get(position).avatar +"-sbig");
		holder.gridItem.refreshCoverHeight();
		holder.gridItem.setTitleView(roomListInfoList.get(position).title);
		holder.gridItem.setOnlineView(roomListInfoList.get(position).online);
		holder.gridItem.setNickNameView(roomListInfoList.get(position).nickName);
		
		return convertView;
	}

	private class GridItemHolder{
		private MeipaiGridItemView gridItem;
	}

}
