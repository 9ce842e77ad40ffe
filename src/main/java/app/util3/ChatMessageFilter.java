/*
 * Decides, for each incoming chat-protocol message, whether the caller should drop it. It drops
 * malformed messages, filters gift and prop displays by the room's gift-display mode read from
 * QupaiLiveActivity, and handles system notifications in one mode. Gift decisions compare the
 * sender uid with LiveRoomInfo's uid. In the filtered mode they also look up the gift's coin type
 * and price in the gift map passed in. logBlocked writes a dropped message to the log.
 */
package app.util3;

import android.text.TextUtils;
import android.util.Log;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomGiftsInfo;
import com.teltaria.zhanqiAndroid.Bean.SystemNotification;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * ChatMessageFilterMachin 过滤消息
 */

public class ChatMessageFilter {
    /**
     * Instance-level gift map; filterMessage is static and reads only the map passed as its
     * argument, not this field.
     */
    public Map giftInfos = new HashMap<>();

    /**
     * Returns true when the message should be dropped. Malformed input is always dropped. Gift and
     * prop displays depend on QupaiLiveActivity.currentShowGiftType: 0 keeps all of them, and 2 keeps
     * only the viewer's own. In mode 1, unknown pids are dropped, the viewer's own gifts are kept,
     * and others are filtered by coin type. A "sysnotify" in mode 2 is parsed and then dropped.
     */
    public static boolean filterMessage(String cmdid, JSONObject jsonObject, Map giftInfos) {
        // Rejects bad input before any field access, so the branches below can call jsonObject
        // methods without a null check.
        if (TextUtils.isEmpty(cmdid) || jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
            Logger.verbose("ChatMessageFiltMachine_filtChatMessage_这是一条问有题的协议 : " + (jsonObject != null ? jsonObject.toString() : "空协议"));
            return true;
        }
        // The full message dump is written only when ZhanqiApplication.isDebug is set.
        if (ZhanqiApplication.isDebug) {
            Log.v("ChatMessageFilterMachin", "_cmdid_ : " + cmdid + " _JSONObject_ : \n" + jsonObject.toString());
        }
        if (TextUtils.equals(cmdid, "Gift.Display") || TextUtils.equals(cmdid, "Prop.Display")) {
            if (QupaiLiveActivity.currentShowGiftType == 0) {
                return false;
            }
            if (QupaiLiveActivity.currentShowGiftType == 2) {
                if ((jsonObject.optString("cmdid").equalsIgnoreCase("Gift.Display") || TextUtils.equals(cmdid, "Prop.Display") || TextUtils.equals(cmdid, "Gift.Use")) && jsonObject.has("data")) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    int count = data.optInt("count");
                    String uid = data.optString("uid");
                    int pid = data.optInt("pid");
                    // Concatenating with "" turns both sides into text, so a string uid "123"
                    // matches a numeric uID of 123.
                    if (TextUtils.equals("" + uid, "" + LiveRoomInfo.getInstance().uID)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
            if (QupaiLiveActivity.currentShowGiftType == 1) {
                if ((jsonObject.optString("cmdid").equalsIgnoreCase("Gift.Display") || TextUtils.equals(cmdid, "Prop.Display") || TextUtils.equals(cmdid, "Gift.Use")) && jsonObject.has("data")) {
                    JSONObject data = jsonObject.optJSONObject("data");
                    int count = data.optInt("count");
                    String uid = data.optString("uid");
                    int pid = data.optInt("pid");
                    // A null or empty gift table drops every gift in this mode, since no pid can
                    // be checked against it.
                    if (giftInfos != null && giftInfos.size() != 0) {
                        // The int pid is boxed to Integer for the lookup, so the map must be keyed
                        // by Integer for any hit.
                        if (giftInfos.get(pid) == null) {//礼物ID不存在的时候
                            return true;
                        } else {
                            String name = ((RoomGiftsInfo.RoomGiftInfos) giftInfos.get(pid)).giftName;
                            String img = ((RoomGiftsInfo.RoomGiftInfos) giftInfos.get(pid)).mobileimg;
                            int price = ((RoomGiftsInfo.RoomGiftInfos) giftInfos.get(pid)).price;
                            int type = ((RoomGiftsInfo.RoomGiftInfos) giftInfos.get(pid)).coinType;
                            if (TextUtils.equals("" + uid, "" + LiveRoomInfo.getInstance().uID)) {//自己的赠送礼物

                                return false;
                            } else {
                                // For other senders, coin type 2 is dropped only below price 100,
                                // types 1 and 3 are always dropped, and any other type is kept.
                                // For example, type 2 at price 50 is dropped, while type 2 at
                                // price 200 falls through to return false.
                                if (type == 2) {
                                    if (price < 100)
                                        return true;
                                } else if (type == 1 || type == 3) {
                                    return true;
                                }
                            }
                        }
                    } else {
                        return true;
                    }

                }
            }
        } else if (TextUtils.equals(cmdid, "sysnotify") && QupaiLiveActivity.currentShowGiftType == 2) {
            SystemNotification.parseNotification(jsonObject.optJSONObject("data"));
            return true;
        }
        // Reached for any other cmdid, for modes other than 0 to 2, and when a gift message has no
        // "data", so every unmatched case is kept.
        return false;
    }

    /**
     * Unlike filterMessage, it calls jsonObject.toString() directly, so callers must pass a
     * non-null object.
     */
    public static void logBlocked(String cmdid, JSONObject jsonObject) {
        Log.v("ChatMessageFilterMachin", "blocked_cmdid_ : " + cmdid + "_JSONObject_ : \n" + jsonObject.toString());
    }
}
