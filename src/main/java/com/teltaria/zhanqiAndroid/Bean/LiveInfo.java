/*
 * Filters a JSON array of rooms down to the entries whose status is 4, turning each one into a
 * RoomListInfo.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveInfo {
	public List<RoomListInfo> mRoomListInfo = new ArrayList<RoomListInfo>();

	public List<RoomListInfo> getSubscriptionRoomListInfo(JSONArray jsonArray)
	{
		// This local list shadows the public field, so the field is left unchanged. Any exception
		// ends the loop, and the rooms gathered so far are returned.
		List<RoomListInfo> mRoomListInfo = new ArrayList<RoomListInfo>();

		try
		{
			// 通过循环将JSON的值全部取出
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				int status = jsonObject.optInt("status"); //状态
				if (status == 4) {
					RoomListInfo roominfo = new RoomListInfo();
					roominfo.setRoomListInfo(jsonObject);
					mRoomListInfo.add(roominfo);
				}


			}
		}
		catch (Exception e)
		{

		}

		return mRoomListInfo;
	}


}
