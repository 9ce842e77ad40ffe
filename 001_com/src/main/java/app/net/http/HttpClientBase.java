package app.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import proxy.db.sdkstatus.ProxyStatusHolder;

/**
 * Base for request clients; the static helpers turn a ProxyStatusHolder's indexed key/value pairs
 * into a form string or JSON.
 */
public abstract class HttpClientBase {

    /**
     * Builds "k1=v1&k2=v2" with both sides URL-encoded as UTF-8. For example, keys a and b with
     * values "x y" and "1" give "a=x+y&b=1". A null holder gives "", and z keeps the "&" off the
     * first pair.
     */
    public static String encodeParams(ProxyStatusHolder ProxyStatusHolder) {
        if (ProxyStatusHolder == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        boolean z = true;
        for (int i = 0; i < ProxyStatusHolder.size(); i++) {
            if (z) {
                z = false;
            } else {
                stringBuilder.append("&");
            }
            try {
                stringBuilder.append(URLEncoder.encode(ProxyStatusHolder.getKey(i), "utf-8") + "=" + URLEncoder.encode(ProxyStatusHolder.get(i), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    public abstract void requestWithParams(String str, ProxyStatusHolder ProxyStatusHolder, String str2, HttpCallback httpCallback, String str3);

    public abstract void requestWithHeadersAndBody(String str, ProxyStatusHolder ProxyStatusHolder, ProxyStatusHolder ProxyStatusHolder2, String str2, HttpCallback httpCallback, String str3);

    public abstract void requestWithRawBody(String str, String str2, String str3, HttpCallback httpCallback, String str4);

    /**
     * Produces {"header":{...},"body":{...}}. A null holder yields null, and JSONObject.put with a
     * null value removes the key, so that section is left out.
     */
    public final String buildJsonBody(ProxyStatusHolder ProxyStatusHolder, ProxyStatusHolder ProxyStatusHolder2) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("header", toJsonObject(ProxyStatusHolder));
            jsonObject.put("body", toJsonObject(ProxyStatusHolder2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private static JSONObject toJsonObject(ProxyStatusHolder ProxyStatusHolder) {
        if (ProxyStatusHolder == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        for (int i = 0; i < ProxyStatusHolder.size(); i++) {
            try {
                // A repeated key overwrites the earlier value.
                jSONObject.put(ProxyStatusHolder.getKey(i), ProxyStatusHolder.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jSONObject;
    }
}
