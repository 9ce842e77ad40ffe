/*
 * Declares the HTTP endpoints the client calls, as a Retrofit interface whose methods each return
 * an RxJava Observable. Each path is relative to the Retrofit instance's base URL. Retrofit fills
 * {name} placeholders from @Path arguments and appends @Query and @QueryMap entries as query
 * parameters. @FormUrlEncoded POSTs send @Field and @FieldMap values as a form body, and
 * getAudioToken sends its map through the converter as a raw body. The Retrofit instance needs an
 * RxJava2 call adapter, and a converter that can produce org.json types, String and the bean
 * classes.
 */
package com.teltaria.xplay.net;

import com.teltaria.xplay.bean.Coupon;
import com.teltaria.xplay.bean.GameItemDetail;
import com.teltaria.xplay.bean.OrderInfoData;
import com.teltaria.xplay.bean.OrderSettingsData;
import com.teltaria.xplay.bean.OtherPlayerCenter;
import app.bean.UserInfo2;
import app.bean.ReviewTag;
import com.teltaria.xplay.bean.XPlayApplyData;
import com.teltaria.xplay.bean.XPlayApplyHistoryData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ClientApi {

    String TOKEN = "?sid=";

    /**
     * A fixed static JSON path with no parameters; the same ad list is returned to every caller.
     */
    @GET("static/v2.1/ads/new/xplay-index/2/0/0.json")
    Observable<JSONArray> getHomePageAD();

    @GET("xplay/game.json")
    Observable<List<JSONObject>> getHomeGameList();

    /**
     * Every segment comes from an argument, so getXPlayGameList(3, 1, "new", 20, 2) requests
     * xplay/home/game_player/v1.5/3/1/new/20/2.json. Retrofit URL-encodes the String sort value
     * before inserting it.
     */
    @GET("xplay/home/game_player/v1.5/{game_id}/{gender}/{sort}/{page_size}/{page}.json")
    Observable<JSONObject> getXPlayGameList(
            @Path("game_id") int gameId,
            @Path("gender") int gender,
            @Path("sort") String sort,
            @Path("page_size") int pageSize,
            @Path("page") int page);

    @GET("xplay/apply/game.json")
    Observable<JSONArray> getApplyGameListUrl();

    /**
     * The map entries become query parameters that follow the sid parameter carried by TOKEN.
     */
    @GET("xplay/apply/step_tips" + TOKEN)
    Observable<XPlayApplyData> getApplyDataUrl(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/skill/base/info" + TOKEN)
    Observable<XPlayApplyHistoryData> getApplyHistoryDataForPassUrl(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/apply/skill/info" + TOKEN)
    Observable<XPlayApplyHistoryData> getApplyHistoryDataNotPassUrl(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/apply/step_voice")
    Observable<JSONArray> getApplyVoiceListUrl(@QueryMap Map<String, Object> parameterMap);

    /**
     * Each map entry becomes one form field in the POST body, so values are sent through their
     * string form.
     */
    @FormUrlEncoded
    @POST("xplay/apply/join")
    Observable<JSONObject> getJoinUrl(@FieldMap Map<String, Object> parameterMap);

    @GET("xplay/player/profile" + TOKEN)
    Observable<UserInfo2> getPlayerProfileUrl();

    /**
     * The uid is an int here but a String in getOrderSettings; callers must pass whichever type
     * each method declares.
     */
    @GET("xplay/player/center/{uid}")
    Observable<OtherPlayerCenter> getOtherPlayerCenterUrl(@Path("uid") int uid);

    @GET("xplay/order/publish/before")
    Observable<JSONObject> getOrderConfigData(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/order/coupon")
    Observable<List<Coupon>> getCouponList();

    @FormUrlEncoded
    @POST("xplay/order/publish/price")
    Observable<JSONObject> countOrderPrice(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/update/space_time")
    Observable<JSONObject> settingsOrderTime(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/update/cover")
    Observable<JSONObject> getUpdateCoverUrl(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/update/saying")
    Observable<JSONObject> getUpdateSayingUrl(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/wechat/publish")
    Observable<JSONObject> submitOrderWXPay(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/alipay/publish")
    Observable<JSONObject> submitOrderAlipay(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/confirm")
    Observable<JSONObject> playerAcceptOrder(@FieldMap Map<String, Object> parameterMap);

    /**
     * Declared as Observable<Object>, so callers receive whatever the converter yields and must
     * cast it themselves.
     */
    @FormUrlEncoded
    @POST("xplay/order/refund")
    Observable<Object> requestRefund(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/refund/result")
    Observable<JSONObject> playerConfirmRefund(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/remind")
    Observable<JSONObject> playerOrderRemind(@FieldMap Map<String, Object> parameterMap);

    /**
     * Sends a single form field named orderId, rather than a map.
     */
    @FormUrlEncoded
    @POST("xplay/order/confirm/finish")
    Observable<Object> confirmOrderComplete(@Field("orderId") String orderId);

    @GET("xplay/order/user/center")
    Observable<List<OrderInfoData>> getUserOrderInfoList(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/order/player/center")
    Observable<List<OrderInfoData>> getPlayerOrderInfoList(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/order/info")
    Observable<OrderInfoData> getOrderDetail(@QueryMap Map<String, Object> parameterMap);

    /**
     * gameId is appended as ?gameId=<value> to the comment tag path.
     */
    @GET("xplay/comment/tag")
    Observable<List<ReviewTag>> getReviewTags(@Query("gameId") int gameId);

    @FormUrlEncoded
    @POST("xplay/comment/publish")
    Observable<Object> submitOrderReview(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/cancel")
    Observable<Object> cancelOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("xplay/order/cancel/refund")
    Observable<Object> cancelRefundRequest(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("xplay/order/appeal")
    Observable<Object> requestAppeal(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/player/appeal")
    Observable<Object> requestAppealPlayer(@FieldMap Map<String, Object> parameterMap);

    @POST("qn/upload/audio.getuptoken")
    Observable<JSONObject> getAudioToken(@Body Map<String, Object> parameterMap);

    /**
     * pageSize comes before page in the path, as in the other paged .json endpoints below.
     */
    @GET("xplay/home/top_player/{page_size}/{page}.json")
    Observable<JSONObject> getPlayerOneList(@Path("page_size") int pageSize, @Path("page") int page);

    @GET("xplay/home/hot_live/{page_size}/{page}.json")
    Observable<JSONObject>  getLivePlayerList(@Path("page_size") int pageSize, @Path("page") int page);

    @GET("static/v2.1/ads/new/xplay-toplayer/2/0/0.json")
    Observable<JSONArray> getPlayerOneAD();

    @GET("xplay/activity/gift/pop")
    Observable<JSONObject> getHomeFloatAd();

    @GET("xplay/who_viewed_me/{pageSize}/{page}.json")
    Observable<JSONObject> getRecentVisitor(@Path("pageSize") int pageSize, @Path("page") int page);

    /**
     * Returns the raw response as a String, leaving the parsing to the caller.
     */
    @GET("xplay/skill/comment")
    Observable<String> getGameItemComments(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/skill/info")
    Observable<GameItemDetail> getGameItemDetail(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/home.json")
    Observable<JSONObject> getHomePageData();

    /**
     * A POST with no parameters; Retrofit sends an empty body.
     */
    @POST("xplay/no_trace_switch")
    Observable<JSONObject> setNoTraceBrowse();

    @GET("xplay/coupon/out_time")
    Observable<List<Coupon>> getExpiredCouponList();

    @GET("xplay/player/receive_order_status")
    Observable<JSONObject> getReceiveOrderStatus();

    @POST("xplay/player/receive_order_today")
    Observable<JSONObject> startOrders();

    @POST("xplay/player/update_status")
    Observable<JSONObject> settingsOrderStatus();

    @GET("xplay/player/i_viewed/{pageSize}/{page}.json")
    Observable<JSONObject> getBrowseRecording(@Path("pageSize") int pageSize, @Path("page") int page);

    @GET("xplay/player/is_driver")
    Observable<JSONObject> isUserOpenXPlay();

    @GET("xplay/account/bill" + TOKEN)
    Observable<JSONObject> getAccountDetailsUrl(@QueryMap Map<String, Object> parameterMap);

    /**
     * Only the sid parameter from TOKEN is sent; this GET takes no further query map.
     */
    @GET("xplay/player/apply_cash_form" + TOKEN)
    Observable<JSONObject> getCashForm();

    @FormUrlEncoded
    @POST("xplay/player/apply_cash")
    Observable<JSONObject> applyCash(@FieldMap Map<String, Object> parameterMap);

    /**
     * The uid is a path segment; as a String it is URL-encoded by Retrofit before insertion.
     */
    @GET("xplay/player/{uid}/order_set")
    Observable<OrderSettingsData> getOrderSettings(@Path("uid") String uid);

    @GET("xplay/player/skill/{playerSkillId}/prices")
    Observable<JSONObject> getSkillPrices(@Path("playerSkillId") int playerSkillId);

    /**
     * The prices and rebate settings go together in one form body built from the map.
     */
    @FormUrlEncoded
    @POST("xplay/player/skill/price_save")
    Observable<JSONObject> saveSkillPricesAndRebate(@FieldMap Map<String, Object> parameterMap);

}
