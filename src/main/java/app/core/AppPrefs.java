/*
 * Wraps one private SharedPreferences file named "Setting" as a process-wide singleton that the
 * rest of the app reads and writes through typed getters and setters keyed by the string constants
 * below. Most setters write one key and call commit, which blocks until the write finishes; a few
 * batch several keys in one editor and call apply, which returns at once and writes in the
 * background. Login data is grouped by key prefix, so clearUserData and the other clear methods
 * can drop a whole group through clearGroup. Several fields (closed, videoPlayState, lc, ld,
 * loadState, rc, isTrust) live only in memory and start again from their initializers in each new
 * process.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.DecodeType;
import com.teltaria.zhanqiAndroid.common.FontType;
import com.teltaria.zhanqiAndroid.common.Gender;
import com.teltaria.zhanqiAndroid.common.ScreenLocal;
import com.teltaria.zhanqiAndroid.common.SwitchState;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.prefs.cleanup.VideoUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Holds the key names, the shared SharedPreferences handle and the in-memory fields; callers reach
 * it through getInstance because the constructor is private.
 */
public class AppPrefs {

    //region Member Variable

    private static final String LOG_TAG = "SETTING";

    /**
     * The constants that follow are the stored key names; changing a value orphans data already
     * saved under the old name. Prefixes matter because clearGroup removes by prefix: any key
     * starting with "user" or "prirotix" is wiped by clearUserData.
     */
    public static final String SETTING_IP = "setting_ip";
    public static final String CLIENT_IP = "client_ip";
    public static final String SETTING_MEIPAI_BEAUTY = "setting_meipai_beauty";
    public static final String SETTING_MEIPAI_MODE_SWITCH = "setting_meipai_mode_switch";
    public static final String SETTING_CHAT_STATE = "setting_chatState";
    public static final String SETTING_CHAT_ALPHA = "setting_chat_alpha";
    public static final String SETTING_CHAT_SIZE = "setting_chat_size";
    public static final String SETTING_FLOAT_MODE_SWITCH = "setting_float_mode_switch";
    public static final String SETTING_CHAT_LOCATION = "setting_chat_location";
    public static final String SETTING_VIDEO_DECODE = "setting_video_decode";
    public static final String SETTING_WIFI_REMIND = "setting_wifi_remind";
    public static final String SETTING_FLOATWINDOW = "setting_floatwindow";
    public static final String SETTING_PUSH_STATE = "setting_push_state" ;
    public static final String SETTING_VIDEO_DEFIN = "setting_video_defin";//视频默认清晰度
    /**
     * Holds a deadline counted in minutes since the epoch, written by refreshVideoDefinDeadline
     * and removed by clearSettings.
     */
    public static final String SETTING_VIDEO_DEFIN_INDATE = "setting_video_defin_indate";
    public static final String SETTING_VIDEO_GID = "setting_video_gid";
    public static final String SETTING_LISTEN_SCREENSHOT = "setting_listen_screenshot";
    public static final String SETTING_DEBUG_MODE_SWITCH = "setting_debug_mode_switch";
    public static final String SETTING_CUSTODY_STATE = "setting_custodyState";
    public static  final String SETTING_CUSTODY_PASSWORD = "setting_custodyPassword";
    public static final String SETTING_CUSTODY_RECORD = "setting_custodyRecord";
    public static final String SETTING_CUSTODY_ERROR = "setting_custody_error";
    public static final String SETTING_FORBID_TIP = "setting_forbidTip";
    public static final String SETTING_RECOMMEND = "setting_recommend";

    /**
     * Read by isUserTokenInvalid, which treats a stored value of eight characters or fewer as
     * invalid.
     */
    public static final String USER_TOKEN = "user_token";
    public static final String USER_UID = "user_uid";
    public static final String USER_PHONE = "user_phone";
    /**
     * Begins with "use_" rather than "user", so the prefix match in clearUserData leaves this key
     * in place.
     */
    public static final String USE_LOCAL_TIME = "use_local_time";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_NICKNAME = "user_nickname";
    public static final String USER_SLEVEL = "user_slevel";
    public static final String USER_QQ = "user_qq";
    public static final String USER_ROOM = "user_room";
    public static final String USER_APPLYLEVEL = "user_applylevel";
    public static final String USER_APPLYSTATUS = "user_applystatus";
    public static final String USER_ISANCHOR = "user_isanchor";
    public static final String USER_HIDESLV = "user_hideslv";
    public static final String IS_BIGAVATAR = "is_bigavatar";
    public static final String USER_CERT_NO = "user_cert_no";
    public static final String USER_CERT_STATUS = "user_cert_status";
    public static final String USER_CERT_SOURCE = "user_certSource";
    public static final String USER_CHANGE_DECODE = "user_change_decode";
    public static final String USER_BIND_GETUI_STATUS = "user_bind_getui_status";
    public static final String USER_PASSWORD = "user_password";
    public static final String WAWA_USERID = "wawa_userid";
    /**
     * The one key in the user group that clearGroup skips, so the account name survives
     * clearUserData.
     */
    public static final String USER_ACCOUNT = "user_account";
    public static final String USER_GENDER = "user_gender";
    public static final String SHOW_LOCATION = "show_location";

    public static final String QQ_OPENID = "qq_openid";
    public static final String QQ_ACCESS_TOKEN = "qq_accessToken";
    public static final String QQ_EXPIRES_IN = "qq_expires_in";
    public static final String WEIXIN_OPENID = "weixin_openid";
    public static final String WEIXIN_ACCESS_TOKEN = "weixin_accessToken";
    public static final String SINA_OPENID = "sina_openid";
    public static final String SINA_ACCESS_TOKEN = "sina_accessToken";
    public static final String SMS_LOGIN_SAVE_AVATAR = "sms_login_save_avatar";
    public static final String VIDEO_RATE = "video_rate";

    public static final String READ_INFORMATION_IDS = "read_information_ids";
    public static final String LATEST_INFORMATION_ID = "latest_information_id";
    public static final String GAME_CENTER_TIPS = "game_center_tips";
    /**
     * The prirotix_ keys are written together by savePrirotixData and removed together by
     * clearUserData.
     */
    public static final String PRIROTIX_TOKEN = "prirotix_token";
    public static final String PRIROTIX_UID = "prirotix_uid";
    public static final String PRIROTIX_AVATAR = "prirotix_avatar";
    public static final String PRIROTIX_NICKNAME = "prirotix_nickname";
    public static final String PRIROTIX_P = "prirotix_p";
    public static final String PRIROTIX_C = "prirotix_c";
    public static final String PRIROTIX_N = "prirotix_n";
    public static final String PRIROTIX_V = "prirotix_v";

    public static final String NET_LOCATION = "netLocation";
    public static final String DANMU_POSITION = "danmu_position";//弹幕位置
    public static final String DANMU_REMAINDER = "danmu_remainder";//弹幕剩余量
    public static final String BASE_MODAL = "BASE_MODAL";

    public static final String PLAYER = "player";

    public static final String SHOW_MAIN_GUIDE = "show_main_guide";
    public static final String SHOW_ATTENTION_GUIDE = "show_attention_guide";
    public static final String SHOW_LIVE_FANS_GUIDE = "show_live_fans_guide";
    public static final String SHOW_MESSAGE_GUIDE = "show_message_guide";//消息页面提示
    public static final String SHOW_MINE_IM_GUIDE = "show_mine_im_guide";
    public static final String SHOW_GUIDE_VERSION = "show_guide_version";
    public static final String SHOW_LIVE_RANK_TO_BUY_GUIDE = "show_live_rank_to_buy_guide";
    public static final String SHOW_QUPAI_RANK_TO_BUY_GUIDE = "show_qupai_rank_to_buy_guide";
    public static final String SHOW_QUPAI_RANK_GUIDE = "show_qupai_rank_guide";
    public static final String SHOW_GUESS_HINT_NEW = "show_guess_hint_new";
    public static final String SHOW_GUESS_HINT_PORTRAIT = "show_guess_hint_portrait";

    public static final String START_SHARE_TO = "start_share_to";
    public static final String START_ORIENTATION = "start_orientation";

    public static final String LAUNCH_DATA = "launch_data";
    public static final String LAUNCH_SHOW_ID = "launch_show_id";
    public static final String LAUNCH_SHOW_COUNT= "launch_show_count";
    public static final String ACTIVES_IDS = "actives_ids";
    public static final String ASPECT_RATIO = "aspect_ratio";
    public static final String IS_DEBUG = "isDebug";
    public static final String CHECK_VERSION = "checkVersion";
    public static final String ABROAD = "abroad";
    public static final String FREE_FLOW_PRODUCT_ID = "free_flow_product_id";
    public static final String FREE_FLOW_PRODUCT_MOBILE = "free_flow_product_mobile";
    public static final String FREE_FLOW_PRODUCT_DOMAIN = "free_flow_product_domain";
    public static final String FREE_FLOW_PRODUCT_LINE = "free_flow_product_line";
    public static final String FREE_FLOW_PRODUCT_PACKAGE = "free_flow_product_package";
    public static final String BEAUTY_WHITENING = "beauty_whitening";
    public static final String BEAUTY_BRIGHTNESS = "beauty_brightness";
    public static final String CATEGORIES = "categories";
    public static final String UPLOAD_CATEGORIES = "upload_categories";
    public static final String DIALOG_SHOW_TIME = "dialog_show_time";
    public static final String TOTAL_FEE = "total_fee";
    public static final String SOURCE_FEE = "source_fee";
    public static final String KLOG_WAKETIME = "klog_waketime";
    public static final String FLOAT_X = "float_x";
    public static final String FLOAT_Y = "float_y";
    public static final String ALL_CHANNEL = "allChannel";
    public static final String ALL_CHANNEL_ALT = "allChannel";
    public static final String ATTENATION_CHANNEL = "attenationChannel";
    public static final String LOCAL_CHANNEL = "localChannel";
    public static final String GET_DECODE_ENABLE_TIME = "get_decode_enable_time";//获取软硬解切换时间
    public static final String FLOAT_HINT = "float_hint";//获取悬浮窗提示框提示
    public static final String SHOW_FLOATWINDOW_HINT = "show_floatwindow_hint";//获取悬浮窗提示框提示
    public static final String MINEFRAGMENT_TIP = "minefragment_tip";
    public static final String LM_SDK_TYPE = "lm_sdk_type";
    public static final String LM_STATUS = "lm_status";
    public static final String LM_START_TIME = "lm_start_time";
    public static final String LM_END_TIME = "lm_end_time";
    public static final String CURRENT_MACHINE_SHOW_GIFT_TYPE = "current_machine_show_gift_type";
    public static final String SHOW_LIANMAI_TIP = "show_lianmai_tip";
    public static final String TASK_USER_SHOW_GUIDE = "task_user_show_guide";
    public static final String TASK_USER_SHOW_INVITE_HINT = "task_user_show_invite_hint";

    public static final String ANDFIX = "andFix";
    public static final String VIDEO = "video";
    public static final String LASTGIFT = "lastgift";
    public static final String LASTCHAT = "lastchat";
    public static final String LIVE_DEFINITION = "live_definition";//保存的直播清晰度
    public static final String LOCNET = "locnet";
    public static final String CDN_LINES = "cdn_lines";
    public static final String LIVING_MIRROR = "living_mirror";//直播间自拍镜像设置存储
    public static final String LOTTERY_IDS = "lottery_ids";
    /**
     * Holds a string set and is a separate entry from LOTTERY_IDS, which holds a single string.
     */
    public static final String LOTTERY_ID_SET = "lottery_id_set";
    public static final String POPUPAD_LAST_TIME = "popupad_last_time";
    public static final String SHOW_RECORD_TIP_VERSION="show_record_tip_version";
    public static final String ACTIVITY_ID = "activity_id";

    public static final String EMOT_VERSION = "emot_version"; // 表情当前版本
    public static final String EMOT_LIST = "emot_list";
    public static final String EMOT_REFRESH_SUCCEED= "emot_refresh_succeed";

    public static final String NOT_INTERESTED_VIDEO_IDS = "not_interested_video_ids";
    public static final String AUTHED_VIDEO_IDS = "authed_video_ids";
    public static final String LOCATION = "location";

    public static final String IMEI = "imei";
    public static final String UUID = "uuid";
    public static final String IS_USER_SELECT = "isUserSelect";

    public static final String BOOKING_IDS = "booking_ids";

    /**
     * Created lazily by getInstance; since the constructor is private, methods that use this field
     * reach the same object as this.
     */
    private static AppPrefs instance;

    /**
     * Opened once in the constructor and shared by every method; getPrefs hands the same object to
     * callers.
     */
    private SharedPreferences prefs;

    /**
     * In-memory only, like the fields below it: values set through setters are lost when the
     * process ends and start again from these initializers.
     */
    private boolean closed = true;

    /**
     * Starts at 2 and is changed only through setVideoPlayState; it is not written to the
     * preferences file.
     */
    private int videoPlayState = 2;

    /**
     * Captured once when the singleton is built; getDaysSinceStart turns it into a day count,
     * which getLastChat and getLastGift use as their fallback.
     */
    private Date startDate = new Date();

    /**
     * Held in memory only; starts at 0 and is read and written through getLc and setLc.
     */
    private int lc = 0;

    /**
     * Held in memory only; starts at 1 and is read and written through getLd and setLd.
     */
    private int ld = 1;

    /**
     * Starts at 0; this class reads it through getLoadState but has no setter for it.
     */
    private int loadState = 0;

    /**
     * Held in memory only; starts at 0 and is read and written through getRc and setRc.
     */
    private int rc = 0;

    /**
     * Overwritten by saveUserData with the istrust field, which optInt reads as 0 when absent; not
     * written to the file, so a new process starts at 1 again.
     */
    private int isTrust = 1;

    private AppPrefs(Context context) {
        // MODE_PRIVATE keeps the "Setting" file to this app; every key handled by the class lives
        // in this one file.
        prefs = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
    }

    /**
     * synchronized makes concurrent first calls create a single instance; the application's static
     * context must already be set when the first call happens.
     */
    public static synchronized AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs(ZhanqiApplication.mContext);
        }

        return instance;
    }

    //endregion

    //region Private Method

    // Removes every key starting with the given prefix, except the user account
    private void clearGroup(String group) {
        // All removals go into one editor and are written with a single commit after the loop, so
        // the whole group disappears in one write.
        SharedPreferences.Editor editor = prefs.edit();
        // The match is a plain case-sensitive startsWith: "user" also matches a key such as
        // "user_authType" and any other key beginning with those letters, but not
        // "use_local_time".
        for (String key : prefs.getAll().keySet()) {
            // Excluding USER_ACCOUNT lets getUserAccount still return the last account name after
            // the user group is cleared.
            if (key.startsWith(group) && !key.equals(USER_ACCOUNT)) {
                editor.remove(key);
                Log.d(LOG_TAG, "remove data: " + key);
            }
        }
        editor.commit();
    }

    //endregion

    public void setString(String key, String value) {
        // Generic string writer for any key; commits synchronously and logs the key and value.
        prefs.edit().putString(key, value).commit();
        Log.d(LOG_TAG, String.format("set string: %s=%s", key, value));
    }

    /**
     * putBoolean takes a primitive, so the Boolean is unboxed and a null argument throws
     * NullPointerException.
     */
    public void putBoolean2(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).commit();
        Log.d(LOG_TAG, String.format("set string: %s=%s", key, value));
    }

    /**
     * Shared int writer behind the enum-backed setters such as setDecodeMode, setPushState and
     * setChatState.
     */
    public void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).commit();
        Log.d(LOG_TAG, String.format("set int: %s=%d", key, value));
    }

    /**
     * Also used for the literal key custody_verify_time, which has no constant above; getLong
     * reads it back.
     */
    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).commit();
        Log.d(LOG_TAG, String.format("set long: %s=%d", key, value));
    }

    /**
     * Stores the type number of DecodeType.HARD or SOFT; isHardDecode and getVideoDecode read it
     * back, and setDefaultSettings starts it at SOFT.
     */
    public void setDecodeMode(boolean isHard) {
        if (isHard) {
            putInt2(SETTING_VIDEO_DECODE, DecodeType.HARD.getType());
        } else {
            putInt2(SETTING_VIDEO_DECODE, DecodeType.SOFT.getType());
        }
    }

    public void setUserChangeDecode(boolean isUserChange) {
        prefs.edit().putBoolean(USER_CHANGE_DECODE, isUserChange).commit();
    }

    public void setDecodeEnableTime(long time) {
        prefs.edit().putLong(GET_DECODE_ENABLE_TIME, time).commit();
    }

    /**
     * Stores SwitchState OPEN or CLOSE as an int; isPushStateOpen compares the stored int against
     * OPEN.
     */
    public void setPushState(boolean isPush) {
        if (isPush) {
            putInt2(SETTING_PUSH_STATE, SwitchState.OPEN.getType());
        } else {
            putInt2(SETTING_PUSH_STATE, SwitchState.CLOSE.getType());
        }
    }

    public boolean isPushStateOpen() {
        // An unset key reads as 0, so on a fresh file the answer depends on OPEN's type number;
        // setDefaultSettings writes OPEN explicitly.
        return SwitchState.OPEN.isEquals(getIntOrDefault(SETTING_PUSH_STATE));
    }

    // Stores the deadline in minutes, 12 hours from now
    public void refreshVideoDefinDeadline() {
        // The clock is converted to whole minutes since the epoch so the value fits an int, then
        // 720 (60 × 12) is added: at minute 1,000,000 it stores 1,000,720.
        putInt2(SETTING_VIDEO_DEFIN_INDATE, (int) (System.currentTimeMillis() / 1000 / 60) + 60 * 12);
    }

    public boolean isVideoDefinInDate() {
        // The comparison is inclusive: with 1,000,720 stored, minute 1,000,720 is still in date
        // and 1,000,721 is not. A missing key reads as 0, so before any refresh this returns
        // false.
        return System.currentTimeMillis() / 1000 / 60 <= getIntOrDefault(SETTING_VIDEO_DEFIN_INDATE);
    }

    public void setVideoDefin(String videoDefin) {

        // Kept apart from the deadline key; clearSettings removes both, after which getVideoDefin
        // returns its "_720p" fallback.
        prefs.edit().putString(SETTING_VIDEO_DEFIN, videoDefin).commit();
    }

    public void setVideoGid(int gid) {
        prefs.edit().putInt(SETTING_VIDEO_GID, gid).commit();
    }

    public void setUserEmail(String userEmail) {

        prefs.edit().putString(USER_EMAIL, userEmail).commit();
    }

    public void setUserPhone(String userPhone) {

        prefs.edit().putString(USER_PHONE, userPhone).commit();
    }
    public void setIp(String gid) {

        // Stores the argument under CLIENT_IP, the key getIp reads; SETTING_IP is a different
        // entry.
        prefs.edit().putString(CLIENT_IP, gid).commit();
    }

    public String getIp() {
        return prefs.getString(CLIENT_IP, "");
    }

    public void setHideSlv(boolean isHide) {
        // Stored as an int 1 or 0 rather than a boolean; isHideSlv compares against 1, and reading
        // this key with getBoolean would throw ClassCastException.
        prefs.edit().putInt(USER_HIDESLV, isHide ? 1 : 0).commit();
    }

    public void setBigAvatar(boolean isBigAvatar) {//大头像
        prefs.edit().putBoolean(IS_BIGAVATAR, isBigAvatar).commit();
    }

    public void setFloatWindow(float value) {
        prefs.edit().putFloat(SETTING_FLOATWINDOW, value).commit();
    }

    public float getFloatWindow() {
        // 1.0f is returned until setFloatWindow stores a value.
        return prefs.getFloat(SETTING_FLOATWINDOW, 1.0f);
    }

    public void setFloatHint(boolean isFloatHint) {
        prefs.edit().putBoolean(FLOAT_HINT, isFloatHint).commit();
    }

    public void setShowFloatWindowHint(boolean isShow) {
        prefs.edit().putBoolean(SHOW_FLOATWINDOW_HINT, isShow).commit();
    }


    public void setFloatX(int gid) {
        // The int argument widens to float before storage, so getFloatX returns whole-number
        // floats such as 120.0, and -1.0f while nothing is stored.
        prefs.edit().putFloat(FLOAT_X, gid).commit();
    }

    public float getFloatX() {
        return prefs.getFloat(FLOAT_X, -1.0f);
    }


    public void setFloatY(int gid) {
        // Same int-to-float storage as setFloatX; getFloatY returns -1.0f while nothing is stored.
        prefs.edit().putFloat(FLOAT_Y, gid).commit();
    }

    public float getFloatY() {
        return prefs.getFloat(FLOAT_Y, -1.0f);
    }

    public void saveUserData(JSONObject userDataObj) {
        // A null object writes nothing and leaves isTrust unchanged.
        if (userDataObj == null) {
            return;
        }

        Log.d(LOG_TAG, "save user data");

        // Most fields go into one editor that apply writes in the background. optString gives ""
        // and optInt or optBoolean give 0, false or the stated fallback for an absent field, so a
        // missing field overwrites any earlier value rather than keeping it.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(USER_TOKEN, userDataObj.optString("token"));
        editor.putString(USER_UID, userDataObj.optString("uid"));
        editor.putString(USER_PHONE, userDataObj.optString("bindMobile"));
        editor.putString(USER_EMAIL, userDataObj.optString("bindEmail"));
        editor.putString(USER_AVATAR, userDataObj.optString("avatar"));
        Log.d(LOG_TAG, "user_avatar=" + userDataObj.optString("avatar"));
        editor.putString(USER_NICKNAME, userDataObj.optString("nickname"));
        editor.putString(USER_SLEVEL, userDataObj.optString("slevel"));
        editor.putString(USER_QQ, userDataObj.optString("qq"));
        // Stored here and then kept by clearGroup when clearUserData removes the rest of the user
        // group.
        editor.putString(USER_ACCOUNT, userDataObj.optString("account"));
        // A missing gender falls back to the type number of Gender.FEMALE.
        editor.putInt(USER_GENDER, userDataObj.optInt("gender", Gender.FEMALE.getType()));
        editor.putInt(SHOW_LOCATION, userDataObj.optInt("showLoc"));
        editor.putInt(USER_ROOM, userDataObj.optInt("roomId", 0));
        // A missing applyLevel stores -1, the same value getUserApplyLevel returns for an absent
        // key.
        editor.putInt(USER_APPLYLEVEL, userDataObj.optInt("applyLevel", -1));//申请的等级
        editor.putBoolean(USER_ISANCHOR, userDataObj.optBoolean("isAnchor"));//是否主播
        editor.putString(USER_CERT_NO, userDataObj.optString("certNo"));//实名认证
        editor.putInt(USER_CERT_STATUS, userDataObj.optInt("certStatus", -1));//实名认证状态
        editor.putInt(USER_CERT_SOURCE, userDataObj.optInt("certSource", -1));
        // setCustodyState uses its own editor and commits synchronously, so the custody state
        // reaches disk before the apply below queues the remaining fields.
        setCustodyState(userDataObj.optInt("teenMode", 0));
        editor.apply();

        // isTrust is held only in memory; optInt gives 0 when istrust is absent.
        setIsTrust(userDataObj.optInt("istrust"));
    }

    public void savePrirotixData(JSONObject lkDataObj) {
        if (lkDataObj == null) {
            return;
        }

        Log.v("PrirotixData", "save prirotix data");

        // All eight fields go out in one apply. An absent field is stored as "", and because the
        // key then exists, getPrirotixP, C, N and V return that "" instead of their built-in
        // fallbacks.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PRIROTIX_TOKEN, lkDataObj.optString("token"));
        editor.putString(PRIROTIX_UID, lkDataObj.optString("uid"));
        editor.putString(PRIROTIX_NICKNAME, lkDataObj.optString("nickname"));
        editor.putString(PRIROTIX_AVATAR, lkDataObj.optString("avatar"));
        editor.putString(PRIROTIX_P, lkDataObj.optString("p"));
        editor.putString(PRIROTIX_C, lkDataObj.optString("c"));
        editor.putString(PRIROTIX_N, lkDataObj.optString("n"));
        editor.putString(PRIROTIX_V, lkDataObj.optString("v"));
        editor.apply();
    }

    public String getPrirotixToken() {
        return prefs.getString(PRIROTIX_TOKEN, "");
    }

    public String getPrirotixUid() {
        return prefs.getString(PRIROTIX_UID, "");
    }

    public String getPrirotixNickname() {
        return prefs.getString(PRIROTIX_NICKNAME, "");
    }

    public String getPrirotixAvatar() {
        return prefs.getString(PRIROTIX_AVATAR, "");
    }

    public String getPrirotixP() {
        // These four defaults apply until savePrirotixData stores values, and again after
        // clearUserData removes them.
        return prefs.getString(PRIROTIX_P, "api");
    }

    public String getPrirotixC() {
        return prefs.getString(PRIROTIX_C, "demoapp_pc");
    }

    public String getPrirotixN() {
        return prefs.getString(PRIROTIX_N, "demoapp");
    }

    public String getPrirotixV() {
        return prefs.getString(PRIROTIX_V, "200");
    }

    public void setSmsLoginSaveAvatar(String url) {
        prefs.edit().putString(SMS_LOGIN_SAVE_AVATAR, url).commit();
    }

    public void clearSmsLoginAvatar() {
        SharedPreferences.Editor editor = prefs.edit();
        // Removing the key makes getSmsLoginSaveAvatar return "" again.
        editor.remove(SMS_LOGIN_SAVE_AVATAR);
        editor.commit();
    }

    /**
     * Clears both the user_ and prirotix_ groups. Afterwards the prirotix getters fall back to their
     * built-in defaults, and getUserToken returns "", which isUserTokenInvalid treats as invalid.
     * In-memory fields such as isTrust are not reset here.
     */
    public void clearUserData() {
        Log.d(LOG_TAG, "clear user data");

        // Each clearGroup call commits its own write, so the user group is gone before the
        // prirotix group is scanned.
        clearGroup("user");

        clearGroup("prirotix");
    }

    public void clearQqData() {
        Log.d(LOG_TAG, "clear qq data");
        // Removes QQ_OPENID, QQ_ACCESS_TOKEN, QQ_EXPIRES_IN and any other key sharing their
        // lowercase prefix.
        clearGroup("qq");
    }

    public void clearWeixinData() {
        Log.d(LOG_TAG, "clear weixin data");
        // Removes WEIXIN_OPENID, WEIXIN_ACCESS_TOKEN and any other key sharing their prefix.
        clearGroup("weixin");
    }

    public void clearSinaData() {
        Log.d(LOG_TAG, "clear snia data");
        // Removes SINA_OPENID, SINA_ACCESS_TOKEN and any other key sharing their prefix.
        clearGroup("sina");
    }

    public void setBindGetuiStatus(int glStatus) {
        // The key starts with "user", so clearUserData removes it and getBindGetuiStatus falls
        // back to 0.
        prefs.edit().putInt(USER_BIND_GETUI_STATUS, glStatus).commit();
    }

    public void setApplyStatus(int status) {
        // Uses apply, so the disk write may still be pending on return; getUserApplyStatus sees
        // the new value at once because apply updates the in-memory copy immediately.
        prefs.edit().putInt(USER_APPLYSTATUS, status).apply();
    }

    public void setDefaultSettings() {
        Log.d(LOG_TAG, "def setting");

        // All defaults go through one editor and one commit. Calling this on a file that already
        // holds these keys replaces the user's choices; isSettingsEmpty tells whether the file is
        // still empty.
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(SETTING_CHAT_STATE, SwitchState.OPEN.getType());
        editor.putInt(SETTING_CHAT_ALPHA, 100);
        editor.putInt(SETTING_CHAT_SIZE, FontType.MIDDLE.getType());
        editor.putInt(SETTING_CHAT_LOCATION, ScreenLocal.FULL.getType());
        editor.putInt(SETTING_WIFI_REMIND, SwitchState.OPEN.getType());
        editor.putInt(SETTING_LISTEN_SCREENSHOT, SwitchState.CLOSE.getType());
        editor.putInt(SETTING_FLOAT_MODE_SWITCH, SwitchState.OPEN.getType());
        editor.putInt(SETTING_VIDEO_DECODE, DecodeType.SOFT.getType());
        editor.putInt(SETTING_PUSH_STATE, SwitchState.OPEN.getType());
        // ASPECT_RATIO and the custody state start at 0, the same value their getters return for a
        // missing key.
        editor.putInt(ASPECT_RATIO, 0);
        editor.putInt(SETTING_CUSTODY_STATE, 0);
        editor.commit();
    }
    public void clearSettings() {
        Log.d(LOG_TAG, "clear setting");
        SharedPreferences.Editor editor = prefs.edit();
        // Removing both video-definition keys makes getVideoDefin return "_720p" and
        // isVideoDefinInDate return false.
        editor.remove(SETTING_VIDEO_DEFIN);
        editor.remove(SETTING_VIDEO_DEFIN_INDATE);
        // The two VideoUtils calls run before commit, so they happen before these removals are
        // written.
        VideoUtils.clearNotInterested();
        VideoUtils.clearAuthedVideos();
        editor.commit();
    }
    public void restoreGiftType() {
        // -1 marks a missing key; a stored -1 is handled the same way and also restores 0.
        int giftType = prefs.getInt(CURRENT_MACHINE_SHOW_GIFT_TYPE, -1);
        if (giftType == -1) {
            QupaiLiveActivity.currentShowGiftType = 0;
        } else {
            QupaiLiveActivity.currentShowGiftType = giftType;
        }
    }
    public void saveCurrentMachineGiftType() {
        // Saves the static gift-type field of the live activity; restoreGiftType loads it back
        // into the same field.
        prefs.edit().putInt(CURRENT_MACHINE_SHOW_GIFT_TYPE, QupaiLiveActivity.currentShowGiftType).commit();
    }

    public void setTaskUserShowGuide(boolean isShowGuide) {
        prefs.edit().putBoolean(TASK_USER_SHOW_GUIDE, isShowGuide).commit();
    }
    public void setTaskUserShowInviteHint(boolean isShowInviteHint) {
        prefs.edit().putBoolean(TASK_USER_SHOW_INVITE_HINT, isShowInviteHint).commit();
    }

    public void setMineFragmentTip(boolean mineFragmentTip) {
        prefs.edit().putBoolean(MINEFRAGMENT_TIP, mineFragmentTip).commit();
    }

    public long getLong(String key) {
        // Generic long reader with 0 as the fallback; it pairs with putLong2, for example for
        // custody_verify_time.
        return prefs.getLong(key, 0);
    }

    public void setDebugModeSwitch(int switchState) {
        prefs.edit().putInt(SETTING_DEBUG_MODE_SWITCH, switchState).commit();
    }

    public void setLiveDefinition(String definition) {
        prefs.edit().putString(LIVE_DEFINITION, definition).apply();
    }


    public void setLastChat(Long lastChatTime) {
        // putLong takes a primitive, so the Long is unboxed and a null argument throws
        // NullPointerException.
        prefs.edit().putLong(LASTCHAT, lastChatTime).commit();
    }

    public void setLastGift(Long lastGiftTime) {
        // Same unboxing as setLastChat: a null Long throws NullPointerException.
        prefs.edit().putLong(LASTGIFT, lastGiftTime).commit();
    }

    public void setDanmuPosition(int danmuPosition) {
        prefs.edit().putInt(DANMU_POSITION, danmuPosition).commit();
    }

    public void setDanmuRemainder(int danmuRemainder) {
        prefs.edit().putInt(DANMU_REMAINDER, danmuRemainder).commit();
    }

    public void setActivityId(int activityId) {
        prefs.edit().putInt(ACTIVITY_ID, activityId).commit();
    }

    public void setRecordTipVersion(String versionTip) {
        prefs.edit().putString(SHOW_RECORD_TIP_VERSION, versionTip).commit();
    }

    public void setNetLocation(int netLocation) {
        prefs.edit().putInt(NET_LOCATION, netLocation).commit();
    }

    public void setBeauty(float mBeauty,float mBright) {
        // Both values go out in one apply; getBeauty returns them in the same order, whitening
        // first.
        prefs.edit().putFloat(BEAUTY_WHITENING, mBeauty)
                .putFloat(BEAUTY_BRIGHTNESS, mBright).apply();
    }

    public void setMeipaiBeauty(boolean isBeauty){
        prefs.edit().putBoolean(SETTING_MEIPAI_BEAUTY, isBeauty).commit();
    }

    public boolean isMeipaiBeauty() {
        return prefs.getBoolean(SETTING_MEIPAI_BEAUTY, false);
    }

    public void setLocnet(String locnet) {
        prefs.edit().putString(LOCNET, locnet).commit();
    }

    public void setCdnLines(String cdnLines) {
        prefs.edit().putString(CDN_LINES, cdnLines).commit();
    }

    public void setLivingMirror(boolean showMirror){
        prefs.edit().putBoolean(LIVING_MIRROR, showMirror).commit();
    }


    public void setPlayer(int player) {
        prefs.edit().putInt(PLAYER, player).commit();
    }

    public int getPlayer() {
        // 1 is returned until setPlayer stores a value.
        return prefs.getInt(PLAYER, 1);
    }

    public void setBookingIds(String[] bookingIds) {
        // The ids are joined with commas, so an id that itself contains a comma comes back as two
        // ids from getBookingIds.
        prefs.edit().putString(BOOKING_IDS, TextUtils.join(",", bookingIds)).commit();
    }

    public String[] getBookingIds() {
        // split drops trailing empty parts but keeps one empty string for an empty value: "" gives
        // [""] with length 1, and "a,b," gives [a, b].
        return prefs.getString(BOOKING_IDS, "").split(",");
    }

    public void setActivesIds(List<String> activesIds) {
        // Same comma format as setBookingIds; getActivesIds splits it back under the same rules.
        prefs.edit().putString(ACTIVES_IDS, TextUtils.join(",", activesIds)).commit();
    }

    public void setTotalFee(String totalFee) {
        prefs.edit().putString(TOTAL_FEE, totalFee).commit();
    }
    public void setCheckVersion(Long checkVersion) {
        prefs.edit().putLong(CHECK_VERSION, checkVersion).commit();
    }

    public void setAspectRatio(int ratio) {
        prefs.edit().putInt(ASPECT_RATIO, ratio).commit();
    }

    public void setAbroad(int abroad) {
        prefs.edit().putInt(ABROAD, abroad).commit();
    }

    public void setFreeFlowProductId(int freeFlowProductId) {
        prefs.edit().putInt(FREE_FLOW_PRODUCT_ID, freeFlowProductId).commit();
    }

    public void setFreeFlowProductMobile(String freeFlowProductMobile) {
        prefs.edit().putString(FREE_FLOW_PRODUCT_MOBILE, freeFlowProductMobile).commit();
    }

    public void setFreeFlowDomain(String freeFlowDomain) {
        prefs.edit().putString(FREE_FLOW_PRODUCT_DOMAIN, freeFlowDomain).commit();
    }

    public void setFreeFlowProductLine(String freeFlowProductLine) {
        prefs.edit().putString(FREE_FLOW_PRODUCT_LINE, freeFlowProductLine).commit();
    }

    public void setFreeFlowProductPackage(String freeFlowProductPackage) {
        prefs.edit().putString(FREE_FLOW_PRODUCT_PACKAGE, freeFlowProductPackage).commit();
    }

    public void setDialogShowTime(long showTime) {
        prefs.edit().putLong(DIALOG_SHOW_TIME, showTime).commit();
    }

    public void setPopupAdLastTime(long lastTime) {
        prefs.edit().putLong(POPUPAD_LAST_TIME, lastTime).apply();
    }

    public void setAndFix(int resultCode) {
        prefs.edit().putInt(AppPrefs.ANDFIX, resultCode).commit();
    }

    public void addLotteryId(String lotteryId) {
        // The set returned by getStringSet must not be changed in place, so it is copied before
        // adding; adding an id that is already present leaves the stored contents the same.
        Set<String> lotteryIdSet = new HashSet<>(getLotteryIdSet());
        lotteryIdSet.add(lotteryId);
        prefs.edit().putStringSet(LOTTERY_ID_SET, lotteryIdSet).commit();
    }


    public void setLotteryIds(String lotteryIds) {
        // Separate from LOTTERY_ID_SET; addLotteryId does not touch this string.
        prefs.edit().putString(LOTTERY_IDS, lotteryIds).commit();
    }

    public void setWawaUserId(String waUserId) {
        prefs.edit().putString(WAWA_USERID, waUserId).commit();
    }

    public void setShowAttentionGuide(boolean isShow){
        // Goes through the static instance, which is this same object because getInstance is the
        // only caller of the private constructor.
        instance.putBoolean2(SHOW_ATTENTION_GUIDE, isShow);
    }

    public void setUserSelect(boolean isUserSelect) {
        prefs.edit().putBoolean(IS_USER_SELECT, isUserSelect).commit();
    }
    public void setShowMessageGuide(boolean isShow){
        instance.putBoolean2(SHOW_MESSAGE_GUIDE, isShow);
    }

    public void setShowMineImGuide(boolean isShow){
        instance.putBoolean2(SHOW_MINE_IM_GUIDE, isShow);
    }

    public void setGuideVersion(String isShow){
        prefs.edit().putString(SHOW_GUIDE_VERSION,isShow).commit();
    }

    public void setShowLiveRankToBuyGuide(boolean isShow){
        prefs.edit().putBoolean(SHOW_LIVE_RANK_TO_BUY_GUIDE, isShow).commit();
    }

    public void setShowQupaiRankGuide(boolean isShow){
        prefs.edit().putBoolean(SHOW_QUPAI_RANK_GUIDE, isShow).commit();
    }

    public void setShowQupaiRankToBuyGuide(boolean isShow){
        prefs.edit().putBoolean(SHOW_QUPAI_RANK_TO_BUY_GUIDE, isShow).commit();
    }

    public void setShowGuessHintNew(boolean isShow) {
        prefs.edit().putBoolean(SHOW_GUESS_HINT_NEW, isShow).commit();
    }

    public void setShowGuessHintPortrait(boolean isShow) {
        prefs.edit().putBoolean(SHOW_GUESS_HINT_PORTRAIT, isShow).commit();
    }

    public void setStartShareTo(int orientation){
        prefs.edit().putInt(START_SHARE_TO, orientation).commit();
    }

    public int getStartShareTo() {
        return prefs.getInt(START_SHARE_TO, 0);
    }

    public void setStartOrientation(int orientation) {
        prefs.edit().putInt(START_ORIENTATION, orientation).commit();
    }

    public int getStartOrientation() {
        return prefs.getInt(START_ORIENTATION, 1);
    }

    public void setLaunchData(String laucnchData) {
        prefs.edit().putString(LAUNCH_DATA, laucnchData).commit();
    }

    public void setLaunchShowId(int laucnchShowId) {
        prefs.edit().putInt(LAUNCH_SHOW_ID, laucnchShowId).commit();
    }

    public void setLaunchShowCount(int laucnchShowCount) {
        prefs.edit().putInt(LAUNCH_SHOW_COUNT, laucnchShowCount).commit();
    }

    public void setCustodyRecord(String custodyRecord) {
        // Writes SETTING_CUSTODY_ERROR, not SETTING_CUSTODY_RECORD; getCustodyRecordText reads it
        // back.
        prefs.edit().putString(SETTING_CUSTODY_ERROR,custodyRecord).commit();
    }
    public void saveCustodyRecord(String custodyRecord) {
        // Writes SETTING_CUSTODY_RECORD, which getCustodyRecord reads back.
        prefs.edit().putString(SETTING_CUSTODY_RECORD,custodyRecord).commit();
    }
    /** When the parent's check last passed. */
    public void setCustodyVerifyTime(long time) {
        // The literal key does not start with "user" or "prirotix", so clearUserData keeps it;
        // getLong reads it with 0 as fallback.
        putLong2("custody_verify_time", time);
    }

    /** The custody time used so far. */
    public void setCustodyDuration(int duration) {
        // The literal key is read back with getIntOrDefault("custody_duration"), which gives 0
        // while unset.
        putInt2("custody_duration", duration);
    }

    public void setCustodyState(int custodyState) {
        // Also called from saveUserData with the teenMode field; setDefaultSettings resets it to
        // 0.
        prefs.edit().putInt(SETTING_CUSTODY_STATE,custodyState).commit();
    }

    public void setCustodyPassword(String custodyPassword) {
        prefs.edit().putString(SETTING_CUSTODY_PASSWORD,custodyPassword).commit();
    }

    public void setForbidTip(long time) {
        prefs.edit().putLong(SETTING_FORBID_TIP,time).commit();
    }

    public boolean isMineFragmentTip() {
        return prefs.getBoolean(MINEFRAGMENT_TIP, true);
    }

    public int getDebugModeSwitch() {
        return prefs.getInt(SETTING_DEBUG_MODE_SWITCH, 0);
    }

    public String getLiveDefinition() {
        return prefs.getString(LIVE_DEFINITION, "hd");
    }

    public int getNetLocation() {
        return prefs.getInt(NET_LOCATION, 0);
    }

    public int getDanmuPosition() {
        return prefs.getInt(DANMU_POSITION, 0);
    }

    public int getDanmuRemainder() {
        return prefs.getInt(DANMU_REMAINDER, 0);
    }

    public long getDaysSinceStart() {
        // Divides the creation time in milliseconds by 86,400,000, the milliseconds in a day,
        // giving whole days since the epoch at the moment the singleton was built; the value stays
        // fixed while the process runs. A time of 172,800,000 ms yields 2.
        return startDate.getTime() / (24 * 60 * 60 * 1000);
    }

    public int getActivityId() {
        // 8 is returned until setActivityId stores a value.
        return prefs.getInt(ACTIVITY_ID, 8);
    }

    public String getRecordTipVersion() {
        return prefs.getString(SHOW_RECORD_TIP_VERSION,"");
    }

    public float[] getBeauty() {
        // Returns whitening then brightness, with 0.8f and 0.5f while the keys are unset.
        return new float[]{prefs.getFloat(BEAUTY_WHITENING,0.8f),
                prefs.getFloat(BEAUTY_BRIGHTNESS,0.5f)};
    }

    public boolean isLivingMirror(){
        return prefs.getBoolean(LIVING_MIRROR, false);
    }

    public int getAspectRatio() {
        return prefs.getInt(ASPECT_RATIO, 0);
    }

    public long getLastChat() {
        // Falls back to the day count from getDaysSinceStart when nothing is stored, while
        // setLastChat stores whatever long the caller passes.
        return prefs.getLong(LASTCHAT, getDaysSinceStart());
    }

    public long getLastGift() {
        // Same fallback as getLastChat: the day count from getDaysSinceStart until setLastGift
        // stores a value.
        return prefs.getLong(LASTGIFT, getDaysSinceStart());
    }

    public String getVideoDefin() {
        // "_720p" is returned until setVideoDefin stores a value, and again after clearSettings
        // removes it.
        return prefs.getString(SETTING_VIDEO_DEFIN, "_720p");
    }

    public int getVideoGid() {
        return prefs.getInt(SETTING_VIDEO_GID, 0);
    }

    public String getVideoRate() {
        return prefs.getString(VIDEO_RATE, "");
    }

    public String getLocnet() {
        return prefs.getString(LOCNET, "");
    }

    public String getCdnLines() {
        return prefs.getString(CDN_LINES, "");
    }

    public void setShowLianmaiTip(boolean isShowLianmaiTip){
        prefs.edit().putBoolean(SHOW_LIANMAI_TIP, isShowLianmaiTip).apply();
    }

    public boolean isShowLianmaiTip() {
        return prefs.getBoolean(SHOW_LIANMAI_TIP, true);
    }

    public void setVideoPlayState(int videoPlayState) {
        // Held in memory only; nothing here writes it to the file.
        this.videoPlayState = videoPlayState;
    }

    public int getVideoPlayState() {
        return videoPlayState;
    }

    public void setLmSdkType(int lmSdkType) {
        prefs.edit().putInt(LM_SDK_TYPE, lmSdkType).apply();
    }

    public void setLmStatus(int lmStatus) {
        prefs.edit().putInt(LM_STATUS, lmStatus).apply();
    }

    public void setLmStartTime(String lmStartTime) {
        prefs.edit().putString(LM_START_TIME, lmStartTime).apply();
    }

    public void setLmEndTime(String lmEndTime) {
        prefs.edit().putString(LM_END_TIME, lmEndTime).apply();
    }

    public void setLocation(String location) {
        prefs.edit().putString(LOCATION, location).commit();
    }

    public void setVideoRate(String videoRate) {
        prefs.edit().putString(VIDEO_RATE, videoRate).commit();
    }

    public int getLmSdkType() {
        return prefs.getInt(LM_SDK_TYPE, 0);
    }

    public int getLmStatus() {
        // 1 is returned until setLmStatus stores a value.
        return prefs.getInt(LM_STATUS, 1);
    }

    public String getLmStartTime() {
        // Together with getLmEndTime's "23:59:59", the unset defaults span the whole day.
        return prefs.getString(LM_START_TIME, "00:00:00");
    }

    public String getLmEndTime() {
        return prefs.getString(LM_END_TIME, "23:59:59");
    }

    public String getLocation() {
        return prefs.getString(LOCATION, "");
    }


    //    判断用户是否登陆过
    /** The user's real-name check type (2: with a face check); 0 where none is stored. */
    public int getAuthType() {
        // The key begins with "user", so clearUserData removes it and this then returns 0.
        return getIntOrDefault("user_authType");
    }

    public boolean isUserTokenInvalid(){
        // A missing token reads as "" with length 0 and so counts as invalid; a token needs at
        // least 9 characters to pass, so 8 characters is invalid and 9 is valid.
        return AppPrefs.getInstance().getUserToken()== null || AppPrefs.getInstance().getUserToken().length() <= 8;
    }

    public int getIsTrust() {
        // In-memory value set by saveUserData or setIsTrust; starts at 1.
        return isTrust;
    }

    public void setIsTrust(int isTrust) {
        this.isTrust = isTrust;
    }

    public boolean isBigAvatar() {
        return prefs.getBoolean(IS_BIGAVATAR, false);
    }

    public boolean isSettingsEmpty() {
        // True only when the file holds no keys at all, as on a first launch before
        // setDefaultSettings writes anything.
        return prefs.getAll().isEmpty();
    }

    /**
     * 判断是否为硬解
     */
    public boolean isHardDecode() {
        // An unset key reads as 0, which is then compared with HARD's type number.
        return DecodeType.HARD.isEquals(getIntOrDefault(SETTING_VIDEO_DECODE));
    }

    public int getVideoDecode() {
        return getIntOrDefault(SETTING_VIDEO_DECODE);
    }

    public boolean isUserChangeDecode() {
        return prefs.getBoolean(USER_CHANGE_DECODE, false);
    }

    /**
     * 判断wifi中是否需要提示
     */
    public boolean isWifiRemind() {
        // Compares with the literal 1 rather than a SwitchState; an unset key reads as 0 and
        // returns false.
        return getIntOrDefault(SETTING_WIFI_REMIND) == 1;
    }

    public boolean isChatStateClosed() {
        // Pairs with setChatState, where passing true stores CLOSE.
        return SwitchState.CLOSE.isEquals(getIntOrDefault(SETTING_CHAT_STATE));
    }

    public boolean isEmotRefreshSucceed() {
        return prefs.getBoolean(EMOT_REFRESH_SUCCEED,false);
    }

    public boolean isFloatHint() {
        return prefs.getBoolean(FLOAT_HINT, true);
    }
    public Boolean getShowFloatWindowHint() {
        return prefs.getBoolean(SHOW_FLOATWINDOW_HINT, true);
    }

    public boolean isUserAnchor() {
        return prefs.getBoolean(USER_ISANCHOR, false);
    }

    public int getIntOrDefault(String key) {
        // Reads with 0 as the fallback; a key that holds a non-int value throws
        // ClassCastException.
        return prefs.getInt(key, 0);
    }

    public int getIntOrDefault(String key, int def) {
        // Lets callers pick the fallback, for example -1 to tell an unset key from a stored 0.
        return prefs.getInt(key, def);
    }

    public String getString(String key) {
        // Returns "" for a missing key, so a missing key and a stored empty string look the same
        // here; hasKey and hasValue tell them apart.
        return prefs.getString(key, "");
    }

    public boolean isStringEqual(@NonNull String key, @NonNull String expect) {
        // The contains check makes a missing key unequal even when expect is "", which getString
        // alone would match.
        if (!prefs.contains(key)) return false;

        return expect.equals(getString(key));
    }
    public boolean isIntEqual(@NonNull String key, int expect) {
        // There is no contains check: a missing key reads as 0, so isIntEqual(key, 0) is true for
        // an unset key.
        return getIntOrDefault(key) == expect;
    }

    public void setChatState(boolean chatState) {
        // The flag is inverted on storage: true stores CLOSE and false stores OPEN, so after
        // setChatState(true) isChatStateClosed returns true.
        if (chatState) {
            putInt2(SETTING_CHAT_STATE, SwitchState.CLOSE.getType());
        } else {
            putInt2(SETTING_CHAT_STATE, SwitchState.OPEN.getType());
        }
    }

    public void setChatAlpha(int chatAlpha) {
        prefs.edit().putInt(SETTING_CHAT_ALPHA, chatAlpha).commit();
    }

    public int getChatAlpha() {
        // 100 matches the alpha that setDefaultSettings writes.
        return prefs.getInt(SETTING_CHAT_ALPHA, 100);
    }

    public void setChatSize(int chatSize) {
        prefs.edit().putInt(SETTING_CHAT_SIZE, chatSize).commit();
    }

    public int getChatSize() {
        return prefs.getInt(SETTING_CHAT_SIZE, 1);
    }

    public void setChatLocation(int location) {
        prefs.edit().putInt(SETTING_CHAT_LOCATION, location).commit();
    }

    public int getChatLocation() {
        return prefs.getInt(SETTING_CHAT_LOCATION, 0);
    }

    public void setEmotList(String emotList) {
        prefs.edit().putString(EMOT_LIST, emotList).apply();
    }

    public void setEmotRefreshSucceed(boolean succeed) {
        prefs.edit().putBoolean(EMOT_REFRESH_SUCCEED, succeed).apply();
    }

    public void setEmotVersion(String emotVersion) {
        prefs.edit().putString(EMOT_VERSION, emotVersion).apply();
    }

    public void setReadInformationIds(String readInformationIds) {
        prefs.edit().putString(READ_INFORMATION_IDS, readInformationIds).commit();
    }

    public void setImei(String data){
        prefs.edit().putString(IMEI, data).commit();
    }
    public void setUuid(String data){
        prefs.edit().putString(UUID, data).commit();
    }

    public void setLatestInformationId(int latestId) {
        prefs.edit().putInt(LATEST_INFORMATION_ID, latestId).commit();
    }

    public void setGameCenterTips(String gameCenterTips) {
        prefs.edit().putString(GAME_CENTER_TIPS, gameCenterTips).commit();
    }

    public int getAbroad() {
        return prefs.getInt(ABROAD, 0);
    }

    public int getFreeFlowProductId() {
        // -1 is returned until setFreeFlowProductId stores a value.
        return prefs.getInt(FREE_FLOW_PRODUCT_ID, -1);
    }

    public String getFreeFlowMobile() {
        return prefs.getString(FREE_FLOW_PRODUCT_MOBILE, "");
    }

    public String getFreeFlowDomain() {
        return prefs.getString(FREE_FLOW_PRODUCT_DOMAIN, "");
    }

    public String getFreeFlowLine() {
        return prefs.getString(FREE_FLOW_PRODUCT_LINE, "");
    }

    public String getFreeFlowPackage() {
        return prefs.getString(FREE_FLOW_PRODUCT_PACKAGE, "");
    }

    public long getDialogShowTime() {
        return prefs.getLong(DIALOG_SHOW_TIME, 0);
    }

    public String getCustodyRecord(){
        return prefs.getString(SETTING_CUSTODY_RECORD, "");
    }
    public int getCustodyState() {
        return prefs.getInt(SETTING_CUSTODY_STATE, 0);
    }
    public String getImei(){
        return prefs.getString(IMEI, "");
    }

    public String getUuid(){
        return prefs.getString(UUID, "");
    }

    public String getCustodyPassword() {
        return prefs.getString(SETTING_CUSTODY_PASSWORD,"");
    }
    public long getForbidTip(){
        return prefs.getLong(SETTING_FORBID_TIP,0);
    }

    public String getCustodyRecordText() {
        return prefs.getString(SETTING_CUSTODY_ERROR,"");
    }

    public long getPopupAdLastTime() {
        return prefs.getLong(POPUPAD_LAST_TIME, 0);
    }

    public String getGameCenterTips() {
        return prefs.getString(GAME_CENTER_TIPS, "");
    }

    public String getUserToken() {
        return prefs.getString(USER_TOKEN, "");
    }

    public String getUserUid() {
        return prefs.getString(USER_UID, "");
    }

    public String getUserNickname() {
        return prefs.getString(USER_NICKNAME, "");
    }

    public String getUserPhone() {
        return prefs.getString(USER_PHONE, "");
    }

    public String getUserEmail() {
        return prefs.getString(USER_EMAIL, "");
    }

    public String getGuideVersion() {
        return prefs.getString(SHOW_GUIDE_VERSION,"");
    }
    public long getCheckVersion() {
        return prefs.getLong(CHECK_VERSION,0);
    }

    public int getUserApplyLevel() {
        // -1 while unset, the same fallback saveUserData stores for a missing applyLevel.
        return prefs.getInt(USER_APPLYLEVEL, -1);
    }

    public int getUserApplyStatus() {
        // 4 is returned until setApplyStatus stores a value; saveUserData does not write this key.
        return prefs.getInt(USER_APPLYSTATUS, 4);
    }

    public boolean isHideSlv() {
        // Reads the int form written by setHideSlv: only 1 gives true, and an unset key reads as
        // 0.
        return prefs.getInt(USER_HIDESLV, 0) == 1;
    }

    /** Whether time limits are checked against the device clock rather than the server's. */
    public boolean useLocalTime() {
        // This class has no setter for USE_LOCAL_TIME; false applies until a caller writes it, for
        // example with putBoolean2.
        return prefs.getBoolean(USE_LOCAL_TIME, false);
    }

    public int getBindGetuiStatus() {
        return prefs.getInt(USER_BIND_GETUI_STATUS, 0);
    }

    public String getPassword() {
        // USER_PASSWORD begins with "user", so clearUserData removes it and this then returns "".
        return prefs.getString(USER_PASSWORD, "");
    }

    public Set<String> getLotteryIdSet() {
        // The returned set belongs to the preferences object and must not be changed in place;
        // addLotteryId copies it before adding.
        return prefs.getStringSet(LOTTERY_ID_SET, new HashSet<String>());
    }

    public String getLotteryIds() {
        return prefs.getString(LOTTERY_IDS, "");
    }

    public String getWawaUserId() {
        return prefs.getString(WAWA_USERID, "");
    }

    public String getSmsLoginSaveAvatar() {
        return prefs.getString(SMS_LOGIN_SAVE_AVATAR, "");
    }

    public String getUserAccount() {
        // Still returns the account after clearUserData, since clearGroup keeps USER_ACCOUNT.
        return prefs.getString(USER_ACCOUNT, "");
    }

    public int getUserRoom() {
        // saveUserData stores roomId with 0 as its fallback, the same value returned here for an
        // unset key.
        return prefs.getInt(USER_ROOM, 0);
    }

    public long getDecodeEnableTime() {
        return prefs.getLong(GET_DECODE_ENABLE_TIME, 0);
    }

    public String getReadInformationIds() {
        return prefs.getString(READ_INFORMATION_IDS, "");
    }

    public int getLatestInformationId() {
        // -1 is returned until setLatestInformationId stores a value.
        return prefs.getInt(LATEST_INFORMATION_ID, -1);
    }

    public int getLaunchShowId() {
        // -1 is returned until setLaunchShowId stores a value.
        return prefs.getInt(LAUNCH_SHOW_ID, -1);
    }

    public int getLaunchShowCount() {
        return prefs.getInt(LAUNCH_SHOW_COUNT, 0);
    }

    public String getLaunchData() {
        return prefs.getString(LAUNCH_DATA, "");
    }

    public String getTotalFee() {
        return prefs.getString(TOTAL_FEE, "");
    }

    public String[] getActivesIds() {
        String result = prefs.getString(ACTIVES_IDS,"");
        // Same split rules as getBookingIds: an empty value gives [""] and trailing empty parts
        // are dropped.
        return result.split(",");
    }

    public String getEmotVersion() {
        return prefs.getString(EMOT_VERSION, "");
    }

    public String getEmotList() {
        return prefs.getString(EMOT_LIST, "");
    }

    public int getAndFix() {
        return prefs.getInt(AppPrefs.ANDFIX, 0);
    }

    public boolean isUserSelect() {
        return prefs.getBoolean(IS_USER_SELECT,false);
    }

    // Reads a JSON object stored under the key into a map keyed by integer
    public <V> HashMap<Integer, V> getMapByKey(String key, Class<V> valueClass) {
        // The key must hold a JSON object whose member names are decimal integers and whose values
        // are JSON objects, the shape saveMap writes for a map with Integer keys; a missing key
        // yields "", and any other shape makes the parse, the JsonObject cast or Integer.parseInt
        // throw.
        String saveMapJsonString = prefs.getString(key, "");
        HashMap<Integer, V> saveMap = new HashMap<>();
        Gson gson = new Gson();
        JsonObject jsonObject = new JsonParser().parse(saveMapJsonString).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry:jsonObject.entrySet())
        {
            String key1 = entry.getKey();
            JsonObject value = (JsonObject) entry.getValue();
            // Gson writes map keys as strings, so {"3":{...}} is read back under the int key 3,
            // while a name such as "a" throws NumberFormatException.
            int i = Integer.parseInt(key1);
            // Each value is converted on its own with the caller's class, so every stored value
            // must deserialize as valueClass.
            saveMap.put(i, gson.fromJson(value, valueClass));
        }
        Log.e("SharedPreferencesUtil", jsonObject.toString());
        return saveMap;
    }
    public <K, V> boolean saveMap(String key, Map<K, V> diskCacheInfoMap) {
        boolean result = false;
        SharedPreferences.Editor editor = prefs.edit();
        try {
            Gson gson = new Gson();
            // Gson turns the map into one JSON object string; integer keys become member names
            // such as "3", the form getMapByKey reads back.
            String jsonString = gson.toJson(diskCacheInfoMap);
            editor.putString(key, jsonString);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        // apply runs even after a serialization failure; the editor then holds no change, nothing
        // new is written and the method returns false.
        editor.apply();
        return result;
    }

    public SharedPreferences getPrefs() {
        // Exposes the shared object, so writes made through it skip the logging setters but land
        // in the same file.
        return prefs;
    }

    public boolean getBoolean(String key,boolean isDefault) {
        return prefs.getBoolean(key,isDefault);
    }

    public boolean isDebug() {
        // Falls back to the application's static isDebug flag until setDebug stores a value.
        return prefs.getBoolean(IS_DEBUG, ZhanqiApplication.isDebug);
    }

    public void setDebug(boolean isDebug) {
        prefs.edit().putBoolean(IS_DEBUG, isDebug).commit();
    }
    public boolean hasKey(String key) {
        // True whenever the key exists, whatever its type and even when the stored value is empty.
        return prefs.contains(key) ? true : false;
    }

    public boolean hasValue(String key) {
        // True only for a present key whose value is a non-empty string; getString throws
        // ClassCastException when the key holds a value of another type.
        return prefs.contains(key) ? !TextUtils.isEmpty(getString(key)) : false;
    }

    public void saveBaseModel(boolean type) {
        prefs.edit().putBoolean(BASE_MODAL, type).commit();
    }

    public Boolean getBaseModal() {
        return prefs.getBoolean(BASE_MODAL, false);
    }

    public boolean isClosed() {
        // In-memory flag that starts as true and changes only through setClosed.
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public Boolean isTaskUserShowGuide() {
        return prefs.getBoolean(TASK_USER_SHOW_GUIDE, true);
    }

    public Boolean isTaskUserShowInviteHint() {//任务页邀请提示
        return prefs.getBoolean(TASK_USER_SHOW_INVITE_HINT, true);
    }

    public boolean isShowGuessHintNew() {
        return prefs.getBoolean(SHOW_GUESS_HINT_NEW, true);
    }

    public boolean isShowGuessHintPortrait() {
        return prefs.getBoolean(SHOW_GUESS_HINT_PORTRAIT, true);
    }

    public boolean isShowLiveRankToBuyGuide() {
        return prefs.getBoolean(SHOW_LIVE_RANK_TO_BUY_GUIDE, true);
    }

    public boolean isShowQupaiRankGuide() {
        return prefs.getBoolean(SHOW_QUPAI_RANK_GUIDE, true);
    }

    public boolean isShowQupaiRankToBuyGuide() {
        return prefs.getBoolean(SHOW_QUPAI_RANK_TO_BUY_GUIDE, true);
    }

    public boolean isShowAttentionGuide() {
        return prefs.getBoolean(SHOW_ATTENTION_GUIDE, true);
    }

    /**
     * 消息页面提示
     */
    public boolean isShowMessageGuide() {
        return prefs.getBoolean(SHOW_MESSAGE_GUIDE, true);
    }

    public boolean isShowMineImGuide() {
        return prefs.getBoolean(SHOW_MINE_IM_GUIDE, true);
    }

    public  int getLc() {
        // In-memory value that starts at 0 and changes only through setLc.
        return lc;
    }

    public  void setLc(int logics) {
        this.lc = logics;
    }

    public void setLd(int prefsd) {
        this.ld = prefsd;
    }

    public int getLd() {
        return ld;
    }

    public int getLoadState() {
        // Starts at 0; this class has no setter for it.
        return loadState;
    }
    public void setRc(int rc) {
        this.rc = rc;
    }

    public int getRc() {
        // In-memory value that starts at 0 and changes only through setRc.
        return rc;
    }
}
