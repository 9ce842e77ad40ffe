package com.teltaria.framework.net;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CommonApi {

    /**
     * Appended to a path, this ends it with a query string, so Retrofit adds any further query
     * parameters after sid.
     */
    String TOKEN = "?sid=";

    @FormUrlEncoded
    @POST("user/charge/union/sign_validate")
    io.reactivex.e<JSONObject> verifyUnionSign(@FieldMap Map<String, Object> params);

    /**
     * 通过平台的uid 换取对应的im uid
     */
    @GET("im/v2.1/user/get")
    io.reactivex.e<JSONObject> zhanqiUidToIMUserId(@Query("uid") int uid);

    @GET("im/v2.1/user/info" + TOKEN)
    io.reactivex.e<JSONObject> getIMAccount();

    @GET("im/v2.1/user/relation")
    io.reactivex.e<JSONObject> getIMContactData();

    @GET("im/v2.1/user/follows")
    io.reactivex.e<JSONObject> getIMFollows(@Query("page") int page, @Query("nums") int number);

    @GET("im/v2.1/user/fans")
    io.reactivex.e<JSONObject> getIMFans(@Query("page") int page, @Query("nums") int number);

    @GET("im/v2.1/user/friends")
    io.reactivex.e<JSONObject> getIMFriends(@Query("page") int page, @Query("nums") int number);

    @GET("user/im/to/{targetUid}")
    io.reactivex.e<JSONObject> getChatAuthInfo(@Path("targetUid") String targetUid);

    @FormUrlEncoded
    @POST("user/follow.check")
    io.reactivex.e<JSONObject> checkFollow(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/follow")
    io.reactivex.e<JSONObject> follow(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/follow.unfollow")
    io.reactivex.e<JSONObject> unfollow(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("im/v2.1/msg/custom" + TOKEN)
    io.reactivex.e<JSONObject> sendChatMessage(@FieldMap Map<String, Object> params);

    @GET("im/v2.1/user/blacks")
    io.reactivex.e<JSONArray> getIMBlacks();

    /**
     * The same path as getIMFollows, but POSTed to change a follow; act selects the change.
     */
    @FormUrlEncoded
    @POST("im/v2.1/user/follows")
    io.reactivex.e<JSONObject> changeIMFollow(@Field("userid") String userId, @Field("act") int act);

    @FormUrlEncoded
    @POST("im/v2.1/user/blacks")
    io.reactivex.e<JSONObject> changeBlackList(@Field("userid") String userId, @Field("act") int act);

    @GET("im/v2.1/user/isfans")
    io.reactivex.e<JSONObject> checkIsFans(@Query("userid") String userId);

    @FormUrlEncoded
    @POST("im/v2.1/user/read")
    io.reactivex.e<Object> clearNewFriendRequestUnread(@Field("type") int type);

    /**
     * An absolute url replaces the base URL; a relative one is resolved against it.
     */
    @GET
    io.reactivex.e<ApiResponse> apiGet(@Url String url);

    @GET
    io.reactivex.e<ApiResponse> apiGet(@Url String url, @QueryMap Map<String, Object> params);

    @POST
    io.reactivex.e<ApiResponse> apiPost(@Url String url);

    @FormUrlEncoded
    @POST
    io.reactivex.e<ApiResponse> apiPost(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The map goes through the configured converter as the request body, not as form fields.
     */
    @POST
    io.reactivex.e<ApiResponse> apiJSONPost(@Url String url, @Body Map<String, Object> params);

    /**
     * Returns the raw response, so callers get status and headers and parse the body themselves.
     */
    @POST
    io.reactivex.e<Response<ResponseBody>> JSONPost(@Url String url, @Body Map<String, Object> params);

    @GET
    io.reactivex.e<Response<ResponseBody>> get(@Url String url);

    @POST
    io.reactivex.e<Response<ResponseBody>> post(@Url String url);

    @FormUrlEncoded
    @POST
    io.reactivex.e<Response<ResponseBody>> post(@Url String url, @FieldMap Map<String, Object> params);
}
