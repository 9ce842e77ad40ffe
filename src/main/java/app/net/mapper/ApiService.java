/*
 * Retrofit endpoint interface whose implementation ApiClient.createService builds; relative paths
 * resolve against the base URL given there. Methods returning ApiResponse go through the
 * configured converter, while the Response<ResponseBody> methods return status, headers and the
 * raw body unparsed.
 */
package app.net.mapper;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Starts a query string, so it fits only a URL that has no query yet.
     */
    String SID_QUERY = "?sid=";

    @GET
    Observable<ApiResponse> fetchUrl(@Url String url);

    @POST
    Observable<ApiResponse> post(@Url String url);

    @GET
    Observable<ApiResponse> getWithQuery(@Url String url, @QueryMap Map<String, Object> options);

    @FormUrlEncoded
    @POST
    Observable<ApiResponse> postForm(@Url String url, @FieldMap Map<String, Object> options);

    /**
     * The map is serialized as the request body by the converter registered on the Retrofit
     * builder.
     */
    @POST
    Observable<ApiResponse> postJson(@Url String url, @Body Map<String, Object> options);

    @POST
    Observable<retrofit2.Response<ResponseBody>> postRawBody(@Url String url);

    @GET
    Observable<retrofit2.Response<ResponseBody>> get(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<retrofit2.Response<ResponseBody>> postFormForBody(@Url String url, @FieldMap Map<String, Object> options);

    @POST
    Observable<retrofit2.Response<ResponseBody>> postJsonForBody(@Url String url, @Body Map<String, Object> options);

    /* ------- 用户相关 -------- */

    @FormUrlEncoded
    @POST("user/follow.check")
    public Observable<JSONObject> checkFollow(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("user/follow")
    public Observable<JSONObject> followUser(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("user/follow.unfollow")
    public Observable<JSONObject> unfollowUser(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("user/charge/union/sign_validate")
    public Observable<JSONObject> validateUnionSign(@FieldMap Map<String, Object> options);


    /**
     * roomId and every geetest entry are sent together in one form body.
     */
    @FormUrlEncoded
    @POST("room/guard.gold.open")
    Observable<ApiResponse> openGuardGold(@Field("roomId") int roomId, @FieldMap Map<String, String> geetest);
}
