/*
 * Parses banner JSON into BannerData entries and skips game-center banners when ZhanqiApplication
 * reports the game center hidden. Each entry gets a room id, optional room display fields and the
 * raw monitor JSON. An empty url falls back to the redirect's androidUrl. A non-object element
 * makes getJSONObject throw, and the catch returns the banners parsed before it.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.text.TextUtils;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BannerInfo implements Serializable {

    public class BannerData implements Serializable {
        public String url;
        public String spic;
        public String bpic;
        public String title;
        public String adJsonArray;
        public int roomId;
        public int type;
        public int videoId;
        public int gameId;
        public String redirectUrl;
        public int informationId;
        public int verscr;
        public boolean isReport;
        public int roomStyle;
    }


    public List<BannerData> getBannerInfos(JSONArray jsonArray) {
        List<BannerData> bannerDataList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                BannerData bannerData = new BannerData();
                // optString gives "" for a missing url, so the contains checks below never see
                // null.
                bannerData.url = jsonArray.getJSONObject(i).optString("url");
                //重定向地址
                if (jsonArray.getJSONObject(i).optJSONObject("redirectUrl") != null) {
                    bannerData.redirectUrl = jsonArray.getJSONObject(i).optJSONObject("redirectUrl").optString("androidUrl");
                }
                //从配置中判断是否显示游戏中心, 不显示则跳过
                if ((bannerData.url.contains("#game#") || bannerData.url.contains("#gameDetail#")) && !ZhanqiApplication.isShowGamecenter())
                    continue;
                bannerData.spic = jsonArray.getJSONObject(i).optString("spic");
                bannerData.bpic = jsonArray.getJSONObject(i).optString("bpic");
                bannerData.title = jsonArray.getJSONObject(i).optString("title");
                // Prefers "roomId" and falls back to "id"; when neither key exists, optInt gives
                // 0.
                if(jsonArray.getJSONObject(i).has("roomId"))
                    bannerData.roomId = jsonArray.getJSONObject(i).optInt("roomId");
                else
                    bannerData.roomId = jsonArray.getJSONObject(i).optInt("id");

                bannerData.type = jsonArray.getJSONObject(i).optInt("type");
                bannerData.videoId = jsonArray.getJSONObject(i).optInt("videoId");
                bannerData.informationId = jsonArray.getJSONObject(i).optInt("informationId");
                // verscr and roomStyle stay 0 unless a non-null "room" object is present.
                if (jsonArray.getJSONObject(i).has("room") && jsonArray.optJSONObject(i).optJSONObject("room") != null) {
                    bannerData.verscr = jsonArray.optJSONObject(i).optJSONObject("room").optInt("verscr");
                    bannerData.roomStyle = jsonArray.optJSONObject(i).optJSONObject("room").optInt("style");
                }
                if (jsonArray.getJSONObject(i).has("monitors")) {
                    // Stored as the raw text of the monitors value, such as a JSON array in string
                    // form, and not parsed here.
                    bannerData.adJsonArray = jsonArray.optJSONObject(i).optString("monitors");
                }
                if (TextUtils.isEmpty(bannerData.url) && jsonArray.getJSONObject(i).optJSONObject("redirectUrl") != null) {
                    bannerData.url = jsonArray.optJSONObject(i).optJSONObject("redirectUrl").optString("androidUrl");
                }

                bannerDataList.add(bannerData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bannerDataList;
    }
}
