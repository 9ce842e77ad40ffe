/*
 * Launches QupaiLiveActivity for a room and logs count events. LiveRoomOpenOperator gathers the
 * room id, game id, style and optional count data through chained setters. Its open() picks a
 * launch path from roomStyle, then logs the type it chose. The static openers fill the intent,
 * preferring the values of a RoomListInfo over the bare ids when one is given.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class LiveRoomOpenHelper {


    /**
     * These values are sent as "type" in count events, and as the "room_type" extra for
     * QupaiLiveActivity.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_NORMAL = 1;// 普通直播间
    public static final int TYPE_QUPAI = 2;// 趣拍直播间
    /**
     * These equal the roomStyle values that select them in open().
     */
    public static final int TYPE_MODE_4 = 4;
    public static final int TYPE_MODE_16 = 16;


    /**
     * A public entry to the private Qupai opener; it takes an untyped list.
     */
    public static void openQupaiLive(Context context, int roomId, int gameId, RoomListInfo roomListInfo, List roomListInfos) {
        openQupaiLiveRoom(context, roomId,gameId,roomListInfo,roomListInfos);
    }

    /**
     * A builder: set fields with the chained setters, then call open() once.
     */
    public static class LiveRoomOpenOperator{
        public Context context;
        public int roomId;
        public RoomListInfo roomInfo;
        public int screenVersion;
        public int roomStyle;
        public int gameId;
        public List<RoomListInfo> roomList;
        public String from = "unknown";
        public String countKey;
        public HashMap<String,Object> countParams;


        /**
         * Copies the ids and style from the room info; a null info leaves them at 0.
         */
        public LiveRoomOpenOperator(Context context,RoomListInfo roomInfo){
            this.context = context;
            setRoomInfo(roomInfo);
        }


        public LiveRoomOpenOperator(Context context,int roomId){
            this.context = context;
            this.roomId = roomId;
        }

        public LiveRoomOpenOperator setCountData(String countKey, HashMap<String, Object> countParams){
            this.countKey = countKey;
            this.countParams = countParams;
            return this;
        }

        public LiveRoomOpenOperator setFrom(String from){
            this.from = from;
            return this;
        }

        public LiveRoomOpenOperator setGameId(int gameId){
            this.gameId = gameId;
            return this;
        }

        /**
         * Overwrites roomId, gameId, screenVersion and roomStyle, so setters for those must be
         * called after this one to take effect.
         */
        public LiveRoomOpenOperator setRoomInfo(RoomListInfo roomInfo){
            this.roomInfo = roomInfo;
            if(roomInfo == null){
                return this;
            }
            roomId = roomInfo.roomId;
            gameId = roomInfo.gameId;
            screenVersion = roomInfo.verscr;
            roomStyle = roomInfo.roomStyle;

            return this;
        }

        public LiveRoomOpenOperator setRoomList(List<RoomListInfo> roomList){
            this.roomList = roomList;
            return this;
        }

        public LiveRoomOpenOperator setRoomStyle(int roomStyle){
            this.roomStyle = roomStyle;
            return this;
        }

        public LiveRoomOpenOperator setScreenVersion(int screenVersion){
            this.screenVersion = screenVersion;
            return this;
        }


        /**
         * Example: roomStyle 4 launches with room_type 4 and logs type 4. Style 8 launches nothing
         * but still logs type 0. An unset style of 0 takes the default branch and logs 1.
         */
        public void open(){
            if(context == null){
                return;
            }

            int type = TYPE_NORMAL;

            switch (roomStyle){
                case 1:
                    openLiveRoom(context,roomId,gameId,roomInfo,TYPE_NORMAL);
                    type = TYPE_NORMAL;
                    break;

                case 2:
                    openQupaiLive(context,roomId,gameId,roomInfo,roomList);
                    type = TYPE_QUPAI;
                    break;
                case 4:
                    openLiveRoom(context,roomId,gameId,roomInfo,TYPE_MODE_4);
                    type = TYPE_MODE_4;
                    break;

                case 8:
                    type = TYPE_NONE;
                    break;

                case 16:
                    openLiveRoom(context,roomId,gameId,roomInfo,TYPE_MODE_16);
                    type = TYPE_MODE_16;
                    break;
                default:
                    openLiveRoom(context,roomId,gameId,roomInfo,TYPE_NORMAL);
                    break;
            }

            // The caller's map is changed: "type" is put into it before it is logged.
            if(!TextUtils.isEmpty(countKey) && countParams != null){
                countParams.put("type",type);
                ZhanqiApplication.getCountData(countKey,countParams);
            }

            final int finalType = type;
            // Logged on every open, whatever the count data, with the "from" default of "unknown".
            ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
                {
                    put("from",from);
                    put("type",finalType);
                }
            });
        }
    }



    /**
     * With no server info, the given ids are sent. Otherwise the roomId and gameId of serverInfo
     * replace the arguments, and the RoomListInfo found by getFirstVideoUrl is attached when it is
     * not null.
     */
    public static void openLiveRoom(Context context,int roomId, int gameId, RoomListInfo serverInfo, int roomType) {

        if (serverInfo == null) {

            Intent intent = new Intent(context, QupaiLiveActivity.class);
            intent.putExtra("gameId", gameId);
            intent.putExtra("roomId", roomId);
            intent.putExtra("room_type",roomType);
            context.startActivity(intent);

        } else {

            int milLink = serverInfo.roomId;
            int gameID = serverInfo.gameId;
            Intent intent = new Intent();
            intent.putExtra("room_type", roomType);
            RoomListInfo rl = LiveRoomInfo.getInstance().getFirstVideoUrl(serverInfo, false);
            if (rl != null) {
                intent.setClass(context, QupaiLiveActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("RoomListInfo", rl);
                intent.putExtras(b);
            }
            else
            {
                intent.setClass(context, QupaiLiveActivity.class);
            }
            intent.putExtra("roomId", milLink);
            intent.putExtra("gameId", gameID);
            context.startActivity(intent);
        }
    }


    public static LiveRoomOpenOperator operatorForRoomId(Context context, int roomId){
        return new LiveRoomOpenOperator(context,roomId);
    }


    public static LiveRoomOpenOperator operatorForRoom(Context context, RoomListInfo roomInfo){
        return new LiveRoomOpenOperator(context,roomInfo);
    }


    /**
     * Like openLiveRoom, but it sets no room_type, passes true to getFirstVideoUrl, and attaches
     * the room list only when serverInfo is given.
     */
    private static void openQupaiLiveRoom(Context context,int roomId, int gameId, RoomListInfo serverInfo, List<RoomListInfo> roomlist) {

        if (serverInfo == null) {

            Intent intent = new Intent(context, QupaiLiveActivity.class);
            intent.putExtra("roomId",roomId);
            intent.putExtra("gameId",gameId);
            context.startActivity(intent);
        } else {
            int milLink = serverInfo.roomId;
            int gameID = serverInfo.gameId;
            Intent intent = new Intent();
            RoomListInfo rl = LiveRoomInfo.getInstance().getFirstVideoUrl(serverInfo, true);
            if (rl != null) {
                intent.setClass(context, QupaiLiveActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("RoomListInfo", rl);
                intent.putExtras(b);
            }
            else
            {
                intent.setClass(context, QupaiLiveActivity.class);
            }
            intent.putExtra("roomId", milLink);
            intent.putExtra("gameId", gameID);
            if(roomlist!=null){
                // The cast needs the runtime list to be Serializable.
                intent.putExtra("roomList",(Serializable)roomlist);
            }
            context.startActivity(intent);
        }
    }






}
