/*
 * Declares the HTTP endpoints of the app's backend as a Retrofit service interface. Each method's
 * annotations give the verb and relative path, and say how arguments become path segments, query
 * parameters, form fields, multipart parts or a body. The first group of methods takes the URL at
 * call time and returns either a converted ApiResponse or an unconverted ResponseBody. The
 * remaining methods fix their paths and declare the type the converter must produce, such as
 * JSONObject, JSONArray, lists or bean classes. Apart from int and String constants, the interface
 * holds no state, and each method describes a single request.
 */
package com.teltaria.zhanqiAndroid.net;

import app.net.ApiResponse;
import com.teltaria.zhanqiAndroid.Bean.ESport;
import com.teltaria.zhanqiAndroid.Bean.ESportPersonalRegistration;
import com.teltaria.zhanqiAndroid.Bean.ESportRankAwardData;
import com.teltaria.zhanqiAndroid.Bean.ESportRegistration;
import com.teltaria.zhanqiAndroid.Bean.ESportTeamRegistration;
import com.teltaria.zhanqiAndroid.Bean.EsportGuessData;
import com.teltaria.zhanqiAndroid.Bean.EsportGuessGameData;
import com.teltaria.zhanqiAndroid.Bean.EsportGuessMatchGuessData;
import com.teltaria.zhanqiAndroid.Bean.GameCategoryInfo;
import com.teltaria.zhanqiAndroid.Bean.InteractiveProps;
import com.teltaria.zhanqiAndroid.Bean.RoomEndRecommendData;
import com.teltaria.zhanqiAndroid.Bean.TopicData;
import com.teltaria.zhanqiAndroid.Bean.UpMasterStatus;

import io.reactivex.e;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.h;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit reads these annotations to build each request, and the constants below are implicitly
 * public, static and final.
 */
public interface ClientApi {
    /**
     * Several annotated paths below end in this same literal text, so their request lines carry a
     * sid parameter exactly as written there.
     */
    String TOKEN = "?sid=";
    /**
     * Seven int codes, 1 through 7, name kinds of reported content. report and reportDanmu take
     * reportType as a plain int, so nothing here restricts callers to these values.
     */
    int REPORT_TYPE_DANMU = 1;
    int REPORT_TYPE_VIDEO = 2;
    int REPORT_TYPE_VIDEO_COMMENT = 3;
    int REPORT_TYPE_INFORMATION = 4;
    int REPORT_TYPE_INFORMATION_COMMENT = 5;
    int REPORT_TYPE_MOMENT = 6;
    int REPORT_TYPE_MOMENT_COMMENT = 7;

    @GET
    e<ApiResponse> apiGet(@Url String url);

    @GET
    e<ApiResponse> apiGet(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    e<ApiResponse> apiPost(@Url String url);

    @FormUrlEncoded
    @POST
    e<ApiResponse> apiPost(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * The whole map is handed to the registered converter as the request body, so its serialized
     * form depends on that converter rather than on form encoding.
     */
    @POST
    e<ApiResponse> apiJSONPost(@Url String url, @Body Map<String, Object> map);

    /**
     * Unlike apiGet, the ResponseBody is left unconverted inside the wrapper type, so parsing it
     * is up to the caller.
     */
    @GET
    e<retrofit2.h<ResponseBody>> get(@Url String url);

    @GET
    e<retrofit2.h<ResponseBody>> get(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    e<h<ResponseBody>> post(@Url String url);

    @FormUrlEncoded
    @POST
    e<h<ResponseBody>> post(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * The RequestBody is prebuilt, so whoever builds it fixes the content type and encoding, and
     * Retrofit passes it through without a converter.
     */
    @POST
    e<h<ResponseBody>> jsonPost(@Url String url, @Body RequestBody requestBody);

    /**
     * report and reportDanmu post to the same path. They differ only in sending reportId versus
     * reportUid plus content, alongside reportType.
     */
    @FormUrlEncoded
    @POST("user/report/metric")
    e<JSONObject> report(@Field("reportId")int reportId, @Field("reportType")int reportType);

    @FormUrlEncoded
    @POST("user/report/metric")
    e<JSONObject> reportDanmu(@Field("reportUid")int reportUid, @Field("reportType")int reportType, @Field("content")String content);

    @FormUrlEncoded
    @POST("user/cert_data")
    e<JSONObject> artificialCert(@FieldMap Map<String, Object> map);

    @GET("user/upmaster.applyStatus")
    e<UpMasterStatus> getUpMasterApplyStatus();

    @POST("user/upmaster.apply")
    e<JSONObject> applyUpMaster();

    @POST("user/mobile/bind/exists")
    e<JSONObject> checkPhoneNumUsed(@Query("mobile") String phone, @Query("countryCode") String countryCode);

    @FormUrlEncoded
    @POST("user/cert_url")
    e<JSONObject> zmCertification(@Field("idCardName") String name, @Field("idCardNo") String number, @Field("returnUrl") String url);

    @FormUrlEncoded
    @POST("user/tobe_anchor")
    e<JSONObject> applyAnchor(@Field("gameId") int gameId);

    @GET("user/cert_query")
    e<JSONObject> certQuery();

    /**
     * A single multipart part carries the upload. Its name and content type come from how the
     * caller builds the MultipartBody.Part.
     */
    @Multipart
    @POST("anchor/anchor.upload")
    e<JSONObject> uploadIdCard(@Part MultipartBody.Part part);

    @GET("anchor/anchor.applyStatus")
    e<JSONObject> getApplyStatus();

    @GET("anchor/live_broadcast.infolist")
    e<JSONObject> getLiveRoomRebroadCastedUrl(@Query("roomId") String roomId);

    @FormUrlEncoded
    @POST("user/charge/business/order")
    e<ApiResponse> generateGuessRechargeOrder(@Field("payType") int payType, @Field("platId") int platId, @Field("productId") int productId);

    @FormUrlEncoded
    @POST("user/charge/query")
    e<JSONObject> queryOrderStatus(@FieldMap Map<String, Object> map);

    @GET("public/wx.sharetype")
    e<JSONObject> getAppSystemMiniProgramSwitch();

    @GET("static/v2.1/game/live/{gameId}/{num}/{page}.json?_rand=")
    e<JSONObject> getCategoryGameList(@Path("gameId") int gameId, @Path("page") int page, @Path("num") int num);

    /**
     * The same name binding applies here: page 3 and num 10 give static/v2.1/live/list/10/3.json.
     */
    @GET("static/v2.1/live/list/{num}/{page}.json")
    e<JSONObject> getAllLiveList(@Path("page") int page, @Path("num") int num);

    @GET("static/v2.1/main/all/android.json")
    e<JSONObject> getHomeDataAll();

    /**
     * Here the argument order matches the path order: channelId, num, page.
     */
    @GET("static/v2.1/chan/live/{channelId}/{num}/{page}.json")
    e<JSONObject> getChannelList(@Path("channelId") int channelId, @Path("num") int num, @Path("page") int page);

    @GET("static/v2.2/game/lists/4/app.json")
    e<JSONObject> getHomeGameList();

    @GET("static/v2.2/class/games/top/4.json")
    e<JSONArray> getGameSortedList();

    @GET("static/v2.1/live/gamer/recommend.json")
    e<JSONArray> getGamerRecommend();

    @GET("static/v2.1/gamer/banner.json")
    e<JSONObject> getGamerHotLive();

    @GET("static/v2.2/theme/32.json")
    e<JSONObject> getTheme();

    @GET("static/v2.2/album/{albumId}.json")
    e<ApiResponse> getAlbumDetail(@Path("albumId") String albumId);

    @GET("static/v2.2/album/{albumId}/anchor.json")
    e<JSONArray> getAlbumAnchorDetail(@Path("albumId") String albumId);

    /**
     * Six path segments are filled by name. albumId "a1", page 1, nums 20, dirId "d", videoId 0
     * and sort "s" give static/v2.2/album/a1/1/20/d/0/s/videos.json. Retrofit percent-encodes
     * String segments unless they are marked encoded, so a slash inside dirId does not create a
     * new path level.
     */
    @GET("static/v2.2/album/{albumId}/{page}/{nums}/{dirId}/{videoId}/{sort}/videos.json")
    e<JSONObject> getAlbumTreeVideo(@Path("albumId") String albumId, @Path("page") int page, @Path("nums") int nums, @Path("dirId") String dirId, @Path("videoId") int videoId, @Path("sort") String sort);

    /**
     * rows comes first as an argument but fills the last segment: rows 20 and pages 1 produce
     * static/v2.1/video/userfollow/1/20.json?sid=.
     */
    @GET("static/v2.1/video/userfollow/{pages}/{rows}.json?sid=")
    e<JSONObject> getUserFollowMoments(@Path("rows") int rows, @Path("pages") int pages);

    @GET("user/anchorinformation/list/{pages}/{rows}.json?sid=")
    e<JSONObject> getMyPostList(@Path("rows") int rows, @Path("pages") int pages);

    @GET("user/anchorinformation/del/{id}")
    e<JSONArray> deleteMyPost(@Path("id") int id);

    @GET("static/v2.1/recommend/ent/4/0.json")
    e<JSONArray> getSubscribePageRecommendItems();

    @GET("user/follow.listall?sid=")
    e<JSONArray> getSubscription();

    @GET("static/v2.1/recommend/ent/4/{gameId}.json")
    e<JSONArray> getGamePageRecommendItems(@Path("gameId") int gameId);

    @GET("static/v2.1/recommend/position/sports.banner.android/6.json")
    e<JSONArray> getSportHomeBannerList();

    @GET("static/v2.1/active/getpic/82.json")
    e<JSONArray> getSportHomeMatchList();

    @GET("static/v2.2/information/sports/12.json")
    e<JSONObject> getSportHomeInfoList();

    @GET("static/v2.2/video/cat/recommend/2/4.json")
    e<JSONObject> getSportHomeSections();

    @GET("static/v2.2/video/recommend/sports.small.recommend/4/{type}.json")
    e<JSONObject> getSportHomeRecommends(@Path("type") int type);

    @GET("static/v2.2/esport/list/7/1/{type}/0.json")
    e<JSONObject> getSportHomeScheduleList(@Path("type") int type);

    @GET("touch/v2.1/prediction/{matchId}.json")
    e<EsportGuessData> getESportGuessDetail(@Path("matchId") int matchId);

    @GET("touch/v2.1/prediction/game.json")
    e<List<EsportGuessGameData>> getESportGuessGameList();

    /**
     * The second argument is named id in Java but binds to {page}, because the annotation name,
     * not the parameter name, decides the segment.
     */
    @GET("touch/v2.1/prediction/match/{gameId}/{page}/{num}.json")
    e<JSONObject> getESportGuessList(@Path("gameId") int gameId, @Path("page") int id, @Path("num") int num);

    /**
     * setFansSignInStatus and getFansSignInStatus both POST the room id as a form field. The
     * result stays an unconverted ResponseBody, so the caller parses it.
     */
    @FormUrlEncoded
    @POST("actives/signin/fans.sign")
    e<ResponseBody> setFansSignInStatus(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("actives/signin/fans.status")
    e<ResponseBody> getFansSignInStatus(@Field("roomId") String roomId);

    @GET("actives/tiger/find?sid=")
    e<JSONObject> getSlotMachineStatus();

    @GET("actives/tiger/info?sid=")
    e<JSONObject> getSlotMachineInfo();

    /**
     * This sends the same request as getSlotMachineStatus: the same verb, the same path and no
     * arguments.
     */
    @GET("actives/tiger/find?sid=")
    e<JSONObject> updateSlotMachineChance();

    @GET("actives/tiger/award?sid=")
    e<JSONObject> receiveSlotMachineTicket();

    /**
     * Form fields come only from the map, while the fixed sid suffix stays in the URL query.
     */
    @FormUrlEncoded
    @POST("actives/tiger/lottery?sid=")
    e<JSONObject> requestSlotResult(@FieldMap Map<String, Object> map);

    @GET("static/v2.2/game/{type}/{publisher}/publisher.json")
    e<GameCategoryInfo> getGameCategory(@Path("type") int gameType, @Path("publisher") int publisher);

    @GET("public/caton/decode")
    e<JSONObject> getDecodeEnable(@Query("cpu") String cpu, @Query("model") String model);

    @FormUrlEncoded
    @POST("user/information.comment")
    e<JSONObject> sendInformationComment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/v2.2/video/comment/reply")
    e<JSONObject> sendVideoComment(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/anchorinformation.comment")
    e<JSONObject> sendMomentComment(@FieldMap Map<String, Object> map);

    /**
     * This posts with no body to a .json path. page and rows fill the last two segments regardless
     * of their order in the argument list.
     */
    @POST("touch/v2.2/anchorinformation/4/{topicId}/{order}/{page}/{rows}.json")
    e<JSONObject> getAnchorMoments(@Path("topicId") int topicId, @Path("order") String order, @Path("rows") int rows, @Path("page") int page);

    @GET("user/predict/bill")
    e<JSONObject> getESportBeanRecord(@Query("page") int page, @Query("num") int num);

    @GET("user/predict/bet/record")
    e<JSONObject> getESportGuessRecordList(@Query("currency") int currency, @Query("page") int page, @Query("num") int num);

    /**
     * The declared type asks the converter for a List of JSONArray rather than a single JSON
     * value.
     */
    @GET("static/v2.2/match/flow/{page}/{num}.json")
    e<List<JSONArray>> loadESportTimelineData(@Path("page") int page, @Path("num") int num);

    @FormUrlEncoded
    @POST("user/user.change_bind_mobile?sid=")
    e<ApiResponse> getBindVerificationCode(@Field("mobile") String phone, @Field("countryCode") String countryCode);

    @GET("static/v2.1/match/my/list.json")
    e<List<ESport>> getESportMatchList();

    @GET("user/match/list")
    e<List<JSONObject>> getMyESportScheduleList(@Query("matchId") int matchId);

    @GET("user/match/apply/list")
    e<List<ESportRegistration>> getESportRegistrationList();

    @GET("static/v2.2/match/list/{gameId}/4/{page}/{num}.json")
    e<JSONObject> getESportList(@Path("gameId") int gameId, @Path("page") int id, @Path("num") int num);

    @GET("static/v2.1/match/detail/4/{matchId}.json")
    e<JSONObject> getESportDetail(@Path("matchId") int matchId);

    @GET("static/v2.1/match/schedule/{matchId}.json")
    e<List<JSONArray>> loadESportSchedule(@Path("matchId") int matchId);

    @GET("static/v2.1/match/player/{matchId}/{page}/{num}.json")
    e<JSONObject> loadESportPlayerList(@Path("matchId") int matchId, @Path("page") int page, @Path("num") int num);

    @GET("static/v2.1/match/award/{matchId}.json")
    e<List<ESportRankAwardData>> loadESportAwards(@Path("matchId") int matchId);

    @GET("static/v2.2/ads/multi/{key}/4/{roomId}/{gameId}.json")
    e<JSONObject> loadMultiAdDataV22(@Path("key") String key, @Path("roomId") int roomId, @Path("gameId") int gameId);

    @GET("static/v2.2/ads/new/{key}/4/{roomId}/{gameId}.json")
    e<JSONArray> loadNewAdDataV22(@Path("key") String key, @Path("roomId") int roomId, @Path("gameId") int gameId);

    @GET("user/prop.interact")
    e<List<InteractiveProps>> loadInteractivePropsList();

    @FormUrlEncoded
    @POST("user/prop.storm?sid=")
    e<JSONObject> getUseSalvo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/prop.useMask?sid=")
    e<JSONObject> getUseRoomProp(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("touch/live/cj")
    e<List<JSONObject>> getPUBGAliveCount(@Field("roomIds") String roomIds);

    @FormUrlEncoded
    @POST("user/prop.useGuardCoupon?sid=")
    e<JSONObject> getUseGuardCoupon(@FieldMap Map<String, Object> map);

    @GET("static/v2.2/anchorinformation/topic/{id}/detail.json")
    e<TopicData> getTopicDetail(@Path("id") int id);

    @GET("static/v2.1/ads/multi/mobile.follow.top/4/0/0.json")
    e<JSONObject> loadInfomationAD();

    @GET("static/v2.2/information/topic/{topicId}/{page}/{num}.json")
    e<JSONObject> getInformationListByTopic(@Path("topicId") int topicId, @Path("page") int page, @Path("num") int num);

    @GET("user/task.get?sid=")
    e<JSONArray> getMission(@Query("type") int type);

    @FormUrlEncoded
    @POST("user/video.call?sid=")
    e<JSONObject> callVideoGroup(@Field("roomId") int roomId, @Field("downMin") int downMin, @Field("upMin") int upMin, @Field("desc") String desc);

    @GET("touch/v2.2/album/{albumId}/tree.json")
    e<JSONArray> getAlbumTree(@Path("albumId") String albumId);

    @GET("user/match/apply/person")
    e<ESportPersonalRegistration> getESportPersonalRegistrationDetail(@Query("memberId") int memberId);

    /**
     * The detail JSONObject is a form field, so Retrofit turns it into a string value for the form
     * instead of nesting JSON in the body.
     */
    @FormUrlEncoded
    @POST("user/match/member/edit")
    e<JSONObject> editRegister(@Field("groupId") int groupId, @Field("memberId") int memberId, @Field("detail") JSONObject detailObj);

    @GET("user/match/apply/cancel")
    e<JSONObject> cancelESportPersonalRegistration(@Query("memberId") int memberId);

    @GET("user/task.getgiftbox?sid=")
    e<JSONArray> getGiftBox();

    @GET("user/match/apply/group")
    e<ESportTeamRegistration> getESportTeamRegistrationDetail(@Query("groupId") int groupId, @Query("code") String code);

    /**
     * editGroupName and editGroupLogo post to the same path with groupId. The name variant sends
     * only name, and the logo variant sends only logo.
     */
    @FormUrlEncoded
    @POST("user/match/group/edit")
    e<JSONObject> editGroupName(@Field("groupId") int groupId, @Field("name") String name);

    @FormUrlEncoded
    @POST("user/match/group/edit")
    e<JSONObject> editGroupLogo(@Field("groupId") int groupId, @Field("logo") String picLink);

    @GET("user/match/apply/cancel")
    e<JSONObject> cancelESportTeamRegistration(@Query("groupId") int groupId, @Query("memberId") int memberId);

    @FormUrlEncoded
    @POST("user/anchorinformation/add")
    e<JSONObject> publishMoment(@FieldMap Map<String, Object> map);

    /**
     * This mixes a path value with form fields: eventId 12, optionIndex 1 and count 50 post
     * optionIndex=1&count=50 to user/predict/bet/12.
     */
    @FormUrlEncoded
    @POST("user/predict/bet/{eventId}")
    e<JSONObject> getESportGuessBetUrl(@Path("eventId") int eventId, @Field("optionIndex") int optionIndex, @Field("count") int count);

    /**
     * This uses the same path template as the bet POST, but as a GET with id in the path and no
     * body.
     */
    @GET("user/predict/bet/{id}")
    e<List<EsportGuessMatchGuessData>> getESportGuessBetDetail(@Path("id") int id);

    @GET("user/predict/medal/dateline")
    e<JSONObject> getGuessMedalLeftTime();

    @GET("user/predict/event/{id}")
    e<JSONObject> getESportGuessBetData(@Path("id") int id);

    @GET("actives/recharge/list5")
    e<JSONArray> getRechargeCan();

    @FormUrlEncoded
    @POST("user/match/apply")
    e<JSONObject> submitRegister(@Field("matchId") int matchId, @Field("code") String code, @Field("detail") JSONObject detail);

    @GET("static/v2.1/match/{matchId}/schedule/{scheduleId}/detail.json")
    e<JSONObject> loadESportScheduleDetail(@Path("matchId") int matchId, @Path("scheduleId") int scheduleId);

    @GET("static/v2.1/match/apply/config/{matchId}/{code}.json")
    e<JSONObject> getRegisterForm(@Path("matchId") int matchId, @Path("code") String code);

    @GET("static/v2.1/recommend/{roomid}/roomsandvideos.json")
    e<RoomEndRecommendData> getRoomEndRecommendData(@Path("roomid") int roomId);

    @GET("touch/search/v2.1/hotwords.json")
    e<JSONArray> getSearchHotWords();

    /**
     * Both path parts and the cid query are filled on each call, and the query is appended after
     * the .json segment.
     */
    @GET("static/v2.1/match/reserve/{id}/{type}.json")
    e<Object> switchESportMatchReserve(@Path("id") int id, @Path("type") String type, @Query("cid") String utdid);

    @GET("user/prop.roomMask")
    e<JSONArray> getLivingRoomProp(@Query("roomId") int roomId);

    @GET("user/im/comment")
    e<JSONObject> getCommentMessage(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("user/im/awesome")
    e<JSONObject> getUpvoteMessage(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("user/im/unread")
    e<JSONObject> getZhanqiIMUnread();

    @GET("touch/v2.2/anchorinformation/{id}/detail.json?sid=")
    e<ApiResponse> getCommonMomentDetail(@Path("id") int id);

    @GET("static/channel/141")
    e<JSONObject> getShouldShowPUBGAliveGameData();

    @POST("static/apps/yule/nav/8")
    e<List<JSONObject>> getYuleNavigationTabs();

    /**
     * The reply must be converted to Integer, and the registered converter decides how the body
     * maps to it.
     */
    @FormUrlEncoded
    @POST("user/anchorinformation.awesome")
    e<Integer> changeMomentUpvote(@Field("informationId") int momentId, @Field("action") int action);

    @GET("static/v2.1/wawaji.json")
    e<JSONObject> getWaWaJiList();

    /**
     * type fills the path segment, while the map becomes the form body.
     */
    @FormUrlEncoded
    @POST("static/v2.1/apps/tools/{type}/version.json")
    e<JSONObject> obtainToolVersionInfo(@Path("type") String type, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("public/stats/anchorInfoView")
    e<Object> uploadMomentsViewsCount(@FieldMap Map<String, Object> map);

    @GET("actives/ixteren2/get?sid=")
    e<JSONObject> getTaskList(@Query("roomId") int roomId);

    @GET("actives/recharge/add")
    e<JSONObject> imitateRecharge(@Query("uid") String uid, @Query("count") int money);

    /**
     * roomId and the map entries share one form body. If the map also holds a roomId key, both
     * pairs are sent.
     */
    @FormUrlEncoded
    @POST("actives/guard/gift")
    e<ApiResponse> getGuardGiftBox(@Field("roomId")int roomId, @FieldMap Map<String, Object> params);

}
