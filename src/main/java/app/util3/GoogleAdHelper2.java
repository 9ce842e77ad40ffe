/*
 * Holds ad settings in static fields and decides whether an image ad or a countdown ad may play
 * for a given room and game. Both ad kinds go through the same checks: a platform bit mask test, a
 * room and game allow rule, and a date and time window test handled by DateTimeUtil; countdown ads
 * also need a display value of 0. Countdown timing is shared with the static minuteMillis and
 * adAdvanceMillis of GoogleAdHelper. updateCycleInterval sets both to the greatest common divisor
 * of every ad's cyclingTimes. canPlayCountDownAd multiplies adAdvanceMillis by a tick counter and
 * plays an ad whose cyclingTimes divides that product, so updateCycleInterval has to run after
 * countDownAds changes.
 */
package app.util3;

import android.util.Log;

import com.teltaria.zhanqiAndroid.Bean.GoogleAdBeanForCountDown;
import com.teltaria.zhanqiAndroid.Bean.GoogleImageAdBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * All members are static, so every caller reads and writes one shared set of ad state; the class
 * is never instantiated in the code shown.
 */
public class GoogleAdHelper2 {
    private static final String TAG = "GoogleAdHelper";

    /**
     * Image ads scanned in list order by findPlayableImageAd; null or empty means no image ad can
     * be found.
     */
    public static List<GoogleImageAdBean> imageAds;
    public static int imageAdPlayInterval;
    public static int imageAdLength;

    /**
     * Written by isCountDownAdAvailable with the JSON of the countdown ad that last passed every
     * check, so after a true result from canPlayCountDownAd it holds the JSON of the ad chosen.
     */
    public static JSONObject currentAdJson;
    public static JSONObject cachedAdJson;
    public static boolean imageAdEnabled;
    public static boolean countDownAdEnabled;
    public static List<Integer> noPardonRoomIds;
    public static List<Integer> noPardonGameIds;
    public static List<Integer> roomIds;
    public static List<Integer> gameIds;
    public static String imageAdStartDate;
    public static String imageAdEndDate;
    public static String imageAdStartTime;
    public static String imageAdEndTime;
    public static List<Integer> countDownNoPardonRoomIds;
    public static List<Integer> countDownNoPardonGameIds;
    public static List<Integer> countDownRoomIds;
    public static List<Integer> countDownGameIds;
    public static String countDownAdStartDate;
    public static String countDownAdEndDate;
    public static String countDownAdStartTime;
    public static String countDownAdEndTime;

    /**
     * Countdown ads read by updateCycleInterval, resetCycleInterval and canPlayCountDownAd; it
     * starts as an empty list rather than null, though each reader still checks for null.
     */
    public static List<GoogleAdBeanForCountDown> countDownAds = new ArrayList<>();

    public static int imageAdCounter = 0;
    public static int countDownAdCounter = 0;

    public static int lastImageAdIndex = 0;

    public static int lastCountDownAdIndex = 0;


    /**
     * Check if ad platform is supported
     */
    public static boolean isAdSupported() {
        return true;
    }

    /**
     * Check if the platform is enabled for ad display
     */
    public static boolean isPlatformEnabled(int platform) {
        // Zero is rejected up front, and 0 & 4 is 0 as well, so the answer for zero is false
        // either way.
        if (platform == 0) {
            return false;
        }
        // platform is a bit mask; bit 4 has to be set
        return (platform & 4) == 4;
    }

    /**
     * Check if ad is allowed to play based on platform and room settings
     */
    public static boolean isAdAllowed(boolean isAllPlatformOpen, List<Integer> noPardonRoomIds, List<Integer> noPardonGameIds, List<Integer> roomIds, List<Integer> gameIds, int roomId, int gameId) {
        // A room id or game id of 0 means no room or game is known, so no ad is allowed. The
        // method uses only its parameters; the static lists with the same names are not read here.
        if (roomId == 0 || gameId == 0) {
            return false;
        }
        // A null list is replaced by an empty one in the local parameter only, so contains never
        // throws and null behaves as "no ids"; the caller's list or field stays null.
        if (noPardonRoomIds == null) {
            noPardonRoomIds = new ArrayList<>();
        }
        if (noPardonGameIds == null) {
            noPardonGameIds = new ArrayList<>();
        }
        if (roomIds == null) {
            roomIds = new ArrayList<>();
        }
        if (gameIds == null) {
            gameIds = new ArrayList<>();
        }

        boolean allow = false;
        // With isAllPlatformOpen true, gameIds acts as an exception list. For a game in it, the
        // room must appear in noPardonRoomIds. For any other game, every room is allowed except
        // those in roomIds.
        if (isAllPlatformOpen) {
            if (gameIds.contains(gameId)) {
                allow = noPardonRoomIds.contains(roomId);
            }
            else {
                // Example: gameIds empty, roomIds [59]; roomId 59 gives false, roomId 60 gives
                // true.
                allow = !roomIds.contains(roomId);
            }
            return allow;
        } else {
            // With isAllPlatformOpen false, a game in noPardonGameIds allows every room except
            // those in roomIds. Any other game is allowed only for rooms listed in
            // noPardonRoomIds, and otherwise falls through to false.
            if (noPardonGameIds.contains(gameId)) {
                return !roomIds.contains(roomId);
            } else {
                if (noPardonRoomIds.contains(roomId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAdBlocked(int roomId, int gameId) {
        return false;
    }

    // Cycle interval management methods
    public static void updateCycleInterval() {
        // With no countdown ads the tick values are left as they are; resetCycleInterval covers
        // the empty case.
        if (countDownAds == null || countDownAds.size() == 0) {
            return;
        }
        // A single ad sets both minuteMillis and adAdvanceMillis straight to its cyclingTimes,
        // because gcdOfCyclingTimes reads two elements and cannot take a one-element list.
        if (countDownAds.size() == 1) {
            GoogleAdHelper.minuteMillis = countDownAds.get(0).cyclingTimes;
            GoogleAdHelper.adAdvanceMillis = countDownAds.get(0).cyclingTimes;
        } else {
            // With two or more ads the tick is the greatest common divisor of all cyclingTimes, so
            // every ad's period is a whole number of ticks. Example: 60000, 120000 and 180000 give
            // 60000; 40000 and 60000 give 20000.
            GoogleAdHelper.adAdvanceMillis = GoogleAdHelper.minuteMillis = gcdOfCyclingTimes(countDownAds, countDownAds.size());
        }
    }

    /**
     * This only acts when no ads are loaded. It then sets adAdvanceMillis to 1000 * 60 * 1000 =
     * 60,000,000 and leaves minuteMillis unchanged. With ads present it does nothing.
     */
    public static void resetCycleInterval() {
        if (countDownAds == null || countDownAds.size() == 0) {
            GoogleAdHelper.adAdvanceMillis = 1000 * 60 * 1000;
            return;
        }
    }

    /**
     * @param counter  number of elapsed intervals
     * @param roomIdInt 房间id
     * @param gameIdInt 游戏id
     * @return
     */
    public static boolean canPlayCountDownAd(int counter, int roomIdInt, int gameIdInt) {
        // Elapsed time is ticks times tick length. Example: adAdvanceMillis 60000 and counter 2
        // give 120000; an ad with cyclingTimes 60000 or 120000 is due, one with 180000 is not.
        long elapsedTime = GoogleAdHelper.adAdvanceMillis * counter;
        // Counter 0, a tick length of 0, a missing room or game id, or an empty ad list makes the
        // product or the context unusable, and the method returns false without looking at any ad.
        if (elapsedTime != 0 && roomIdInt != 0 && gameIdInt != 0 && countDownAds != null && countDownAds.size() != 0) {
            for (GoogleAdBeanForCountDown bean : countDownAds) {
                // if cyclingTimes is 0 and other countDown ad can play, just ignore it
                if (bean.cyclingTimes == 0) {
                    continue;
                }
                // 取余 == 0 才会播放
                if (elapsedTime % bean.cyclingTimes == 0 && isCountDownAdAvailable(bean, roomIdInt, gameIdInt)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isCountDownAdAvailable(GoogleAdBeanForCountDown bean, int roomIdInt, int gameIdInt) {
        // Checks run in a fixed order: platform bit, room and game rule, display value, then time
        // window. The first failure returns false before currentAdJson is touched, so a rejected
        // ad never overwrites the JSON of an earlier choice.
        int platform = bean.countDownPlatformId;
        if (!isPlatformEnabled(platform)) {
            return false;
        }
        if (!isAdAllowed(bean.isCountDownGoogleAdAllPlatformOpen,
                bean.countDownGoogleAdNoPardonRoomIds,
                bean.countDownGoogleAdNoPardonGameIds,
                bean.countDownGoogleAdRoomIds,
                bean.countDownGoogleAdGameIds,
                roomIdInt, gameIdInt)) {
            return false;
        }
        // Only a display value of exactly 0 lets the ad through; any other value blocks it.
        int display = bean.countDownAdDisplay;
        if (display != 0) {
            return false;
        }
        if (!DateTimeUtil.isInTimeWindow(bean.countDownGoogleAdStartDate,
                bean.countDownGoogleAdEndDate, bean.countDownGoogleAdStartTime, bean.countDownGoogleAdEndTime)) {
            return false;
        }
        // Storing the JSON is a side effect of a successful check, so calling this method only to
        // test an ad still changes currentAdJson.
        currentAdJson = bean.countDownGoogleAdJson;
        return true;
    }

    // 辗转相除法，求最大公约数
    public static long gcd(long p, long q) {
        // Swaps p and q with additions instead of a temporary so that p >= q before the recursion.
        // Example: gcd(4, 6) becomes p = 6, q = 4, then gcd(4, 2), then gcd(2, 0), which returns
        // 2.
        if (p < q) {
            p = p + q;
            q = p - q;
            p = p - q;
        }
        // Euclid's algorithm: recurse on (q, p mod q) until q reaches 0, and return p. A zero
        // argument gives the other value, since gcd(0, x) swaps to (x, 0) and returns x; gcd(0, 0)
        // returns 0.
        return q == 0 ? p : gcd(q, p % q);
    }

    // 求一组数的最大公约数
    public static long gcdOfCyclingTimes(List<GoogleAdBeanForCountDown> A, int len) {
        // Needs len >= 2 and len no larger than A.size(), because elements 0 and 1 are read
        // without checking. updateCycleInterval passes the full size only when there are at least
        // two ads.
        long result = gcd(A.get(0).cyclingTimes, A.get(1).cyclingTimes);
        // Folds the rest of the list into the running divisor one element at a time. Example:
        // 60000, 120000 and 180000 give gcd(60000, 120000) = 60000, then gcd(60000, 180000) =
        // 60000. Ads with cyclingTimes 0 leave the result unchanged; if every value is 0 the
        // result is 0, and canPlayCountDownAd then always returns false.
        for (int i = 2; i < len; i++)
            result = gcd(result, A.get(i).cyclingTimes);
        return result;
    }

    public static GoogleImageAdBean findPlayableImageAd(int roomIdInt, int gameIdInt) {
        // As with countdown ads, an unknown room or game means no image ad is returned.
        if (roomIdInt == 0 || gameIdInt == 0) {
            return null;
        }
        if (imageAds == null || imageAds.size() == 0) {
            Log.d(TAG, "当前谷歌图片广告列表 为空:  ");
            return null;
        }
        for (int i = 0; i < imageAds.size(); i++) {
            GoogleImageAdBean bean = imageAds.get(i);
            if (bean == null) {
                return null;
            }
            // All three conditions are worked out for each ad before any decision so the log line
            // below can report why an allowed ad was not picked. An image ad has no display value
            // check and no elapsed time check here.
            boolean isAllowed = isAdAllowed(bean.isImageGoogleAdAllPlatformOpen(), bean.getImageGoogleAdNoPardonRoomIds(), bean.getImageGoogleAdNoPardonGameIds(), bean.getImageGoogleAdRoomIds(), bean.getImageGoogleAdGameIds(), roomIdInt, gameIdInt);
            // 判断当前时间是否在有效期内
            boolean isTimeAvailable = DateTimeUtil.isInTimeWindow(bean.getImageGoogleAdStartDate(), bean.getImageGoogleAdEndDate(), bean.getImageGoogleAdStartTime(), bean.getImageGoogleAdEndTime());
            boolean isPlatformValid = isPlatformEnabled(bean.getImagePlatformId());
            // Logs only ads that pass the room and game rule but fail the time window or platform
            // bit; ads rejected by the room and game rule are skipped without a log line.
            if (isAllowed && (!isTimeAvailable || !isPlatformValid)) {
                Log.d(TAG, "当前时间不符合 :  " +
                        "url" + bean.getUrl() +
                        "StartDate" + bean.getImageGoogleAdStartDate() +
                        "EndDate" + bean.getImageGoogleAdEndDate() +
                        "platfrom" + bean.getImagePlatformId() +
                        "StartTime" + bean.getImageGoogleAdStartTime() +
                        "EndTime" + bean.getImageGoogleAdEndTime());
            }
            // Returns the first ad in list order that passes all three checks. Unlike the
            // countdown path, it does not write currentAdJson; the bean itself is the result.
            if (isAllowed && isTimeAvailable && isPlatformValid) {
                Log.d(TAG, "找到当前这个能播放的图片广告 :  " + bean.toString());
                return bean;
            }
        }
        return null;
    }

    /**
     * A sample ad tag URL kept as a plain string; no code shown here reads it.
     */
    public static String sampleAdTagUrl = "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dlinear&correlator=";

    /**
     * Sample countdown payload: an adList array whose objects use keys such as allPlatform,
     * roomIds, gameids, adType, url, playInterval, startTm, endTm and len, with startTm later than
     * endTm in the first entry.
     */
    public static String countDownAdJsonSample = "{\n" +
            "\t\t\t\"adList\": [\n" +
            "\t\t\t\t{\"allPlatform\":1, \"roomIds\":[85345,83,121748], \"gameids\":[234,8,6,126], \"adType\":\"G\", \"url\":\"https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dlinear&correlator=\", \"playInterval\":60000, \"startTm\" : \"16:00\"\n" +
            "         , \"endTm\":\"8:00\",\"len\":15 },  \n" +
            "\t\t\t\t{\"allPlatform\":0, \"roomIds\":[32,106624,83], \"gameids\":[112, 334,6,65], \"adType\":\"C\", \"url\":\"https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dlinear&correlator=\", \"startTm\" : \"1:00\"\n" +
            "         , \"endTm\":\"23:00\",\"len\":30 }\n" +
            "\t\t\t]\n" +
            "\t\t}";

    public static String imageAdJsonSample =
        "{\"adList\":[{\"allPlatform\":1,\"roomIds\":[59],\"adType\":\"G\",\"adDisplay\":0,\"url\":\"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480\\u0026iu=/124319096/external/single_ad_samples\\u0026ciu_szs=300x250\\u0026impl=s\\u0026gdfp_req=1\\u0026env=vp\\u0026output=vast\\u0026unviewed_position_start=1\\u0026cust_params=deployment%3Ddevsite%26sample_ct%3Dlinear\\u0026correlator=\",\"playInterval\":60,\"startTm\":\"10:00\",\"endTm\":\"23:00\",\"length\":15,\"platform\":2,\"startDate\":\"2017-06-02 10:00:00\",\"endDate\":\"2017-06-02 23:59:59\"},{\"allPlatform\":1,\"banRoomIds\":[182749],\"adType\":\"C\",\"adDisplay\":0,\"url\":\"https://pubads.g.doubleclick.net/gampad/ads?sz=640x480\\u0026iu=/NETWORK_CODE/exampletv/exampletv_mid/exampletv_midroll_high/exampletv_midroll_high_[platform]\\u0026impl=s\\u0026gdfp_req=1\\u0026env=vp\\u0026output=vast\\u0026unviewed_position_start=1\\u0026url=[referrer_url]\\u0026description_url=[description_url]\\u0026correlator=[timestamp]\\u0026cust_params=roomId%3D[roomId]\\u0026hl=zh-cn\",\"startTm\":\"0:00\",\"endTm\":\"23:00\",\"length\":15,\"platform\":0}]}";
    /**
     * Sample countdown payload with banRoomIds lists, in which some room ids repeat;
     * contains-based checks give the same answer for duplicates. Every entry uses platform 4,
     * which passes isPlatformEnabled, and the entries have playInterval values of 60, 120 and 180
     * plus one entry with none.
     */
    public static String countDownAdJsonWithBans = "{\n" +
            "\n" +
            "    \"adList\": [\n" +
            "    {\n" +
            "      \"allPlatform\": 1,\n" +
            "      \"banRoomIds\": [\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        208001,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        213035,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        111243,\n" +
            "        208587,\n" +
            "        199791,\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        208001,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        213035,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        111243,\n" +
            "        203752,\n" +
            "        199791,\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        208001\n" +
            "      ],\n" +
            "      \"adType\": \"G\",\n" +
            "      \"adDisplay\": 0,\n" +
            "      \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/exampletv/partner/partner_medium&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn&ad_rule=0\",\n" +
            "      \"playInterval\": 60,\n" +
            "      \"startTm\": \"00:00\",\n" +
            "      \"endTm\": \"23:59\",\n" +
            "      \"length\": 30,\n" +
            "      \"terminal\": 1,\n" +
            "      \"startDate\": \"2017-06-12 00:00:00\",\n" +
            "      \"endDate\": \"2017-06-28 23:59:59\",\n" +
            "      \"platform\": 4\n" +
            "    },\n" +
            "    {\n" +
            "      \"allPlatform\": 1,\n" +
            "      \"banRoomIds\": [\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        208001,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        213035,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        111243,\n" +
            "        208587,\n" +
            "        199791,\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        208001,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        213035,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        111243,\n" +
            "        203752,\n" +
            "        199791,\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        208001\n" +
            "      ],\n" +
            "      \"adType\": \"G\",\n" +
            "      \"adDisplay\": 0,\n" +
            "      \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/exampletv/partner/partner_medium&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn&ad_rule=0\",\n" +
            "      \"playInterval\": 120,\n" +
            "      \"startTm\": \"00:00\",\n" +
            "      \"endTm\": \"23:59\",\n" +
            "      \"length\": 30,\n" +
            "      \"terminal\": 1,\n" +
            "      \"startDate\": \"2017-06-12 00:00:00\",\n" +
            "      \"endDate\": \"2017-06-28 23:59:59\",\n" +
            "      \"platform\": 4\n" +
            "    },\n" +
            "\n" +
            "\n" +
            "    {\n" +
            "      \"allPlatform\": 1,\n" +
            "      \"banRoomIds\": [\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        208001,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        213035,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        111243,\n" +
            "        208587,\n" +
            "        199791,\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        208001,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        213035,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        111243,\n" +
            "        203752,\n" +
            "        199791,\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        208001\n" +
            "      ],\n" +
            "      \"adType\": \"G\",\n" +
            "      \"adDisplay\": 0,\n" +
            "      \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/exampletv/partner/partner_medium&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn&ad_rule=0\",\n" +
            "      \"playInterval\": 180,\n" +
            "      \"startTm\": \"00:00\",\n" +
            "      \"endTm\": \"23:59\",\n" +
            "      \"length\": 30,\n" +
            "      \"terminal\": 1,\n" +
            "      \"startDate\": \"2017-06-12 00:00:00\",\n" +
            "      \"endDate\": \"2017-06-28 23:59:59\",\n" +
            "      \"platform\": 4\n" +
            "    },\n" +
            "      {\n" +
            "        \"allPlatform\": 1,\n" +
            "        \"banRoomIds\": [\n" +
            "          188082,\n" +
            "          203752,\n" +
            "          208001,\n" +
            "          85993,\n" +
            "          210874,\n" +
            "          213035,\n" +
            "          10462,\n" +
            "          99512,\n" +
            "          111243,\n" +
            "          203752,\n" +
            "          199791,\n" +
            "          188082,\n" +
            "          203752,\n" +
            "          85993,\n" +
            "          210874,\n" +
            "          10462,\n" +
            "          99512,\n" +
            "          208001\n" +
            "        ],\n" +
            "        \"adType\": \"C\",\n" +
            "        \"adDisplay\": 0,\n" +
            "        \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/exampletv/exampletv_mid/exampletv_midroll_high/exampletv_midroll_high_pc&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn\",\n" +
            "        \"startTm\": \"2:00\",\n" +
            "        \"endTm\": \"8:00\",\n" +
            "        \"length\": 30,\n" +
            "        \"terminal\": 1,\n" +
            "        \"platform\": 4\n" +
            "      }\n" +
            "    ]\n" +
            "}";
    /**
     * Sample image payload wrapped in a response object: adList sits inside data, next to code and
     * message, so a parser has to descend into data before reading the list. Its entries carry
     * playInterval 360 and 420, and one entry has none.
     */
    public static String imageAdJsonWithCode = "\n" +
            "{\n" +
            "  \"code\": 0,\n" +
            "  \"message\": \"\",\n" +
            "  \"data\": {\n" +
            "    \"adList\": [\n" +
            "    {\n" +
            "      \"allPlatform\": 1,\n" +
            "      \"banRoomIds\": [\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        208001,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        213035,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        111243,\n" +
            "        208587,\n" +
            "        199791,\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        208001,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        213035,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        111243,\n" +
            "        203752,\n" +
            "        199791,\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        208001\n" +
            "      ],\n" +
            "      \"adType\": \"G\",\n" +
            "      \"adDisplay\": 0,\n" +
            "      \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/exampletv/partner/partner_medium&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn\",\n" +
            "      \"playInterval\": 360,\n" +
            "      \"startTm\": \"00:00\",\n" +
            "      \"endTm\": \"23:59\",\n" +
            "      \"length\": 30,\n" +
            "      \"terminal\": 1,\n" +
            "      \"startDate\": \"2017-06-12 00:00:00\",\n" +
            "      \"endDate\": \"2017-06-18 23:59:59\",\n" +
            "      \"platform\": 4\n" +
            "    },{\n" +
            "      \"allPlatform\": 1,\n" +
            "      \"banRoomIds\": [\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        208001,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        213035,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        111243,\n" +
            "        208587,\n" +
            "        199791,\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        208001,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        213035,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        111243,\n" +
            "        203752,\n" +
            "        199791,\n" +
            "        188082,\n" +
            "        203752,\n" +
            "        85993,\n" +
            "        210874,\n" +
            "        10462,\n" +
            "        99512,\n" +
            "        208001\n" +
            "      ],\n" +
            "      \"adType\": \"G\",\n" +
            "      \"adDisplay\": 0,\n" +
            "      \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/exampletv/partner/partner_medium&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn\",\n" +
            "      \"playInterval\": 420,\n" +
            "      \"startTm\": \"00:00\",\n" +
            "      \"endTm\": \"23:59\",\n" +
            "      \"length\": 30,\n" +
            "      \"terminal\": 1,\n" +
            "      \"startDate\": \"2017-06-12 00:00:00\",\n" +
            "      \"endDate\": \"2017-06-18 23:59:59\",\n" +
            "      \"platform\": 4\n" +
            "    },\n" +
            "      {\n" +
            "        \"allPlatform\": 1,\n" +
            "        \"banRoomIds\": [\n" +
            "          188082,\n" +
            "          203752,\n" +
            "          208001,\n" +
            "          85993,\n" +
            "          210874,\n" +
            "          213035,\n" +
            "          10462,\n" +
            "          99512,\n" +
            "          111243,\n" +
            "          203752,\n" +
            "          199791,\n" +
            "          188082,\n" +
            "          203752,\n" +
            "          85993,\n" +
            "          210874,\n" +
            "          10462,\n" +
            "          99512,\n" +
            "          208001\n" +
            "        ],\n" +
            "        \"adType\": \"C\",\n" +
            "        \"adDisplay\": 0,\n" +
            "        \"url\": \"http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/NETWORK_CODE/exampletv/exampletv_mid/exampletv_midroll_high/exampletv_midroll_high_pc&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&url=[referrer_url]&description_url=[description_url]&correlator=[timestamp]&cust_params=roomId%3D[roomId]&hl=zh-cn\",\n" +
            "        \"startTm\": \"2:00\",\n" +
            "        \"endTm\": \"8:00\",\n" +
            "        \"length\": 30,\n" +
            "        \"terminal\": 1,\n" +
            "        \"platform\": 4\n" +
            "      }\n" +
            "    ]\n" +
            "  }\n" +
            "}";
}
