/*
 * Groups the events of one schedule day. The array constructor takes the label and timestamp from
 * the first event and keeps all elements as the match list, while the no-argument constructor
 * leaves an empty list to be filled through setters.
 */
package com.teltaria.zhanqiAndroid.Bean;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESportScheduleItem {

    public static final int DEFAULT = 1;
    public static final int NONE_TODAY = 2;
    // 1=默认, 2=今日无赛事

    private int type = DEFAULT;
    private String name;            //日程标签名
    private long time;              //日程日期时间戳

    //当天的赛事列表
    private List<JSONObject> matchList = new ArrayList<>();

    public ESportScheduleItem() {
    }

    public List<JSONObject> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<JSONObject> matchList) {
        this.matchList = matchList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ESportScheduleItem(JSONArray dataArr) {
        // A null or empty array leaves name null, time 0, type DEFAULT and the list empty.
        if (dataArr == null || dataArr.length() == 0) {
            return;
        }
        JSONObject firstEvent = dataArr.optJSONObject(0);
        if (firstEvent == null) {
            return;
        }
        this.name = firstEvent.optString("eventName");
        // optLong returns -1 when startTime is absent or is text that is not a number. That
        // triggers the fallback below, which parses the text with the "yyyy-MM-dd HH:mm:ss"
        // pattern.
        this.time = firstEvent.optLong("startTime", -1);
        if (this.time < 0)   // 取不到记录，则手动转换
            this.time = DateUtils.parseTimeMillis("yyyy-MM-dd HH:mm:ss",
                    firstEvent.optString("startTime"));
        // Every element is added, the first one included. Elements that are not JSON objects are
        // added as null.
        for (int i = 0; i < dataArr.length(); i++)
            matchList.add(dataArr.optJSONObject(i));
        this.type = DEFAULT;
    }

}
