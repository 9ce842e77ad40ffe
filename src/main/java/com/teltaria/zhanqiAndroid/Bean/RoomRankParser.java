/*
 * Turns a room's anchor-ranking JSON into RoomRankWeeklyInfo lists: one method reads the "total"
 * array and the other reads the "week" array. Each method walks its array and copies uid, avatar,
 * score, level, nickname and gender into a new info for each element. It appends that info to a
 * list field and then returns the field. The two lists are separate, but each lasts as long as the
 * parser, so a second call on the same instance appends the same entries again.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 边看边玩主播排行榜
 */

public class RoomRankParser {

    /**
     * Returned itself rather than as a copy, so a caller's list grows if the parser runs again.
     */
    public List<RoomRankWeeklyInfo> mRankWeeklyInfos = new ArrayList<>();
    public List<RoomRankWeeklyInfo> mRankTotalInfos = new ArrayList<>();

    // 解析总榜信息
    public List<RoomRankWeeklyInfo> getRankTotalInfos(JSONObject roomRankInfos){
        try {
            JSONArray rankTotalInfos = roomRankInfos.optJSONArray("total");
            // A present but empty array prints as "[]", so this check only filters out a missing
            // or non-array key; for an empty array the loop runs zero times.
            if (rankTotalInfos != null && !TextUtils.isEmpty(rankTotalInfos.toString())) {
                for (int i = 0; i < rankTotalInfos.length(); i++) {
                    RoomRankWeeklyInfo info = new RoomRankWeeklyInfo();
                    JSONObject jsonStr = rankTotalInfos.optJSONObject(i);
                    info.setUid(jsonStr.optInt("uid"));
                    // The suffix is added even when avatar is absent, which gives just "-big".
                    info.setAvatar(jsonStr.optString("avatar") + "-big");
                    info.setScore(jsonStr.optString("score"));
                    info.setLevel(jsonStr.optInt("level"));
                    info.setNickname(jsonStr.optString("nickname"));
                    info.setGender(jsonStr.optInt("gender"));
                    mRankTotalInfos.add(info);
                }
            }
        }catch (Exception e) {
            // A null element throws inside the loop; entries added before it stay in the list.
            e.printStackTrace();
        }
        return mRankTotalInfos;
    }

    // 解析周榜信息
    public List<RoomRankWeeklyInfo> getRankWeeklyInfos(JSONObject roomRankInfos){
        try {
            JSONArray rankWeekInfos = roomRankInfos.optJSONArray("week");
            if (rankWeekInfos != null && !TextUtils.isEmpty(rankWeekInfos.toString())){
                for (int i = 0; i < rankWeekInfos.length(); i++) {
                    RoomRankWeeklyInfo info = new RoomRankWeeklyInfo();
                    JSONObject jsonStr = rankWeekInfos.optJSONObject(i);
                    info.setUid(jsonStr.optInt("uid"));
                    info.setAvatar(jsonStr.optString("avatar") + "-big");
                    info.setScore(jsonStr.optString("score"));
                    info.setLevel(jsonStr.optInt("level"));
                    info.setNickname(jsonStr.optString("nickname"));
                    info.setGender(jsonStr.optInt("gender"));
                    mRankWeeklyInfos.add(info);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return mRankWeeklyInfos;
    }

}
