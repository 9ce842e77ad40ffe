/*
 * Declares the Retrofit endpoints for esports matches and registration, live rooms, ads, albums,
 * recharge orders, prediction bets, messages and props, plus generic @Url calls that reach any
 * address. EsportApiProvider turns it into one shared proxy. Fixed path text, @Path, @Query,
 * @Field and map parameters build each request's URL or form body. Path values bind by the name in
 * @Path, not by argument position, so several methods take arguments in a different order than
 * their URL segments. Some differently named methods send the exact same request.
 */
package app.esport.api;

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
import app.core.GlobalSwitch;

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

/**
 * Retrofit builds the implementation from these annotations alone. Each call returns a cold
 * Observable, so nothing is sent until subscription, and each new subscription sends the request
 * again. With the RxJava2 adapter a non-2xx status errors the stream with HttpException, unless
 * the method returns Response.
 */
public interface EsportApi {

    final static String SID_QUERY = "?sid=";

    final static int CODE_1 = 1;
    final static int CODE_2 = 2;
    final static int CODE_3 = 3;
    final static int CODE_4 = 4;
    final static int CODE_5 = 5;
    final static int CODE_6 = 6;
    final static int CODE_7 = 7;

    /**
     * Only the type segment varies: getEsportList(3) requests
     * static/v2.2/esport/list/7/1/3/0.json.
     */
    @GET("static/v2.2/esport/list/7/1/{type}/0.json")
    Observable<JSONObject> getEsportList(@Path("type") int type);

    /***
     * 获取比赛详情
     * @param matchId
     */
    @GET("static/v2.1/match/detail/" + 4 + "/{matchId}.json")
    Observable<JSONObject> getMatchDetail(@Path("matchId") int matchId);

    /***
     * 获取比赛赛程
     * @param matchId
     */
    @GET("static/v2.1/match/schedule/{matchId}.json")
    Observable<List<JSONArray>> getMatchSchedule(@Path("matchId") int matchId);

    /***
     * 获取系列赛详情
     * @param matchId
     * @param scheduleId
     */
    @GET("static/v2.1/match/{matchId}/schedule/{scheduleId}/detail.json")
    Observable<JSONObject> getMatchScheduleDetail(@Path("matchId") int matchId, @Path("scheduleId") int scheduleId);

    /***
     * 获取比赛选手数据
     * @param matchId
     * @param page
     * @param num
     */
    @GET("static/v2.1/match/player/{matchId}/{page}/{num}.json")
    Observable<JSONObject> getMatchPlayers(@Path("matchId") int matchId, @Path("page") int page, @Path("num") int num);

    /***
     * 获取赛事流
     * @param page
     * @param size
     */
    @GET("static/v2.2/match/flow/{page}/{num}.json")
    Observable<List<JSONArray>> getMatchFlow(@Path("page") int page, @Path("num") int size);

    /**
     * The 4 segment is fixed text, so getMatchListByGame(10, 2, 20) requests
     * static/v2.2/match/list/10/4/2/20.json.
     */
    @GET("static/v2.2/match/list/{gameId}/4/{page}/{num}.json")
    Observable<JSONObject> getMatchListByGame(@Path("gameId") int gameId, @Path("page") int page, @Path("num") int num);

    /*电竞奖金排行榜*/
    @GET("static/v2.1/match/award/{matchId}.json")
    Observable<List<ESportRankAwardData>> getMatchAwards(@Path("matchId") int matchId);

    /**
     * 获取已预约的相关信息接口
     */
    @GET("static/v2.1/match/reserve/{id}/{type}.json")
    Observable<Object> getMatchReserve(@Path("id") int id, @Path("type") String type, @Query("cid") String cid);

    /**
     * 我预约的赛事
     */
    @GET("static/v2.1/match/my/list.json")
    Observable<List<ESport>> getMyMatches();

    /**
     * 获取专辑视频列表
     */
    @GET("static/v2.2/album/{albumId}/{page}/{nums}/{dirId}/{videoId}/{sort}/videos.json")
    Observable<JSONObject> getAlbumVideos(@Path("albumId") String albumId, @Path("page") int currentPage, @Path
            ("nums") int pageNum, @Path("dirId") String version, @Path("videoId") int relevancyIds, @Path("sort") String
                                                  sort);

    /**
     * Served under touch/ rather than static/. The albumId String is URL-encoded into one path
     * segment, so a slash inside it becomes %2F instead of adding a level.
     */
    @GET("touch/v2.2/album/{albumId}/tree.json")
    Observable<JSONArray> getAlbumTree(@Path("albumId") String albumId);

    /* 游戏库 */
    @GET("static/v2.2/game/{type}/{publisher}/publisher.json")
    Observable<GameCategoryInfo> getPublisherGameCategory(@Path("type") int type, @Path("publisher") int
            publisher);

    @GET("user/match/apply/group")
    Observable<ESportTeamRegistration> getMatchGroup(@Query("groupId") int groupId, @Query("code") String code);

    /**
     * 修改赛事组信息
     *
     * @param groupId
     * @param name
     */
    @FormUrlEncoded
    @POST("user/match/group/edit")
    Observable<JSONObject> editMatchGroup(@Field("groupId") int groupId, @Field("logo") String name);

    /**
     * 修改赛事组信息
     *
     * @param groupId
     */
    @FormUrlEncoded
    @POST("user/match/group/edit")
    Observable<JSONObject> renameMatchGroup(@Field("groupId") int groupId, @Field("name") String name);

    /**
     * 修改赛事组队员信息
     *
     * @param groupId
     * @param memberId
     * @param map
     */
    @FormUrlEncoded
    @POST("user/match/member/edit")
    Observable<JSONObject> editMatchMember(@Field("groupId") int groupId, @Field("memberId") int memberId, @Field
            ("detail") JSONObject map);

    /**
     * 报名赛事
     *
     * @param matchId 赛事ID
     * @param code
     * @param detail
     */
    @FormUrlEncoded
    @POST("user/match/apply")
    Observable<JSONObject> applyMatch(@Field("matchId") int matchId, @Field("code") String code, @Field("detail")
            JSONObject detail);

    /**
     * 取消赛事报名
     *
     * @param groupId
     * @param memberId
     */
    @GET("user/match/apply/cancel")
    Observable<JSONObject> cancelMatchApply(@Query("groupId") int groupId, @Query("memberId") int memberId);

    /**
     * Hits the same user/match/apply/cancel endpoint as cancelMatchApply but with only memberId,
     * so no groupId reaches the server.
     */
    @GET("user/match/apply/cancel")
    Observable<JSONObject> cancelMemberApply(@Query("memberId") int memberId);

    /**
     * The argument is named code but is sent as the matchId query value. getUserScheduleList
     * issues the identical request.
     */
    @GET("user/match/list")
    Observable<List<JSONObject>> getMatchList(@Query("matchId") int code);

    /*电竞赛事报名配置*/
    @GET("static/v2.1/match/apply/config/{matchId}/{code}.json")
    Observable<JSONObject> getMatchApplyConfig(@Path("matchId") int matchId, @Path("code") String code);

    @GET("user/match/apply/list")
    Observable<List<ESportRegistration>> getMatchApplyList();


    /**
     * Uses the same memberId query key as cancelMemberApply, but on a different endpoint that is
     * read as one ESportPersonalRegistration.
     */
    @GET("user/match/apply/person")
    Observable<ESportPersonalRegistration> getPersonalMatchApply(@Query("memberId") int memberId);



    @FormUrlEncoded
    @POST("user/tobe_anchor")
    Observable<JSONObject> applyToBeAnchor(@Field("gameId") int gameId);

    @GET("anchor/anchor.applyStatus")
    Observable<JSONObject> getAnchorApplyStatus();

    /**
     * 查询认证状态
     */
    @GET("user/cert_query")
    Observable<JSONObject> getCertQuery();

    /**
     * 获取认证页面地址
     */
    @FormUrlEncoded
    @POST("user/cert_url")
    Observable<JSONObject> getCertUrl(@Field("idCardName") String idCardName, @Field("idCardNo") String idCardNo,
                                      @Field("returnUrl") String returnUrl);

    /**
     * 提交认证资料
     */
    @FormUrlEncoded
    @POST("user/cert_data")
    Observable<JSONObject> submitCertData(@FieldMap Map<String, Object> params);

    /**
     * roomId is a String here, unlike the int room ids elsewhere. Passing null drops the roomId
     * key from the URL.
     */
    @GET("anchor/live_broadcast.infolist")
    Observable<JSONObject> getLiveBroadcastInfo(@Query("roomId") String roomId);



    /**
     * Every segment is fixed, so each call requests the same resource. The same holds for the
     * other parameterless static calls below.
     */
    @GET("static/v2.1/recommend/position/sports.banner.android/6.json")
    Observable<JSONArray> getSportsBanners();

    @GET("static/v2.2/information/sports/12.json")
    Observable<JSONObject> getSportsInformation();

    @GET("user/prop.interact")
    Observable<List<InteractiveProps>> getInteractiveProps();

    @GET("user/im/unread")
    Observable<JSONObject> getUnreadCount();

    @GET("public/wx.sharetype")
    Observable<JSONObject> getWxShareType();



    /* 首页 */
    @GET("static/v2.1/main/all/android.json")
    Observable<JSONObject> getMainAll();

    @GET("static/v2.1/ads/multi/mobile.follow.top/4/0/0.json")
    Observable<JSONObject> getFollowTopAds();

    /* 直播分类 */
    @GET("static/v2.1/game/live/{gameId}/{num}/{page}.json?_rand=")
    Observable<JSONObject> getGameLive(@Path("gameId") int gameId, @Path("page") int page, @Path("num") int num);

    /* 推荐直播 */
    @GET("static/v2.1/live/recommend.json")
    Observable<JSONObject> getRecommendRooms();

    /* 直播列表 */
    @GET("static/v2.1/live/list/{num}/{page}.json")
    Observable<JSONObject> getLiveList(@Path("page") int page, @Path("num") int num);

    /* 频道直播 */
    @GET("static/v2.1/chan/live/{channelId}/{num}/{page}.json")
    Observable<JSONObject> getChannelLive(@Path("channelId") int channelId, @Path("num") int num, @Path("page") int
            page);

    /**
     * Same URL as getAliveGameIds, so both yield the same JSON. This path has no .json suffix,
     * unlike most static ones.
     */
    @GET("static/channel/141")
    Observable<JSONObject> getFeaturedChannel();

    /**
     * All requested ids travel in the single roomIds form field. The reply is decoded as a list of
     * JSONObject.
     */
    @FormUrlEncoded
    @POST("touch/live/cj")
    Observable<List<JSONObject>> fetchLiveRooms(@Field("roomIds") String roomIds);

    /**
     * The 4 segment is fixed: getAdsMulti("k", 100, 5) requests
     * static/v2.2/ads/multi/k/4/100/5.json. getAdsNew uses the same layout under ads/new and is
     * read as a JSONArray.
     */
    @GET("static/v2.2/ads/multi/{key}/4/{roomId}/{gameId}.json")
    Observable<JSONObject> getAdsMulti(@Path("key") String key, @Path("roomId") int roomId, @Path("gameId") int gameId);

    @GET("static/v2.2/ads/new/{key}/4/{roomId}/{gameId}.json")
    Observable<JSONArray> getAdsNew(@Path("key") String key, @Path("roomId") int roomId, @Path("gameId") int gameId);

    /**
     * A fixed v2.1 ads/new URL whose key and id segments are written into the path instead of
     * taken as arguments.
     */
    @GET("static/v2.1/ads/new/legendary.waist/4/0/0.json")
    Observable<JSONArray> getLegendaryAds();

    @GET("static/v2.1/gamer/banner.json")
    Observable<JSONObject> getGamerBanners();

    @GET("static/v2.2/class/games/top/4.json")
    Observable<JSONArray> getTopGames();

    @GET("static/v2.2/game/lists/4/app.json")
    Observable<JSONObject> getGameList();

    @GET("static/v2.1/wawaji.json")
    Observable<JSONObject> getWawajiInfo();

    /* 找虎头 */
    @GET("actives/tiger/find" + SID_QUERY)
    Observable<JSONObject> getTigerFind();

    /**
     * Sends exactly the same request as getTigerFind, including the sid query key from SID_QUERY.
     */
    @GET("actives/tiger/find" + SID_QUERY)
    Observable<JSONObject> getTigerFindStatus();

    @FormUrlEncoded
    @POST("actives/tiger/lottery" + SID_QUERY)
    Observable<JSONObject> drawTigerLottery(@FieldMap Map<String, Object> params);

    /* 虎头信息 */
    @GET("actives/tiger/info" + SID_QUERY)
    Observable<JSONObject> getTigerInfo();

    @GET("actives/tiger/award" + SID_QUERY)
    Observable<JSONObject> getTigerAward();

    /* 主题信息 */
    @GET("static/v2.2/theme/32.json")
    Observable<JSONObject> getThemeInfo();

    @GET("static/v2.1/active/getpic/82.json")
    Observable<JSONArray> getActivePics();

    @GET("static/v2.2/anchorinformation/topic/{id}/detail.json")
    Observable<TopicData> getTopicDetail(@Path("id") int id);

    @GET("user/task.get" + SID_QUERY)
    Observable<JSONArray> getTasks(@Query("type") int type);

    /**
     * The argument named room is sent as roomId, after the sid key.
     */
    @GET("actives/ixteren2/get" + SID_QUERY)
    Observable<JSONObject> getIxteRenReward(@Query("roomId") int room);

    @GET("user/task.getgiftbox" + SID_QUERY)
    Observable<JSONArray> getTaskGiftBox();

    /**
     * Returns the raw ResponseBody, so the caller parses the content itself and must consume or
     * close the body to release the connection.
     */
    @FormUrlEncoded
    @POST("actives/signin/fans.sign")
    Observable<ResponseBody> signInFans(@Field("roomId") String room);

    /**
     * Same roomId form field as signInFans, also returned as a raw ResponseBody.
     */
    @FormUrlEncoded
    @POST("actives/signin/fans.status")
    Observable<ResponseBody> getSigninFansStatus(@Field("roomId") String room);

    @GET("actives/recharge/list5")
    Observable<JSONArray> getRechargeList();

    /**
     * product and platform are fixed in the URL; getPrirotixProducts sends the identical request.
     */
    @GET("user/charge/product/list?product=prirotix&platform=4")
    Observable<JSONObject> getChargeProducts();

    @GET("user/charge/product/list?product=prirotix&platform=4")
    Observable<JSONObject> getPrirotixProducts();

    /**
     * 创建充值订单
     */
    @FormUrlEncoded
    @POST("user/charge/business/order")
    Observable<ApiResponse> createChargeOrder(@Field("payType") int payType, @Field("platId") int platId,
                                              @Field("amount") int amount);

    /**
     * 创建充值订单(指定产品)
     */
    @FormUrlEncoded
    @POST("user/charge/business/order")
    Observable<ApiResponse> createChargeOrderWithProduct(@Field("payType") int payType, @Field("platId") int platId,
                                                         @Field("productId") int productId);

    /**
     * 创建充值订单(指定产品及类型)
     */
    @FormUrlEncoded
    @POST("user/charge/business/order")
    Observable<ApiResponse> createChargeOrderTyped(@Field("payType") int payType, @Field("platId") int platId,
                                                   @Field("productId") int productId, @Field("type") String type);

    /**
     * 查询充值结果
     */
    @FormUrlEncoded
    @POST("user/charge/query")
    Observable<JSONObject> queryCharge(@FieldMap Map<String, Object> params);

    @Multipart
    @POST("anchor/anchor.upload")
    Observable<JSONObject> uploadAnchorFile(@Part MultipartBody.Part file);

    /**
     * Uses the same album id path as getAlbumTree and getAlbumAnchors, but the reply is converted
     * to ApiResponse rather than raw JSON.
     */
    @GET("static/v2.2/album/{albumId}.json")
    Observable<ApiResponse> getAlbum(@Path("albumId") String majorId);

    @GET("static/v2.2/album/{albumId}/anchor.json")
    Observable<JSONArray> getAlbumAnchors(@Path("albumId") String majorId);

    /* 大咖 */
    @GET("static/v2.2/legend/roomlist/{gameId}/5.json")
    Observable<JSONArray> getLegendRoomList(@Path("gameId") int gameId);

    @GET("static/v2.2/legend/activewithrookie.json")
    Observable<JSONObject> getLegendActiveRookie();

    @GET("static/v2.2/legend/tophot/4.json")
    Observable<JSONObject> getTopHotLegends();

    /* 娱乐推荐 */
    @GET("static/v2.1/recommend/ent/4/{gameId}.json")
    Observable<JSONArray> getEntRecommend(@Path("gameId") int gameId);

    /**
     * Requests the same URL that getEntRecommend(0) builds.
     */
    @GET("static/v2.1/recommend/ent/4/0.json")
    Observable<JSONArray> getEntRecommendDefault();

    @GET("static/v2.1/recommend/position/prirotix.recommend.android/6.json")
    Observable<JSONArray> getPrirotixRecommend();

    @GET("static/v2.1/live/gamer/recommend.json")
    Observable<JSONArray> getGamerRecommend();

    @GET("static/v2.2/video/cat/recommend/2/4.json")
    Observable<JSONObject> getVideoCategoryRecommend();

    /**
     * Only the last segment varies: getRecommendedVideos(1) requests
     * static/v2.2/video/recommend/sports.small.recommend/4/1.json.
     */
    @GET("static/v2.2/video/recommend/sports.small.recommend/4/{type}.json")
    Observable<JSONObject> getRecommendedVideos(@Path("type") int type);

    /**
     * Served under user/v2.2 without a .json suffix. getVideoAuth(2, 9) requests
     * user/v2.2/video/auth/2/9.
     */
    @GET("user/v2.2/video/auth/{type}/{typeId}")
    Observable<JSONObject> getVideoAuth(@Path("type") int type, @Path("typeId") int typeId);

    /* 全局开关 */
    @GET("touch/v2.2/configure/global")
    Observable<GlobalSwitch> getGlobalConfig();

    /**
     * A form POST to a path ending in version.json. type fills the path segment and params go in
     * the body.
     */
    @FormUrlEncoded
    @POST("static/v2.1/apps/tools/{type}/version.json")
    Observable<JSONObject> checkToolVersion(@Path("type") String type, @FieldMap Map<String, Object> params);

    /* 搜索热词 */
    @GET("touch/search/v2.1/hotwords.json")
    Observable<JSONArray> getHotWords();

    /* 黑名单列表 */
    @GET("user/prirotix/denyroom/list")
    Observable<JSONArray> getDenyRoomList();

    @GET("user/prirotix/userinfo")
    Observable<JSONObject> getPrirotixUserInfo();

    @GET("user/upmaster.applyStatus")
    Observable<UpMasterStatus> getUpMasterStatus();

    /**
     * A POST with no parameters, so Retrofit sends an empty request body.
     */
    @POST("user/upmaster.apply")
    Observable<JSONObject> applyUpmaster();

    /**
     * down and up are sent as downMin and upMin. submitCallVideoGroup posts the same four fields
     * to the same URL.
     */
    @FormUrlEncoded
    @POST("user/video.call" + SID_QUERY)
    Observable<JSONObject> requestVideoCall(@Field("roomId") int roomId, @Field("downMin") int down, @Field("upMin")
            int up, @Field("desc") String desc);

    /**
     * cpu and model are query strings, and either one left null is omitted from the URL.
     */
    @GET("public/caton/decode")
    Observable<JSONObject> decodeCatonStats(@Query("cpu") String cpu, @Query("model") String model);

    /**
     * A relative url resolves against ApiClient.BASE_URL given in EsportApiProvider, while an
     * absolute url replaces it. The body is converted to ApiResponse.
     */
    @GET
    Observable<ApiResponse> fetchUrlResult(@Url String url);

    /**
     * Wrapping the body in Response makes HTTP error statuses arrive as normal emissions carrying
     * their code and headers. Only I/O failures error the stream. The caller must close the raw
     * body.
     */
    @GET
    Observable<Response<ResponseBody>> get(@Url String url);

    /**
     * A POST with no body. A non-2xx reply errors the stream with HttpException instead of
     * emitting.
     */
    @POST
    Observable<ApiResponse> postUrlResult(@Url String url);

    /**
     * Like postUrlResult, but emits the raw Response so the status code stays visible even on
     * failure.
     */
    @POST
    Observable<Response<ResponseBody>> postUrl(@Url String url);

    /**
     * Map entries are form-encoded into the body. Any query string already in url is kept.
     */
    @FormUrlEncoded
    @POST
    Observable<Response<ResponseBody>> postUrlForm(@Url String url, @FieldMap Map<String,
            Object> params);

    /**
     * The map is serialized into the body by the Retrofit instance's converter, not form-encoded,
     * so the converter also sets its content type.
     */
    @POST
    Observable<ApiResponse> postUrlWithBody(@Url String url, @Body Map<String, Object> params);

    /**
     * The RequestBody is sent as given, with its own media type.
     */
    @POST
    Observable<Response<ResponseBody>> postRequestBody(@Url String url, @Body RequestBody
            body);

    /**
     * Map entries are appended as query parameters after any query already in url. A null key or
     * value throws IllegalArgumentException.
     */
    @GET
    Observable<Response<ResponseBody>> fetchUrlWithQuery(@Url String url, @QueryMap Map<String,
            Object> params);

    /**
     * Builds the same URL as fetchUrlWithQuery, but converts the body to ApiResponse and errors
     * the stream on non-2xx statuses.
     */
    @GET
    Observable<ApiResponse> getUrlWithQuery(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * The form-body counterpart of getUrlWithQuery, with the reply converted to ApiResponse.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse> postFormUrl(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Path slots bind by name, so the first argument is rows. getUserFollowVideos(10, 2) requests
     * static/v2.1/video/userfollow/2/10.json with the sid key.
     */
    @GET("static/v2.1/video/userfollow/{pages}/{rows}.json" + SID_QUERY)
    Observable<JSONObject> getUserFollowVideos(@Path("rows") int rows, @Path("pages") int pages);

    /**
     * The three user/im list calls share the same page and pageSize query layout and differ only
     * in endpoint.
     */
    @GET("user/im/interaction")
    Observable<JSONObject> getInteractions(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("user/im/comment")
    Observable<JSONObject> getImComments(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("user/im/awesome")
    Observable<JSONObject> getImAwesome(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Same (rows, pages) argument order as getUserFollowVideos: getAnchorInformationList(20, 1)
     * requests user/anchorinformation/list/1/20.json with the sid key.
     */
    @GET("user/anchorinformation/list/{pages}/{rows}.json" + SID_QUERY)
    Observable<JSONObject> getAnchorInformationList(@Path("rows") int rows, @Path("pages") int pages);

    @FormUrlEncoded
    @POST("user/v2.2/video/comment/reply")
    Observable<JSONObject> replyVideoComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/anchorinformation.comment")
    Observable<JSONObject> submitAnchorComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/information.comment")
    Observable<JSONObject> submitUserInformation(@FieldMap Map<String, Object> params);

    /**
     * infoId travels as informationId, and the reply is decoded as an Integer.
     */
    @FormUrlEncoded
    @POST("user/anchorinformation.awesome")
    Observable<Integer> awardAnchorInformation(@Field("informationId") int infoId, @Field("action") int action);

    @FormUrlEncoded
    @POST("user/anchorinformation/add")
    Observable<JSONObject> addAnchorInformation(@FieldMap Map<String, Object> params);

    /**
     * Deletes through a GET with the id in the path. The reply is read as a JSONArray.
     */
    @GET("user/anchorinformation/del/{id}")
    Observable<JSONArray> deleteAnchorInformation(@Path("id") int id);

    /**
     * roomId is sent as its own form field and params adds more fields. A roomId key inside params
     * would go out as a second roomId field.
     */
    @FormUrlEncoded
    @POST("actives/guard/gift")
    Observable<ApiResponse> sendGuardGift(@Field("roomId") int roomId, @FieldMap Map<String, Object> params);

    /**
     * The argument named anchorId is sent as the roomId query value.
     */
    @GET("user/prop.roomMask")
    Observable<JSONArray> getRoomMasks(@Query("roomId") int anchorId);

    /**
     * useRoomMask, usePropStorm and useGuardCoupon share one shape: a field map posted in the body
     * with the sid key in the URL.
     */
    @FormUrlEncoded
    @POST("user/prop.useMask" + SID_QUERY)
    Observable<JSONObject> useRoomMask(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/prop.storm" + SID_QUERY)
    Observable<JSONObject> usePropStorm(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/prop.useGuardCoupon" + SID_QUERY)
    Observable<JSONObject> useGuardCoupon(@FieldMap Map<String, Object> params);

    @GET("user/follow.listall" + SID_QUERY)
    Observable<JSONArray> getFollowList();

    /**
     * A POST that carries mobile and countryCode in the query string rather than the body. region
     * is sent as countryCode.
     */
    @POST("user/mobile/bind/exists")
    Observable<JSONObject> checkMobileExists(@Query("mobile") String mobile, @Query("countryCode") String region);

    /**
     * Same two values as checkMobileExists, but as form fields, with the sid key in the URL.
     */
    @FormUrlEncoded
    @POST("user/user.change_bind_mobile" + SID_QUERY)
    Observable<ApiResponse> changeBindMobile(@Field("mobile") String mobile, @Field("countryCode") String region);

    @GET("user/predict/medal/dateline")
    Observable<JSONObject> getMedalDateline();

    /**
     * size is sent as the num query value.
     */
    @GET("user/predict/bill")
    Observable<JSONObject> getPredictionBills(@Query("page") int page, @Query("num") int size);

    /**
     * Arguments fill segments in order: getPredictionMatches(1, 2, 10) requests
     * touch/v2.1/prediction/match/1/2/10.json.
     */
    @GET("touch/v2.1/prediction/match/{gameId}/{page}/{num}.json")
    Observable<JSONObject> getPredictionMatches(@Path("gameId") int gameId, @Path("page") int page, @Path
            ("num") int num);

    @GET("user/predict/event/{id}")
    Observable<JSONObject> getPredictionEvent(@Path("id") int eventId);

    /**
     * eventId fills the path, while option and count go in the form body as optionIndex and count.
     */
    @FormUrlEncoded
    @POST("user/predict/bet/{eventId}")
    Observable<JSONObject> placeBet(@Path("eventId") int eventId, @Field("optionIndex") int option, @Field("count")
            int count);

    /**
     * Same user/predict/bet/{id} path as placeBet, but sent as a GET whose reply is a list.
     */
    @GET("user/predict/bet/{id}")
    Observable<List<EsportGuessMatchGuessData>> getMatchBets(@Path("id") int id);

    @GET("user/predict/bet/record")
    Observable<JSONObject> getBetRecords(@Query("currency") int currency, @Query("page") int page, @Query("num") int
            num);

    @GET("touch/v2.1/prediction/game.json")
    Observable<List<EsportGuessGameData>> getPredictionGames();

    @GET("touch/v2.1/prediction/{matchId}.json")
    Observable<EsportGuessData> getPredictionByMatch(@Path("matchId") int matchId);

    /**
     * Posts to the same endpoint as submitReport. This one sends reportId and reportType;
     * submitReport sends reportUid, reportType and content.
     */
    @FormUrlEncoded
    @POST("user/report/metric")
    Observable<JSONObject> reportMetricById(@Field("reportId") int infoId, @Field("reportType") int reportType);

    @GET("touch/v2.2/anchorinformation/{id}/detail.json" + SID_QUERY)
    Observable<ApiResponse> getAnchorInformationDetail(@Path("id") int id);

    /**
     * A POST without a body whose arguments all fill path slots by name: listAnchorInformation(3,
     * "o", 10, 2) requests touch/v2.2/anchorinformation/4/3/o/2/10.json.
     */
    @POST("touch/v2.2/anchorinformation/4/{topicId}/{order}/{page}/{rows}.json")
    Observable<JSONObject> listAnchorInformation(@Path("topicId") int topic, @Path("order") String order,
                                                  @Path("rows") int rows, @Path("page") int page);

    /**
     * The reply is typed Object, so callers inspect whatever shape the converter produces.
     */
    @FormUrlEncoded
    @POST("public/stats/anchorInfoView")
    Observable<Object> recordAnchorInfoView(@FieldMap Map<String, Object> params);

    /**
     * rows fills the num slot: getInformationTopic(7, 1, 20) requests
     * static/v2.2/information/topic/7/1/20.json.
     */
    @GET("static/v2.2/information/topic/{topicId}/{page}/{num}.json")
    Observable<JSONObject> getInformationTopic(@Path("topicId") int topic, @Path("page") int page,
                                                @Path("num") int rows);

    @FormUrlEncoded
    @POST("user/report/metric")
    Observable<JSONObject> submitReport(@Field("reportUid") int uid, @Field("reportType") int type, @Field("content")
            String content);

    @GET("static/v2.1/recommend/{roomid}/roomsandvideos.json")
    Observable<RoomEndRecommendData> getRoomEndRecommend(@Path("roomid") int roomId);

    /**
     * Fetched with a bodyless POST even though the path is under static/.
     */
    @POST("static/apps/yule/nav/8")
    Observable<List<JSONObject>> getYuleNav();

    /**
     * A GET where uid is a String and current is sent as the count query value.
     */
    @GET("actives/recharge/add")
    Observable<JSONObject> addRecharge(@Query("uid") String id, @Query("count") int current);

    /* 使用互动道具 */
    @FormUrlEncoded
    @POST("user/prop.useInteract")
    Observable<ApiResponse> useInteractiveProps(@FieldMap Map<String, Object> params);

    /* 使用免费道具 */
    @FormUrlEncoded
    @POST("user/prop.useFree")
    Observable<ApiResponse> useFreeProps(@FieldMap Map<String, Object> params);

    /* 发送手机验证码 */
    @FormUrlEncoded
    @POST("auth/user.send_code")
    Observable<ApiResponse> sendMobileCode(@Field("mobile") String mobile, @Field("countryCode") String countryCode);

    /* 直播间视频连麦推荐 */
    @FormUrlEncoded
    @POST("user/video.call" + SID_QUERY)
    Observable<JSONObject> submitCallVideoGroup(@Field("roomId") int roomId, @Field("downMin") int downMin,
            @Field("upMin") int upMin, @Field("desc") String desc);

    /* 用户预约的赛程 */
    @GET("user/match/list")
    Observable<List<JSONObject>> getUserScheduleList(@Query("matchId") int matchId);

    /* 吃鸡存活统计的游戏 */
    @GET("static/channel/141")
    Observable<JSONObject> getAliveGameIds();

    /**
     * The skin in force: its id, package url and the start and end times (seconds) of its period.
     */
    @GET("static/v2.1/skin/android.json")
    Observable<JSONObject> getSkinConfig();
}
