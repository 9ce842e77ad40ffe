/*
 * Holds process-wide ad state in static fields and decides, for a room id and game id, whether a
 * count-down ad or an image ad may play. Count-down ads are picked by pickCountDownAd: it
 * multiplies a shared step size by a tick counter and takes the first ad whose cycle divides that
 * time and that passes matchCountDownAd. updateCycleFromAds sets that step to the greatest common
 * divisor of all ad cycles, so it must run after countDownAds changes. Image ads are picked by
 * findImageAd with the same list, time-window and platform-bit checks.
 */
package app.core;

import android.util.Log;

import com.teltaria.zhanqiAndroid.Bean.GoogleAdBeanForCountDown;
import com.teltaria.zhanqiAndroid.Bean.GoogleImageAdBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Class: GoogleAdHelper
 * ClassDescription: 谷歌广告助手
 */

public class GoogleAdHelper {

    /**
     * Scanned in list order by findImageAd; null is treated the same as an empty list.
     */
    public static  List<GoogleImageAdBean> imageAds;
    /** Count-down and image ads that the parser dropped (not for this platform or not shown). */
    public static int countDownFailCount;
    public static int imageAdFailCount;

    public static boolean googleAdEnabled;

    public static boolean imageAdEnabled;

    public static String countDownAdTag;

    public static String imageAdTag;

    public static String countDownAdKey;

    public static String imageAdKey;
    public static List<Integer> countDownRoomIds;
    public static List<Integer> countDownGameIds;
    public static List<Integer> countDownBanRoomIds;
    public static List<Integer> countDownBanGameIds;

    public static List<Integer> imageAdRoomIds;
    public static List<Integer> imageAdGameIds;
    public static List<Integer> imageAdBanRoomIds;
    public static List<Integer> imageAdBanGameIds;
    public static String countDownLastTag;
    public static String countDownLastKey;
    public static String imageAdLastTag;
    public static String imageAdLastKey;

    //倒计时广告来源json
    public static JSONObject countDownAdJson;
    //图片广告来源json
    public static JSONObject imageAdJson;

    public static int adRetryCount;

    public static int adShowCount;

    /**
     * Read by pickCountDownAd, updateCycleFromAds and resetCycleIfEmpty, each of which treats null
     * or empty as having no count-down ads.
     */
    public static List<GoogleAdBeanForCountDown> countDownAds = new ArrayList<>();

    public static int countDownAdIndex = 0;
    public static int imageAdIndex = 0;
    public static int countDownPlayCount = 0;
    public static int imagePlayCount = 0;

    public static String sampleAdTagUrl = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dlinear&correlator=";
    /**
     * Each adList entry pairs room and game id lists with an adType, a url, a play interval and a
     * start and end time of day.
     */
    public static String sampleAdListJson = "{\n\t\t\t\"adList\": [\n\t\t\t\t{\"allPlatform\":1, \"roomIds\":[85345,83,121748], \"gameids\":[234,8,6,126], \"adType\":\"G\", \"url\":\"https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dlinear&correlator=\", \"playInterval\":60000, \"startTm\" : \"16:00\"\n         , \"endTm\":\"8:00\",\"len\":15 },  \n\t\t\t\t{\"allPlatform\":0, \"roomIds\":[32,106624,83], \"gameids\":[112, 334,6,65], \"adType\":\"C\", \"url\":\"https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dlinear&correlator=\", \"startTm\" : \"1:00\"\n         , \"endTm\":\"23:00\",\"len\":30 }\n\t\t\t]\n\t\t}";
    public static String testAdListJson = "{\"adList\":[{\"allPlatform\":1,\"roomIds\":[59],\"adType\":\"G\",\"adDisplay\":0,\"url\":\"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480\\u0026iu=/124319096/external/single_ad_samples\\u0026ciu_szs=300x250\\u0026impl=s\\u0026gdfp_req=1\\u0026env=vp\\u0026output=vast\\u0026unviewed_position_start=1\\u0026cust_params=deployment%3Ddevsite%26sample_ct%3Dlinear\\u0026correlator=\",\"playInterval\":60,\"startTm\":\"10:00\",\"endTm\":\"23:00\",\"length\":15,\"platform\":2,\"startDate\":\"2017-06-02 10:00:00\",\"endDate\":\"2017-06-02 23:59:59\"},{\"allPlatform\":1,\"banRoomIds\":[182749],\"adType\":\"C\",\"adDisplay\":0,\"url\":\"https://pubads.g.doubleclick.net/gampad/ads?sz=640x480\\u0026iu=/NETWORK_CODE/demosite/demosite_mid/demosite_midroll_high/demosite_midroll_high_[platform]\\u0026impl=s\\u0026gdfp_req=1\\u0026env=vp\\u0026output=vast\\u0026unviewed_position_start=1\\u0026url=[referrer_url]\\u0026description_url=[description_url]\\u0026correlator=[timestamp]\\u0026cust_params=roomId%3D[roomId]\\u0026hl=zh-cn\",\"startTm\":\"0:00\",\"endTm\":\"23:00\",\"length\":15,\"platform\":0}]}";
    public static String testBanRoomAdListJson = "{\n\n    \"adList\": [\n    {\n      \"allPlatform\": 1,\n      \"banRoomIds\": [\n        188082,\n        203752,\n        208001,\n        85993,\n        210874,\n        213035,\n        10462,\n        99512,\n        111243,\n        208587,\n        199791,\n        188082,\n        203752,\n        208001,\n        85993,\n        210874,\n        213035,\n        10462,\n        99512,\n        111243,\n        203752,\n        199791,\n        188082,\n        203752,\n        85993,\n        210874,\n        10462,\n        99512,\n        208001\n      ],\n      \"adType\": \"G\",\n      \"adDisplay\": 0,\n      \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/demosite/partnerco/partnerco_medium&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn&ad_rule=0\",\n      \"playInterval\": 60,\n      \"startTm\": \"00:00\",\n      \"endTm\": \"23:59\",\n      \"length\": 30,\n      \"terminal\": 1,\n      \"startDate\": \"2017-06-12 00:00:00\",\n      \"endDate\": \"2017-06-28 23:59:59\",\n      \"platform\": 4\n    },\n    {\n      \"allPlatform\": 1,\n      \"banRoomIds\": [\n        188082,\n        203752,\n        208001,\n        85993,\n        210874,\n        213035,\n        10462,\n        99512,\n        111243,\n        208587,\n        199791,\n        188082,\n        203752,\n        208001,\n        85993,\n        210874,\n        213035,\n        10462,\n        99512,\n        111243,\n        203752,\n        199791,\n        188082,\n        203752,\n        85993,\n        210874,\n        10462,\n        99512,\n        208001\n      ],\n      \"adType\": \"G\",\n      \"adDisplay\": 0,\n      \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/demosite/partnerco/partnerco_medium&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn&ad_rule=0\",\n      \"playInterval\": 120,\n      \"startTm\": \"00:00\",\n      \"endTm\": \"23:59\",\n      \"length\": 30,\n      \"terminal\": 1,\n      \"startDate\": \"2017-06-12 00:00:00\",\n      \"endDate\": \"2017-06-28 23:59:59\",\n      \"platform\": 4\n    },\n\n\n    {\n      \"allPlatform\": 1,\n      \"banRoomIds\": [\n        188082,\n        203752,\n        208001,\n        85993,\n        210874,\n        213035,\n        10462,\n        99512,\n        111243,\n        208587,\n        199791,\n        188082,\n        203752,\n        208001,\n        85993,\n        210874,\n        213035,\n        10462,\n        99512,\n        111243,\n        203752,\n        199791,\n        188082,\n        203752,\n        85993,\n        210874,\n        10462,\n        99512,\n        208001\n      ],\n      \"adType\": \"G\",\n      \"adDisplay\": 0,\n      \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/demosite/partnerco/partnerco_medium&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn&ad_rule=0\",\n      \"playInterval\": 180,\n      \"startTm\": \"00:00\",\n      \"endTm\": \"23:59\",\n      \"length\": 30,\n      \"terminal\": 1,\n      \"startDate\": \"2017-06-12 00:00:00\",\n      \"endDate\": \"2017-06-28 23:59:59\",\n      \"platform\": 4\n    },\n      {\n        \"allPlatform\": 1,\n        \"banRoomIds\": [\n          188082,\n          203752,\n          208001,\n          85993,\n          210874,\n          213035,\n          10462,\n          99512,\n          111243,\n          203752,\n          199791,\n          188082,\n          203752,\n          85993,\n          210874,\n          10462,\n          99512,\n          208001\n        ],\n        \"adType\": \"C\",\n        \"adDisplay\": 0,\n        \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/demosite/demosite_mid/demosite_midroll_high/demosite_midroll_high_pc&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn\",\n        \"startTm\": \"2:00\",\n        \"endTm\": \"8:00\",\n        \"length\": 30,\n        \"terminal\": 1,\n        \"platform\": 4\n      }\n    ]\n}";
    public static String testAdResponseJson = "\n{\n  \"code\": 0,\n  \"message\": \"\",\n  \"data\": {\n    \"adList\": [\n    {\n      \"allPlatform\": 1,\n      \"banRoomIds\": [\n        188082,\n        203752,\n        208001,\n        85993,\n        210874,\n        213035,\n        10462,\n        99512,\n        111243,\n        208587,\n        199791,\n        188082,\n        203752,\n        208001,\n        85993,\n        210874,\n        213035,\n        10462,\n        99512,\n        111243,\n        203752,\n        199791,\n        188082,\n        203752,\n        85993,\n        210874,\n        10462,\n        99512,\n        208001\n      ],\n      \"adType\": \"G\",\n      \"adDisplay\": 0,\n      \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/demosite/partnerco/partnerco_medium&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn\",\n      \"playInterval\": 360,\n      \"startTm\": \"00:00\",\n      \"endTm\": \"23:59\",\n      \"length\": 30,\n      \"terminal\": 1,\n      \"startDate\": \"2017-06-12 00:00:00\",\n      \"endDate\": \"2017-06-18 23:59:59\",\n      \"platform\": 4\n    },{\n      \"allPlatform\": 1,\n      \"banRoomIds\": [\n        188082,\n        203752,\n        208001,\n        85993,\n        210874,\n        213035,\n        10462,\n        99512,\n        111243,\n        208587,\n        199791,\n        188082,\n        203752,\n        208001,\n        85993,\n        210874,\n        213035,\n        10462,\n        99512,\n        111243,\n        203752,\n        199791,\n        188082,\n        203752,\n        85993,\n        210874,\n        10462,\n        99512,\n        208001\n      ],\n      \"adType\": \"G\",\n      \"adDisplay\": 0,\n      \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/demosite/partnerco/partnerco_medium&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn\",\n      \"playInterval\": 420,\n      \"startTm\": \"00:00\",\n      \"endTm\": \"23:59\",\n      \"length\": 30,\n      \"terminal\": 1,\n      \"startDate\": \"2017-06-12 00:00:00\",\n      \"endDate\": \"2017-06-18 23:59:59\",\n      \"platform\": 4\n    },\n      {\n        \"allPlatform\": 1,\n        \"banRoomIds\": [\n          188082,\n          203752,\n          208001,\n          85993,\n          210874,\n          213035,\n          10462,\n          99512,\n          111243,\n          203752,\n          199791,\n          188082,\n          203752,\n          85993,\n          210874,\n          10462,\n          99512,\n          208001\n        ],\n        \"adType\": \"C\",\n        \"adDisplay\": 0,\n        \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/demosite/demosite_mid/demosite_midroll_high/demosite_midroll_high_pc&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn\",\n        \"startTm\": \"2:00\",\n        \"endTm\": \"8:00\",\n        \"length\": 30,\n        \"terminal\": 1,\n        \"platform\": 4\n      }\n    ]\n  }\n}";

    public static boolean isAdEnabled() {
        return true;
    }

    public static boolean shouldSkipImageAd(int roomId, int gameId) {

        return false;
    }


    //是否命中倒计时广告逻辑
    public static boolean matchCountDownAd(GoogleAdBeanForCountDown googleAdBeanForCountDown, int roomId, int gameId) {

        if (!hasGoogleAdPlatform(googleAdBeanForCountDown.countDownPlatformId)) {
            return false;
        }

        // The bean's NoPardon lists fill the roomIds and gameIds parameters, and its plain room
        // and game lists fill the banRoomIds and banGameIds parameters, by position.
        if (!isAdAllowed(googleAdBeanForCountDown.isCountDownGoogleAdAllPlatformOpen,
                googleAdBeanForCountDown.countDownGoogleAdNoPardonRoomIds,
                googleAdBeanForCountDown.countDownGoogleAdNoPardonGameIds,
                googleAdBeanForCountDown.countDownGoogleAdRoomIds,
                googleAdBeanForCountDown.countDownGoogleAdGameIds,
                roomId,
                gameId)) {
            return false;
        }


        // Only a display value of exactly 0 lets the ad through; any other value rejects it.
        if (googleAdBeanForCountDown.countDownAdDisplay != 0) {
            return false;
        }

        if (!DateUtils.isInDateAndTimeWindow(googleAdBeanForCountDown.countDownGoogleAdStartDate, googleAdBeanForCountDown.countDownGoogleAdEndDate, googleAdBeanForCountDown.countDownGoogleAdStartTime, googleAdBeanForCountDown.countDownGoogleAdEndTime)) {
            return false;
        }

        countDownAdJson = googleAdBeanForCountDown.countDownGoogleAdJson;

        return true;
    }


    //检查当前计数器是否命中对应广告的刷新逻辑
    public static boolean pickCountDownAd(int theNumberOfcyclingIntervalTime, int roomId, int gameId) {

        long stagedTime = app.util3.GoogleAdHelper.adAdvanceMillis * theNumberOfcyclingIntervalTime;

        // A zero step or counter, a missing room or game id, or no ads all give false before the
        // loop runs.
        if (stagedTime == 0 || roomId == 0 || gameId == 0 || countDownAds == null || countDownAds.size() == 0) {
            return false;
        }

        // 从广告列表中寻找到第一处符合要求的广告
        for (GoogleAdBeanForCountDown googleAdBeanForCountDown : GoogleAdHelper.countDownAds) {
            //累计时长是该广告轮播间隔的整数倍

            if (googleAdBeanForCountDown.cyclingTimes != 0
                    && stagedTime % googleAdBeanForCountDown.cyclingTimes == 0
                    && matchCountDownAd(googleAdBeanForCountDown, roomId,gameId))
                return true;
        }

        return false;
    }

    //当前房间或游戏是否在支持广告房间列表
    public static boolean isAdAllowed(boolean isAllPlatformOpen, List <Integer> roomIds, List<Integer> gameIds, List<Integer> banRoomIds, List<Integer> banGameIds, int roomId, int gameId) {

        if (roomId == 0 || gameId == 0) {
            return false;
        }


        if (roomIds == null) {
            roomIds = new ArrayList<>();
        }

        if (gameIds == null) {
            gameIds = new ArrayList<>();
        }

        if (banRoomIds == null) {
            banRoomIds = new ArrayList<>();
        }

        if (banGameIds == null) {
            banGameIds = new ArrayList<>();
        }


        //开启全平台开关
        if (isAllPlatformOpen) {

            //游戏黑名单，只允许白名单通过
            if (banGameIds.contains(gameId)) {
                return roomIds.contains(roomId);
            }

            //当前没有过游戏黑名单，如果命中了房间黑名单
            if (banRoomIds.contains(roomId)) {
                return false;
            }

            //都没有命中黑名单
            return true;
        }

        //全平台开关未打开
        if (!isAllPlatformOpen) {

            //游戏白名单，继续检查房间黑名单
            if (gameIds.contains(gameId)) {
                return !banRoomIds.contains(roomId);
            }

            //没有命中游戏白名单， 检查是否命中了房间白名单
            if (roomIds.contains(roomId)) {
                return true;
            }
        }


        return false;
    }


    /**
     * 求所有广告轮播间隔的最大公约数,用于计算并轮转多个广告的问题
     */
    public static long lcmOfCycles(List<GoogleAdBeanForCountDown> mList, int count) {

        long lcm = gcd(mList.get(0).cyclingTimes, mList.get(1).cyclingTimes);

        for (int i = 2; i < count; i++) {
            lcm = gcd(lcm, mList.get(i).cyclingTimes);
        }
        return lcm;

    }

    /**
     * gcd 欧几里得算法求最大公因数
     */
    public static long gcd(long a, long b) {
        if (a < b) {
            a = a + b;
            b = a - b;
            a = a - b;
        }

        if (b == 0) {
            return a;
        }
        return gcd(b, a % b);
    }


    /**
     * pickCountDownAd multiplies adAdvanceMillis by a counter. Setting the step to the cycle's
     * greatest common divisor makes every ad's cycle a whole multiple of the step, so each ad can
     * be matched on some tick.
     */
    public static void updateCycleFromAds() {
        if (countDownAds == null || countDownAds.size() == 0) {
            return;
        }


        if (countDownAds.size() == 1) {
            // With one ad the step is simply its own cycle, since lcmOfCycles needs at least two
            // entries.
            app.util3.GoogleAdHelper.minuteMillis = countDownAds.get(0).cyclingTimes;
            app.util3.GoogleAdHelper.adAdvanceMillis = countDownAds.get(0).cyclingTimes;
        } else {
            app.util3.GoogleAdHelper.minuteMillis = lcmOfCycles(countDownAds, countDownAds.size());
            app.util3.GoogleAdHelper.adAdvanceMillis = app.util3.GoogleAdHelper.minuteMillis;
        }

    }

    public static void resetCycleIfEmpty() {

        if (countDownAds == null || countDownAds.size() == 0) {
            // With no ads, the step is replaced by a large fixed value (60 * 1000 * 1000 =
            // 60,000,000). This holds only while the list stays null or empty.
            app.util3.GoogleAdHelper.adAdvanceMillis = 60 * 1000 * 1000;
        }
    }


    /**
     * Returns the first image ad that passes the room and game lists, the current date and time
     * window, and the platform bit. It returns null for a zero id, for an empty list, or when
     * nothing matches.
     */
    public static GoogleImageAdBean findImageAd(int roomId, int gameId) {

        if (roomId == 0 || gameId == 0) {
            return null;
        }

        if (imageAds == null || imageAds.size() == 0) {
            Log.d("GoogleAdHelper", "当前谷歌图片广告列表 为空:  ");

            return null;
        }

        for (int i = 0; i < imageAds.size(); i++) {
            GoogleImageAdBean googleImageAdBean = imageAds.get(i);

            // A null entry ends the search with null, so any entries after it are never checked.
            if (googleImageAdBean == null) {
                return null;
            }

            boolean allow = isAdAllowed(googleImageAdBean.isImageGoogleAdAllPlatformOpen(), googleImageAdBean.getImageGoogleAdNoPardonRoomIds(), googleImageAdBean.getImageGoogleAdNoPardonGameIds(), googleImageAdBean.getImageGoogleAdRoomIds(), googleImageAdBean.getImageGoogleAdGameIds(), roomId, gameId);

            boolean inCurrentTime = DateUtils.isInDateAndTimeWindow(googleImageAdBean.getImageGoogleAdStartDate(), googleImageAdBean.getImageGoogleAdEndDate(), googleImageAdBean.getImageGoogleAdStartTime(), googleImageAdBean.getImageGoogleAdEndTime());

            boolean isAllowPlatform = hasGoogleAdPlatform(googleImageAdBean.getImagePlatformId());

            // Logs ads that pass the room and game lists but fail on time or platform, which helps
            // explain why an otherwise allowed ad was not returned.
            if (allow && (!inCurrentTime || !isAllowPlatform)) {
                Log.d("GoogleAdHelper", "当前时间不符合 :  url" +googleImageAdBean.getUrl() + "StartDate" + googleImageAdBean.getImageGoogleAdStartDate() + "EndDate" + googleImageAdBean.getImageGoogleAdEndDate() + "platfrom" + googleImageAdBean.getImagePlatformId() + "StartTime" + googleImageAdBean.getImageGoogleAdStartTime()  + "EndTime" + googleImageAdBean.getImageGoogleAdEndTime());
            }


            if (allow && inCurrentTime && isAllowPlatform) {
                Log.d("GoogleAdHelper", "找到当前这个能播放的图片广告 :  " + googleImageAdBean.toString());

                return googleImageAdBean;
            }

        }

        return null;

    }



    /**
     * Tests bit value 4 of the flag. For example, 4 and 6 give true, while 3 gives false. A flag
     * of 0 also gives false.
     */
    public static boolean hasGoogleAdPlatform(int flag) {

        if (flag == 0) {
            return false;
        }
        return (flag & 0x4) == 0x4;
    }
}
