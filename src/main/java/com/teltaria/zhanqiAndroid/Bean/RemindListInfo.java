/*
 * Converts a JSON array into RoomListInfo objects, one per entry, filled by setRoomListInfo.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RemindListInfo {
	public List<RoomListInfo> getRemindList(JSONArray array){
		List<RoomListInfo> list = new ArrayList<RoomListInfo>() ;
		// Any exception, including a null array or a non-object entry, ends the loop and returns
		// only the rows built before it.
		try {
			for (int i = 0; i < array.length(); i++) {
				RoomListInfo info = new RoomListInfo();
				info.setRoomListInfo(array.optJSONObject(i));
				list.add(info) ;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list ;
	}
}
