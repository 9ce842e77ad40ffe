/*
 * Turns Retrofit responses into JSON callbacks for subclasses. onNext parses the successful body,
 * or else the error body, into a JSONObject and sends it through onResult, while onError splits
 * failures by isNetError into onNetError and onFail. onResult first hands the whole object to
 * onResponse, then dispatches on its integer "code": 0 goes to an onSuccess overload chosen by the
 * shape of "data", anything else to onFail. Every callback has an empty default, so subclasses
 * override only what they need.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import app.net.mapper.ApiSubscriber;

import java.io.IOException;

import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class HttpResponseHandler extends ApiSubscriber<Response<ResponseBody>> {

    public static final String TAG = "HTTP_RESPONSE";

    private static JSONObject EMPTY_DATA;

    static {
        try {
            EMPTY_DATA = new JSONObject("{\"code\":0,\"message\":\"success\",\"data\":{}}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onResponse(JSONObject response) {

    }

    public void onSuccess(JSONObject data, String msg) throws JSONException {

    }

    /**
     * Returning true claims the raw data and stops onResult before any typed overload runs.
     */
    public boolean onSuccess(Object data, String msg) {
        return false;
    }

    public void onSuccess(JSONArray data, String msg) throws JSONException {

    }

    public void onSuccess(JSONArray data, String msg, int cnt) throws JSONException {

    }

    public void onFail(int code, String message) {

    }

    public void onNetError(int statusCode) {

    }

    @Override
    public void onError(Throwable e) {
        // An HttpException contributes its HTTP status; any other network error is reported as -1.
        if(isNetError(e)){
            int code = -1;
            if (e instanceof HttpException) {
                HttpException responseException = (HttpException) e;
                code = responseException.code();
            }
            onNetError(code);
        }else{
            onFail(-1, getErrorMessage(e));
        }
    }

    @Override
    public void onNext(Response<ResponseBody> response) {
        Log.d("HTTP_RESPONSE", "onNext: isSuccessful = " + response.isSuccessful());
        try {
            if (response.isSuccessful()) {
                if (response.body() == null) {
                    // A successful response without a body is handled like a success reply whose
                    // data is EMPTY_DATA.
                    onResult(EMPTY_DATA);
                } else {
                    onResult(new JSONObject(response.body().string()));
                }
            } else if (response.errorBody() != null) {
                // An error body is parsed and dispatched by its own "code" field like any reply,
                // so a non-2xx JSON body can still reach onFail with the server's code and
                // message.
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                onResult(jsonObject);
            } else {
                // With neither a body nor an error body, the HTTP status itself is reported as a
                // network error.
                onNetError(response.code());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLog.errorWithThrowable(TAG, e, "json error:%s", response);
            onFail(-1, "json error");
        } catch (IOException e) {
            // An IOException while reading a body is reported as a network error with -1.
            e.printStackTrace();
            onNetError(-1);
        }
    }

    public void onResult(JSONObject response) throws JSONException {
        onResponse(response);

        // Replies without a "code" key reach only onResponse.
        if (!response.has("code")) return;
        int code = response.getInt("code");
        String message = response.optString("message");
        // optString gives "" for a missing key, so "desc" stands in whenever "message" is absent
        // or empty.
        if (TextUtils.isEmpty(message)) {
            message = response.optString("desc");
        }
        int cnt = 0;
        if (response.has("cnt")) cnt = response.getInt("cnt");
        if (code == 0) {
            AppLog.debugFormat(TAG, "success");
            if (!response.has("data")) {
                onSuccess(EMPTY_DATA, message);
                return;
            }
            Object data = response.get("data");
            if (onSuccess(data, message)) {
                return;
            }
            // A "cnt" key forces the array overload with the count, and data of any other type
            // makes getJSONArray throw JSONException, which onNext reports as a json error.
            if (response.has("cnt")) {
                AppLog.debugFormat(TAG, "success data -> JSONArray");
                onSuccess(response.getJSONArray("data"), message, cnt);
            } else if (data instanceof JSONObject) {
                AppLog.debugFormat(TAG, "success data -> JSONObject");
                onSuccess(JSONObject.class.cast(data), message);
            } else if (data instanceof JSONArray) {
                AppLog.debugFormat(TAG, "success data -> JSONArray");
                onSuccess(JSONArray.class.cast(data), message);
            }
        } else {
            AppLog.debugFormat(TAG, "fail, code=%d, message=%s", code, message);
            onFail(code, message);
        }
    }
}
