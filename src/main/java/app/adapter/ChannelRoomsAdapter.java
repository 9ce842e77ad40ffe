/*
 * Feeds a ListView with rows that each show up to two live rooms side by side, picking the row
 * layout from the showType of each ChannelRoomsInfo. getItemViewType supplies that type both to
 * ListView's view recycling and to getView. getView inflates the layout once per recycled view,
 * keeps its cells in a RoomPairHolder tag, then binds the left and right RoomListInfo. Each bound
 * cell is tagged with its RoomListInfo and uses this adapter as its click listener, so onClick
 * reads the tag back and opens that room.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltaria.zhanqiAndroid.Bean.ChannelRoomsInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.CustomView.MeipaiGridItemView;
import com.teltaria.zhanqiAndroid.CustomView.RoomListItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ChannelRoomsAdapter extends BaseAdapter implements android.view.View.OnClickListener {
	/**
	 * Each entry is one row: its showType picks the layout, and roomListInfo_Left and
	 * roomListInfo_Right fill the two cells.
	 */
	public List<ChannelRoomsInfo> channelRooms = new ArrayList<ChannelRoomsInfo>();

	/**
	 * Copies the given rows into the existing list instead of keeping the caller's list, so later
	 * changes to the caller's list do not reach the adapter.
	 */
	public void setChannelRooms(List<ChannelRoomsInfo> channelRooms) {
		this.channelRooms.clear();
		this.channelRooms.addAll(channelRooms);
	}

	@Override
	public int getCount() {
		return channelRooms.size();
	}

	@Override
	public Object getItem(int position) {
		return channelRooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// ListView requires every value returned by getItemViewType to lie in 0..4, so showType
		// must stay within that range.
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		// A null row counts as type 0, which getView renders as an empty View.
		int vIndex = 0;
		if (null != channelRooms.get(position)) {
			vIndex = channelRooms.get(position).showType;
		}
		return vIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoomPairHolder holder = null;
		// Layout and holder are built only for a fresh view. A recycled convertView already
		// matches this position's type, because ListView recycles views per type.
		if (convertView == null) {
			holder = new RoomPairHolder();
			// 判断每条item的类型，然后把item添加进listview中.
			// 动态设置不同的layout。并初始化不同的控件以及为其赋值.
			int type = getItemViewType(position);

			switch (type) {
			case 1:
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_live_room_list_item_view_layout, null);
				holder.leftGameView = (RoomListItemView) convertView.findViewById(R.id.game_live_room_list_item_left_view);
				holder.leftGameView.setOnClickListener(this);
				
				holder.rightGameView = (RoomListItemView) convertView.findViewById(R.id.game_live_room_list_item_right_view);
				holder.rightGameView.setOnClickListener(this);
				break;
			case 2:
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meipai_live_room_list_item_view_layout, null);
				holder.leftMeipaiView = (MeipaiGridItemView) convertView.findViewById(R.id.meipai_live_room_list_item_left_view);
				holder.leftMeipaiView.setOnClickListener(this);
				
				holder.rightMeipaiView = (MeipaiGridItemView) convertView.findViewById(R.id.meipai_live_room_list_item_right_view);
				holder.rightMeipaiView.setOnClickListener(this);
				break;
			case 4:
				// Type 4 shows a title layout that holds no room cells and is never bound below.
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscribe_recommend_difference_type_room_title_layout, null);
				break;
			// Types 0 and 3, and any other value, get a blank View with no cells, and the binding
			// below skips them.
			default:
				convertView = new View(parent.getContext());
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (RoomPairHolder) convertView.getTag();
		}

		// Only types 1 and 2 carry room data to bind; rows of other types are returned as created.
		if (position < channelRooms.size()) {
			ChannelRoomsInfo rowData = channelRooms.get(position);
			if (getItemViewType(position) == 1) {
				if(holder.leftGameView != null
						&& rowData.roomListInfo_Left != null){
					holder.leftGameView.applyLargeCoverHeight();
					holder.leftGameView.setCoverImageUrl(rowData.roomListInfo_Left.spic);
					holder.leftGameView.setNickNameView(rowData.roomListInfo_Left.nickName);
					holder.leftGameView.setTitleView(rowData.roomListInfo_Left.title);
					holder.leftGameView.setOnlineView(rowData.roomListInfo_Left.online);
					// This tag is what onClick reads to know which room to open.
					holder.leftGameView.setTag(rowData.roomListInfo_Left);
				}
				
				if(holder.rightGameView != null)
					holder.rightGameView.setVisibility(rowData.roomListInfo_Right != null ? View.VISIBLE : View.INVISIBLE);
				if(holder.rightGameView != null
						&& rowData.roomListInfo_Right != null){
					holder.rightGameView.applyLargeCoverHeight();
					holder.rightGameView.setCoverImageUrl(rowData.roomListInfo_Right.spic);
					holder.rightGameView.setNickNameView(rowData.roomListInfo_Right.nickName);
					holder.rightGameView.setTitleView(rowData.roomListInfo_Right.title);
					holder.rightGameView.setOnlineView(rowData.roomListInfo_Right.online);
					holder.rightGameView.setTag(rowData.roomListInfo_Right);
				}
			}
			if (getItemViewType(position) == 2) {
				if(holder.leftMeipaiView != null
						&& rowData.roomListInfo_Left != null){
					holder.leftMeipaiView.refreshCoverHeight();
					// Meipai cells use the avatar with the -sbig suffix as their cover, whereas
					// the game cells above use spic.
					holder.leftMeipaiView.setCoverImageUrl(rowData.roomListInfo_Left.avatar+"-sbig");
					holder.leftMeipaiView.setNickNameView(rowData.roomListInfo_Left.nickName);
					holder.leftMeipaiView.setOnlineView(rowData.roomListInfo_Left.online);
					holder.leftMeipaiView.setTitleView(rowData.roomListInfo_Left.title);
					holder.leftMeipaiView.setTag(rowData.roomListInfo_Left);
				}
				
				if(holder.rightMeipaiView != null)
					holder.rightMeipaiView.setVisibility(rowData.roomListInfo_Right != null ? View.VISIBLE : View.INVISIBLE);
				if(holder.rightMeipaiView != null
						&& rowData.roomListInfo_Right != null){
					holder.rightMeipaiView.refreshCoverHeight();
					holder.rightMeipaiView.setCoverImageUrl(rowData.roomListInfo_Right.avatar+"-sbig");
					holder.rightMeipaiView.setNickNameView(rowData.roomListInfo_Right.nickName);
					holder.rightMeipaiView.setOnlineView(rowData.roomListInfo_Right.online);
					holder.rightMeipaiView.setTitleView(rowData.roomListInfo_Right.title);
					holder.rightMeipaiView.setTag(rowData.roomListInfo_Right);
				}
			}
		}
		return convertView;
	}

	/**
	 * Caches the cell views of one row. Only the pair matching the row's type is filled; the other
	 * pair stays null, and the null checks in getView rely on that.
	 */
	public class RoomPairHolder {
		public RoomListItemView leftGameView;
		public RoomListItemView rightGameView;
		public MeipaiGridItemView leftMeipaiView;
		public MeipaiGridItemView rightMeipaiView;
	}
	@Override
	public void onClick(View v) {
    	// A view whose tag is not a RoomListInfo does nothing here.
    	if (v.getTag() instanceof RoomListInfo) {
    		 RoomListInfo roomInfo = (RoomListInfo) v.getTag();
    		 // Opens the room with 推荐直播 passed to setFrom as the source label.
    		 LiveRoomOpenHelper.operatorForRoom(v.getContext(), roomInfo)
    		.setFrom("推荐直播")
    		.open();
    	}	
	}
}
