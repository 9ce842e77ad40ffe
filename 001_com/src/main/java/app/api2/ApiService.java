package app.api2;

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

import app.net.ApiResponse;
import app.util3.UserCenterConfig;

import h.a.z;

import java.util.List;
import java.util.Map;

import n.l_2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Appending this to a relative path adds an empty sid query parameter. Several paths below
     * spell the same "?sid=" inline instead.
     */
    String SID_PARAM = "?sid=";
    int ONE = 1;
    int TWO = 2;
    int THREE = 3;
    int FOUR = 4;
    int FIVE = 5;
    int SIX = 6;
    int SEVEN = 7;

    @POST("touch/live/cj")
    @FormUrlEncoded
    z<List<JSONObject>> liveCj(@Field("roomIds") String roomIds);

    @GET("static/v2.1/main/all/android.json")
    z<JSONObject> getMainConfig();

    /**
     * This POST sends no parameters, so its body is empty.
     */
    @POST("static/apps/yule/nav/8")
    z<List<JSONObject>> getYuleNav();

    @GET("user/prop.roomMask")
    z<JSONArray> getRoomMask(@Query("roomId") int roomId);

    @GET("static/v2.1/wawaji.json")
    z<JSONObject> getWawajiConfig();

    @GET("static/v2.2/esport/list/7/1/{type}/0.json")
    z<JSONObject> getEsport(@Path("type") int type);

    @GET("static/v2.1/chan/live/{channelId}/{num}/{page}.json")
    z<JSONObject> getPlaychanvideo(@Path("channelId") int channelId,@Path("num") int num,@Path("page") int page);

    @GET("static/v2.2/match/list/{gameId}/4/{page}/{num}.json")
    z<JSONObject> getMatchs(@Path("gameId") int gameId,@Path("page") int page,@Path("num") int num);

    /**
     * Arguments come as (page, num), but the URL puts num first, so getLive(2, 20) requests
     * live/list/20/2.json.
     */
    @GET("static/v2.1/live/list/{num}/{page}.json")
    z<JSONObject> getLive(@Path("page") int page,@Path("num") int num);

    @GET("anchor/live_broadcast.infolist")
    z<JSONObject> getLiveBroadcastInfo(@Query("roomId") String roomId);

    @GET("user/anchorinformation/del/{id}")
    z<JSONArray> deleteAnchorInformation(@Path("id") int id);

    @GET("public/wx.sharetype")
    z<JSONObject> getWXShareType();

    @GET
    z<ApiResponse> getWebsite(@Url String url);

    /**
     * Retrofit percent-encodes String path values by default, so a key containing "/" stays a
     * single segment.
     */
    @GET("static/v2.2/ads/new/{key}/4/{roomId}/{gameId}.json")
    z<JSONArray> getAdsnewCat(@Path("key") String key, @Path("roomId") int roomId, @Path("gameId") int gameId);

    /**
     * rows is the first argument but the second path segment, so (20, 3) requests list/3/20.json.
     */
    @GET("user/anchorinformation/list/{pages}/{rows}.json?sid=")
    z<JSONObject> getAnchorInformationList(@Path("rows") int rows, @Path("pages") int pages);

    @GET("user/task.get?sid=")
    z<JSONArray> getTask(@Query("type") int type);

    @GET("user/task.getgiftbox?sid=")
    z<JSONArray> getTaskBox();

    @FormUrlEncoded
    @POST("actives/signin/fans.status")
    z<ResponseBody> getSigninFansStatus(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("actives/signin/fans.sign")
    z<ResponseBody> signinFans(@Field("roomId") String roomId);

    @GET("user/predict/medal/dateline")
    z<JSONObject> getPredictMedalDateline();//获取金牌预测时间截止(查询)
    /**
     * roomId is sent alongside every map entry. A "roomId" key in the map adds a second field with
     * the same name.
     */
    @FormUrlEncoded
    @POST("actives/guard/gift")
    z<ApiResponse> sendGuardGift(@Field("roomId")int roomId, @FieldMap Map<String, Object> map);

    @GET("anchor/anchor.applyStatus")
    z<JSONObject> getAnchorApplyStatus();

    @GET("static/v2.2/information/sports/12.json")
    z<JSONObject> getSportsInformation();

    @POST("user/upmaster.apply")
    z<JSONObject> applyUpmaster();

    @GET("user/upmaster.applyStatus")
    z<UpMasterStatus> getUpmasterStatus();

    @GET("actives/tiger/info?sid=")
    z<JSONObject> getTigerActivityInfo();

    @GET("actives/tiger/find?sid=")
    z<JSONObject> findTigerActivity();

    @GET("static/v2.2/game/lists/4/app.json")
    z<JSONObject> getGameList();

    @GET("actives/ixteren2/get?sid=")
    z<JSONObject> getActivityIxteRen(@Query("roomId")int roomId);

    @FormUrlEncoded
    @POST("user/charge/query")
    z<JSONObject> chargeQuery(@FieldMap Map<String, Object> map);

    /**
     * The map body is serialized by whichever converter factory the service was built with.
     */
    @POST
    z<ApiResponse> prop_send(
            @Url String url,
            @Body Map<String,Object> map);

    @GET("static/v2.2/ads/multi/{key}/4/{roomId}/{gameId}.json")
    z<JSONObject> getAdsmulti(@Path("key") String key, @Path("roomId") int roomId, @Path("gameId") int gameId);

    /**
     * 搜索热词
     */
    @GET("touch/search/v2.1/hotwords.json")
    z<JSONArray> getSearchhotwords();

   //上传图片
    @POST("anchor/anchor.upload")
    z<JSONObject> uploadImage(@Part MultipartBody.Part file);

    /**
     * The constant is joined at compile time, giving "user/prop.storm?sid=".
     */
    @FormUrlEncoded
    @POST("user/prop.storm" +SID_PARAM)
    z<JSONObject> propStrom(@FieldMap Map<String, Object> map);

    @GET("user/match/apply/list")
    z<List<ESportRegistration>> getMatchApplyList();

    @GET("static/v2.1/active/getpic/82.json")
    z<JSONArray> getActivePic();

    @GET("user/prop.interact")
    z<List<InteractiveProps>> getInteractiveProps();

    /**
     * Same endpoint as findTigerActivity.
     */
    @GET("actives/tiger/find?sid=")
    z<JSONObject> queryTigerActivity();

    /**
     * Same endpoint as cancelApply at 464, which sends only memberId.
     */
    @GET("user/match/apply/cancel")
    z<JSONObject> cancelMemberApply(@Query("groupId") int groupId, @Query("memberId") int memberId);

    @FormUrlEncoded
    @POST("user/charge/business/order")
    z<ApiResponse> createChargeOrder(@Field("payType") int payType, @Field("platId") int platId, @Field("productId") int productId);

    /**
     * Same endpoint as createChargeOrder, with an extra type field.
     */
    @FormUrlEncoded
    @POST("user/charge/business/order")
    z<ApiResponse> createTypedChargeOrder(@Field("payType") int payType, @Field("platId") int platId, @Field("productId") int productId, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/report/metric")
    z<JSONObject> reportUser(@Field("reportUid") int reportUid, @Field("reportType") int reportType, @Field("content") String content);

    /**
     * A JSONObject field goes through Retrofit's string conversion. With no converter registered
     * for it, that is toString, so the JSON text is sent.
     */
    @FormUrlEncoded
    @POST("user/match/member/edit")
    z<JSONObject> editMatchMember(@Field("groupId") int groupId, @Field("memberId") int memberId, @Field("detail") JSONObject detail);

    @GET("static/v2.1/match/apply/config/{matchId}/{code}.json")
    z<JSONObject> getMatchApplyConfig(@Path("matchId") int matchId, @Path("code") String code);

    /**
     * This is a POST even though it targets a .json path. page comes before rows in the URL while
     * the arguments are rows then page.
     */
    @POST("touch/v2.2/anchorinformation/4/{topicId}/{order}/{page}/{rows}.json")
    z<JSONObject> getTopicAnchorInformation(@Path("topicId") int topicId, @Path("order") String order, @Path("rows") int rows, @Path("page") int page);

    /**
     * cid travels as a query parameter on a static path.
     */
    @GET("static/v2.1/match/reserve/{id}/{type}.json")
    z<Object> reserveMatch(@Path("id") int id, @Path("type") String type, @Query("cid") String cid);

    @FormUrlEncoded
    @POST("user/match/apply")
    z<JSONObject> applyMatch(@Field("matchId") int matchId, @Field("code") String code, @Field("detail") JSONObject detail);

    @GET("actives/recharge/add")
    z<JSONObject> addRecharge(@Query("uid") String uid, @Query("count") int count);

    @GET("static/v2.2/album/{albumId}/{page}/{nums}/{dirId}/{videoId}/{sort}/videos.json")
    z<JSONObject> getAlbumVideos(@Path("albumId") String albumId, @Path("page") int page, @Path("nums") int nums, @Path("dirId") String dirId,
            @Path("videoId") int videoId, @Path("sort") String sort);

    /**
     * This POST carries only query parameters, so its body is empty.
     */
    @POST("user/mobile/bind/exists")
    z<JSONObject> checkMobileBindExists(@Query("mobile") String mobile, @Query("countryCode") String countryCode);

    @FormUrlEncoded
    @POST("user/cert_url")
    z<JSONObject> getCertUrl(@Field("idCardName") String idCardName, @Field("idCardNo") String idCardNo, @Field("returnUrl") String returnUrl);

    /**
     * The URL may be absolute or relative to the base URL, and map entries are form-encoded into
     * the body.
     */
    @FormUrlEncoded
    @POST
    z<ApiResponse> postForm(@Url String url, @FieldMap Map<String, Object> map);

    @POST
    z<l_2<ResponseBody>> postBody(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST("user/anchorinformation/add")
    z<JSONObject> addAnchorInformation(@FieldMap Map<String, Object> map);

    @GET("static/v2.2/video/cat/recommend/2/4.json")
    z<JSONObject> getVideoCatRecommend();

    @GET("touch/v2.1/prediction/{matchId}.json")
    z<EsportGuessData> getPrediction(@Path("matchId") int matchId);

    @GET("static/v2.2/game/{type}/{publisher}/publisher.json")
    z<GameCategoryInfo> getPublisherGames(@Path("type") int type, @Path("publisher") int publisher);

    /**
     * The arguments are (page, num), but the URL puts num first. "_rand=" is an empty query
     * parameter fixed in the path.
     */
    @GET("static/v2.1/game/live/{gameId}/{num}/{page}.json?_rand=")
    z<JSONObject> getGameLive(@Path("gameId") int gameId, @Path("page") int page, @Path("num") int num);

    @FormUrlEncoded
    @POST("user/video.call?sid=")
    z<JSONObject> videoCall(@Field("roomId") int roomId, @Field("downMin") int downMin, @Field("upMin") int upMin, @Field("desc") String desc);

    @GET("user/match/apply/group")
    z<ESportTeamRegistration> getTeamRegistration(@Query("groupId") int groupId, @Query("code") String code);

    @POST
    z<l_2<ResponseBody>> postRaw(@Url String url);

    @GET("public/caton/decode")
    z<JSONObject> getCatonDecode(@Query("cpu") String cpu, @Query("model") String model);

    @FormUrlEncoded
    @POST("user/cert_data")
    z<JSONObject> submitCertData(@FieldMap Map<String, Object> map);

    @GET("touch/v2.1/prediction/game.json")
    z<List<EsportGuessGameData>> getPredictionGames();

    @GET("static/v2.1/recommend/{roomid}/roomsandvideos.json")
    z<RoomEndRecommendData> getRoomEndRecommend(@Path("roomid") int roomId);

    /**
     * Same endpoint as editGroupLogo at 308. Each method sends only the field it changes.
     */
    @FormUrlEncoded
    @POST("user/match/group/edit")
    z<JSONObject> editGroupName(@Field("groupId") int groupId, @Field("name") String name);

    @POST
    z<ApiResponse> post(@Url String url);

    @FormUrlEncoded
    @POST("user/user.change_bind_mobile?sid=")
    z<ApiResponse> changeBindMobile(@Field("mobile") String mobile, @Field("countryCode") String countryCode);

    /**
     * Map entries are appended as query parameters to the given URL.
     */
    @GET
    z<ApiResponse> getWithQuery(@Url String url, @QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/information.comment")
    z<JSONObject> commentInformation(@FieldMap Map<String, Object> map);

    @GET("static/v2.1/ads/multi/mobile.follow.top/4/0/0.json")
    z<JSONObject> getFollowTopAds();

    @GET("user/match/apply/person")
    z<ESportPersonalRegistration> getPersonalRegistration(@Query("memberId") int memberId);

    /**
     * Same endpoint as reportUser, but with reportId in place of reportUid and content.
     */
    @FormUrlEncoded
    @POST("user/report/metric")
    z<JSONObject> reportContent(@Field("reportId") int reportId, @Field("reportType") int reportType);

    @GET("static/v2.2/information/topic/{topicId}/{page}/{num}.json")
    z<JSONObject> getTopicInformation(@Path("topicId") int topicId, @Path("page") int page, @Path("num") int num);

    @FormUrlEncoded
    @POST("user/match/group/edit")
    z<JSONObject> editGroupLogo(@Field("groupId") int groupId, @Field("logo") String logo);

    @GET("touch/v2.2/album/{albumId}/tree.json")
    z<JSONArray> getAlbumTree(@Path("albumId") String albumId);

    @FormUrlEncoded
    @POST
    z<l_2<ResponseBody>> postFormRaw(@Url String url, @FieldMap Map<String, Object> map);

    @GET("static/v2.1/gamer/banner.json")
    z<JSONObject> getGamerBanner();

    @GET("user/predict/event/{id}")
    z<JSONObject> getPredictEvent(@Path("id") int id);

    @GET("static/v2.2/match/flow/{page}/{num}.json")
    z<List<JSONArray>> getMatchFlow(@Path("page") int page, @Path("num") int num);

    /**
     * eventId fills the path, while optionIndex and count go in the form body.
     */
    @FormUrlEncoded
    @POST("user/predict/bet/{eventId}")
    z<JSONObject> placePredictBet(@Path("eventId") int eventId, @Field("optionIndex") int optionIndex, @Field("count") int count);

    @GET("static/v2.2/album/{albumId}/anchor.json")
    z<JSONArray> getAlbumAnchors(@Path("albumId") String albumId);

    /**
     * This is a POST with form fields to a static .json path; type fills the path.
     */
    @FormUrlEncoded
    @POST("static/v2.1/apps/tools/{type}/version.json")
    z<JSONObject> getToolVersion(@Path("type") String type, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/prop.useGuardCoupon?sid=")
    z<JSONObject> useGuardCoupon(@FieldMap Map<String, Object> map);

    @GET("static/channel/141")
    z<JSONObject> getChannel();

    @GET("static/v2.1/match/{matchId}/schedule/{scheduleId}/detail.json")
    z<JSONObject> getScheduleDetail(@Path("matchId") int matchId, @Path("scheduleId") int scheduleId);

    @GET("touch/v2.1/prediction/match/{gameId}/{page}/{num}.json")
    z<JSONObject> getPredictionMatches(@Path("gameId") int gameId, @Path("page") int page, @Path("num") int num);

    /**
     * The map entries become query parameters on a caller-supplied URL.
     */
    @GET
    z<l_2<ResponseBody>> getRaw(@Url String url, @QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/anchorinformation.comment")
    z<JSONObject> commentAnchorInformation(@FieldMap Map<String, Object> map);

    @GET("static/v2.1/ads/new/legendary.waist/4/0/0.json")
    z<JSONArray> getLegendaryWaistAds();

    @GET("static/v2.1/match/player/{matchId}/{page}/{num}.json")
    z<JSONObject> getMatchPlayers(@Path("matchId") int matchId, @Path("page") int page, @Path("num") int num);

    @FormUrlEncoded
    @POST("user/v2.2/video/comment/reply")
    z<JSONObject> replyVideoComment(@FieldMap Map<String, Object> map);

    @GET
    z<l_2<ResponseBody>> get(@Url String url);

    @GET("user/follow.listall?sid=")
    z<JSONArray> getFollowListAll();

    @GET("static/v2.1/match/award/{matchId}.json")
    z<List<ESportRankAwardData>> getMatchAwards(@Path("matchId") int matchId);

    /**
     * The response is converted straight to an Integer.
     */
    @FormUrlEncoded
    @POST("user/anchorinformation.awesome")
    z<Integer> awesomeAnchorInformation(@Field("informationId") int informationId, @Field("action") int action);

    @GET("user/predict/bet/record")
    z<JSONObject> getPredictBetRecord(@Query("currency") int currency, @Query("page") int page, @Query("num") int num);

    @FormUrlEncoded
    @POST("user/prop.useMask?sid=")
    z<JSONObject> useMask(@FieldMap Map<String, Object> map);

    @GET("touch/v2.2/configure/global")
    z<UserCenterConfig> getGlobalConfig();

    @FormUrlEncoded
    @POST("user/tobe_anchor")
    z<JSONObject> applyToBeAnchor(@Field("gameId") int gameId);

    @GET("user/v2.2/video/auth/{type}/{typeId}")
    z<JSONObject> getVideoAuth(@Path("type") int type, @Path("typeId") int typeId);

    @GET("static/v2.2/album/{albumId}.json")
    z<ApiResponse> getAlbum(@Path("albumId") String albumId);

    @FormUrlEncoded
    @POST("actives/tiger/lottery?sid=")
    z<JSONObject> drawTigerLottery(@FieldMap Map<String, Object> map);

    @GET("user/cert_query")
    z<JSONObject> queryCert();

    @GET("static/v2.1/match/schedule/{matchId}.json")
    z<List<JSONArray>> getMatchSchedule(@Path("matchId") int matchId);

    /**
     * Same order swap as getAnchorInformationList: (20, 3) requests userfollow/3/20.json.
     */
    @GET("static/v2.1/video/userfollow/{pages}/{rows}.json?sid=")
    z<JSONObject> getUserFollowVideos(@Path("rows") int rows, @Path("pages") int pages);

    @FormUrlEncoded
    @POST("public/stats/anchorInfoView")
    z<Object> reportAnchorInfoView(@FieldMap Map<String, Object> map);

    @GET("static/v2.2/legend/tophot/4.json")
    z<JSONObject> getLegendTopHot();

    @GET("static/v2.2/legend/roomlist/{gameId}/5.json")
    z<JSONArray> getLegendRoomList(@Path("gameId") int gameId);

    @GET("user/im/awesome")
    z<JSONObject> getImAwesome(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("static/v2.2/legend/activewithrookie.json")
    z<JSONObject> getLegendActiveWithRookie();

    @GET("user/predict/bet/{id}")
    z<List<EsportGuessMatchGuessData>> getMatchBets(@Path("id") int id);

    @GET("user/im/comment")
    z<JSONObject> getImComment(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("static/v2.2/video/recommend/sports.small.recommend/4/{type}.json")
    z<JSONObject> getSportsSmallRecommend(@Path("type") int type);

    @GET("user/predict/bill")
    z<JSONObject> getPredictBill(@Query("page") int page, @Query("num") int num);

    @GET("static/v2.1/recommend/ent/4/{gameId}.json")
    z<JSONArray> getEntRecommend(@Path("gameId") int gameId);

    @GET("user/im/interaction")
    z<JSONObject> getImInteraction(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("static/v2.1/live/gamer/recommend.json")
    z<JSONArray> getGamerRecommend();

    @GET("static/v2.1/match/my/list.json")
    z<List<ESport>> getMyMatches();

    @GET("static/v2.1/recommend/ent/4/0.json")
    z<JSONArray> getDefaultEntRecommend();

    @GET("user/match/list")
    z<List<JSONObject>> getUserMatchList(@Query("matchId") int matchId);

    @GET("static/v2.2/class/games/top/4.json")
    z<JSONArray> getTopGameClasses();

    @GET("user/match/apply/cancel")
    z<JSONObject> cancelApply(@Query("memberId") int memberId);

    @GET("actives/recharge/list5")
    z<JSONArray> getRechargeList();

    @GET("static/v2.1/match/detail/ 4/{matchId}.json")
    z<JSONObject> getMatchDetail(@Path("matchId") int matchId);

    @GET("static/v2.2/anchorinformation/topic/{id}/detail.json")
    z<TopicData> getTopicDetail(@Path("id") int id);

    @GET("user/im/unread")
    z<JSONObject> getImUnread();

    @GET("touch/v2.2/anchorinformation/{id}/detail.json?sid=")
    z<ApiResponse> getAnchorInformationDetail(@Path("id") int id);

    @GET("static/v2.2/theme/32.json")
    z<JSONObject> getTheme();

    @GET("static/v2.1/recommend/position/sports.banner.android/6.json")
    z<JSONArray> getSportsBanner();

    @GET("actives/tiger/award?sid=")
    z<JSONObject> getTigerAward();

    }
