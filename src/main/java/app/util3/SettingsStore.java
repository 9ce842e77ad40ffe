/*
 * Keeps the app's settings and login data in one private SharedPreferences file named "Setting",
 * reached mostly through the lazily created singleton from getInstance. Key constants name each
 * entry; typed getters supply a per-key default when the entry is absent, and setters write one
 * entry at a time, most with commit (synchronous) and a few with apply (asynchronous). Group
 * operations batch several edits in one editor: setDefaultSettings seeds values, saveUserData
 * copies a login JSON object into the user keys, and the clear methods remove keys by prefix or by
 * name. Some state, such as the stream index, retry count, decode mode and channel type, is held
 * only in fields of the instance and never written to the file.
 */
package app.util3;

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
import com.dravilix.net.Yfnet;

import app.settings.reset.VideoUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class SettingsStore {
	public static final String TAG = "SETTING";

	/**
	 * Every user-scoped key here begins with "user", which is what clearUserData matches on; a new
	 * per-user key must keep that prefix to be cleared, and USER_ACCOUNT is the one such key the
	 * clear skips.
	 */
	public static final String USER_TOKEN = "user_token";// 用户登陆token
	public static final String USER_PHONE = "user_phone";// 用户绑定手机
	public static final String USER_EMAIL = "user_email";// 用户绑定邮箱
	public static final String USER_AVATAR = "user_avatar";// 用户头像
	public static final String USER_NICKNAME = "user_nickname";// 用户昵称
	public static final String USER_SLEVEL = "user_slevel";// 用户等级
	public static final String USER_QQ = "user_qq";// 用户qq号
	public static final String USER_BIND_GETUI_STATUS = "user_bind_getui_status";// 绑定getui状态
	public static final String USER_HIDE_SLV = "user_hideslv";// 观众隐藏等级
	public static final String USER_ACCOUNT = "user_account";// 用户账号
	public static final String USER_GENDER = "user_gender";// 用户性别
	public static final String SHOW_LOCATION = "show_location";// 是否显示所在地
	public static final String IS_BIGAVATAR = "is_bigavatar";// 是否是大头像
	public static final String USER_APPLY_LEVEL = "user_applylevel";// 用户申请主播等级
	public static final String USER_APPLY_STATUS = "user_applystatus";// 用户申请主播状态
	public static final String USER_ROOM = "user_room";// 用户房间号
	public static final String USER_IS_ANCHOR = "user_isanchor";// 用户是否是主播
	public static final String USER_PASSWORD = "user_password";// 用户密码
	public static final String USER_CHANGE_DECODE = "user_change_decode";// 用户是否更改解码方式
	public static final String USER_CERT_NO = "user_cert_no";// 用户实名证件号
	public static final String USER_CERT_STATUS = "user_cert_status";// 用户实名认证状态
	public static final String USER_CERT_SOURCE = "user_certSource";// 用户实名认证来源
	public static final String USER_UID = "user_uid";// 用户的uid

	/**
	 * Device-level settings use other prefixes such as "setting_", so clearing user data leaves
	 * them in place.
	 */
	public static final String SETTING_FLOAT_MODE_SWITCH = "setting_float_mode_switch";// 悬浮window开关
	public static final String SETTING_MEIPAI_MODE_SWITCH = "setting_meipai_mode_switch";// 美拍开关
	public static final String SETTING_IP = "setting_ip";// 测试人员自定义ip
	public static final String SETTING_MEIPAI_BEAUTY = "setting_meipai_beauty";// 美拍美颜效果
	public static final String BEAUTY_BRIGHTNESS = "beauty_brightness";// 美拍美颜亮度
	public static final String BEAUTY_WHITENING = "beauty_whitening";// 美拍美颜美白
	public static final String LIVING_MIRROR = "living_mirror";
	public static final String DEBUG_MODE_SWITCH = "setting_debug_mode_switch";// debug模式
	public static final String WIFI_REMIND = "setting_wifi_remind";// 流量免费提醒
	public static final String CHECK_VERSION = "checkVersion";// 上一次检查升级的时间
	/**
	 * Stores a DecodeType value; readers go through getIntValue, so an unset entry reads as 0.
	 */
	public static final String VIDEO_DECODE = "setting_video_decode";
	public static final String DEBUG_FLAG = "isDebug";
	public static final String BOOKING_IDS = "booking_ids";
	public static final String ACTIVES_IDS = "actives_ids";
	public static final String LISTEN_SCREENSHOT = "setting_listen_screenshot";// 截屏分享监听
	public static final String READ_INFORMATION_IDS = "read_information_ids";
	public static final String LATEST_INFORMATION_ID = "latest_information_id";// 最近读取公告id
	public static final String CHAT_STATE = "setting_chatState";// 聊天开关
	public static final String CHAT_SIZE = "setting_chat_size";
	public static final String CHAT_ALPHA = "setting_chat_alpha";
	public static final String CHAT_LOCATION = "setting_chat_location";
	public static final String PUSH_STATE = "setting_push_state";// push状态设置

	public static final String GAME_CENTER_TIPS = "game_center_tips";// 游戏中心tips设置
	public static final String SMS_LOGIN_SAVE_AVATAR = "sms_login_save_avatar";// 手机登录保存头像链接

	public static final String LAST_GIFT = "lastgift";// 自定义时间，用户赠送礼物
	public static final String LAST_CHAT = "lastchat";// 自定义时间，用户首次发言
	public static final String UUID = "uuid";
	public static final String NET_LOCATION = "netLocation";// 存储用户使用三网情况

	public static final String CUSTODY_STATE = "setting_custodyState";// 沉迷防御开关状态
	public static final String CUSTODY_PASSWORD = "setting_custodyPassword";// 查看软件的密码
	public static final String CUSTODY_RECORD = "setting_custodyRecord";// 防沉迷状态
	public static final String CUSTODY_ERROR = "setting_custody_error";// 防沉迷密码错误次数

	public static final String MINEFRAGMENT_TIP = "minefragment_tip";// 我的FRAGMENT 小红点tip
	public static final String FORBID_TIP = "setting_forbidTip";// 禁止提示保存对话框显示时间

	public static final String VIDEO_GID = "setting_video_gid";
	public static final String VIDEO_DEFINITION = "setting_video_defin";
	// 清晰度有效期截止时间，从1970开始的分钟数
	public static final String VIDEO_DEFINITION_DEADLINE = "setting_video_defin_indate";

	public static final String DANMU_POSITION = "danmu_position";// 弹幕位置
	public static final String DANMU_REMAINDER = "danmu_remainder";// 弹幕余量
	public static final String LOTTERY_ID_SET = "lottery_id_set";// 获取抽奖id的set集合
	public static final String FREE_FLOW_PRODUCT_MOBILE = "free_flow_product_mobile";// OPENSTORE
																						// 免流：移动运营商
	public static final String FREE_FLOW_PRODUCT_DOMAIN = "free_flow_product_domain";// OPENSTORE
																						// 免流：截流域名
	public static final String FREE_FLOW_PRODUCT_PACKAGE = "free_flow_product_package";// OPENSTORE
																						// 免流：产品名称
	public static final String FREE_FLOW_PRODUCT_ID = "free_flow_product_id";// OPENSTORE
																				// 免流：产品id
	public static final String FREE_FLOW_PRODUCT_LINE = "free_flow_product_line";

	public static final String VIDEO_RATE = "video_rate";// 带宽流译率
	/**
	 * Both QQ keys and QQ_EXPIRES_IN begin with "qq", the prefix clearQqData removes.
	 */
	public static final String QQ_OPENID = "qq_openid";// qq的openid
	public static final String QQ_ACCESS_TOKEN = "qq_accessToken";// qq_token

	public static final String QQ_EXPIRES_IN = "qq_expires_in";

	/**
	 * The two keys below begin with "weixin", the prefix clearWeixinData removes.
	 */
	public static final String WEIXIN_OPENID = "weixin_openid";// 微信的openid
	public static final String WEIXIN_ACCESS_TOKEN = "weixin_accessToken";// 微信的token

	/**
	 * The two keys below begin with "sina", the prefix clearSinaData removes.
	 */
	public static final String SINA_OPENID = "sina_openid";// 新浪的openid
	public static final String SINA_ACCESS_TOKEN = "sina_accessToken";// 新浪的accessToken

	public static final String EMOT_VERSION = "emot_version";// 表情版本号
	public static final String EMOT_LIST = "emot_list";// 表情列表
	public static final String EMOT_REFRESH_SUCCEED = "emot_refresh_succeed";// 表情是否刷新成功
	public static final String ABROAD = "abroad";// 账号是否在国外
	public static final String DECODE_ENABLE_TIME = "get_decode_enable_time";	// 硬解可用时间
	public static final String LOCATION = "location";//用户归属地
	public static final String LOCNET = "locnet";//ip归属地

	public static final String LOTTERY_IDS = "lottery_ids";// 中奖列表id
	
	public static final String SHOW_FLOATWINDOW_HINT = "show_floatwindow_hint";// 是否显示悬浮窗功能提示
	public static final String FLOATWINDOW = "setting_floatwindow";// 悬浮窗口大小
	// 导航卡片
		public static final String SHOW_MAIN_GUIDE = "show_main_guide";// 是否显示首页导航卡片
		public static final String SHOW_GUESS_HINT_PORTRAIT = "show_guess_hint_portrait";// 竖屏竞猜提示
		public static final String SHOW_GUESS_HINT_NEW = "show_guess_hint_new";  // 竞猜玩法提示
		public static final String SHOW_LIVE_RANK_TO_BUY_GUIDE = "show_live_rank_to_buy_guide";// 直播间连续左滑导航
		public static final String SHOW_ATTENTION_GUIDE = "show_attention_guide";// 关注导航
		public static final String SHOW_MINE_IM_GUIDE = "show_mine_im_guide";// 我的私信导航
		public static final String SHOW_MESSAGE_GUIDE = "show_message_guide";// 消息导航
		public static final String SHOW_QUPAI_RANK_GUIDE = "show_qupai_rank_guide";// 趣拍打赏排行榜导航
		public static final String SHOW_QUPAI_RANK_TO_BUY_GUIDE = "show_qupai_rank_to_buy_guide";// 趣拍连续左滑购买导航
		public static final String SHOW_LIVE_FANS_GUIDE = "show_live_fans_guide";// 直播间粉丝导航打开与关闭提示
		
	public static final String DIALOG_SHOW_TIME = "dialog_show_time";// 禁止主播首次显示时间戳
	
	// 记录导航卡片的版本号
	public static final String SHOW_GUIDE_VERSION = "show_guide_version";
	// 悬浮提示是否显示
	public static final String FLOAT_HINT = "float_hint";
	public static final String FLOAT_X = "float_x";
	public static final String FLOAT_Y = "float_y";
	
	public static final String SHOW_RECORD_TIP_VERSION = "show_record_tip_version";
	
	public static final String NOT_INTERESTED_VIDEO_IDS = "not_interested_video_ids";					// 用户选择“不感兴趣”的视频ID
	// 修改立即生效标志位
	public static final String IS_USER_SELECT = "isUserSelect";														// 标识开发者是否手动设置清晰度（测试专用）
	public static final String AUTHED_VIDEO_IDS = "authed_video_ids";											// 存储已获授权点播视频id
	public static final String ATTENTION_CHANNEL = "attenationChannel";
	public static final String LOCAL_CHANNEL = "localChannel";
	public static final String ALL_CHANNEL = "allChannel";
	/**
	 * Holds the same string as ALL_CHANNEL, so both constants address one stored entry and a write
	 * through either replaces the value read through the other.
	 */
	public static final String ALL_CHANNEL_ALT = "allChannel";
	public static final String IMEI = "imei";
	public static final String CDN_LINES = "cdn_lines";	// cdn线路
	public static final String START_SHARE_TO = "start_share_to";
	public static final String START_ORIENTATION = "start_orientation";
	public static final String AND_FIX = "andFix";
	// 游戏中心 ：连登时间
	public static final String KLOG_WAKE_TIME = "klog_waketime";
	// 设置直播清晰度
	public static final String LIVE_DEFINITION = "live_definition";
	public static final String WAWA_USER_ID = "wawa_userid";

	public static final String ASPECT_RATIO = "aspect_ratio";
	public static final String CURRENT_MACHINE_SHOW_GIFT_TYPE = "current_machine_show_gift_type";// 当前显示礼物类型
	public static final String TASK_USER_SHOW_GUIDE = "task_user_show_guide";	// 新用户引导弹窗
	public static final String TASK_USER_SHOW_INVITE_HINT = "task_user_show_invite_hint";	//7日签到在我的页面邀请法师提示

	public static final String TOTAL_FEE = "total_fee";
	public static final String SOURCE_FEE = "source_fee";
	public static final String PLAYER = "player";
	public static final String POPUPAD_LAST_TIME = "popupad_last_time";
	public static final String VIDEO = "video";
	public static final String CATEGORIES = "categories";
	public static final String UPLOAD_CATEGORIES = "upload_categories";
	
	/**
	 * Backing store for every persisted getter and setter; it is public, so callers may also read
	 * or edit it directly, which skips the logging done by the save methods.
	 */
	public SharedPreferences prefs;


	/**
	 * Opens the file in MODE_PRIVATE; every instance, however many are built, reads and writes the
	 * same "Setting" file, so changes made through one are seen by the others.
	 */
	public SettingsStore(Context context) {
		prefs = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
	}

	/**
	 * 设置系统默认值
	 */
	public void setDefaultSettings() {
		Log.d(TAG, "def setting");

		// All defaults go through one editor and one commit, so they land together; existing
		// values for these keys are overwritten, not merged, so calling this later resets the
		// user's chat, push, decode and other choices below.
		SharedPreferences.Editor editor = prefs.edit();

		editor.putInt(SettingsStore.CHAT_STATE, SwitchState.OPEN.getType());
		// 100 matches the default getChatAlpha returns when the key is absent.
		editor.putInt(SettingsStore.CHAT_ALPHA, 100);
		editor.putInt(SettingsStore.CHAT_SIZE, FontType.MIDDLE.getType());
		editor.putInt(SettingsStore.CHAT_LOCATION, ScreenLocal.FULL.getType());

		editor.putInt(SettingsStore.WIFI_REMIND, SwitchState.OPEN.getType());
		editor.putInt(SettingsStore.LISTEN_SCREENSHOT, SwitchState.OPEN.getType());
		editor.putInt(SettingsStore.SETTING_FLOAT_MODE_SWITCH, SwitchState.OPEN.getType());
		editor.putInt(SettingsStore.VIDEO_DECODE, DecodeType.SOFT.getType());
		editor.putInt(SettingsStore.PUSH_STATE, SwitchState.OPEN.getType());
		// ASPECT_RATIO and CUSTODY_STATE are seeded with 0, the same value their getters fall back
		// to.
		editor.putInt(SettingsStore.ASPECT_RATIO, 0);
		editor.putInt(SettingsStore.CUSTODY_STATE, 0);
		editor.commit();
	}

	/**
	 * 清除视频模块设置
	 */
	public void clearVideoSettings() {
		Log.d(TAG, "clear setting");
		// The two removals are only queued here; they take effect at the commit below, after the
		// VideoUtils calls have run.
		SharedPreferences.Editor editor = prefs.edit();
		// Removing the deadline makes isVideoDefinitionValid return false afterwards, since an
		// absent deadline reads as 0.
		editor.remove(SettingsStore.VIDEO_DEFINITION);
		editor.remove(SettingsStore.VIDEO_DEFINITION_DEADLINE);
		VideoUtils.clearNotInterestedIds();
		VideoUtils.clearAuthedVideoIds();
		editor.commit();
	}

	/**
	 * 解绑清除第三方qq,sina,weixin登录数据
	 */
	private void removeKeysWithPrefix(String prefix) {
		// Removes every stored key starting with prefix except USER_ACCOUNT, in one commit. getAll
		// supplies the keys to test while the removals wait in the editor, so the set being looped
		// over is not changed until commit. Matching is case-sensitive plain startsWith, so any
		// key that merely begins with the same letters is removed too.
		SharedPreferences.Editor editor = prefs.edit();
		for (String key : prefs.getAll().keySet()) {
			// Example with prefix "user": user_token and user_extra_info are removed, user_account
			// is kept, and setting_chatState is left alone.
			if (key.startsWith(prefix) && !key.equals(SettingsStore.USER_ACCOUNT)) {
				editor.remove(key);
				Log.d(TAG, "remove data: " + key);
			}
		}
		editor.commit();
	}

	/**
	 * 清除登录用户信息
	 */
	public void clearUserData() {
		Log.d(TAG, "clear user data");
		// Also matches keys written under a literal "user..." name, such as user_extra_info, not
		// only the USER_ constants.
		removeKeysWithPrefix("user");
	}

	public void clearQqData() {
		Log.d(TAG, "clear qq data");
		removeKeysWithPrefix("qq");
	}

	public void clearWeixinData() {
		Log.d(TAG, "clear weixin data");
		removeKeysWithPrefix("weixin");
	}

	public void clearSinaData() {
		Log.d(TAG, "clear snia data");
		removeKeysWithPrefix("sina");
	}

	/**
	 * 保存登录用户信息
	 */
	public void saveUserData(JSONObject object) {
		// A null object writes nothing, so earlier login data stays as it was.
		if (object == null) {
			return;
		}
		Log.d(TAG, "save user data");
		SharedPreferences.Editor editor = prefs.edit();
		// optString returns "" for a missing field, so a partial response overwrites absent fields
		// with empty strings rather than keeping the old values.
		editor.putString(USER_TOKEN, object.optString("token"));
		editor.putString(USER_UID, object.optString("uid"));
		editor.putString(USER_PHONE, object.optString("bindMobile"));
		editor.putString(USER_EMAIL, object.optString("bindEmail"));
		editor.putString(USER_AVATAR, object.optString("avatar"));
		Log.d(TAG, "user_avatar=" + object.optString("avatar"));
		editor.putString(USER_NICKNAME, object.optString("nickname"));
		editor.putString(USER_SLEVEL, object.optString("slevel"));
		editor.putString(USER_QQ, object.optString("qq"));
		editor.putString(USER_ACCOUNT, object.optString("account"));
		// Missing numeric fields fall back to the given default: gender to Gender.FEMALE's type,
		// showLoc and roomId to 0, applyLevel, certStatus and certSource to -1, and isAnchor to
		// false.
		editor.putInt(USER_GENDER, object.optInt("gender", Gender.FEMALE.getType()));
		editor.putInt(SHOW_LOCATION, object.optInt("showLoc"));
		editor.putInt(USER_ROOM, object.optInt("roomId", 0));
		editor.putInt(USER_APPLY_LEVEL, object.optInt("applyLevel", -1));
		editor.putBoolean(USER_IS_ANCHOR, object.optBoolean("isAnchor"));
		editor.putString(USER_CERT_NO, object.optString("certNo"));
		editor.putInt(USER_CERT_STATUS, object.optInt("certStatus", -1));
		editor.putInt(USER_CERT_SOURCE, object.optInt("certSource", -1));
		// Runs before apply and commits through its own editor, so the teen-mode state is written
		// even though the rest of this editor is saved asynchronously just after.
		setSettingCustodyState(object.optInt("teenMode", 0));
		editor.apply();
		// channelType is kept only in memory, so it is set again on every login save and starts
		// back at 1 in a new instance.
		setChannelType(object.optInt("istrust"));
		// An unset bind status reads as 0, so a first login triggers ZhanqiApplication.bindGeTui;
		// once setUserBindGetuiStatus stores another value, later calls skip it.
		if (getInstance().getUserBindGetuiStatus() == 0) {
			ZhanqiApplication.bindGeTui();
		}
	}

	// 私有实例
	public static SettingsStore instance;

	/**
	 * Synchronized so threads racing on the first call still get a single instance, built from
	 * ZhanqiApplication.mContext, which must already be set before that first call.
	 */
	public static synchronized SettingsStore getInstance() {
		if (instance == null) {
			instance = new SettingsStore(ZhanqiApplication.mContext);
		}
		return instance;
	}

	public SharedPreferences getSharedPreferences() {
		return prefs;
	}

	/**
	 * True only when the file has no entry at all, such as before setDefaultSettings or any save
	 * has run.
	 */
	public boolean isEmpty() {
		return prefs.getAll().isEmpty();
	}

	/**
	 * An absent key and a stored 0 give the same result; use hasKey to tell them apart. A key that
	 * holds a non-int value makes SharedPreferences throw ClassCastException.
	 */
	public int getIntValue(String key) {
		return prefs.getInt(key, 0);
	}

	public void saveLong(String key, long value) {
		// commit writes synchronously on the calling thread before the value is logged; the other
		// save methods follow the same order.
		prefs.edit().putLong(key, value).commit();
		Log.d(TAG, String.format("set long: %s=%d", key, value));
	}

	public void saveString(String key, String value) {
		prefs.edit().putString(key, value).commit();
		Log.d(TAG, String.format("set string: %s=%s", key, value));
	}

	public void saveBoolean(String key, Boolean value) {
		prefs.edit().putBoolean(key, value).commit();
		Log.d(TAG, String.format("set string: %s=%s", key, value));
	}

	public void saveInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
		Log.d(TAG, String.format("set int: %s=%d", key, value));
	}

	public boolean getBooleanValue(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public long getLongValue(String key) {
		return prefs.getLong(key, 0);
	}

	/**
	 * Returns "" both for an absent key and for a stored empty string.
	 */
	public String getStringValue(String key) {
		return prefs.getString(key, "");
	}

	/**
	 * 以json形式保存map
	 */
	public <K, V> boolean saveMap(String key, Map<K, V> map) {
		// Serialises the map with Gson, so an Integer key 3 becomes the JSON name "3". Returns
		// false only when Gson throws; the editor is still applied then, with nothing put. apply
		// is asynchronous, so true means the string was queued, not that it is on disk.
		boolean saved;
		SharedPreferences.Editor editor = prefs.edit();
		try {
			String json = new Gson().toJson(map);
			editor.putString(key, json);
			saved = true;
		} catch (Exception e) {
			e.printStackTrace();
			saved = false;
		}
		editor.apply();
		return saved;
	}

	/**
	 * 读取以整数为key的json map
	 */
	public <V> HashMap<Integer, V> getIntKeyMap(String key, Class<V> clazz) {
		// Reads the JSON written by saveMap back into a HashMap: each name is parsed as an int key
		// and each value is turned into clazz by Gson. The entry must be a JSON object whose names
		// are decimal integers and whose values are objects; a name like "a" throws
		// NumberFormatException and a non-object value throws ClassCastException.
		String json = prefs.getString(key, "");
		HashMap<Integer, V> map = new HashMap<>();
		Gson gson = new Gson();
		JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
		for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
			int id = Integer.parseInt(entry.getKey());
			JsonObject value = (JsonObject) entry.getValue();
			map.put(id, gson.fromJson(value, clazz));
		}
		// Logs the whole parsed object at error level under its own tag, not TAG.
		Log.e("SharedPreferencesUtil", jsonObject.toString());
		return map;
	}


	public String getUserNickname() {
		return prefs.getString(USER_NICKNAME, "");
	}

	public String getUserPassword() {
		return prefs.getString(USER_PASSWORD, "");
	}

	public int getUserBindGetuiStatus() {
		return prefs.getInt(USER_BIND_GETUI_STATUS, 0);
	}

	public void setUserBindGetuiStatus(int status) {
		prefs.edit().putInt(USER_BIND_GETUI_STATUS, status).commit();
	}

	public String getGameCenterTips() {
		return prefs.getString(GAME_CENTER_TIPS, "");
	}

	public void setGameCenterTips(String version) {
		prefs.edit().putString(GAME_CENTER_TIPS, version).commit();
	}

	/**
	 * 隐藏观众slv信息，从房间用户列表里隐藏用户
	 * @return 默认false=显示用户slv
	 */
	public boolean isUserHideslv() {
		// Stored as an int: only 1 means hidden; 0, an absent key or any other number reads as
		// false.
		int hide = prefs.getInt(USER_HIDE_SLV, 0);
		return hide == 1 ? true : false;
	}
	public void setUserHideslv(boolean hideslv) {
		prefs.edit().putInt(USER_HIDE_SLV, hideslv ? 1 : 0).commit();
	}

	public String getUserAccount() {
		return prefs.getString(USER_ACCOUNT, "");
	}

	public int getUserApplyLevel() {
		// -1 matches the default saveUserData writes when applyLevel is missing, so an absent key
		// and a missing field look the same.
		return prefs.getInt(USER_APPLY_LEVEL, -1);
	}

	public int getUserApplyStatus() {
		// Defaults to 4 when unset; saveUserData never writes this key, only setUserApplyStatus
		// does.
		return prefs.getInt(USER_APPLY_STATUS, 4);
	}

	public void setUserApplyStatus(int status) {
		// Uses apply, so the disk write is asynchronous, unlike most setters here; a read right
		// after still sees the new value from the in-memory map.
		prefs.edit().putInt(USER_APPLY_STATUS, status).apply();
	}

	public int getUserRoom() {
		return prefs.getInt(USER_ROOM, 0);
	}

	public boolean isUserAnchor() {
		return prefs.getBoolean(USER_IS_ANCHOR, false);
	}

	public String getUserEmail() {
		return prefs.getString(USER_EMAIL, "");
	}

	public void setUserEmail(String email) {
		prefs.edit().putString(USER_EMAIL, email).commit();
	}

	public String getUserPhone() {
		return prefs.getString(USER_PHONE, "");
	}

	/** The user's extra info kept with the login; "" when none is kept. */
	public String getUserExtraInfo() {
		// The literal key starts with "user", so clearUserData removes it along with the USER_
		// constants.
		return prefs.getString("user_extra_info", "");
	}

	public void setUserPhone(String phone) {
		prefs.edit().putString(USER_PHONE, phone).commit();
	}

	/**
	 * 是否显示底部小红点
	 */
	public boolean isMinefragmentTip() {
		return prefs.getBoolean(MINEFRAGMENT_TIP, true);
	}

	public void setMinefragmentTip(boolean flag) {
		prefs.edit().putBoolean(MINEFRAGMENT_TIP, flag).commit();
	}

	public int getVideoDefinitionGid() {
		return prefs.getInt(VIDEO_GID, 0);
	}

	public void setVideoDefinitionGid(int gid) {
		prefs.edit().putInt(VIDEO_GID, gid).commit();
	}

	public String getVideoDefinition() {
		// Falls back to "_720p" when nothing is stored, including after clearVideoSettings removes
		// the entry.
		return prefs.getString(VIDEO_DEFINITION, "_720p");
	}

	public void setVideoDefinition(String videoDefinition) {
		prefs.edit().putString(VIDEO_DEFINITION, videoDefinition).commit();
	}

	public int getDanmuPosition() {
		return prefs.getInt(DANMU_POSITION, 0);
	}

	public void setDanmuPosition(int danmuPosition) {
		prefs.edit().putInt(DANMU_POSITION, danmuPosition).commit();
	}

	public int getDanmuRemainder() {
		return prefs.getInt(DANMU_REMAINDER, 0);
	}

	public void setDanmuRemainder(int danmuRemainder) {
		prefs.edit().putInt(DANMU_REMAINDER, danmuRemainder).commit();
	}

	public String getFreeFlowProductMobile() {
		return prefs.getString(FREE_FLOW_PRODUCT_MOBILE, "");
	}

	public void setFreeFlowProductMobile(String mobile) {
		prefs.edit().putString(FREE_FLOW_PRODUCT_MOBILE, mobile).commit();
	}

	public String getFreeFlowProductDomain() {
		return prefs.getString(FREE_FLOW_PRODUCT_DOMAIN, "");
	}

	public void setFreeFlowProductDomain(String domain) {
		prefs.edit().putString(FREE_FLOW_PRODUCT_DOMAIN, domain).commit();

	}

	public String getFreeFlowProductPackage() {
		return prefs.getString(FREE_FLOW_PRODUCT_PACKAGE, "");
	}

	public void setFreeFlowProductPackage(String product) {
		prefs.edit().putString(FREE_FLOW_PRODUCT_PACKAGE, product).commit();
	}
	
	public String getFreeFlowProductLine() {
		return prefs.getString(FREE_FLOW_PRODUCT_LINE, "");
	}

	public void setFreeFlowProductLine(String proline) {
		prefs.edit().putString(FREE_FLOW_PRODUCT_LINE, proline).commit();
	}

	public int getFreeFlowProductId() {
		// -1 marks that no product id is stored.
		return prefs.getInt(FREE_FLOW_PRODUCT_ID, -1);
	}

	public void setFreeFlowProductId(int id) {
		prefs.edit().putInt(FREE_FLOW_PRODUCT_ID, id).commit();
	}

	public int getVideoDecodeSetting() {
		return getIntValue(VIDEO_DECODE);
	}

	public boolean isHardDecode() {
		// An unset entry reads as 0 and is compared with DecodeType.HARD; setDefaultSettings
		// stores SOFT, and setVideoDecodeHard switches between the two.
		if (DecodeType.HARD.isEquals(getIntValue(VIDEO_DECODE))) {
			return true;
		}
		return false;
	}

	public boolean isChatStateClosed() {
		if (SwitchState.CLOSE.isEquals(getIntValue(CHAT_STATE))) {
			return true;
		}
		return false;
	}

	public void setChatState(boolean isChatStateClosed) {
		// true stores SwitchState.CLOSE and false stores OPEN; saveInt commits and logs the write.
		if (isChatStateClosed) {
			saveInt(CHAT_STATE, SwitchState.CLOSE.getType());
		} else {
			saveInt(CHAT_STATE, SwitchState.OPEN.getType());
		}
	}

	public void setVideoDecodeHard(boolean isHard) {
		// Only the two DecodeType values are ever written here, through saveInt.
		if (isHard) {
			saveInt(VIDEO_DECODE, DecodeType.HARD.getType());
		} else {
			saveInt(VIDEO_DECODE, DecodeType.SOFT.getType());
		}
	}

	public boolean isPushOpen() {
		// Open only when the stored int equals SwitchState.OPEN's type exactly; an unset entry is
		// compared as 0.
		if (SwitchState.OPEN.isEquals(getIntValue(PUSH_STATE))) {
			return true;
		}
		return false;
	}

	public void setPushState(boolean isOpen) {
		if (isOpen) {
			saveInt(PUSH_STATE, SwitchState.OPEN.getType());
		} else {
			saveInt(PUSH_STATE, SwitchState.CLOSE.getType());
		}
	}

	public int getChatSize() {
		// Defaults to 1 when unset, while setDefaultSettings writes FontType.MIDDLE's type.
		return prefs.getInt(CHAT_SIZE, 1);
	}

	public void setChatSize(int chatSize) {
		prefs.edit().putInt(CHAT_SIZE, chatSize).commit();
	}

	public int getAspectRatio() {
		return prefs.getInt(ASPECT_RATIO, 0);
	}

	public void setAspectRatio(int aspectRatio) {
		prefs.edit().putInt(ASPECT_RATIO, aspectRatio).commit();
	}

	public int getChatAlpha() {
		return prefs.getInt(CHAT_ALPHA, 100);
	}

	public void setChatAlpha(int chatAlpha) {
		prefs.edit().putInt(CHAT_ALPHA, chatAlpha).commit();
	}

	public int getChatLocation() {
		// Defaults to 0 when unset, while setDefaultSettings writes ScreenLocal.FULL's type.
		return prefs.getInt(CHAT_LOCATION, 0);
	}

	public void setChatLocation(int chatLocation) {
		prefs.edit().putInt(CHAT_LOCATION, chatLocation).commit();
	}

	public int getPlayer() {
		// The literal "player" is the same key as the PLAYER constant; an unset entry reads as 1.
		return prefs.getInt("player", 1);
	}

	public void setPlayer(int player) {
		prefs.edit().putInt("player", player).commit();
	}

	public String getCdnLines() {
		return prefs.getString(CDN_LINES, "");
	}

	public void setCdnLines(String cdnLines) {
		prefs.edit().putString(CDN_LINES, cdnLines).commit();
	}

	public String getImei() {
		return prefs.getString(IMEI, "");
	}

	public void setImei(String imei) {
		prefs.edit().putString(IMEI, imei).commit();

	}

	public boolean isUserChangeDecode() {
		return prefs.getBoolean(USER_CHANGE_DECODE, false);
	}

	public void setUserChangeDecode(boolean userChangeDecode) {
		prefs.edit().putBoolean(USER_CHANGE_DECODE, userChangeDecode).commit();
	}

	public boolean isWifiRemind() {
		// Only a stored 1 counts as on; an unset key reads as 0, so the reminder stays off until 1
		// is stored.
		return getIntValue(WIFI_REMIND) == 1;
	}

	public String getVideoRate() {
		return prefs.getString(VIDEO_RATE, "");
	}

	public void setVideoRate(String videorate) {
		prefs.edit().putString(VIDEO_RATE, videorate).commit();
	}
	
	public void setForbidTip(long time) {
		prefs.edit().putLong(FORBID_TIP, time).commit();
	}

	public long getForbidTip() {
		return prefs.getLong(FORBID_TIP, 0);
	}
	
	public void setWawaUserId(String wawaUserid) {
		prefs.edit().putString(WAWA_USER_ID, wawaUserid).commit();
	}

	public String getWawaUserId() {
		return prefs.getString(WAWA_USER_ID, "");
	}



	/**美拍美颜开关**/
	public boolean isMeipaiBeauty() {
		return prefs.getBoolean(SETTING_MEIPAI_BEAUTY, false);
	}

	public void setMeipaiBeauty(boolean isMeipaiBeauty) {
		prefs.edit().putBoolean(SETTING_MEIPAI_BEAUTY, isMeipaiBeauty).commit();
	}

	/**
	 * 设置悬浮窗口大小
	 *
	 * @param floatwindow
	 */
	public void setFloatwindow(float floatwindow) {
		prefs.edit().putFloat(FLOATWINDOW, floatwindow).commit();

	}

	/**
	 * 获取悬浮窗口大小
	 */
	public float getFloatwindow() {
		// 1.0f is returned when no size has been saved.
		return prefs.getFloat(FLOATWINDOW, 1.0f);
	}

	public int getStartOrientation() {
		// Defaults to 1 when unset.
		return prefs.getInt(START_ORIENTATION, 1);
	}

	public void setStartOrientation(int startOrientation) {
		prefs.edit().putInt(START_ORIENTATION, startOrientation).commit();
	}

	public void setStartShareTo(int shareTo) {
		prefs.edit().putInt(START_SHARE_TO, shareTo).commit();
	}

	public int getStartShareTo() {
		return prefs.getInt(START_SHARE_TO, 0);
	}

	public String getUuid() {
		return prefs.getString(UUID, "");
	}

	public void setUuid(String uuid) {
		prefs.edit().putString(UUID, uuid).commit();
	}

	/**
	 * 服务器类型，是否是测试服
	 */
	public int hostType = 0; // 0:真实服，1:测试服

	/**
	 * In-memory only: no method here writes hostType, so it stays 0 unless code assigns the public
	 * field.
	 */
	public int getHostType() {
		return hostType;
	}

	/**
	 * 获取当前流的index
	 */
	public int index = 0;

	/**
	 * index, sectionIndex, retryCount and mode are plain fields, never written to the file, so
	 * they start at 0, 0, 1 and 2 in every new instance and are shared by all callers of
	 * getInstance.
	 */
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * 设置流节点
	 */
	public int sectionIndex = 0;

	public int getSectionIndex() {
		return sectionIndex;
	}

	public void setSectionIndex(int sectionIndex) {
		this.sectionIndex = sectionIndex;
	}

	/**
	 * 获取重拉次数
	 */
	public int retryCount = 1;

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * 获取解码类型（Player）：软解or硬解
	 */
	public int mode = 2;

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * 获取用户登陆token
	 */
	public String getUserToken() {
		return prefs.getString(USER_TOKEN, "");
	}

	/**
	 * 判断用户token是否缺失或过短
	 */
	public boolean isTokenMissing(){
		// Counts a token of 8 characters or fewer as missing, e.g. "" (the unset default) or
		// "abcd1234"; a 9-character token passes. Reads through getInstance rather than this
		// object, though both use the same file.
		return getInstance().getUserToken() == null
				|| getInstance().getUserToken().length() <= 8;
	}

	/**
	 * 获取游戏预约ID
	 */
	public String[] getBookingIds() {
		// Splits the comma-joined string from setBookingIds; an unset or empty entry yields a
		// one-element array holding "", not an empty array.
		return prefs.getString(BOOKING_IDS, "").split(",");
	}

	public void setBookingIds(String[] bookingIds) {
		// Joins with "," so {"12","40"} is stored as "12,40"; an id that itself holds a comma
		// would come back split in two.
		String bookingIdStr = android.text.TextUtils.join(",", bookingIds);
		prefs.edit().putString(BOOKING_IDS, bookingIdStr).commit();
	}


	/**
	 * 获取活动ID
	 */
	public String[] getActivesIds() {
		// Same format as booking ids; an empty entry gives a one-element array holding "".
		return prefs.getString(ACTIVES_IDS, "").split(",");
	}

	public void setActivesIds(List<String> list) {
		String bookingIdStr = android.text.TextUtils.join(",", list);
		prefs.edit().putString(ACTIVES_IDS, bookingIdStr).commit();
	}
	
//启动页数据
	public static final String LAUNCH_DATA = "launch_data";
	public static final String LAUNCH_SHOW_COUNT = "launch_show_count";
	public static final String LAUNCH_SHOW_ID = "launch_show_id";
	public static final String ACTIVITY_ID = "activity_id";

	public String getLaunchData() {
		return prefs.getString(LAUNCH_DATA, "");
	}

	public void setLaunchData(String launchData) {
		prefs.edit().putString(LAUNCH_DATA, launchData).commit();
	}

	public int getLaunchShowCount() {
		return prefs.getInt(LAUNCH_SHOW_COUNT, 0);
	}

	public void setLaunchShowCount(int launchShowCount) {
		prefs.edit().putInt(LAUNCH_SHOW_COUNT, launchShowCount).commit();
	}


//启动页id,读取最后一次显示的id
	public int getLaunchShowId() {
		return prefs.getInt(LAUNCH_SHOW_ID, -1);
	}

	public void setLaunchShowId(int launchShowCount) {
		prefs.edit().putInt(LAUNCH_SHOW_ID, launchShowCount).commit();
	}

	public int getActivityId() {
		return prefs.getInt(ACTIVITY_ID, 8);
	}

	public void setActivityId(int activityId) {
		prefs.edit().putInt(ACTIVITY_ID, activityId).commit();
	}


	/**
	 * 获取抽奖Ids
	 */
	public String getLotteryIds() {
		return prefs.getString(LOTTERY_IDS, "");
	}

	/**
	 * 保存抽奖Ids
	 *
	 * @param lotteryIds
	 */
	public void setLotteryIds(String lotteryIds) {
		prefs.edit().putString(LOTTERY_IDS, lotteryIds).commit();
	}

	public Set<String> getLotteryIdSet() {
		// Returns a new empty HashSet when nothing is stored.
		return prefs.getStringSet(LOTTERY_ID_SET, new HashSet<String>());
	}

	public void addLotteryId(String lotteryId) {
		// 复制一份，不能修改getStringSet返回的实例
		Set<String> lotteryIds = new HashSet<String>(getLotteryIdSet());
		// A HashSet ignores a repeated id, so adding one twice stores it once.
		lotteryIds.add(lotteryId);
		prefs.edit().putStringSet(LOTTERY_ID_SET, lotteryIds).commit();
	}

	public int getDebugModeSwitch() {
		return prefs.getInt(DEBUG_MODE_SWITCH, 0);
	}

	public void setDebugModeSwitch(int debugMode) {
		prefs.edit().putInt(DEBUG_MODE_SWITCH, debugMode).commit();
	}

	public String getSettingIp() {
		return prefs.getString(SETTING_IP, "");
	}

	public void setSettingIp(String ip) {
		prefs.edit().putString(SETTING_IP, ip).commit();
	}

	public boolean hasKey(String key) {
		// True whenever the key exists, whatever its type or value, including a stored empty
		// string or 0.
		if (!prefs.contains(key))
			return false;
		return true;
	}

	public boolean hasNonEmptyValue(String key) {
		if (!prefs.contains(key))
			return false;
		// The value must be a string; an existing key holding "" returns false.
		return !TextUtils.isEmpty(getStringValue(key));
	}

	public boolean isStringValue(@NonNull String key, @NonNull String value) {
		if (!prefs.contains(key))
			return false;
		// An absent key is false even when value is "", although getStringValue would return ""
		// for it.
		return value.equals(getStringValue(key));
	}

	public boolean isIntValue(@NonNull String key, int value) {
		// No presence check: an absent key reads as 0, so isIntValue(key, 0) is true for a key
		// never written.
		return getIntValue(key) == value;
	}

	public boolean isDebug() {
		// When nothing is stored, falls back to ZhanqiApplication.isDebug as read at call time.
		return prefs.getBoolean(DEBUG_FLAG, ZhanqiApplication.isDebug);
	}

	public void setDebug(boolean isDebug) {
		prefs.edit().putBoolean(DEBUG_FLAG, isDebug).commit();
	}

	public boolean isBigAvatar() {
		return prefs.getBoolean(IS_BIGAVATAR, false);
	}

	public void setBigAvatar(boolean isBigAvatar) {
		prefs.edit().putBoolean(IS_BIGAVATAR, isBigAvatar).commit();
	}

	public String getReadInformationIds() {
		return prefs.getString(READ_INFORMATION_IDS, "");
	}

	public void setReadInformationIds(String ids) {
		prefs.edit().putString(READ_INFORMATION_IDS, ids).commit();
	}

	public int getLatestInformationId() {
		return prefs.getInt(LATEST_INFORMATION_ID, -1);
	}

	public void setLatestInformationId(int id) {
		prefs.edit().putInt(LATEST_INFORMATION_ID, id).commit();
	}

	public String getSmsLoginSaveAvatar() {
		return prefs.getString(SMS_LOGIN_SAVE_AVATAR, "");
	}

	public void setSmsLoginSaveAvatar(String avatar) {
		prefs.edit().putString(SMS_LOGIN_SAVE_AVATAR, avatar).commit();
	}

	public void removeSmsLoginSaveAvatar() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(SMS_LOGIN_SAVE_AVATAR);
		editor.commit();
	}

	public String getShowRecordTipVersion() {
		return prefs.getString(SHOW_RECORD_TIP_VERSION, "");
	}

	public void setShowRecordTipVersion(String version) {
		prefs.edit().putString(SHOW_RECORD_TIP_VERSION, version).commit();
	}

	public void setSettingCustodyState(int state) {
		// Also called from saveUserData with the response's teenMode field, which defaults to 0.
		prefs.edit().putInt(CUSTODY_STATE, state).commit();
	}

	public int getSettingCustodyState() {
		return prefs.getInt(CUSTODY_STATE, 0);
	}

	public void setSettingCustodyPassword(String custodyPassword) {
		prefs.edit().putString(CUSTODY_PASSWORD, custodyPassword).commit();
	}

	public String getCustodyPassword() {
		return prefs.getString(CUSTODY_PASSWORD, "");
	}

	/**
	 * 获取家长防沉迷记录字段
	 */
	public String getCustodyRecordText() {
		// getCustodyRecordText and getCustodyRecord read the same CUSTODY_RECORD entry, and both
		// setters write it, so either pair reaches the same value.
		return prefs.getString(CUSTODY_RECORD, "");
	}

	/**
	 * 修改防沉迷记录字段
	 * 
	 * @param custodyRecord
	 */
	public void setCustodyRecordText(String custodyRecord) {
		prefs.edit().putString(CUSTODY_RECORD, custodyRecord).commit();
	}
	
	/**
	 * 获取防沉迷记录
	 */
	public String getCustodyRecord() {
		return prefs.getString(CUSTODY_RECORD, "");
	}

	/**
	 * 修改防沉迷记录字段
	 * 
	 * @param custodyRecord
	 */
	public void setSettingCustodyRecord(String custodyRecord) {
		prefs.edit().putString(CUSTODY_RECORD, custodyRecord).commit();
	}


	public boolean isEnabled() {
		// enabled and createdDate are instance fields only; createdDate is fixed when the instance
		// is built.
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean enabled = true;

	public Date createdDate = new Date();

	public long getDaysSinceEpoch() {
		// Whole days since the epoch at the moment the instance was created, by integer division:
		// 172,800,000 ms gives 2, and 172,799,999 gives 1.
		return createdDate.getTime() / (24 * 60 * 60 * 1000);
	}

	public long getLastGiftTime() {
		// When unset, returns that day count as the default, while setLastGiftTime stores whatever
		// number the caller passes.
		return prefs.getLong(LAST_GIFT, getDaysSinceEpoch());
	}

	public void setLastGiftTime(Long time) {
		prefs.edit().putLong(LAST_GIFT, time).commit();
	}

	public long getLastChatTime() {
		// Uses the same day-count default as getLastGiftTime.
		return prefs.getLong(LAST_CHAT, getDaysSinceEpoch());
	}

	public void setLastChatTime(Long time) {
		prefs.edit().putLong(LAST_CHAT, time).commit();
	}

	public long getCheckVersion() {
		// 0 when no check time has been saved.
		return prefs.getLong(CHECK_VERSION, 0);
	}

	public void setCheckVersion(Long time) {
		prefs.edit().putLong(CHECK_VERSION, time).commit();
	}

	public Boolean getShowFloatwindowHint() {
		return prefs.getBoolean(SHOW_FLOATWINDOW_HINT, true);
	}

	/**
	 * 设置是否显示悬浮窗功能提示
	 *
	 * @param showHint
	 */
	public void setShowFloatwindowHint(boolean showHint) {
		prefs.edit().putBoolean(SHOW_FLOATWINDOW_HINT, showHint).commit();
	}

	
	/**
	 * 直播间左滑购买连送的banner任务提示
	 */
	public boolean isShowLiveRankToBuyGuide() {
		return prefs.getBoolean(SHOW_LIVE_RANK_TO_BUY_GUIDE, true);
	}

	/**
	 * 设置直播间左滑购买连送的banner任务提示
	 */
	public void setShowLiveRankToBuyGuide(boolean show_guide){
		prefs.edit().putBoolean(SHOW_LIVE_RANK_TO_BUY_GUIDE, show_guide).commit();
	}
	
	
	/**
	 * 是否显示消息导航
	 */
	public boolean isShowMessageGuide() {
		return prefs.getBoolean(SHOW_MESSAGE_GUIDE, true);
	}

	/**
	 * 设置是否显示消息导航
	 */
	public void setShowMessageGuide(boolean showMessageGuide) {
		// Writes through the static instance rather than this, which needs getInstance to have run
		// first; saveBoolean commits and logs the value.
		instance.saveBoolean(SHOW_MESSAGE_GUIDE, showMessageGuide);
	}
	
	
	/**
	 * 关注界面导航是否显示
	 */
	public boolean isShowAttentionGuide() {
		return prefs.getBoolean(SHOW_ATTENTION_GUIDE, true);
	}

	/**
	 * 设置关注界面导航是否显示
	 */
	public void setShowAttentionGuide(boolean showAttentionGuide) {
		// Goes through the static instance like setShowMessageGuide, so getInstance must have run
		// first.
		instance.saveBoolean(SHOW_ATTENTION_GUIDE, showAttentionGuide);
	}
	
	
	
	/**
	 * 趣拍左滑购买连送的banner任务提示
	 */
	public boolean isShowQupaiRankToBuyGuide() {
		return prefs.getBoolean(SHOW_QUPAI_RANK_TO_BUY_GUIDE, true);
	}

	/**
	 * 设置趣拍左滑购买连送的banner任务提示
	 */
	public void setShowQupaiRankToBuyGuide(boolean show_guide){
		prefs.edit().putBoolean(SHOW_QUPAI_RANK_TO_BUY_GUIDE, show_guide).commit();
	}
	
	
	
	
	/**
	 * 竖屏竞猜提示是否显示
	 */
	public boolean isShowGuessHintPortrait() {
		return prefs.getBoolean(SHOW_GUESS_HINT_PORTRAIT, true);
	}

	/**
	 * 设置竖屏竞猜提示是否显示
	 */
	public void setShowGuessHintPortrait(boolean show_guess_hint_portrait){
		prefs.edit().putBoolean(SHOW_GUESS_HINT_PORTRAIT, show_guess_hint_portrait).commit();
	}

	
	/**竞猜提示是否显示
	 */
	public boolean isShowGuessHintNew() {
		return prefs.getBoolean(SHOW_GUESS_HINT_NEW, true);
	}

	/**设置竞猜提示是否显示
	 */
	public void setShowGuessHintNew(boolean show_guess_hint_new){
		prefs.edit().putBoolean(SHOW_GUESS_HINT_NEW, show_guess_hint_new).commit();
	}
	
	
	/**
	 * 我的私信导航是否显示
	 */
	public boolean isShowMineImGuide() {
		return prefs.getBoolean(SHOW_MINE_IM_GUIDE, true);
	}
	
	/**
	 * 设置我的私信导航是否显示
	 */
	public void setShowMineImGuide(boolean show_mine_im_guide) {
		// Goes through the static instance like setShowMessageGuide, so getInstance must have run
		// first.
		instance.saveBoolean(SHOW_MINE_IM_GUIDE, show_mine_im_guide);
	}
	
	
	/**
	 * 趣拍打赏排行榜是否展示导航的标志位
	 */
	public boolean isShowQupaiRankGuide() {
		return prefs.getBoolean(SHOW_QUPAI_RANK_GUIDE, true);
	}
	
	/**
	 * 设置趣拍打赏排行榜是否展示导航的标志位
	 */
	public void setShowQupaiRankGuide(boolean qupairank_guide) {
		prefs.edit().putBoolean(SHOW_QUPAI_RANK_GUIDE, qupairank_guide).commit();
	}

	
	/**
	 * 获取导航卡片的版本号
	 */
	public String getShowGuideVersion() {
		return prefs.getString(SHOW_GUIDE_VERSION, "");
	}

	public void setShowGuideVersion(String version) {
		prefs.edit().putString(SHOW_GUIDE_VERSION, version).commit();
	}
	
	
	public boolean isShowFloatHint() {
		return prefs.getBoolean(FLOAT_HINT, true);
	}

	public void setSHowFloatHint(boolean isshow) {
		prefs.edit().putBoolean(FLOAT_HINT, isshow).commit();
	}

	public float getFloatX() {
		// -1 means no position has been saved yet.
		return prefs.getFloat(FLOAT_X, -1);
	}

	public void setFloatX(int floatx) {
		// The int is widened to a float for storage, so getFloatX returns it with a fraction of
		// zero, e.g. 120 as 120.0f.
		prefs.edit().putFloat(FLOAT_X, floatx).commit();
	}

	public float getFloatY() {
		return prefs.getFloat(FLOAT_Y, -1);
	}

	public void setFloatY(int floaty) {
		prefs.edit().putFloat(FLOAT_Y, floaty).commit();
	}

	public Boolean getTaskUserShowGuide() {
		return prefs.getBoolean(TASK_USER_SHOW_GUIDE, true);
	}

	public void setTaskUserShowGuide(boolean isshow) {
		prefs.edit().putBoolean(TASK_USER_SHOW_GUIDE, isshow).commit();
	}
	
	public Boolean getTaskUserShowInviteHint() {
		return prefs.getBoolean(TASK_USER_SHOW_INVITE_HINT, true);
	}

	public void setTaskUserShowInviteHint(boolean isshow) {
		prefs.edit().putBoolean(TASK_USER_SHOW_INVITE_HINT, isshow).commit();
	}

	//修改立即生效
	public boolean isUserSelect() {
		return prefs.getBoolean(IS_USER_SELECT, false);
	}

	public void setUserSelect(boolean isUserSelect) {
		prefs.edit().putBoolean(IS_USER_SELECT, isUserSelect).commit();
	}


	public int getChannelType() {
		// channelType starts at 1 and is set only in memory, by saveUserData or setChannelType; it
		// is not read from the file.
		return channelType;
	}
	public int channelType = 1;
	public void setChannelType(int channelType){
		this.channelType = channelType;
	}


	public String getEmotVersion() {
		return prefs.getString(EMOT_VERSION, "");
	}

	public void setEmotVersion(String version) {
		// The emoticon setters use apply, so the disk write happens in the background.
		prefs.edit().putString(EMOT_VERSION, version).apply();
	}

	public String getEmotList() {
		return prefs.getString(EMOT_LIST, "");
	}

	public void setEmotList(String emotList) {
		prefs.edit().putString(EMOT_LIST, emotList).apply();
	}

	public boolean isEmotRefreshSucceed() {
		return prefs.getBoolean(EMOT_REFRESH_SUCCEED, false);
	}

	public void setEmotRefreshSucceed(boolean succeed) {
		prefs.edit().putBoolean(EMOT_REFRESH_SUCCEED, succeed).apply();
	}

	public int getAbroad() {
		return prefs.getInt(ABROAD, 0);
	}

	public void setAbroad(int abroad) {
		prefs.edit().putInt(ABROAD, abroad).commit();
	}

	public String getUserUid() {
		return prefs.getString(USER_UID, "");
	}

	public int getNetLocation(){
		return prefs.getInt(NET_LOCATION, 0);
	}

	public void setNetLocation(int loc){
		prefs.edit().putInt(NET_LOCATION, loc).commit();
	}

	public Yfnet yfnet;

	public Yfnet getYfnetInstance() {
		// Created on the first call and reused afterwards by this instance.
		if(null==yfnet){
			yfnet = new Yfnet();
		}
		return yfnet;
	}

	public int getAndFix() {
		return prefs.getInt(AND_FIX, 0);
	}

	public void setAndFix(int andFix) {
		prefs.edit().putInt(AND_FIX, andFix).commit();
	}

	public String getTotalFee() {
		return prefs.getString(TOTAL_FEE, "");
	}

	public void setTotalFee(String totalFee) {
		prefs.edit().putString(TOTAL_FEE, totalFee).commit();
	}

	public long getPopupadLastTime() {
		// Uses a literal key equal to POPUPAD_LAST_TIME; the setter saves with apply.
		return prefs.getLong("popupad_last_time", 0);
	}

	public void setPopupadLastTime(long popupadLastTime) {
		prefs.edit().putLong("popupad_last_time", popupadLastTime).apply();
	}

	public long getDecodeEnableTime() {
		return prefs.getLong(DECODE_ENABLE_TIME, 0);
	}

	public void setDecodeEnableTime(long time) {
		prefs.edit().putLong(DECODE_ENABLE_TIME, time).commit();
	}

	public String getLocation() {
		return prefs.getString(LOCATION, "");
	}

	public void setLocation(String location) {
		prefs.edit().putString(LOCATION, location).commit();
	}

	public String getLocnet() {
		return prefs.getString(LOCNET, "");
	}

	public void setLocnet(String locnet) {
		prefs.edit().putString(LOCNET, locnet).commit();
	}

	/**
	 * 从存储中恢复当前礼物显示类型
	 */
	public void loadCurrentShowGiftType() {
		// -1 stands for never saved and maps to type 0; any stored value, 0 included, is copied as
		// is into QupaiLiveActivity.currentShowGiftType.
		int type = prefs.getInt(CURRENT_MACHINE_SHOW_GIFT_TYPE, -1);
		if (type == -1) {
			QupaiLiveActivity.currentShowGiftType = 0;
		} else {
			QupaiLiveActivity.currentShowGiftType = type;
		}
	}

	public void saveCurrentShowGiftType() {
		// Saves the current static value so loadCurrentShowGiftType can restore it on a later run;
		// a change made after this call is not kept until it is called again.
		prefs.edit().putInt(CURRENT_MACHINE_SHOW_GIFT_TYPE, QupaiLiveActivity.currentShowGiftType).commit();
	}

	public boolean isVideoDefinitionValid() {
		// Minutes since the epoch, the unit the deadline is stored in.
		long nowtime = System.currentTimeMillis() / 1000 / 60;
		// Valid while now is at or before the deadline; an unset deadline reads as 0, so it is
		// invalid until updateVideoDefinitionDeadline runs.
		if (nowtime > getIntValue(VIDEO_DEFINITION_DEADLINE))
			return false;
		return true;
	}

	public void updateVideoDefinitionDeadline() {
		long nowtime = System.currentTimeMillis() / 1000 / 60;
		// Deadline is now plus 720 minutes: at minute 1,000 it becomes 1,720, and
		// isVideoDefinitionValid holds through minute 1,720 and fails from 1,721.
		int deadline = (int) nowtime + (60 * 12); // 间隔12小时
		saveInt(VIDEO_DEFINITION_DEADLINE, deadline);
	}

	public long getDialogShowTime() {
		// 0 when no time has been saved.
		return prefs.getLong(DIALOG_SHOW_TIME, 0);
	}

	public void setDialogShowTime(long showTime) {
		prefs.edit().putLong(DIALOG_SHOW_TIME, showTime).commit();
	}

}
