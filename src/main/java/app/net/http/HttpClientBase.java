/*
 * Defines the three request shapes a client must serve, plus two shared helpers that turn
 * parameter holders into request text. encodeParams gives a URL-encoded "k=v&k=v" string, and
 * buildJsonBody gives a JSON object. Subclasses pass these strings into their raw-body request.
 * Encoding and JSON errors are only printed, so a returned string can lack pairs.
 */
package app.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import proxy.db.sdkstatus.ProxyStatusHolder;

public abstract class HttpClientBase {

    /**
     * Builds "k1=v1&k2=v2" with both sides URL-encoded as UTF-8. For example, keys a and b with
     * values "x y" and "1" give "a=x+y&b=1". A null holder gives "", and first keeps the "&" off the
     * first pair.
     */
    public static String encodeParams(ProxyStatusHolder params) {
        if (params == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < params.size(); i++) {
            if (first) {
                first = false;
            } else {
                stringBuilder.append("&");
            }
            try {
                stringBuilder.append(URLEncoder.encode(params.getKey(i), "utf-8") + "=" + URLEncoder.encode(params.get(i), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    public abstract void requestWithParams(String baseUrl, ProxyStatusHolder params, String method, HttpCallback httpCallback, String tag);

    public abstract void requestWithHeadersAndBody(String baseUrl, ProxyStatusHolder headers, ProxyStatusHolder body, String method, HttpCallback httpCallback, String tag);

    public abstract void requestWithRawBody(String baseUrl, String body, String method, HttpCallback httpCallback, String tag);

    /**
     * Wraps both holders as {"header":{...},"body":{...}}. A null holder becomes a null value, and
     * org.json's put removes the key in that case. So null headers with a body holding a=1 give
     * {"body":{"a":"1"}}.
     */
    public final String buildJsonBody(ProxyStatusHolder headers, ProxyStatusHolder body) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("header", toJsonObject(headers));
            jsonObject.put("body", toJsonObject(body));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private static JSONObject toJsonObject(ProxyStatusHolder holder) {
        if (holder == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < holder.size(); i++) {
            try {
                // put replaces an existing key, so when a key repeats in the holder, the later
                // pair wins.
                jsonObject.put(holder.getKey(i), holder.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}
