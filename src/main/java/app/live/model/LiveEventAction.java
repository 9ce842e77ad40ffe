/*
 * Describes one live-room event by a string action key, normally one of the ACTION_ constants,
 * plus an optional JSONObject payload. The key is given to the constructor but stays public and
 * mutable. The payload starts null and is set through setData. getLiveRoomInfo holds no room of
 * its own and returns what LiveRoomInfo.getInstance() gives.
 */
package app.live.model;

import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;

import org.json.JSONObject;

public class LiveEventAction {

    /**
     * The constructor accepts any string, so a receiver must cope with keys outside this set.
     */
    public static final String ACTION_INIT = "init";
    public static final String ACTION_FOLLOW_STATE_CHANGE = "follow_state_change";//关注状态修改
    public static final String ACTION_CHANGE_ROOM = "change_room";//直播间切换
    public static final String ACTION_BECOME_HER_GUARD = "become_her_guard";//成为她的守护
    public static final String ACTION_SHOW_BUSINESS_CARD = "show_business_card";
    public static final String ACTION_SHOW_GUARD_TO_BUY = "show_guard_to_buy";//显示成为守护
    public static final String ACTION_CHANGE_TO_AUDIO_MODE = "change_to_audio_mode";//切换到语音模式
    public static final String ACTION_CHANGE_GIFT_SHOW_MODE = "change_gift_show_mode";//自定义礼物特效

    public static final String ACTION_CHANGE_EMOT_PRESSION = "change_emot_pression";
    public static final String ACTION_CHANGE_ROOM_BY_REBOARD_CASTED = "change_room_by_reboard_casted";//更改直播间
    public static final String ACTION_GUARD_DREDGE_LIKE = "action_guard_dredge_like";
    public static final String ACTION_GUARD_INIT_STATUS = "action_guard_init_status";//是否是守护初始化状态

    public static final String ACTION_CHANGE_LPL_BIND_ACCOUNT = "change_lpl_bind_account";//绑定LPL游戏账号
    public static final String ACTION_CHANGE_LPL_SHOW_LEADER_BOARD = "change_lpl_show_leader_board";//显示LPL看派排行榜
    public static final String ACTION_CHANGE_LPL_SHOW_SPIKE = "change_lpl_show_spike";//显示LPL聊派秒杀
    public static final String ACTION_CHANGE_LPL_SHOW_VOTE = "change_lpl_show_vote";//显示LPL聊派投票

    public static final String ACTION_GOOGLE_IMAGE_AD_CLICK = "action_google_image_ad_click";//谷歌的图片广告被点击
    public static final String ACTION_GOOGLE_IMAGE_AD_MANUAL_CLOSED = "action_google_image_ad_manual_closed";//谷歌的图片广告被手动关闭

    /**
     * Null until setData is called; nothing here checks its contents.
     */
    private JSONObject data;

    public String action;

    public LiveEventAction(String action) {
        this.action = action;
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * Each call goes to LiveRoomInfo.getInstance(), so the result ignores which action or data
     * this object holds.
     */
    public LiveRoomInfo getLiveRoomInfo() {
        return LiveRoomInfo.getInstance();
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
