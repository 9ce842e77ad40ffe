/*
 * Declares HTTP endpoints as a Retrofit interface. Retrofit builds the implementation, and each
 * method's annotations give the verb and the path relative to the base URL. They also say how each
 * argument becomes a path segment, query parameter, form field, multipart part or body. Calling a
 * method only returns an RxJava Observable, and the request is made when that Observable is
 * subscribed. Results are org.json objects, typed beans, ApiResponse or raw ResponseBody, so the
 * Retrofit instance that creates this service needs a converter for each of those types. Methods
 * taking @Url send to a full or relative address chosen at run time.
 */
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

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
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Interface fields are implicitly public static final. Because this is a compile-time
     * constant, it can be joined into an annotation value, as in the prop.storm path, which
     * becomes user/prop.storm?sid= with an empty sid.
     */
    String SID_PARAM = "?sid=";
    /**
     * Plain int constants, also implicitly public static final; as compile-time constants they are
     * inlined into any class that reads them.
     */
    int ONE = 1;
    int TWO = 2;
    int THREE = 3;
    int FOUR = 4;
    int FIVE = 5;
    int SIX = 6;
    int SEVEN = 7;

    @POST("touch/live/cj")
    @FormUrlEncoded
    Observable<List<JSONObject>> liveCj(@Field("roomIds") String roomIds);

    @GET("static/v2.1/main/all/android.json")
    Observable<JSONObject> getMainConfig();

    @POST("static/apps/yule/nav/8")
    Observable<List<JSONObject>> getYuleNav();

    @GET("user/prop.roomMask")
    Observable<JSONArray> getRoomMask(@Query("roomId") int roomId);

    @GET("static/v2.1/wawaji.json")
    Observable<JSONObject> getWawajiConfig();

    /**
     * The int is written in decimal into the {type} segment, so getEsport(3) requests
     * static/v2.2/esport/list/7/1/3/0.json.
     */
    @GET("static/v2.2/esport/list/7/1/{type}/0.json")
    Observable<JSONObject> getEsport(@Path("type") int type);

    @GET("static/v2.1/chan/live/{channelId}/{num}/{page}.json")
    Observable<JSONObject> getPlaychanvideo(@Path("channelId") int channelId,@Path("num") int num,@Path("page") int page);

    @GET("static/v2.2/match/list/{gameId}/4/{page}/{num}.json")
    Observable<JSONObject> getMatchs(@Path("gameId") int gameId,@Path("page") int page,@Path("num") int num);

    /**
     * Path values are matched by name, not by argument order. getLive(2, 20) fills page with 2 and
     * num with 20, and requests static/v2.1/live/list/20/2.json.
     */
    @GET("static/v2.1/live/list/{num}/{page}.json")
    Observable<JSONObject> getLive(@Path("page") int page,@Path("num") int num);

    @GET("anchor/live_broadcast.infolist")
    Observable<JSONObject> getLiveBroadcastInfo(@Query("roomId") String roomId);

    @GET("user/anchorinformation/del/{id}")
    Observable<JSONArray> deleteAnchorInformation(@Path("id") int id);

    @GET("public/wx.sharetype")
    Observable<JSONObject> getWXShareType();

    @GET
    Observable<ApiResponse> getWebsite(@Url String url);

    /**
     * String path values are URL-encoded, so a slash inside key is sent escaped rather than as a
     * separator. A null key makes Retrofit throw IllegalArgumentException while building the
     * request.
     */
    @GET("static/v2.2/ads/new/{key}/4/{roomId}/{gameId}.json")
    Observable<JSONArray> getAdsnewCat(@Path("key") String key, @Path("roomId") int roomId, @Path("gameId") int gameId);

    /**
     * The path holds a literal sid query with no value, which Retrofit keeps. The arguments are
     * rows then pages, the reverse of the path, so (10, 1) requests
     * user/anchorinformation/list/1/10.json?sid=.
     */
    @GET("user/anchorinformation/list/{pages}/{rows}.json?sid=")
    Observable<JSONObject> getAnchorInformationList(@Path("rows") int rows, @Path("pages") int pages);

    @GET("user/task.get?sid=")
    Observable<JSONArray> getTask(@Query("type") int type);

    @GET("user/task.getgiftbox?sid=")
    Observable<JSONArray> getTaskBox();

    /**
     * Yields the raw ResponseBody, which the subscriber must read or close to release the
     * connection. A non-2xx status reaches onError as an HttpException instead.
     */
    @FormUrlEncoded
    @POST("actives/signin/fans.status")
    Observable<ResponseBody> getSigninFansStatus(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("actives/signin/fans.sign")
    Observable<ResponseBody> signinFans(@Field("roomId") String roomId);

    @GET("user/predict/medal/dateline")
    Observable<JSONObject> getPredictMedalDateline();//获取金牌预测时间截止(查询)
    /**
     * roomId and every map entry become form fields. A null key or value in the map makes Retrofit
     * throw IllegalArgumentException when it builds the request, and an empty map adds no fields.
     */
    @FormUrlEncoded
    @POST("actives/guard/gift")
    Observable<ApiResponse> sendGuardGift(@Field("roomId")int roomId, @FieldMap Map<String, Object> map);

    @GET("anchor/anchor.applyStatus")
    Observable<JSONObject> getAnchorApplyStatus();

    @GET("static/v2.2/information/sports/12.json")
    Observable<JSONObject> getSportsInformation();

    @POST("user/upmaster.apply")
    Observable<JSONObject> applyUpmaster();

    @GET("user/upmaster.applyStatus")
    Observable<UpMasterStatus> getUpmasterStatus();

    @GET("actives/tiger/info?sid=")
    Observable<JSONObject> getTigerActivityInfo();

    @GET("actives/tiger/find?sid=")
    Observable<JSONObject> findTigerActivity();

    @GET("static/v2.2/game/lists/4/app.json")
    Observable<JSONObject> getGameList();

    @GET("actives/ixteren2/get?sid=")
    Observable<JSONObject> getActivityIxteRen(@Query("roomId")int roomId);

    @FormUrlEncoded
    @POST("user/charge/query")
    Observable<JSONObject> chargeQuery(@FieldMap Map<String, Object> map);

    @POST
    Observable<ApiResponse> prop_send(
            @Url String url,
            @Body Map<String,Object> map);

    @GET("static/v2.2/ads/multi/{key}/4/{roomId}/{gameId}.json")
    Observable<JSONObject> getAdsmulti(@Path("key") String key, @Path("roomId") int roomId, @Path("gameId") int gameId);

    /**
     * 搜索热词
     */
    @GET("touch/search/v2.1/hotwords.json")
    Observable<JSONArray> getSearchhotwords();

   //上传图片
    @Multipart
    @POST("anchor/anchor.upload")
    Observable<JSONObject> uploadImage(@Part MultipartBody.Part file);

    /**
     * The map's entries go into the form body, not into the URL after the empty sid query.
     */
    @FormUrlEncoded
    @POST("user/prop.storm" +SID_PARAM)
    Observable<JSONObject> propStrom(@FieldMap Map<String, Object> map);

    @GET("user/match/apply/list")
    Observable<List<ESportRegistration>> getMatchApplyList();

    @GET("static/v2.1/active/getpic/82.json")
    Observable<JSONArray> getActivePic();

    @GET("user/prop.interact")
    Observable<List<InteractiveProps>> getInteractiveProps();

    /**
     * Builds the same GET as findTigerActivity: one path and no arguments.
     */
    @GET("actives/tiger/find?sid=")
    Observable<JSONObject> queryTigerActivity();

    /**
     * Shares its path with cancelApply, which sends only memberId. This variant adds groupId
     * first, so (5, 9) gives user/match/apply/cancel?groupId=5&memberId=9.
     */
    @GET("user/match/apply/cancel")
    Observable<JSONObject> cancelMemberApply(@Query("groupId") int groupId, @Query("memberId") int memberId);

    /**
     * Same endpoint as createTypedChargeOrder, which adds a type field. All three int fields are
     * always sent, since an int cannot be null.
     */
    @FormUrlEncoded
    @POST("user/charge/business/order")
    Observable<ApiResponse> createChargeOrder(@Field("payType") int payType, @Field("platId") int platId, @Field("productId") int productId);

    @FormUrlEncoded
    @POST("user/charge/business/order")
    Observable<ApiResponse> createTypedChargeOrder(@Field("payType") int payType, @Field("platId") int platId, @Field("productId") int productId, @Field("type") String type);

    /**
     * Posts to the same metric endpoint as reportContent, but with reportUid and content instead
     * of reportId.
     */
    @FormUrlEncoded
    @POST("user/report/metric")
    Observable<JSONObject> reportUser(@Field("reportUid") int reportUid, @Field("reportType") int reportType, @Field("content") String content);

    /**
     * detail is a form field, so it is turned into text by a string converter; unless a registered
     * converter supplies another, Retrofit uses toString, giving JSON text that is then
     * URL-encoded.
     */
    @FormUrlEncoded
    @POST("user/match/member/edit")
    Observable<JSONObject> editMatchMember(@Field("groupId") int groupId, @Field("memberId") int memberId, @Field("detail") JSONObject detail);

    @GET("static/v2.1/match/apply/config/{matchId}/{code}.json")
    Observable<JSONObject> getMatchApplyConfig(@Path("matchId") int matchId, @Path("code") String code);

    /**
     * A bodyless POST. Among the arguments rows precedes page, but in the path it follows it, so
     * (7, "a", 20, 1) requests touch/v2.2/anchorinformation/4/7/a/1/20.json.
     */
    @POST("touch/v2.2/anchorinformation/4/{topicId}/{order}/{page}/{rows}.json")
    Observable<JSONObject> getTopicAnchorInformation(@Path("topicId") int topicId, @Path("order") String order, @Path("rows") int rows, @Path("page") int page);

    /**
     * A null cid is left out of the query string rather than sent empty. The reply is decoded as a
     * plain Object, so its runtime type depends on the converter.
     */
    @GET("static/v2.1/match/reserve/{id}/{type}.json")
    Observable<Object> reserveMatch(@Path("id") int id, @Path("type") String type, @Query("cid") String cid);

    @FormUrlEncoded
    @POST("user/match/apply")
    Observable<JSONObject> applyMatch(@Field("matchId") int matchId, @Field("code") String code, @Field("detail") JSONObject detail);

    @GET("actives/recharge/add")
    Observable<JSONObject> addRecharge(@Query("uid") String uid, @Query("count") int count);

    @GET("static/v2.2/album/{albumId}/{page}/{nums}/{dirId}/{videoId}/{sort}/videos.json")
    Observable<JSONObject> getAlbumVideos(@Path("albumId") String albumId, @Path("page") int page, @Path("nums") int nums, @Path("dirId") String dirId,
            @Path("videoId") int videoId, @Path("sort") String sort);

    /**
     * The mobile number and country code travel in the URL query, not the body, and the POST body
     * is empty.
     */
    @POST("user/mobile/bind/exists")
    Observable<JSONObject> checkMobileBindExists(@Query("mobile") String mobile, @Query("countryCode") String countryCode);

    @FormUrlEncoded
    @POST("user/cert_url")
    Observable<JSONObject> getCertUrl(@Field("idCardName") String idCardName, @Field("idCardNo") String idCardNo, @Field("returnUrl") String returnUrl);

    /**
     * Generic form POST to a run-time address. The map must not be null; an empty map gives an
     * empty form body.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse> postForm(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Observable<Response<...>> emits for every HTTP status, so callers must check isSuccessful
     * and close the body themselves. Only network or conversion failures reach onError.
     */
    @POST
    Observable<Response<ResponseBody>> postBody(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST("user/anchorinformation/add")
    Observable<JSONObject> addAnchorInformation(@FieldMap Map<String, Object> map);

    @GET("static/v2.2/video/cat/recommend/2/4.json")
    Observable<JSONObject> getVideoCatRecommend();

    @GET("touch/v2.1/prediction/{matchId}.json")
    Observable<EsportGuessData> getPrediction(@Path("matchId") int matchId);

    @GET("static/v2.2/game/{type}/{publisher}/publisher.json")
    Observable<GameCategoryInfo> getPublisherGames(@Path("type") int type, @Path("publisher") int publisher);

    /**
     * The literal _rand query is sent with no value. The path order is num then page, so (1, 2,
     * 30) requests static/v2.1/game/live/1/30/2.json?_rand=.
     */
    @GET("static/v2.1/game/live/{gameId}/{num}/{page}.json?_rand=")
    Observable<JSONObject> getGameLive(@Path("gameId") int gameId, @Path("page") int page, @Path("num") int num);

    @FormUrlEncoded
    @POST("user/video.call?sid=")
    Observable<JSONObject> videoCall(@Field("roomId") int roomId, @Field("downMin") int downMin, @Field("upMin") int upMin, @Field("desc") String desc);

    @GET("user/match/apply/group")
    Observable<ESportTeamRegistration> getTeamRegistration(@Query("groupId") int groupId, @Query("code") String code);

    /**
     * Bodyless POST to a run-time address that keeps the full Response, for callers that need the
     * status or headers.
     */
    @POST
    Observable<Response<ResponseBody>> postRaw(@Url String url);

    @GET("public/caton/decode")
    Observable<JSONObject> getCatonDecode(@Query("cpu") String cpu, @Query("model") String model);

    @FormUrlEncoded
    @POST("user/cert_data")
    Observable<JSONObject> submitCertData(@FieldMap Map<String, Object> map);

    @GET("touch/v2.1/prediction/game.json")
    Observable<List<EsportGuessGameData>> getPredictionGames();

    @GET("static/v2.1/recommend/{roomid}/roomsandvideos.json")
    Observable<RoomEndRecommendData> getRoomEndRecommend(@Path("roomid") int roomId);

    @FormUrlEncoded
    @POST("user/match/group/edit")
    Observable<JSONObject> editGroupName(@Field("groupId") int groupId, @Field("name") String name);

    /**
     * Like postRaw, but decoded to ApiResponse, so a non-2xx status arrives as an HttpException in
     * onError.
     */
    @POST
    Observable<ApiResponse> post(@Url String url);

    @FormUrlEncoded
    @POST("user/user.change_bind_mobile?sid=")
    Observable<ApiResponse> changeBindMobile(@Field("mobile") String mobile, @Field("countryCode") String countryCode);

    /**
     * Map entries are appended as query parameters after any query already in url. A null map, key
     * or value throws IllegalArgumentException.
     */
    @GET
    Observable<ApiResponse> getWithQuery(@Url String url, @QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/information.comment")
    Observable<JSONObject> commentInformation(@FieldMap Map<String, Object> map);

    @GET("static/v2.1/ads/multi/mobile.follow.top/4/0/0.json")
    Observable<JSONObject> getFollowTopAds();

    @GET("user/match/apply/person")
    Observable<ESportPersonalRegistration> getPersonalRegistration(@Query("memberId") int memberId);

    @FormUrlEncoded
    @POST("user/report/metric")
    Observable<JSONObject> reportContent(@Field("reportId") int reportId, @Field("reportType") int reportType);

    @GET("static/v2.2/information/topic/{topicId}/{page}/{num}.json")
    Observable<JSONObject> getTopicInformation(@Path("topicId") int topicId, @Path("page") int page, @Path("num") int num);

    @FormUrlEncoded
    @POST("user/match/group/edit")
    Observable<JSONObject> editGroupLogo(@Field("groupId") int groupId, @Field("logo") String logo);

    @GET("touch/v2.2/album/{albumId}/tree.json")
    Observable<JSONArray> getAlbumTree(@Path("albumId") String albumId);

    @FormUrlEncoded
    @POST
    Observable<Response<ResponseBody>> postFormRaw(@Url String url, @FieldMap Map<String, Object> map);

    @GET("static/v2.1/gamer/banner.json")
    Observable<JSONObject> getGamerBanner();

    @GET("user/predict/event/{id}")
    Observable<JSONObject> getPredictEvent(@Path("id") int id);

    /**
     * The reply must decode to a list whose elements are each a JSONArray.
     */
    @GET("static/v2.2/match/flow/{page}/{num}.json")
    Observable<List<JSONArray>> getMatchFlow(@Path("page") int page, @Path("num") int num);

    /**
     * eventId fills the path while optionIndex and count form the body, so (12, 0, 5) posts
     * optionIndex=0&count=5 to user/predict/bet/12.
     */
    @FormUrlEncoded
    @POST("user/predict/bet/{eventId}")
    Observable<JSONObject> placePredictBet(@Path("eventId") int eventId, @Field("optionIndex") int optionIndex, @Field("count") int count);

    @GET("static/v2.2/album/{albumId}/anchor.json")
    Observable<JSONArray> getAlbumAnchors(@Path("albumId") String albumId);

    @FormUrlEncoded
    @POST("static/v2.1/apps/tools/{type}/version.json")
    Observable<JSONObject> getToolVersion(@Path("type") String type, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/prop.useGuardCoupon?sid=")
    Observable<JSONObject> useGuardCoupon(@FieldMap Map<String, Object> map);

    @GET("static/channel/141")
    Observable<JSONObject> getChannel();

    @GET("static/v2.1/match/{matchId}/schedule/{scheduleId}/detail.json")
    Observable<JSONObject> getScheduleDetail(@Path("matchId") int matchId, @Path("scheduleId") int scheduleId);

    @GET("touch/v2.1/prediction/match/{gameId}/{page}/{num}.json")
    Observable<JSONObject> getPredictionMatches(@Path("gameId") int gameId, @Path("page") int page, @Path("num") int num);

    /**
     * The most general GET here: a run-time address, a query map and the raw Response, with the
     * same null-map rules as getWithQuery.
     */
    @GET
    Observable<Response<ResponseBody>> getRaw(@Url String url, @QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/anchorinformation.comment")
    Observable<JSONObject> commentAnchorInformation(@FieldMap Map<String, Object> map);

    @GET("static/v2.1/ads/new/legendary.waist/4/0/0.json")
    Observable<JSONArray> getLegendaryWaistAds();

    @GET("static/v2.1/match/player/{matchId}/{page}/{num}.json")
    Observable<JSONObject> getMatchPlayers(@Path("matchId") int matchId, @Path("page") int page, @Path("num") int num);

    @FormUrlEncoded
    @POST("user/v2.2/video/comment/reply")
    Observable<JSONObject> replyVideoComment(@FieldMap Map<String, Object> map);

    /**
     * Plain GET to a run-time address with no extra parameters; the caller owns and must close the
     * returned body.
     */
    @GET
    Observable<Response<ResponseBody>> get(@Url String url);

    @GET("user/follow.listall?sid=")
    Observable<JSONArray> getFollowListAll();

    @GET("static/v2.1/match/award/{matchId}.json")
    Observable<List<ESportRankAwardData>> getMatchAwards(@Path("matchId") int matchId);

    /**
     * The reply is converted to a single Integer, so the converter must accept a bare number as
     * the whole body.
     */
    @FormUrlEncoded
    @POST("user/anchorinformation.awesome")
    Observable<Integer> awesomeAnchorInformation(@Field("informationId") int informationId, @Field("action") int action);

    @GET("user/predict/bet/record")
    Observable<JSONObject> getPredictBetRecord(@Query("currency") int currency, @Query("page") int page, @Query("num") int num);

    @FormUrlEncoded
    @POST("user/prop.useMask?sid=")
    Observable<JSONObject> useMask(@FieldMap Map<String, Object> map);

    @GET("touch/v2.2/configure/global")
    Observable<UserCenterConfig> getGlobalConfig();

    @FormUrlEncoded
    @POST("user/tobe_anchor")
    Observable<JSONObject> applyToBeAnchor(@Field("gameId") int gameId);

    @GET("user/v2.2/video/auth/{type}/{typeId}")
    Observable<JSONObject> getVideoAuth(@Path("type") int type, @Path("typeId") int typeId);

    @GET("static/v2.2/album/{albumId}.json")
    Observable<ApiResponse> getAlbum(@Path("albumId") String albumId);

    @FormUrlEncoded
    @POST("actives/tiger/lottery?sid=")
    Observable<JSONObject> drawTigerLottery(@FieldMap Map<String, Object> map);

    @GET("user/cert_query")
    Observable<JSONObject> queryCert();

    @GET("static/v2.1/match/schedule/{matchId}.json")
    Observable<List<JSONArray>> getMatchSchedule(@Path("matchId") int matchId);

    /**
     * rows comes before pages, the reverse of the path, so (20, 1) requests
     * static/v2.1/video/userfollow/1/20.json?sid=.
     */
    @GET("static/v2.1/video/userfollow/{pages}/{rows}.json?sid=")
    Observable<JSONObject> getUserFollowVideos(@Path("rows") int rows, @Path("pages") int pages);

    @FormUrlEncoded
    @POST("public/stats/anchorInfoView")
    Observable<Object> reportAnchorInfoView(@FieldMap Map<String, Object> map);

    @GET("static/v2.2/legend/tophot/4.json")
    Observable<JSONObject> getLegendTopHot();

    @GET("static/v2.2/legend/roomlist/{gameId}/5.json")
    Observable<JSONArray> getLegendRoomList(@Path("gameId") int gameId);

    @GET("user/im/awesome")
    Observable<JSONObject> getImAwesome(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("static/v2.2/legend/activewithrookie.json")
    Observable<JSONObject> getLegendActiveWithRookie();

    /**
     * Same path shape as placePredictBet's, but as a GET with no body, decoded into a list of bet
     * records.
     */
    @GET("user/predict/bet/{id}")
    Observable<List<EsportGuessMatchGuessData>> getMatchBets(@Path("id") int id);

    @GET("user/im/comment")
    Observable<JSONObject> getImComment(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("static/v2.2/video/recommend/sports.small.recommend/4/{type}.json")
    Observable<JSONObject> getSportsSmallRecommend(@Path("type") int type);

    @GET("user/predict/bill")
    Observable<JSONObject> getPredictBill(@Query("page") int page, @Query("num") int num);

    @GET("static/v2.1/recommend/ent/4/{gameId}.json")
    Observable<JSONArray> getEntRecommend(@Path("gameId") int gameId);

    @GET("user/im/interaction")
    Observable<JSONObject> getImInteraction(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("static/v2.1/live/gamer/recommend.json")
    Observable<JSONArray> getGamerRecommend();

    @GET("static/v2.1/match/my/list.json")
    Observable<List<ESport>> getMyMatches();

    @GET("static/v2.1/recommend/ent/4/0.json")
    Observable<JSONArray> getDefaultEntRecommend();

    @GET("user/match/list")
    Observable<List<JSONObject>> getUserMatchList(@Query("matchId") int matchId);

    @GET("static/v2.2/class/games/top/4.json")
    Observable<JSONArray> getTopGameClasses();

    /**
     * One-argument form of the cancel request: memberId 9 gives
     * user/match/apply/cancel?memberId=9.
     */
    @GET("user/match/apply/cancel")
    Observable<JSONObject> cancelApply(@Query("memberId") int memberId);

    @GET("actives/recharge/list5")
    Observable<JSONArray> getRechargeList();

    @GET("static/v2.1/match/detail/4/{matchId}.json")
    Observable<JSONObject> getMatchDetail(@Path("matchId") int matchId);

    @GET("static/v2.2/anchorinformation/topic/{id}/detail.json")
    Observable<TopicData> getTopicDetail(@Path("id") int id);

    @GET("user/im/unread")
    Observable<JSONObject> getImUnread();

    @GET("touch/v2.2/anchorinformation/{id}/detail.json?sid=")
    Observable<ApiResponse> getAnchorInformationDetail(@Path("id") int id);

    @GET("static/v2.2/theme/32.json")
    Observable<JSONObject> getTheme();

    @GET("static/v2.1/recommend/position/sports.banner.android/6.json")
    Observable<JSONArray> getSportsBanner();

    /**
     * Like the other tiger calls, it takes no arguments and keeps the literal empty sid query in
     * its path.
     */
    @GET("actives/tiger/award?sid=")
    Observable<JSONObject> getTigerAward();

    }
