/*
 * Feeds a list or grid with one MeipaiGridItemView per RoomListInfo. Inflated rows are reused
 * through a RecommendHeadHolder kept in the view's tag, and cover, title, online count and
 * nickname are set again on every bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.MeipaiGridItemView;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendHeadAdapter extends BaseAdapter{

	public List<RoomListInfo> roomList = new ArrayList<RoomListInfo>();

	public void setRoomList(List<RoomListInfo> roomList) {
		// Keeps the caller's list itself, so later changes to it show up in getCount and getView.
		// The list must not be null, since getCount calls size() on it.
		this.roomList = roomList;
	}

	@Override
	public int getCount() {
		return roomList.size();
	}

	@Override
	public Object getItem(int position) {
		return roomList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendHeadHolder holder = null;
		if (convertView == null) {
			holder = new RecommendHeadHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_head_item, null);
			holder.itemView = (MeipaiGridItemView) convertView.findViewById(R.id.recommend_head_item_view);
			convertView.setTag(holder);
		} else {
			holder = (RecommendHeadHolder) convertView.getTag();
		}
		
		// The cover URL is the avatar with the -sbig suffix, as in the Meipai cells of
		// ChannelRoomsAdapter.
		holder.itemView.setCoverImageUrl(roomList.get(position).avatar+"-sbig");			
		holder.itemView.refreshCoverHeight();
		holder.itemView.setTitleView(roomList.get(position).title);
		holder.itemView.setOnlineView(roomList.get(position).online);
		holder.itemView.setNickNameView(roomList.get(position).nickName);

		return convertView;
	}

	public class RecommendHeadHolder {
		public MeipaiGridItemView itemView;
	}
}
