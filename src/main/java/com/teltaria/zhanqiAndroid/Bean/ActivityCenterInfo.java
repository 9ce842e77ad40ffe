/*
 * Parses a JSON array of activity entries into ActivityInfos objects kept in the activityInfos
 * list. getActivityInfos appends to that list and returns it, so one instance gathers entries
 * across calls. The nested Ext and Tracking types hold extra data, which is read only for entries
 * of type 2. Any exception ends parsing quietly and keeps the entries added before it.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityCenterInfo {

    public List<ActivityInfos> activityInfos = new ArrayList<>();

    public class ActivityInfos {
        public String title;
        public int type;
        public String url;
        public String icon;
        public String addTime;
        public String client;
        public String endTime;
        public int hot;
        public int id;
        public Ext ext;

        public class Ext {
            public int cta;
            public List<Tracking> trackings;

            public class Tracking {
                public int et;
                public List<String> tku;
            }
        }
    }

    /**
     * A null element makes optJSONObject(i) return null, so the chained call throws. The empty
     * catch then returns whatever entries were added before that index.
     */
    public List<ActivityInfos> getActivityInfos(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                ActivityInfos infos = new ActivityInfos();
                infos.title = jsonArray.optJSONObject(i).optString("title");
                infos.type = jsonArray.optJSONObject(i).optInt("type");
                infos.url = jsonArray.optJSONObject(i).optString("url");
                infos.icon = jsonArray.optJSONObject(i).optString("icon");
                infos.client = jsonArray.optJSONObject(i).optString("client");
                infos.hot = jsonArray.optJSONObject(i).optInt("hot");
                infos.addTime = jsonArray.optJSONObject(i).optString("addTime");
                String endTime = jsonArray.optJSONObject(i).optString("endTime");
                // Keeps only the text before the first space, so "A B" becomes "A". With no space
                // the whole value stays, and a missing key gives "".
                int space = endTime.indexOf(" ");
                infos.endTime = space >= 0 ? endTime.substring(0, space) : endTime;
                // Only type 2 entries get an Ext; for other types ext stays null.
                if (infos.type == 2) {
                    JSONObject extObject = jsonArray.optJSONObject(i).optJSONObject("ext");
                    if (extObject != null && !TextUtils.isEmpty(extObject.toString())) {
                        ActivityInfos.Ext ext = infos.new Ext();
                        ext.cta = extObject.optInt("cta");
                        JSONArray jsonTrackings = extObject.optJSONArray("tracking");
                        List<ActivityInfos.Ext.Tracking> trackings = new ArrayList<>();
                        // A missing "tracking" array leaves trackings empty rather than null.
                        for (int j = 0; jsonTrackings != null && j < jsonTrackings.length(); j++) {
                            ActivityInfos.Ext.Tracking tracking = ext.new Tracking();
                            tracking.et = jsonTrackings.optJSONObject(j).optInt("et");
                            List<String> tpk = new ArrayList<>();
                            // The tku value is read as text, so a JSON array ["a","b"] arrives in
                            // its JSON form. Stripping the brackets, quotes and backslashes and
                            // then splitting on commas yields a and b. A missing tku gives a list
                            // with one empty string, because "".split(",") returns [""].
                            String[] s = jsonTrackings.optJSONObject(j).optString("tku").replace("[", "").replace("]", "").replace("\"", "").replace("\\", "").split(",");
                            for (String s1 : s) {
                                tpk.add(s1);
                            }
                            tracking.tku = tpk;
                            trackings.add(tracking);
                        }
                        infos.ext = ext;
                        ext.trackings = trackings;
                    }
                }
                this.activityInfos.add(infos);
            }
        } catch (Exception e) {
        }
        return activityInfos;
    }
}
