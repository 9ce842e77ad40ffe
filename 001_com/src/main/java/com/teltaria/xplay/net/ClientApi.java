package com.teltaria.xplay.net;

import com.teltaria.xplay.bean.Coupon;
import com.teltaria.xplay.bean.GameItemDetail;
import com.teltaria.xplay.bean.OrderInfoData;
import com.teltaria.xplay.bean.OrderSettingsData;
import com.teltaria.xplay.bean.OtherPlayerCenter;
import com.teltaria.xplay.bean.PlayerProfile;
import com.teltaria.xplay.bean.ReviewTag;
import com.teltaria.xplay.bean.XPlayApplyData;
import com.teltaria.xplay.bean.XPlayApplyHistoryData;

import io.reactivex.e;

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

    @GET("static/v2.1/ads/new/xplay-index/2/0/0.json")
    e<JSONArray> getHomePageAD();

    @GET("xplay/game.json")
    e<List<JSONObject>> getHomeGameList();

    /**
     * Segments fill in declaration order. For example, (3, 1, "hot", 20, 2) requests
     * xplay/home/game_player/v1.5/3/1/hot/20/2.json.
     */
    @GET("xplay/home/game_player/v1.5/{game_id}/{gender}/{sort}/{page_size}/{page}.json")
    e<JSONObject> getXPlayGameList(
            @Path("game_id") int gameId,
            @Path("gender") int gender,
            @Path("sort") String sort,
            @Path("page_size") int pageSize,
            @Path("page") int page);

    @GET("xplay/apply/game.json")
    e<JSONArray> getApplyGameListUrl();

    @GET("xplay/apply/step_tips" + TOKEN)
    e<XPlayApplyData> getApplyDataUrl(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/skill/base/info" + TOKEN)
    e<XPlayApplyHistoryData> getApplyHistoryDataForPassUrl(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/apply/skill/info" + TOKEN)
    e<XPlayApplyHistoryData> getApplyHistoryDataNotPassUrl(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/apply/step_voice")
    e<JSONArray> getApplyVoiceListUrl(@QueryMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/apply/join")
    e<JSONObject> getJoinUrl(@FieldMap Map<String, Object> parameterMap);

    @GET("xplay/player/profile" + TOKEN)
    e<PlayerProfile> getPlayerProfileUrl();

    @GET("xplay/player/center/{uid}")
    e<OtherPlayerCenter> getOtherPlayerCenterUrl(@Path("uid") int uid);

    @GET("xplay/order/publish/before")
    e<JSONObject> getOrderConfigData(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/order/coupon")
    e<List<Coupon>> getCouponList();

    @FormUrlEncoded
    @POST("xplay/order/publish/price")
    e<JSONObject> countOrderPrice(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/update/space_time")
    e<JSONObject> settingsOrderTime(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/update/cover")
    e<JSONObject> getUpdateCoverUrl(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/update/saying")
    e<JSONObject> getUpdateSayingUrl(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/wechat/publish")
    e<JSONObject> submitOrderWXPay(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/alipay/publish")
    e<JSONObject> submitOrderAlipay(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/confirm")
    e<JSONObject> playerAcceptOrder(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/refund")
    e<Object> requestRefund(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/refund/result")
    e<JSONObject> playerConfirmRefund(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/remind")
    e<JSONObject> playerOrderRemind(@FieldMap Map<String, Object> parameterMap);

    /**
     * Sends a single form field named "orderId".
     */
    @FormUrlEncoded
    @POST("xplay/order/confirm/finish")
    e<Object> confirmOrderComplete(@Field("orderId") String orderId);

    @GET("xplay/order/user/center")
    e<List<OrderInfoData>> getUserOrderInfoList(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/order/player/center")
    e<List<OrderInfoData>> getPlayerOrderInfoList(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/order/info")
    e<OrderInfoData> getOrderDetail(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/comment/tag")
    e<List<ReviewTag>> getReviewTags(@Query("gameId") int gameId);

    @FormUrlEncoded
    @POST("xplay/comment/publish")
    e<Object> submitOrderReview(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/cancel")
    e<Object> cancelOrder(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("xplay/order/cancel/refund")
    e<Object> cancelRefundRequest(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("xplay/order/appeal")
    e<Object> requestAppeal(@FieldMap Map<String, Object> parameterMap);

    @FormUrlEncoded
    @POST("xplay/order/player/appeal")
    e<Object> requestAppealPlayer(@FieldMap Map<String, Object> parameterMap);

    /**
     * Unlike the other POSTs, the map is serialized as the request body by the configured
     * converter rather than form-encoded.
     */
    @POST("qn/upload/audio.getuptoken")
    e<JSONObject> getAudioToken(@Body Map<String, Object> parameterMap);

    @GET("xplay/home/top_player/{page_size}/{page}.json")
    e<JSONObject> getPlayerOneList(@Path("page_size") int pageSize, @Path("page") int page);

    @GET("xplay/home/hot_live/{page_size}/{page}.json")
    e<JSONObject>  getLivePlayerList(@Path("page_size") int pageSize, @Path("page") int page);

    @GET("static/v2.1/ads/new/xplay-toplayer/2/0/0.json")
    e<JSONArray> getPlayerOneAD();

    @GET("xplay/activity/gift/pop")
    e<JSONObject> getHomeFloatAd();

    @GET("xplay/who_viewed_me/{pageSize}/{page}.json")
    e<JSONObject> getRecentVisitor(@Path("pageSize") int pageSize, @Path("page") int page);

    /**
     * Typed as String, so the comment payload reaches the caller unparsed; the configured
     * converters must be able to produce a String.
     */
    @GET("xplay/skill/comment")
    e<String> getGameItemComments(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/skill/info")
    e<GameItemDetail> getGameItemDetail(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/home.json")
    e<JSONObject> getHomePageData();

    /**
     * This POST and the two player-status POSTs below carry no parameters.
     */
    @POST("xplay/no_trace_switch")
    e<JSONObject> setNoTraceBrowse();

    @GET("xplay/coupon/out_time")
    e<List<Coupon>> getExpiredCouponList();

    @GET("xplay/player/receive_order_status")
    e<JSONObject> getReceiveOrderStatus();

    @POST("xplay/player/receive_order_today")
    e<JSONObject> startOrders();

    @POST("xplay/player/update_status")
    e<JSONObject> settingsOrderStatus();

    @GET("xplay/player/i_viewed/{pageSize}/{page}.json")
    e<JSONObject> getBrowseRecording(@Path("pageSize") int pageSize, @Path("page") int page);

    @GET("xplay/player/is_driver")
    e<JSONObject> isUserOpenXPlay();

    @GET("xplay/account/bill" + TOKEN)
    e<JSONObject> getAccountDetailsUrl(@QueryMap Map<String, Object> parameterMap);

    @GET("xplay/player/apply_cash_form" + TOKEN)
    e<JSONObject> getCashForm();

    @FormUrlEncoded
    @POST("xplay/player/apply_cash")
    e<JSONObject> applyCash(@FieldMap Map<String, Object> parameterMap);

    /**
     * The uid is a String path segment here, while getOtherPlayerCenterUrl takes an int.
     */
    @GET("xplay/player/{uid}/order_set")
    e<OrderSettingsData> getOrderSettings(@Path("uid") String uid);

    @GET("xplay/player/skill/{playerSkillId}/prices")
    e<JSONObject> getSkillPrices(@Path("playerSkillId") int playerSkillId);

    @FormUrlEncoded
    @POST("xplay/player/skill/price_save")
    e<JSONObject> saveSkillPricesAndRebate(@FieldMap Map<String, Object> parameterMap);

}
