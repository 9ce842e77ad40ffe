/*
 * Turns a JSON response into video entries: getVideoInfos copies six fields of each "data" element
 * into a RoomVideoInfo and appends it to the list field, which belongs to the instance, so
 * repeated calls on one object accumulate entries.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomAnchorVideoInfo {

    private List<RoomVideoInfo> roomVideoInfos = new ArrayList<RoomVideoInfo>();

    public class RoomVideoInfo {
        public int id;
        public String bpic;
        public String Title;
        public int playCnt;
        public String date;//日期
        public String VideoURL;
    }

    public List<RoomVideoInfo> getVideoInfos(JSONObject jsonObject) {
        try {
            // A missing "data" array is null here; the length call then throws and the list comes
            // back unchanged.
            JSONArray dataArray = jsonObject.optJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                RoomVideoInfo roomVideoInfo = new RoomVideoInfo();
                roomVideoInfo.id = dataArray.optJSONObject(i).optInt("id");
                roomVideoInfo.bpic = dataArray.optJSONObject(i).optString("bpic");
                roomVideoInfo.Title = dataArray.optJSONObject(i).optString("title");
                roomVideoInfo.playCnt = dataArray.optJSONObject(i).optInt("playCnt");
                // Keeps the first ten characters of createdAt; a shorter or missing value throws,
                // so the catch ends the loop and drops this and every later element.
                roomVideoInfo.date = dataArray.optJSONObject(i).optString("createdAt").substring(0, 10);
                roomVideoInfo.VideoURL = dataArray.optJSONObject(i).optString("playUrl");
                roomVideoInfos.add(roomVideoInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roomVideoInfos;
    }


}
