/*
 * Groups filter lists, date and time bounds, an interval and a JSON payload as public fields with
 * no accessors or logic, for callers to fill and read directly.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.List;

import org.json.JSONObject;

public class GoogleAdBeanForCountDown {

    //直播间和游戏ID的黑名单
    public List<Integer> countDownGoogleAdRoomIds;//在这些房间不显示广告
    public List<Integer> countDownGoogleAdGameIds;//在这些游戏不显示广告

    //直播间和游戏ID的免赦名单
    public List<Integer> countDownGoogleAdNoPardonRoomIds;
    public List<Integer> countDownGoogleAdNoPardonGameIds;

    public String countDownGoogleAdStartDate;
    public String countDownGoogleAdEndDate;

    //开启关闭时间段
    public String countDownGoogleAdStartTime;
    public String countDownGoogleAdEndTime;

    /**
     * Declared long, unlike the int fields below.
     */
    public long cyclingTimes;//广告插播间隔

    public JSONObject countDownGoogleAdJson;

    public boolean isCountDownGoogleAdAllPlatformOpen; //区分是否全平台开启广告
    /**
     * The explicit 0 matches the default an int field would get anyway.
     */
    public int countDownPlatformId = 0;
    public int countDownAdDisplay = 0;

}
