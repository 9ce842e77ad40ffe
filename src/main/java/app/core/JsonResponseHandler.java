/*
 * Base for JSON API callbacks: loopj decodes the body as UTF-8, and handleResponse unpacks a
 * top-level object into hooks that subclasses override, all of them no-ops by default. Every HTTP
 * failure overload reduces to onHttpError with the status. Code 0 routes data to onCustomData,
 * onObjectData, onArrayData or onPagedData, and any other code goes to onApiError.
 */
package app.core;

import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseHandler extends JsonHttpResponseHandler {

    public static final String TAG = "HTTP_RESPONSE";
    private static final JSONObject EMPTY_JSON = new JSONObject();

    public JsonResponseHandler() {
        super("UTF-8");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        onHttpError(statusCode);
        AppLog.errorFormat(TAG, "net error: code=%d", statusCode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
        onHttpError(statusCode);
        AppLog.errorFormat(TAG, "net error: code=%d", statusCode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error,
                          JSONObject errorResponse) {
        onHttpError(statusCode);
        AppLog.errorFormat(TAG, "net error: code=%d", statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // A missing or non-integer code, and any JSONException thrown by a hook, both end up
            // as onApiError(-1, "json error").
            handleResponse(response);
        } catch (JSONException e) {
            AppLog.errorWithThrowable(TAG, e, "json error:%s", response);
            onApiError(-1, "json error");
        }
    }

    public void handleResponse(JSONObject response) throws JSONException {
        int code = response.getInt("code");
        String message = response.optString("message");
        // optString yields an empty string for a missing key, so {"code":3,"desc":"x"} reaches
        // onApiError(3, "x").
        if (TextUtils.isEmpty(message)) {
            message = response.optString("desc");
        }
        int count = 0;
        if (response.has("cnt")) {
            count = response.getInt("cnt");
        }

        if (0 == code) {
            AppLog.debugFormat(TAG, "success");
            if (!response.has("data")) {
                // The same static empty object is passed on every such call, so a hook that adds
                // keys to it changes what later calls receive.
                onObjectData(EMPTY_JSON, message);
            } else {
                Object data = response.get("data");
                // Returning true claims the data and skips every typed hook below.
                if (onCustomData(data, message)) {
                    return;
                }
                // When "cnt" is present, data must be a JSONArray. Any other type makes
                // getJSONArray throw JSONException, which onSuccess reports as a json error.
                if (response.has("cnt")) {
                    AppLog.debugFormat(TAG, "success data -> JSONArray");
                    // For example, {"code":0,"data":[...],"cnt":42} arrives as onPagedData(array,
                    // message, 42).
                    onPagedData(response.getJSONArray("data"), message, count);
                } else {
                    // Strings, numbers and JSON null in data match neither branch, so no hook
                    // fires for them.
                    if (data instanceof JSONObject) {
                        AppLog.debugFormat(TAG, "success data -> JSONObject");
                        onObjectData(JSONObject.class.cast(data), message);
                    } else if (data instanceof JSONArray) {
                        AppLog.debugFormat(TAG, "success data -> JSONArray");
                        onArrayData(JSONArray.class.cast(data), message);
                    }
                }
            }
        } else {
            AppLog.debugFormat(TAG, "fail, code=%d, message=%s", code, message);
            onApiError(code, message);
        }
    }

    public void onHttpError(int statusCode) {
    }

    public void onApiError(int code, String message) {
    }

    public boolean onCustomData(Object data, String message) {
        return false;
    }

    public void onArrayData(JSONArray data, String message) throws JSONException {
    }

    public void onPagedData(JSONArray data, String message, int count) throws JSONException {
    }

    public void onObjectData(JSONObject data, String message) throws JSONException {
    }
}
