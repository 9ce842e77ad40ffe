/*
 * Turns JSON text from a lottery feed into model objects. parseList reads a top-level array, and
 * parseWrapper reads an object with type, lotteryId and a nested msg; both hand each room object
 * to parseInfo. parseInfo copies flat fields with opt getters, so absent keys leave defaults
 * (empty string, 0, false). It hands the ad block, the option list and the display-date list to
 * AdParser, OptionParser and parseDisplayDates. parseList, parseWrapper and parseInfo catch any
 * exception and return whatever was filled in before it.
 */
package app.ads.parser;

import android.text.TextUtils;

import app.ads.model.LotteryTimeSlot;
import app.ads.model.LotteryWrapper;
import app.ads.model.RoomInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LotteryParser {
    /**
     * Null or empty text yields an empty list, and text that is not a JSON array is caught and
     * also gives an empty list. Each element becomes one RoomInfo, including a non-object element:
     * optJSONObject returns null for it, and parseInfo turns that into a default RoomInfo. So for
     * valid input the list is as long as the array.
     */
    public static List<RoomInfo> parseList(String json) {
        List<RoomInfo> results = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return results;
        }
        try {
            JSONArray array = new JSONArray(json);
            if (array.length() > 0) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = array.optJSONObject(i);
                    results.add(parseInfo(object));
                }
            }

        } catch (Exception e) {

        }

        return results;
    }

    /**
     * Returns a non-null wrapper in every case. With empty or unparsable text it keeps the
     * LotteryWrapper defaults, because the exception comes before any field is set. A missing msg
     * object still yields a default RoomInfo, since parseInfo accepts null.
     */
    public static LotteryWrapper parseWrapper(String json) {
        LotteryWrapper result = new LotteryWrapper();
        if (TextUtils.isEmpty(json)) {
            return result;
        }

        try {
            JSONObject object = new JSONObject(json);
            result.type = object.optString("type");
            result.lotteryId = object.optString("lotteryId");
            result.msg = parseInfo(object.optJSONObject("msg"));
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Each JSON key feeds one RoomInfo member, and the key names differ from the member names, so
     * this block is the only record of which key fills which member. A null object gives a
     * RoomInfo with all defaults. If an exception occurs partway, members set before it keep their
     * values and the rest keep defaults.
     */
    public static RoomInfo parseInfo(JSONObject object) {
        RoomInfo result = new RoomInfo();

        if (object != null) {
            try {
                result.roomId = object.optString("__v");
                result.setRoomId(object.optString("x"));
                result.setStartTime(object.optString("y"));
                result.remainingSeconds = object.optInt("ex");
                result.setAvatar(object.optString("width"));
                result.setCoverPath(object.optString("height"));
                result.hidden = object.optBoolean("isEnd");
                result.owner = object.optString("user");
                result.endTimeTextTemp = object.optString("platformId");
                result.summary = object.optString("modified");
                result.startTimeText = object.optString("created");
                result.rank = object.optInt("animation");
                result.setViewers(object.optInt("screenType"));
                result.endTimeText = object.optString("_id");
                result.tier = object.optInt("closeBtnAppear");
                result.live = object.optBoolean("isDeleted");
                result.ended = object.optBoolean("isAdvertise");
                result.visible = object.optBoolean("android");
                result.muted = object.optBoolean("isDone");
                result.endMillis = object.optLong("voteEndDate");
                result.expireAt = object.optLong("showAfterMillisecond");
                result.tags = parseStringList(object.optJSONArray("excludeRoomIds"));
                // When both keys are present, ads takes priority over ball; with neither key,
                // notice is left untouched.
                if (object.has("ads")) {
                    result.notice = AdParser.parseAd(object.optJSONObject("ads"));
                } else if (object.has("ball")) {
                    result.notice = AdParser.parseAd(object.optJSONObject("ball"));
                }
                result.slots = OptionParser.parseQOptions(object.optJSONArray("qoptions"));
                result.missions = parseDisplayDates(object.optJSONArray("customizeDisplayDate"));
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Builds one time slot per element from its start, end and num values, with optLong/optInt
     * giving 0 for missing keys; a null or empty array gives an empty list.
     */
    private static List<LotteryTimeSlot> parseDisplayDates(JSONArray array) {
        List<LotteryTimeSlot> results = new ArrayList<>();

        if (array != null && array.length() > 0) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                LotteryTimeSlot result = new LotteryTimeSlot();
                result.start = object.optLong("start");
                result.end = object.optLong("end");
                result.num = object.optInt("num");
                results.add(result);
            }
        }
        return results;
    }

    /**
     * optString turns non-string elements into their string form, so numbers and booleans come out
     * as text; a null or empty array gives an empty list.
     */
    public static List<String> parseStringList(JSONArray array) {
        List<String> results = new ArrayList<>();

        if (array != null && array.length() > 0) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                results.add(array.optString(i));
            }
        }
        return results;
    }
}
