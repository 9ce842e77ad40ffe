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

import h.a.z;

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

/**
 * Retrofit interface. Relative paths resolve against the base URL that ApiClient passes to
 * createService.
 */
public interface ApiService {

    String SID_PARAM = "?sid=";

    @GET("xplay/game.json")
    z<List<JSONObject>> getGames();

    @GET("static/v2.1/ads/new/xplay-toplayer/2/0/0.json")
    z<JSONArray> getTopPlayerAds();

    /**
     * Paging lives in the path: size segment first, then page. For example, size 20 and page 3
     * give top_player/20/3.json.
     */
    @GET("xplay/home/top_player/{page_size}/{page}.json")
    z<JSONObject> getTopPlayers(@Path("page_size") int pageSize, @Path("page") int page);

    @GET("xplay/home/hot_live/{page_size}/{page}.json")
    z<JSONObject> getHotLive(@Path("page_size") int pageSize, @Path("page") int page);

    @GET("xplay/player/profile" + SID_PARAM)
    z<UserInfo2> getProfile();

    @GET("xplay/activity/gift/pop")
    z<JSONObject> getGiftPopup();

    /**
     * Five path segments in fixed order. Retrofit URL-encodes sort before substituting it.
     */
    @GET("xplay/home/game_player/v1.5/{game_id}/{gender}/{sort}/{page_size}/{page}.json")
    z<JSONObject> getGamePlayers(@Path("game_id") int gameId,
                                 @Path("gender") int gender,
                                 @Path("sort") String sort,
                                 @Path("page_size") int pageSize,
                                 @Path("page") int page);

    // Comment
    @GET("xplay/comment/tag")
    z<List<ReviewTag>> getCommentTags(@Query("gameId") int gameId);

    /**
     * Declared as String, so the body is handed back raw instead of being mapped to a bean.
     */
    @GET("xplay/skill/comment")
    z<String> getSkillComment(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/comment/publish")
    z<Object> publishComment(@FieldMap Map<String, Object> params);

    @GET("xplay/apply/game.json")
    z<JSONArray> getApplyGames();

    @GET("xplay/apply/step_voice")
    z<JSONArray> getStepVoice(@QueryMap Map<String, Object> params);

    @GET("xplay/skill/base/info" + SID_PARAM)
    z<XPlayApplyHistoryData> getSkillBaseInfo(@QueryMap Map<String, Object> params);

    @GET("xplay/apply/skill/info" + SID_PARAM)
    z<XPlayApplyHistoryData> getSkillApplyInfo(@QueryMap Map<String, Object> params);

    @GET("xplay/skill/info")
    z<GameItemInfo> getSkillInfo(@QueryMap Map<String, Object> params);

    @GET("xplay/apply/step_tips" + SID_PARAM)
    z<XPlayApplyData> getStepTips(@QueryMap Map<String, Object> params);

    @POST("qn/upload/audio.getuptoken")
    z<JSONObject> getAudioUploadToken(@Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/apply/join")
    z<JSONObject> joinApply(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/player/apply_cash")
    z<JSONObject> applyCash(@FieldMap Map<String, Object> params);

    @GET("xplay/player/apply_cash_form" + SID_PARAM)
    z<JSONObject> getApplyCashForm();

    @GET("xplay/player/skill/{playerSkillId}/prices")
    z<JSONObject> getSkillPrices(@Path("playerSkillId") int playerSkillId);

    @FormUrlEncoded
    @POST("xplay/player/skill/price_save")
    z<JSONObject> saveSkillPrice(@FieldMap Map<String, Object> params);

    // My orders
    @GET("xplay/order/user/center")
    z<List<OrderInfoData>> getUserOrders(@QueryMap Map<String, Object> params);

    @GET("xplay/order/coupon")
    z<List<Coupon>> getCoupons();

    @GET("xplay/coupon/out_time")
    z<List<Coupon>> getExpiredCoupons();

    @GET("xplay/order/info")
    z<OrderInfoData> getOrderInfo(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/refund/result")
    z<JSONObject> submitRefundResult(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/appeal")
    z<Object> appealOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/refund")
    z<Object> refundOrder(@FieldMap Map<String, Object> params);

    /**
     * These single-field form posts send only orderId.
     */
    @FormUrlEncoded
    @POST("xplay/order/cancel/refund")
    z<Object> cancelRefund(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("xplay/order/cancel")
    z<Object> cancelOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("xplay/order/confirm/finish")
    z<Object> confirmOrderFinish(@Field("orderId") String orderId);

    @GET("xplay/order/publish/before")
    z<JSONObject> getPublishBefore(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/publish/price")
    z<JSONObject> publishPrice(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/alipay/publish")
    z<JSONObject> publishAlipayOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/wechat/publish")
    z<JSONObject> publishWechatOrder(@FieldMap Map<String, Object> params);

    @GET("xplay/order/player/center")
    z<List<OrderInfoData>> getPlayerOrders(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/confirm")
    z<JSONObject> confirmOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/remind")
    z<JSONObject> remindOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/order/player/appeal")
    z<Object> appealPlayerOrder(@FieldMap Map<String, Object> params);

    // Bill
    @GET("xplay/account/bill" + SID_PARAM)
    z<JSONObject> getBill(@QueryMap Map<String, Object> params);

    @GET("xplay/player/is_driver")
    z<JSONObject> isDriver();

    // Order settings
    @GET("xplay/player/{uid}/order_set")
    z<OrderSettingsData> getOrderSettings(@Path("uid") String uid);

    /**
     * uid is an int here but a String in getOrderSettings.
     */
    @GET("xplay/player/center/{uid}")
    z<PlayerCenter> getPlayerCenter(@Path("uid") int uid);

    /**
     * Uses the same size-then-page order as the home lists. PlayerListViewModel passes getLimit
     * and the page counter here.
     */
    @GET("xplay/who_viewed_me/{pageSize}/{page}.json")
    z<JSONObject> getWhoViewedMe(@Path("pageSize") int pageSize, @Path("page") int page);

    @GET("static/v2.1/ads/new/xplay-index/2/0/0.json")
    z<JSONArray> getIndexAds();

    @GET("xplay/player/i_viewed/{pageSize}/{page}.json")
    z<JSONObject> getIViewed(@Path("pageSize") int pageSize, @Path("page") int page);

    @GET("xplay/player/receive_order_status")
    z<JSONObject> getReceiveOrderStatus();

    @FormUrlEncoded
    @POST("xplay/update/saying")
    z<JSONObject> updateSaying(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/update/space_time")
    z<JSONObject> updateSpaceTime(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("xplay/update/cover")
    z<JSONObject> updateCover(@FieldMap Map<String, Object> params);

    /**
     * These POSTs declare no parameters, so no fields or body are sent.
     */
    @POST("xplay/no_trace_switch")
    z<JSONObject> switchNoTrace();

    @POST("xplay/player/receive_order_today")
    z<JSONObject> receiveOrderToday();

    @POST("xplay/player/update_status")
    z<JSONObject> updateStatus();

    @GET("xplay/home.json")
    z<JSONObject> getHome();
}
