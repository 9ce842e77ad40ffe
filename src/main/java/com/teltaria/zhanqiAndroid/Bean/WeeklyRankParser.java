/*
 * Parses two lists from one JSON object: getRankAnchorInfos reads the "anchor" array into
 * RankAnchorInfo objects and getRankConsumeInfos reads the "consume" array into RankConsumeInfo
 * objects. Each method appends to its own list field and returns that field, so calling either
 * twice on one parser returns earlier entries too. Any exception inside a loop is caught and
 * printed, leaving the entries added before it.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeeklyRankParser {

    List<RankAnchorInfo> mRankAnchorInfos = new ArrayList<>();
    List<RankConsumeInfo> mRankConsumeInfos = new ArrayList<>();

    public List<RankAnchorInfo> getRankAnchorInfos(JSONObject jsonObject) {
        try {
            JSONArray anchorObj = jsonObject.optJSONArray("anchor");
            // An empty JSONArray prints as "[]", so it passes this test and the loop just runs
            // zero times; only a missing array is skipped here.
            if (anchorObj != null && !TextUtils.isEmpty(anchorObj.toString())) {
                for (int i = 0; i < anchorObj.length(); i++) {
                    RankAnchorInfo anchorInfo = new RankAnchorInfo();
                    // A non-object element gives null, and the next line throws, ending the loop.
                    JSONObject o = anchorObj.optJSONObject(i);
                    anchorInfo.setUp(o.optInt("up"));
                    anchorInfo.setScore(o.optString("score"));
                    anchorInfo.setNickname(o.optString("nickname"));
                    // Adds a "-big" suffix, e.g. "a" becomes "a-big"; a missing avatar yields just
                    // "-big".
                    anchorInfo.setAvatar(o.optString("avatar") + "-big");
                    anchorInfo.setLevel(o.optInt("level"));
                    anchorInfo.setRoomid(o.optInt("roomid"));
                    anchorInfo.setVerscr(o.optInt("verscr"));
                    anchorInfo.setStatus(o.optInt("status"));
                    mRankAnchorInfos.add(anchorInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRankAnchorInfos;
    }

    public List<RankConsumeInfo> getRankConsumeInfos(JSONObject jsonObject) {
        try {
            // Same steps as the anchor list, but reads the "consume" array and fills the separate
            // consume list.
            JSONArray anchorObj = jsonObject.optJSONArray("consume");
            if (anchorObj != null && !TextUtils.isEmpty(anchorObj.toString())) {
                for (int i = 0; i < anchorObj.length(); i++) {
                    RankConsumeInfo consumeInfo = new RankConsumeInfo();
                    JSONObject o = anchorObj.optJSONObject(i);
                    consumeInfo.setLevel(o.optInt("level"));
                    consumeInfo.setPos(o.optInt("pos"));
                    consumeInfo.setNickname(o.optString("nickname"));
                    consumeInfo.setAvatar(o.optString("avatar") + "-big");
                    consumeInfo.setScore(o.optString("score"));
                    mRankConsumeInfos.add(consumeInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRankConsumeInfos;
    }
}
