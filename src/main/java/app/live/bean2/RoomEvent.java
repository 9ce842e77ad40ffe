/*
 * Carries a room-level event named by a string type, plus an optional JSONObject payload. The
 * EVENT_ constants list the type strings defined here, but the constructor accepts any string
 * without checking it against them. Room details are not stored in the event; getRoomInfo reads
 * them from LiveRoomInfo.getInstance() on each call.
 */
package app.live.bean2;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;

import org.json.JSONObject;

public class RoomEvent {
    public static final String EVENT_INIT = "init";

    public static final String EVENT_FOLLOW_STATE_CHANGE = "follow_state_change";
    //房间切换
    public static final String EVENT_CHANGE_ROOM = "change_room";
    public static final String  EVENT_BECOME_HER_GUARD ="become_her_guard";
    public static final String  EVENT_SHOW_BUSINESS_CARD = "show_business_card";
    public static final String  EVENT_SHOW_GUARD_TO_BUY = "show_guard_to_buy";
    public static final String  EVENT_CHANGE_TO_AUDIO_MODE = "change_to_audio_mode";
    public static final String EVENT_CHANGE_GIFT_SHOW_MODE = "change_gift_show_mode";
    public static final String EVENT_CHANGE_EMOTION = "change_emot_pression";
    public static final String  EVENT_CHANGE_ROOM_BY_REBOARD_CASTED = "change_room_by_reboard_casted";

    public static final String  EVENT_ACTION_GUARD_DREDGE_LIKE = "action_guard_dredge_like";


    public static final String  EVENT_ACTION_GUARD_INIT_STATUS = "action_guard_init_status";

    public static final String EVENT_CHANGE_LPL_BIND_ACCOUNT = "change_lpl_bind_account";
    public static final String EVENT_CHANGE_LPL_SHOW_LEADER_BOARD = "change_lpl_show_leader_board";
    public static final String EVENT_CHANGE_LPL_SHOW_SPIKE = "change_lpl_show_spike";
    public static final String EVENT_CHANGE_LPL_SHOW_VOTE = "change_lpl_show_vote";

    public static final String EVENT_ACTION_GOOGLE_IMAGE_AD_CLICK = "action_google_image_ad_click";
    public static final String EVENT_ACTION_GOOGLE_IMAGE_AD_MANUAL_CLOSED = "action_google_image_ad_manual_closed";

    public String type;
    /**
     * Null unless setPayload is called; getPayload returns the stored object itself, not a copy.
     */
    public JSONObject payload;

    public RoomEvent(String type) {
        this.type = type;
    }

    public JSONObject getPayload() {
        return payload;
    }

    /**
     * Ignores this event's type and payload, so two different events return the same result at the
     * same moment.
     */
    public LiveRoomInfo getRoomInfo() {
        return LiveRoomInfo.getInstance();
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }
}
