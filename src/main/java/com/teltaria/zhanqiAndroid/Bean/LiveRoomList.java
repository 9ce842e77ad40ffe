/*
 * Converts JSON arrays of rooms into RoomListInfo lists for different screens. It builds a live
 * list that leaves out rooms already in a subscription list, two-per-row rows for a grid, a search
 * list, and subscription lists split on gameId. Each method builds a fresh list and keeps no state
 * between calls. Apart from getSearchListInfo, which accepts null, each method expects a non-null
 * array.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveRoomList {
	

	/**
	 * Skips any entry whose id equals the roomId of an entry in subscribeList; a null
	 * subscribeList skips nothing. Each entry is checked against the whole subscription list, so
	 * the cost is entries times subscriptions.
	 */
	public List<RoomListInfo> getLiveRoomList(JSONArray jsonArray,List<RoomListInfo> subscribeList, int roomShowType)
	{
		List<RoomListInfo> mRoomListInfo = new ArrayList<RoomListInfo>();
		boolean isSubscribe = false;

		for (int i = 0; i < jsonArray.length(); i++) {

			JSONObject jsonObject = jsonArray.optJSONObject(i);
			int rId = jsonObject.optInt("id");
			// 通过循环将JSON的值全部取出
			isSubscribe = false;
			if (subscribeList != null) {
				for (int j = 0; j < subscribeList.size(); j++) {

					if (rId == subscribeList.get(j).roomId) {
						isSubscribe = true;
						break;
					}
				}
			}

			if (!isSubscribe) {
				RoomListInfo roominfo = new RoomListInfo();
				roominfo.setRoomListInfo(jsonObject);
				roominfo.setRoomShowType(roomShowType);
				mRoomListInfo.add(roominfo);
			}

		}
		return mRoomListInfo;
	}

	public List<ChannelRoomsInfo> getRoomsInfoList(JSONArray jsonArray, int roomShowType)
	{
		List<ChannelRoomsInfo> mRoomsInfoList = new ArrayList<ChannelRoomsInfo>();
		// Rows hold two rooms each, rounded up. For example, 5 rooms give ceil(2.5) = 3 rows
		// holding rooms 0-1, 2-3 and 4, with the last row's right slot left unset.
		double roomNumd = (double) jsonArray.length()/2;
		int roomSum = (int)Math.ceil(roomNumd);

		for (int i = 0; i < roomSum; i++)
		{
			ChannelRoomsInfo roomsInfo = new ChannelRoomsInfo();
			if (i*2 < jsonArray.length()) {
				RoomListInfo roominfo = new RoomListInfo();
				roominfo.setRoomListInfo(jsonArray.optJSONObject(i*2));
				roominfo.setRoomShowType(roomShowType);
				roomsInfo.roomListInfo_Left = roominfo;
			}

			if (i*2+1 < jsonArray.length()) {
				JSONObject jsonObject = jsonArray.optJSONObject(i*2+1);
				RoomListInfo roominfo = new RoomListInfo();
				roominfo.setRoomListInfo(jsonObject);
				roominfo.setRoomShowType(roomShowType);
				roomsInfo.roomListInfo_Right = roominfo;
			}
			roomsInfo.showType = roomShowType;
			mRoomsInfoList.add(roomsInfo);
		}

		return mRoomsInfoList;
	}

	//搜索列表
	public List<RoomListInfo> getSearchListInfo(JSONArray jsonArray)
	{
		List<RoomListInfo> resultList = new ArrayList<RoomListInfo>();

		if(jsonArray!=null)
		{
			// 通过循环将JSON的值取到List中
			for (int i = 0; i < jsonArray.length(); i++)
			{
				RoomListInfo searchlist = new RoomListInfo();
				// Uses setSearchRoomListInfo instead of setRoomListInfo and sets no show type.
				searchlist.setSearchRoomListInfo(jsonArray.optJSONObject(i));
				resultList.add(searchlist);
			}
		}

		return resultList;
	}

	// 获取预约直播游戏列表
	public List<RoomListInfo> getSubscribeGameList(JSONArray jsonArray)
	{
		// Keeps status 4 entries whose gameId is not 65. getSubscribeYuleList keeps the ones equal
		// to 65, so the two lists split the status 4 entries between them, and both set show type
		// 1.
		List<RoomListInfo> mRoomListInfo = new ArrayList<RoomListInfo>();

		// 通过循环将JSON的值全部取出
		for (int i = 0; i < jsonArray.length(); i++)
		{
			RoomListInfo roominfo = new RoomListInfo();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			int status = jsonObject.optInt("status"); //状态
			int gameId = jsonObject.optInt("gameId"); //游戏
			if (status == 4) {

				if (gameId != 65) {
					roominfo.setRoomListInfo(jsonObject);
					roominfo.setRoomShowType(1);
					mRoomListInfo.add(roominfo);
				}
			}
		}
		return mRoomListInfo;
	}


	// 获取预约直播娱乐列表
	public List<RoomListInfo> getSubscribeYuleList(JSONArray jsonArray)
	{
		List<RoomListInfo> mRoomListInfo = new ArrayList<RoomListInfo>();

		// 通过循环将JSON的值全部取出
		for (int i = 0; i < jsonArray.length(); i++)
		{
			RoomListInfo roominfo = new RoomListInfo();
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			int status = jsonObject.optInt("status"); //状态
			int gameId = jsonObject.optInt("gameId"); //游戏
			if (status == 4) {

				if (gameId == 65) {
					roominfo.setRoomListInfo(jsonObject);
					roominfo.setRoomShowType(1);
					mRoomListInfo.add(roominfo);
				}
			}
		}
		return mRoomListInfo;
	}

	// 获取预约直播列表
	public static List<RoomListInfo> getAllSubscribeList(JSONArray jsonArray)
	{
		// Unlike the two lists above, this static method takes every entry regardless of status or
		// gameId.
		List<RoomListInfo> mRoomListInfo = new ArrayList<RoomListInfo>();

		// 通过循环将JSON的值全部取出
		for (int i = 0; i < jsonArray.length(); i++)
		{
			RoomListInfo roominfo = new RoomListInfo();
			roominfo.setRoomListInfo(jsonArray.optJSONObject(i));
			roominfo.setRoomShowType(1);
			mRoomListInfo.add(roominfo);

		}
		return mRoomListInfo;
	}

}
