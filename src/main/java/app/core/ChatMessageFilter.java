/*
 * Classifies a live-room chat message, given its command id and JSON body, returning true or
 * false. Gift and prop displays are judged by the static mode
 * QupaiLiveActivity.currentShowGiftType, by the sender's uid against LiveRoomInfo, and in mode 1
 * by the gift catalogue passed in as a map keyed by prop id. System notifications are parsed as a
 * side effect in mode 2, and malformed input returns true.
 */
package app.core;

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

public class ChatMessageFilter {
    private Map cache=new HashMap();


    /**
     * An empty command id, a null body or empty JSON text returns true at once after a verbose
     * log; otherwise the raw message is logged only when ZhanqiApplication.isDebug is set.
     */
    public static boolean filterMessage(String cmdid, JSONObject jsonObject,Map mGiftMap) {
        if (TextUtils.isEmpty(cmdid)||jsonObject==null||TextUtils.isEmpty(jsonObject.toString())){
            AppLog.verbose("ChatMessageFiltMachine_filtChatMessage_这是一条问有题的协议 : "+(jsonObject!=null?jsonObject.toString():"空协议"));
            return true;
        }else{
            if (ZhanqiApplication.isDebug){
                Log.v("ChatMessageFilterMachin","_cmdid_ : " + cmdid + " _JSONObject_ : \n" + jsonObject.toString());
            }
        }
        // Mode 0 returns false for every gift or prop display; modes 1 and 2 apply the rules
        // below, and any other mode falls through to false.
        if (TextUtils.equals(cmdid,"Gift.Display")||TextUtils.equals(cmdid,"Prop.Display")){
            //所有礼物都被过滤掉
            if (QupaiLiveActivity.currentShowGiftType==0){
                return false;
            }
            if (QupaiLiveActivity.currentShowGiftType==2){
                // For Gift.Display the cmdid field inside the JSON must also read Gift.Display,
                // case ignored; a body without data falls through to false.
                if (jsonObject.optString("cmdid").equalsIgnoreCase("Gift.Display")||TextUtils.equals(cmdid, "Prop.Display")||TextUtils.equals(cmdid,"Gift.Use")) {
                    if (jsonObject.has("data")) {
                        JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                        int gtcount = jsonObjectData.optInt("count");
                        String gtID = jsonObjectData.optString("uid");
                        int pid = jsonObjectData.optInt("pid");
                        // Ids are compared as text, so in this mode the current user's own gifts
                        // return false whatever type uID has, and every other sender returns true.
                        if (TextUtils.equals("" + gtID, "" + LiveRoomInfo.getInstance().uID)) {
                            return false;
                        }
                        return true;
                    }
                }
            }
            if (QupaiLiveActivity.currentShowGiftType==1){
                if (jsonObject.optString("cmdid").equalsIgnoreCase("Gift.Display")||TextUtils.equals(cmdid, "Prop.Display")||TextUtils.equals(cmdid,"Gift.Use")) {
                    if (jsonObject.has("data")) {
                        JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                        int gtcount = jsonObjectData.optInt("count");
                        String gtID = jsonObjectData.optString("uid");
                        int pid = jsonObjectData.optInt("pid");

                        // A null or empty catalogue, or a pid absent from it, returns true; the
                        // lookup uses the boxed int pid, so the map keys must be Integer.
                        if (mGiftMap==null||mGiftMap.size()==0) {
                            return true;
                        }

                        if (mGiftMap.get(pid)==null) {
                            return true;
                        }

                        String giftName=  ((RoomGiftsInfo.RoomGiftInfos)mGiftMap.get(pid)).giftName;
                        String img=  ((RoomGiftsInfo.RoomGiftInfos)mGiftMap.get(pid)).mobileimg;
                        int gtGiftMark=   ((RoomGiftsInfo.RoomGiftInfos)mGiftMap.get(pid)).price;
                        int giftType=   ((RoomGiftsInfo.RoomGiftInfos)mGiftMap.get(pid)).coinType;
                        if (TextUtils.equals("" + gtID, "" + LiveRoomInfo.getInstance().uID)) {
                            return false;
                        }
                        // Only coin type 2 is priced: a price of 99 returns true, 100 and above
                        // return false. Types 1 and 3 return true; any other type falls through to
                        // false.
                        if (giftType==2) {//如果为鱼翅礼物
                            if (gtGiftMark<100) {//单价小于100
                                return true;
                            }else{
                                return false;
                            }
                        }else if (giftType==1||giftType==3) {
                            return true;
                        }
                    }
                }
            }
        }
        if (TextUtils.equals(cmdid,"sysnotify")){
            if (QupaiLiveActivity.currentShowGiftType==2){
                // In mode 2 a sysnotify body goes to SystemNotification.parseNotification and the
                // message returns true; in other modes it returns false.
                JSONObject jsonObjectData= jsonObject.optJSONObject("data");
                SystemNotification.parseNotification(jsonObjectData);
                return true;
            }
        }


        return false;
    }


    /**
     * obj must not be null, since its text is written to the log.
     */
    public static void logBlockedMessage(String cmdid,JSONObject obj) {
        Log.v("ChatMessageFilterMachin","blocked_cmdid_ : " + cmdid + "_JSONObject_ : \n" + obj.toString());
    }
}
