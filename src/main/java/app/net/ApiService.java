/*
 * Declares the Retrofit endpoints behind ApiClient.apiService. Methods taking @Url accept a full
 * URL or one resolved against the base URL. The raw variants return the unparsed Response with its
 * status, the ApiResponse variants pass through the converter into the common envelope, and the
 * fixed-path endpoints return a JSONObject directly.
 */
package app.net;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * API 接口列表
 *
 * @see Response
 */
public interface ApiService {
    /** sid 传参规则 */
    String SID_PARAM = "?sid=";

    /**
     * 直接返回原始 Response
     */
    @GET
    Observable<Response<ResponseBody>> get(@Url String url);

    @POST
    Observable<Response<ResponseBody>> postRaw(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<Response<ResponseBody>> postFormRaw(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The map is serialized as the request body by the converter set in ApiClient.createService,
     * not form-encoded.
     */
    @POST
    Observable<Response<ResponseBody>> postJsonRaw(@Url String url, @Body Map<String, Object> params);

    /**
     * 返回 ApiResponse
     */
    @GET
    Observable<ApiResponse> getResponse(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<ApiResponse> postFormResponse(@Url String url, @FieldMap Map<String, Object> params);

    @POST
    Observable<ApiResponse> postJsonResponse(@Url String url, @Body Map<String, Object> params);

    @POST
    Observable<ApiResponse> postEmpty(@Url String url);
    /**
     * 部分接口直接返回 JsonObject
     */

    @FormUrlEncoded
    @POST("user/follow")
    Observable<JSONObject> follow(@FieldMap Map<String, Object> params);

    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("user/follow.unfollow")
    Observable<JSONObject> unfollow(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/follow.check")
    Observable<JSONObject> checkFollow(@FieldMap Map<String, Object> params);

    /**
     * Each map entry is appended to the URL as a query parameter.
     */
    @GET
    Observable<ApiResponse> getWithQuery(@Url String url, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/charge/union/sign_validate")
    Observable<JSONObject> validateUnionCharge(@FieldMap Map<String, Object> params);
}
