/*
 * Keeps only the entries of an anchor JSON array whose status is 0, fills each through
 * setRoomListInfo, and appends it to a list field that persists across calls.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 订阅开播提醒
 */

public class SubscriptionAnchorInfo {

    public List<RoomListInfo> anchorinfos = new ArrayList<>();

    public List<RoomListInfo> getAnchorInfos(JSONArray anchorInfos){
        try {
            for (int i = 0; i < anchorInfos.length(); i++) {
                RoomListInfo info = new RoomListInfo();
                // optInt gives 0 for a missing status, so such entries are kept too.
                if (anchorInfos.optJSONObject(i).optInt("status") == 0) {
                    info.setRoomListInfo(anchorInfos.optJSONObject(i));
                    anchorinfos.add(info);
                }
            }
        }catch (Exception e) {
        }
        return anchorinfos;
    }

}
