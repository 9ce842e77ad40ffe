/*
 * Builds request URLs for the service. Each request method joins a fixed endpoint, derived from
 * baseUrl, with its own query parameters and then passes the result through appendSignedParams,
 * which adds the client values, the session uid and token, a timestamp and a signature. The
 * methods only return strings and send nothing, so the caller makes the actual request.
 * resolveImageUrl is the one method that does no signing; it turns a stored image value into a
 * loadable address.
 */
package app.prirotix.api;

import android.text.TextUtils;

import app.util3.Md5Util;
import app.core.AppPrefs;
import app.util3.SettingsStore;

public class PrirotixApi {
    /**
     * Prefix that resolveImageUrl prepends to relative asset paths.
     */
    public static final String ASSET_URL = "https://cdn.example/";
    /**
     * resolveImageUrl treats any URL containing this host as already complete.
     */
    public static final String IMG_URL = "https://images.example";
    /**
     * Pipe-separated field names that getDetailInfo sends as a single infos parameter value.
     */
    private static final String DETAIL_INFOS = "room_cover|nickname|is_fav|age|live_level|wealth_level|star_sign|city|is_online|fav_count|avatar|follow_count|is_live|is_in_live|detail_height|job|detail_weight|detail_mate|detail_love|detail_sex|detail_mate_require|introduction|tag_list|gender|club_pick";
    /**
     * 用户详情
     */
    public static final String CARD_INFOS = "avatar|nickname|gender|age|wealth_level|club_pick|uid|fav_count|follow_count|coins|wealth_next_level_need_coins|wealth_next_level";
    /**
     * 用户个守护
     */
    private static final String WARD_INFOS = "ward_count|ward_list";
    /**
     * 用户余额信息
     */
    public static final String COIN_INFOS = "coins|wealth_level|wealth_next_level|wealth_level_percent";
    /**
     * Field list used by getSimpleUserInfo, sent the same way as a single pipe-separated infos
     * value.
     */
    private static final String SIMPLE_INFOS = "nickname|is_fav|age|live_level|wealth_level|sign|city|avatar|club_pick|uid|gender|room_cover";
    /**
     * 主机地址
     */
    // With the debug switch on, a tester's own server (SETTING_IP, "host[:port]") takes the beta host's place.
    public static String baseUrl = (AppPrefs.getInstance().getDebugModeSwitch() == 0)? "https://service.example"
            : SettingsStore.getInstance().getSettingIp().isEmpty() ? "https://service-alt.example" : "http://" + SettingsStore.getInstance().getSettingIp();
    private static String platform = "partner_android";
    private static String channel = "partner";
    /**
     * Every endpoint constant is built from baseUrl once, when the class initializes. Changing
     * baseUrl or the debug settings afterwards does not affect them; only getUrl reads baseUrl at
     * call time.
     */
    private static final String USER_INFO_URL = baseUrl + "/user/info";
    private static final String FANS_CLUB_URL = baseUrl + "/fans-club";
    private static final String LIMO_URL = baseUrl + "/limo";
    private static final String WARD_URL = baseUrl + "/ward";
    private static final String ROOM_URL = baseUrl + "/room";
    private static final String USER_REPORT_URL = baseUrl + "/user-report/create";
    private static final String ROOM_IN_URL = baseUrl + "/room/in";
    private static final String LIVE_PK_ASSIST_URL = baseUrl + "/live-pk/assist";
    private static final String GIFT_LOG_URL = baseUrl + "/gift-log/create";
    private static final String USER_FAV_URL = baseUrl + "/user-fav";
    private static final String NEXT_ROOM_URL = baseUrl + "/room/next";
    private static final String TALK_USER_LIST_URL = baseUrl + "/room/talk-user-list";
    private static final String FANS_CLUB_JOIN_URL = baseUrl + "/fans-club/join";
    private static final String WARD_STATUS_URL = baseUrl + "/ward/status";
    /**
     * 用户信息
     * @param infos String
     * @return String
     */
    public static String getUserInfo(String infos){
        return  appendSignedParams(USER_INFO_URL+"?infos="+infos);
    }
    /**
     * 加载详情
     * @param uid String
     * @return String
     */
    public static String getDetailInfo(String uid){
        return  appendSignedParams(USER_INFO_URL+"?infos="+DETAIL_INFOS+"&uid="+uid);
    }
    /**
     * 根据信息查询
     * @param uid uid
     * @param infos 信息名
     * @return String
     */
    public static String getUserInfoWithFields(String uid, String infos){
        return  appendSignedParams(USER_INFO_URL+"?infos="+ infos +"&uid="+uid);
    }
    /**
     * 根据信息查询
     * @return String
     */
    public static String getLimoInfo(){
        return  appendSignedParams(USER_INFO_URL+"?infos=limo");
    }
    public static String getWardStatusDetail(String uid){
        // The URL already contains "?", so appendSignedParams adds its parameters after "&".
        return  appendSignedParams(WARD_URL+"/status-detail?&uid="+uid);
    }
    /**
     * 根据名称和选项查询
     * @param infos String
     * @param index int
     * @return
     */
    public static String getUserInfoPage(String infos, int index){
        return  appendSignedParams(USER_INFO_URL+"?infos="+infos+"&page="+index);
    }
    /**守护标签*/
    public static String getWardLabels(){
        return appendSignedParams(USER_INFO_URL+"?infos=ward_discount_label|ward_level_data");
    }
    public static String joinFansClubFrom(String from, String uid){
        return appendSignedParams(FANS_CLUB_JOIN_URL+"?to_uid="+uid+"&created_in="+from);
    }
    public static String createWard(String selectedID, int select, int value){
        // The select argument is sent as level and value as number.
        return appendSignedParams(WARD_URL+"/create?&to_uid="+selectedID+"&level="+select+"&number="+value);
    }
    public static String createReport(String type, String content, String uid, String pics){
        // The uid argument is sent as type_id and type as created_in.
        return appendSignedParams(USER_REPORT_URL+"?created_in="+type+"&pics="+pics+"&type_id="+uid+"&content="+content);
    }
    public static String sendBullet(int roomId, String content, String type){
        return appendSignedParams(ROOM_URL+"/send-bullet?id="+roomId+"&content="+content+"&type="+type);
    }
    public static String sendChat(int roomID, String text, int userID){
        // A userID of 0 leaves out to_uid, and any other value adds it.
        return appendSignedParams(ROOM_URL+"/send?id="+roomID+"&content="+text+(userID == 0?"":("&to_uid="+userID)));
    }
    public static String sendSpeaker(int roomId, String content){
        return appendSignedParams(ROOM_URL+"/send-speaker?roomid="+roomId+"&content="+content);
    }
    public static String deleteFav(String createdIn, int id){
        return appendSignedParams(USER_FAV_URL+"/delete?&created_in="+createdIn+"&fuid="+id);
    }
    public static String joinFansClub(String selectedID){
        return appendSignedParams(FANS_CLUB_URL+"/join?&to_uid="+selectedID);
    }
    public static String pickFansClub(String selectedID){
        return appendSignedParams(FANS_CLUB_URL+"/pick?&to_uid="+selectedID);
    }
    public static String setDefaultLimo(String selectedID, int select){
        // The select argument is sent as drive.
        return appendSignedParams(LIMO_URL+"/set-default?&id="+selectedID+"&drive="+select);
    }
    /**
     * Reads the stored client values, uid and token on every call and stamps the current time in
     * whole seconds. It then signs with the MD5 of uid, time, the salt constant and token,
     * concatenated in that order; the server must rebuild the same string, so the order matters.
     * For example, uid 42 at _mtime 1000 hashes "421000" followed by the salt and then the token.
     */
    private static String appendSignedParams(String url){
        String p = AppPrefs.getInstance().getPrirotixP();
        String c = AppPrefs.getInstance().getPrirotixC();
        String n = AppPrefs.getInstance().getPrirotixN();
        String v = AppPrefs.getInstance().getPrirotixV();
        String uid = AppPrefs.getInstance().getPrirotixUid();
        String token = AppPrefs.getInstance().getPrirotixToken();
        // This is in seconds, not milliseconds, and the same value goes into both the signature
        // and the _mtime parameter so the two match.
        long _mtime = System.currentTimeMillis() / 1000;
        String sign = "YOUR_SIGN_SALT";
        sign = uid + _mtime + sign +token;
        sign = Md5Util.md5(sign);
        String urlNew = "";
        // Uses "&" when the URL already has a "?" and "?" otherwise. Every caller except getUrl
        // builds a URL containing "?", so the first branch is the usual one.
        if (url.contains("?")) {
            urlNew = url +"&"+ "p="+p+"&c="+c+"&n="+n+"&v="+v+"&_uid="+uid+"&_mtime="+_mtime+"&token="+token+"&_sign=" + sign;
        } else {
            urlNew = url + "?" + "p="+p+"&c="+c+"&n="+n+"&v="+v+"&_uid="+uid+"&_mtime="+_mtime+"&token="+token+"&_sign=" + sign;
        }
        return  urlNew;
    }
    /**
     * 切换下一个直播间
     */
    public static String getNextRoom(int curRoomId){
        return appendSignedParams(NEXT_ROOM_URL+"?id="+curRoomId);
    }
    /**
     * 关注
     * @param value
     * @param uid
     * @return
     */
    public static String createFav(String value, int uid){
        // The value argument becomes created_in and uid becomes fuid, the same pair deleteFav
        // sends.
        return appendSignedParams(USER_FAV_URL+"/create?&created_in="+value+"&fuid="+uid);
    }
    public static String getBagItems(){
        return appendSignedParams(USER_INFO_URL+"?infos=bag_item_list");
    }
    public static String getSimpleUserInfo(String uid){
        return appendSignedParams(USER_INFO_URL+"?infos="+SIMPLE_INFOS+"&uid="+uid);
    }
    /**
     * 根据名称和选项查询
     * @param infos  infos 要查询的值
     * @param type   type
     * @param flow   flow 指定数据流
     * @param page page 分页页码
     * @return
     */
    public static String getUserInfoList(String infos, String type, String flow, int page){
        return appendSignedParams(USER_INFO_URL+"?infos="+infos+"&type="+type+"&flow="+flow+"&page="+page);
    }
    /**
     * 获取粉丝团详细信息
     * @return
     * @param selectedID
     */
    public static String getFansClubDetail(String selectedID){
        // Always requests the first page, with 20 entries per page.
        return appendSignedParams(FANS_CLUB_URL+"/detail?&page=1&per-page=20&uid="+selectedID);
    }
    /**
     * 获取排行榜
     * @param uid
     * @param type
     * @return
     */
    public static String getFansClubRank(String uid, String type){
        // Always requests the first page of 20, with created_in fixed to room.
        return appendSignedParams(FANS_CLUB_URL+"/rank?&page=1&per-page=20&created_in=room&type="+type+"&uid="+uid);
    }
    /**
     * 处理图片链接
     * @param url
     * @return
     */
    public static String resolveImageUrl(String url){
        // Empty or null input gives an empty string, and a value already containing IMG_URL is
        // returned unchanged. Anything else is treated as a path under ASSET_URL, so "a/b.png"
        // becomes ASSET_URL followed by "a/b.png".
        if (TextUtils.isEmpty(url)) return "";
        if(url.contains(IMG_URL))return url;
        return ASSET_URL + url;
    }
    /**
     *礼物信息
     */
    public static String getGiftList(){
        return appendSignedParams(USER_INFO_URL+"?infos=gift_list");
    }
    /**
     * 送礼记录
     */
    public static String createGiftLog(String giftId, int number, String toUid, String createdIn, String roomId, String createdFrom){
        // roomId is sent twice, as roomid and as created_in_id, and created_from is added only
        // when it is non-empty.
        return appendSignedParams(GIFT_LOG_URL+"?gift_id="+giftId+"&number="+number+"&to_uid="+toUid+"&roomid="+roomId+"&created_in="+createdIn+"&created_in_id="+roomId+(TextUtils.isEmpty(createdFrom)?"":("&created_from="+createdFrom)));
    }
    public static String getWardStatus(String value, String uid){
        return appendSignedParams(WARD_STATUS_URL+"?uid="+uid+"&created_in=" + value);
    }
    /**
     * 获取守护列表
     * @return
     * @param selected
     */
    public static String getWardList(String selected){
        return appendSignedParams(USER_INFO_URL+"?infos="+WARD_INFOS+"&uid="+selected);
    }
    /**
     * 用户信息列表
     * @return
     * @param infos
     * @param type
     */
    public static String getUserInfoByType(String infos, String type, int page){
        return appendSignedParams(USER_INFO_URL+"?infos="+infos+"&type="+type+"&page="+page);
    }
    /**
     * type=5 的礼物列表
     * @return
     */
    public static String getGiftListOfType5(){
        return appendSignedParams(USER_INFO_URL+"?infos=gift_list&type=5");
    }
    /**
     * 心跳
     */
    public static String getHeartBeat(String value){
        // created_in is added only for a non-empty value.
        return appendSignedParams(USER_INFO_URL+"?infos=heart_beat"+(TextUtils.isEmpty(value)?"":("&created_in="+value)));
    }
    /**
     * 聊天信息
     * @return
     */
    public static String getChatServerData(){
        return appendSignedParams(USER_INFO_URL+"?infos=chat_server_data");
    }
    public static String getUserInfoPaged(String infos, int index, int pageSize){
        return appendSignedParams(USER_INFO_URL+"?infos="+infos+"&page="+index+"&per-page="+pageSize);
    }
    /**
     * 房间谈话用户列表
     * @return
     */
    public static String getTalkUserList(String value, String uid){
        return appendSignedParams(TALK_USER_LIST_URL+"?id="+uid+"&created_in="+value);
    }
    /**
     * 助攻
     * @return
     */
    public static String getLivePkAssist(String self, String value, String gift_id){
        // The gift_id argument goes into the type parameter, and count is fixed at 1.
        return appendSignedParams(LIVE_PK_ASSIST_URL+"?uid="+self+"&front_uid="+value+"&type="+gift_id+"&count=1");
    }
    /**
     * 拼接主机地址
     * @return
     */
    public static String getUrl(String url){
        // Unlike the endpoint constants, this reads baseUrl at call time. url is appended
        // directly, so "/room" gives baseUrl followed by "/room".
        return appendSignedParams(baseUrl + url);
    }
    /**
     * 进入房间
     * @return
     */
    public static String enterRoomUrl(int id){
        return appendSignedParams(ROOM_IN_URL+"?id="+id);
    }
    /**
     * 房间用户
     * @return
     */
    public static String getRoomUserList(int id){
        return appendSignedParams(ROOM_URL+"/user-list?id="+id);
    }
    /**
     * 用户信息
     * @return
     */
    public static String getUserInfoFor(String infos){
        return appendSignedParams(USER_INFO_URL+"?infos="+infos);
    }
    /**
     * 用户信息
     * @return
     */
    public static String getUserInfoOfUser(String infos, int uid){
        return appendSignedParams(USER_INFO_URL+"?infos="+infos+"&uid="+uid);
    }
    /**
     * 粉丝团
     * @return
     */
    public static String getFansClubCardList(int page){
        return appendSignedParams(FANS_CLUB_URL+"/card-list?&page="+page);
    }
}
