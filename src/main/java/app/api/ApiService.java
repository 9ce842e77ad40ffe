/*
 * Declares the server endpoints as a Retrofit interface whose methods each return an RxJava
 * Observable, with paths resolved against the base URL the service is created with. Retrofit fills
 * {name} path segments from @Path arguments, turns @Query and @QueryMap entries into the query
 * string, and sends @Field and @FieldMap entries as a form body on @FormUrlEncoded posts.
 * Responses are declared as org.json JSONObject or JSONArray, String, Object or bean types, so the
 * Retrofit instance behind the service needs a converter for each of these, or invoking that
 * method throws.
 */
package app.api;

import app.bean.GameItemInfo;
import app.bean.PlayerCenter;
import app.bean.ReviewTag;
import app.bean.UserInfo2;

import com.teltaria.xplay.bean.Coupon;
import com.teltaria.xplay.bean.OrderInfoData;
import com.teltaria.xplay.bean.OrderSettingsData;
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

public interface ApiService {

    String SID_PARAM = "?sid=";

    @GET("xplay/game.json")
    Observable<List<JSONObject>> getGames();

    @GET("static/v2.1/ads/new/xplay-toplayer/2/0/0.json")
    Observable<JSONArray> getTopPlayerAds();

    /**
     * Both arguments become path segments, so getTopPlayers(20, 1) fills the path as
     * .../top_player/20/1.json; the hot-live, who-viewed and i-viewed lists page the same way.
     */
    @GET("xplay/home/top_player/{page_size}/{page}.json")
    Observable<JSONObject> getTopPlayers(@Path("page_size") int pageSize, @Path("page") int page);

    @GET("xplay/home/hot_live/{page_size}/{page}.json")
    Observable<JSONObject> getHotLive(@Path("page_size") int pageSize, @Path("page") int page);

    @GET("xplay/player/profile" + SID_PARAM)
    Observable<UserInfo2> getProfile();

    @GET("xplay/activity/gift/pop")
    Observable<JSONObject> getGiftPopup();

    /**
     * Five path segments in the order game, gender, sort, page size, page; sort is a String that
     * Retrofit path-encodes, so characters such as '/' cannot add extra segments.
     */
    @GET("xplay/home/game_player/v1.5/{game_id}/{gender}/{sort}/{page_size}/{page}.json")
    Observable<JSONObject> getGamePlayers(@Path("game_id") int gameId,
                                 @Path("gender") int gender,
                                 @Path("sort") String sort,
                                 @Path("page_size") int pageSize,
                                 @Path("page") int page);

    // Comment
    @GET("xplay/comment/tag")
    Observable<List<ReviewTag>> getCommentTags(@Query("gameId") int gameId);

    /**
     * Declared to emit the body as a String, unlike most endpoints here, so it relies on a
     * converter that yields the raw text.
     */
    @GET("xplay/skill/comment")
    Observable<String> getSkillComment(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/comment/publish")
    Observable<Object> publishComment(@FieldMap Map<String, Object> params);

    @GET("xplay/apply/game.json")
    Observable<JSONArray> getApplyGames();

    @GET("xplay/apply/step_voice")
    Observable<JSONArray> getStepVoice(@QueryMap Map<String, Object> params);

    @GET("xplay/skill/base/info" + SID_PARAM)
    Observable<XPlayApplyHistoryData> getSkillBaseInfo(@QueryMap Map<String, Object> params);

    @GET("xplay/apply/skill/info" + SID_PARAM)
    Observable<XPlayApplyHistoryData> getSkillApplyInfo(@QueryMap Map<String, Object> params);

    @GET("xplay/skill/info")
    Observable<GameItemInfo> getSkillInfo(@QueryMap Map<String, Object> params);

    @GET("xplay/apply/step_tips" + SID_PARAM)
    Observable<XPlayApplyData> getStepTips(@QueryMap Map<String, Object> params);

    /**
     * Unlike the form posts, the map is serialized by the converter as the whole request body;
     * ApiClient.getUploadTokenUrl builds an absolute URL to this same path.
     */
    @POST("qn/upload/audio.getuptoken")
    Observable<JSONObject> getAudioUploadToken(@Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/apply/join")
    Observable<JSONObject> joinApply(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/player/apply_cash")
    Observable<JSONObject> applyCash(@FieldMap Map<String, Object> params);

    @GET("xplay/player/apply_cash_form" + SID_PARAM)
    Observable<JSONObject> getApplyCashForm();

    @GET("xplay/player/skill/{playerSkillId}/prices")
    Observable<JSONObject> getSkillPrices(@Path("playerSkillId") int playerSkillId);

    @FormUrlEncoded
    @POST("xplay/player/skill/price_save")
    Observable<JSONObject> saveSkillPrice(@FieldMap Map<String, Object> params);

    // My orders
    @GET("xplay/order/user/center")
    Observable<List<OrderInfoData>> getUserOrders(@QueryMap Map<String, Object> params);

    @GET("xplay/order/coupon")
    Observable<List<Coupon>> getCoupons();

    @GET("xplay/coupon/out_time")
    Observable<List<Coupon>> getExpiredCoupons();

    @GET("xplay/order/info")
    Observable<OrderInfoData> getOrderInfo(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/refund/result")
    Observable<JSONObject> submitRefundResult(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/appeal")
    Observable<Object> appealOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/refund")
    Observable<Object> refundOrder(@FieldMap Map<String, Object> params);

    /**
     * Retrofit leaves a null orderId out of the form body instead of sending an empty field; the
     * Object result gives callers no typed fields, only success or error.
     */
    @FormUrlEncoded
    @POST("xplay/order/cancel/refund")
    Observable<Object> cancelRefund(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("xplay/order/cancel")
    Observable<Object> cancelOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("xplay/order/confirm/finish")
    Observable<Object> confirmOrderFinish(@Field("orderId") String orderId);

    @GET("xplay/order/publish/before")
    Observable<JSONObject> getPublishBefore(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/publish/price")
    Observable<JSONObject> publishPrice(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/alipay/publish")
    Observable<JSONObject> publishAlipayOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/wechat/publish")
    Observable<JSONObject> publishWechatOrder(@FieldMap Map<String, Object> params);

    @GET("xplay/order/player/center")
    Observable<List<OrderInfoData>> getPlayerOrders(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/confirm")
    Observable<JSONObject> confirmOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/remind")
    Observable<JSONObject> remindOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/player/appeal")
    Observable<Object> appealPlayerOrder(@FieldMap Map<String, Object> params);

    // Bill
    @GET("xplay/account/bill" + SID_PARAM)
    Observable<JSONObject> getBill(@QueryMap Map<String, Object> params);

    @GET("xplay/player/is_driver")
    Observable<JSONObject> isDriver();

    // Order settings
    @GET("xplay/player/{uid}/order_set")
    Observable<OrderSettingsData> getOrderSettings(@Path("uid") String uid);

    @GET("xplay/player/center/{uid}")
    Observable<PlayerCenter> getPlayerCenter(@Path("uid") int uid);

    @GET("xplay/who_viewed_me/{pageSize}/{page}.json")
    Observable<JSONObject> getWhoViewedMe(@Path("pageSize") int pageSize, @Path("page") int page);

    /**
     * Fixed static JSON path with no parameters, like getTopPlayerAds, so every call fetches the
     * same resource.
     */
    @GET("static/v2.1/ads/new/xplay-index/2/0/0.json")
    Observable<JSONArray> getIndexAds();

    @GET("xplay/player/i_viewed/{pageSize}/{page}.json")
    Observable<JSONObject> getIViewed(@Path("pageSize") int pageSize, @Path("page") int page);

    @GET("xplay/player/receive_order_status")
    Observable<JSONObject> getReceiveOrderStatus();

    @FormUrlEncoded
    @POST("xplay/update/saying")
    Observable<JSONObject> updateSaying(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/update/space_time")
    Observable<JSONObject> updateSpaceTime(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/update/cover")
    Observable<JSONObject> updateCover(@FieldMap Map<String, Object> params);

    /**
     * These three posts take no arguments, so their requests carry no fields or query parameters
     * from the caller.
     */
    @POST("xplay/no_trace_switch")
    Observable<JSONObject> switchNoTrace();

    @POST("xplay/player/receive_order_today")
    Observable<JSONObject> receiveOrderToday();

    @POST("xplay/player/update_status")
    Observable<JSONObject> updateStatus();

    @GET("xplay/home.json")
    Observable<JSONObject> getHome();
}
