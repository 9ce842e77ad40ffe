/*
 * Declares Retrofit endpoints whose calls come back as RxJava Observables. Fixed-path methods
 * cover follows, instant-message accounts, contacts, paged lists, blacklists and custom messages,
 * and most of them parse into JSONObject. The apiGet, apiPost and apiJSONPost methods take their
 * whole target through @Url and yield ApiResponse. The get, post and JSONPost methods return the
 * raw Response<ResponseBody>.
 */
package com.teltaria.framework.net;

import java.util.Map;

import app.net.ApiResponse;
import io.reactivex.Observable;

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
     * Interface fields are implicitly static final, so this string is a compile-time constant and
     * can be joined into the annotation paths below.
     */
    String TOKEN = "?sid=";

    @FormUrlEncoded
    @POST("user/charge/union/sign_validate")
    Observable<JSONObject> verifyUnionSign(@FieldMap Map<String, Object> params);

    /**
     * 通过平台的uid 换取对应的im uid
     */
    @GET("im/v2.1/user/get")
    Observable<JSONObject> zhanqiUidToIMUserId(@Query("uid") int uid);

    @GET("im/v2.1/user/info" + TOKEN)
    Observable<JSONObject> getIMAccount();

    @GET("im/v2.1/user/relation")
    Observable<JSONObject> getIMContactData();

    /**
     * Results are paged: page and nums are sent unchanged as query parameters.
     */
    @GET("im/v2.1/user/follows")
    Observable<JSONObject> getIMFollows(@Query("page") int page, @Query("nums") int number);

    @GET("im/v2.1/user/fans")
    Observable<JSONObject> getIMFans(@Query("page") int page, @Query("nums") int number);

    @GET("im/v2.1/user/friends")
    Observable<JSONObject> getIMFriends(@Query("page") int page, @Query("nums") int number);

    @GET("user/im/to/{targetUid}")
    Observable<JSONObject> getChatAuthInfo(@Path("targetUid") String targetUid);

    @FormUrlEncoded
    @POST("user/follow.check")
    Observable<JSONObject> checkFollow(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/follow")
    Observable<JSONObject> follow(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/follow.unfollow")
    Observable<JSONObject> unfollow(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("im/v2.1/msg/custom" + TOKEN)
    Observable<JSONObject> sendChatMessage(@FieldMap Map<String, Object> params);

    @GET("im/v2.1/user/blacks")
    Observable<JSONArray> getIMBlacks();

    /**
     * Shares its path with getIMFollows, but this call is posted as a form carrying userid and
     * act.
     */
    @FormUrlEncoded
    @POST("im/v2.1/user/follows")
    Observable<JSONObject> changeIMFollow(@Field("userid") String userId, @Field("act") int act);

    @FormUrlEncoded
    @POST("im/v2.1/user/blacks")
    Observable<JSONObject> changeBlackList(@Field("userid") String userId, @Field("act") int act);

    @GET("im/v2.1/user/isfans")
    Observable<JSONObject> checkIsFans(@Query("userid") String userId);

    @FormUrlEncoded
    @POST("im/v2.1/user/read")
    Observable<Object> clearNewFriendRequestUnread(@Field("type") int type);

    @GET
    Observable<ApiResponse> apiGet(@Url String url);

    @GET
    Observable<ApiResponse> apiGet(@Url String url, @QueryMap Map<String, Object> params);

    @POST
    Observable<ApiResponse> apiPost(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<ApiResponse> apiPost(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The configured converter serializes the map as the request body, so no form encoding is used
     * here.
     */
    @POST
    Observable<ApiResponse> apiJSONPost(@Url String url, @Body Map<String, Object> params);

    /**
     * Returns the status, headers and unparsed body, and the caller must close the ResponseBody.
     */
    @POST
    Observable<Response<ResponseBody>> JSONPost(@Url String url, @Body Map<String, Object> params);

    @GET
    Observable<Response<ResponseBody>> get(@Url String url);

    @POST
    Observable<Response<ResponseBody>> post(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<Response<ResponseBody>> post(@Url String url, @FieldMap Map<String, Object> params);
}
