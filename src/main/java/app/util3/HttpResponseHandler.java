/*
 * Turns a Retrofit raw response into a JSONObject and sends it to overridable hooks, which do
 * nothing by default. The envelope's "code" field picks the hook: zero goes to an onSuccess
 * overload chosen by the shape of "data", and a nonzero code goes to onFail. Transport failures
 * and unreadable bodies go to onNetError. onNext parses error bodies as well as successful ones,
 * so a non-2xx reply that carries JSON is still judged by its own code and message.
 */
package app.util3;

import android.text.TextUtils;
import android.util.Log;

import app.net.ApiObserver;

import java.io.IOException;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class HttpResponseHandler extends ApiObserver<Response<ResponseBody>> {

    public static final String TAG = "HTTP_RESPONSE";

    /**
     * Shared, mutable envelope with code 0 and an empty "data" object, used when a successful
     * response has no body. It stays null only if the static parse throws.
     */
    public static JSONObject EMPTY_DATA;

    static {
        try {
            EMPTY_DATA = new JSONObject("{\"code\":0,\"message\":\"success\",\"data\":{}}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public HttpResponseHandler() {

    }

    /**
     * 收到响应并解析出json对象时调用
     *
     * @param json 响应的json对象
     */
    public void onResponse(JSONObject json) {

    }

    @Override
    public void onError(Throwable e) {
        // A network-class error reports the HTTP status when it is an HttpException and -1
        // otherwise. Any other throwable becomes onFail(-1, message).
        if (isNetError(e)) {
            int code = -1;
            if (e instanceof HttpException) {
                code = ((HttpException) e).code();
            }
            onNetError(code);
        } else {
            onFail(-1, getErrorMessage(e));
        }
    }

    @Override
    public void onNext(Response<ResponseBody> response) {

        Log.d("HTTP_RESPONSE", "onNext: isSuccessful = " + response.isSuccessful());
        // A JSONException here also covers exceptions thrown by subclass onSuccess hooks, because
        // onResult propagates them. Any of these ends in onFail(-1, "json error"), while a failure
        // reading the body stream ends in onNetError(-1).
        try {
            if (response.isSuccessful()) {
                if (response.body() == null) {
                    onResult(EMPTY_DATA);
                } else {
                    onResult(new JSONObject(response.body().string()));
                }
            } else {
                // A non-2xx reply with an error body goes through onResult like a success, so the
                // server's own code and message reach onFail. Only a missing error body falls back
                // to onNetError with the HTTP status.
                if (response.errorBody() != null) {
                    onResult(new JSONObject(response.errorBody().string()));
                } else {
                    onNetError(response.code());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.errorWithThrowableTagged(TAG, e, "json error:%s", response);
            onFail(-1, "json error");
        } catch (IOException e) {
            e.printStackTrace();
            onNetError(-1);
        }
    }

    /**
     * onResponse sees every parsed object first, including ones without "code", which stop there.
     * The message falls back from "message" to "desc". For example, {"code":0,"cnt":5,"data":[..]}
     * first goes to onSuccess(Object); if that returns false, the presence of "cnt" selects
     * onSuccess(array, message, 5).
     */
    public void onResult(JSONObject jsonValue) throws JSONException {
        onResponse(jsonValue);

        if (!jsonValue.has("code"))
            return;

        int code = jsonValue.getInt("code");
        String message = jsonValue.optString("message");
        if (TextUtils.isEmpty(message)) {
            message = jsonValue.optString("desc");
        }
        int itemCount = 0;
        if (jsonValue.has("cnt")) {
            itemCount = jsonValue.getInt("cnt");
        }

        if (code == 0) {
            Logger.debugTagged(TAG, "success");
            if (!jsonValue.has("data")) {
                // The static type of EMPTY_DATA picks the JSONObject overload, and the hook
                // receives the whole placeholder envelope rather than an empty data object.
                onSuccess(EMPTY_DATA, message);
            } else {
                Object data = jsonValue.get("data");
                if (!onSuccess(data, message)) {
                    // When "cnt" is present, "data" must be an array; otherwise getJSONArray
                    // throws JSONException.
                    if (jsonValue.has("cnt")) {
                        Logger.debugTagged(TAG, "success data -> JSONArray");
                        onSuccess(jsonValue.getJSONArray("data"), message, itemCount);
                    } else {
                        // Data that is neither an object nor an array, such as a string or a
                        // number, reaches no typed hook.
                        if (data instanceof JSONObject) {
                            Logger.debugTagged(TAG, "success data -> JSONObject");
                            onSuccess(JSONObject.class.cast(data), message);
                        } else if (data instanceof JSONArray) {
                            Logger.debugTagged(TAG, "success data -> JSONArray");
                            onSuccess(JSONArray.class.cast(data), message);
                        }
                    }
                }
            }
        } else {
            Logger.debugTagged(TAG, "fail, code=%d, message=%s", code, message);
            onFail(code, message);
        }
    }

    public void onSuccess(JSONArray jsonArray, String message) throws JSONException {

    }

    /**
     * Returning true claims the raw data value and makes onResult skip the typed overloads.
     */
    public boolean onSuccess(Object result, String message) {
        return false;
    }

    public void onSuccess(JSONObject jsonObject, String message) throws JSONException {
    }

    public void onSuccess(JSONArray jsonArray, String message, int itemCount) throws JSONException {

    }

    public void onFail(int code, String message) {
    }

    public void onNetError(int code) {
    }
}
