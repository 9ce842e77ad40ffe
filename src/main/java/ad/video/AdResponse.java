/*
 * Base for server responses: the string constructors store the body and pass it to the subclass's
 * parseBody, while the boolean constructor builds a body-less response that only sets the
 * HTTP-error flag. Equality and hash use only cacheKey, which defaults to "", so two responses of
 * the same class without a key compare equal.
 */
package ad.video;

import android.text.TextUtils;

import app.ad.core.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This abstract class should be subclassed to communicate an ad server
 * response back to the AdLoader's listener.
 */
public abstract class AdResponse {
    public int errorCode;

    /**
     * An empty or null body returns early: nothing is parsed and responseBody stays null, which
     * getResponseBody reports as "".
     */
    public AdResponse(String response, Map<String, List<String>> headerFields) {
        if (TextUtils.isEmpty(response))
            return;
        this.responseBody = response;
        Logger.info("response  " + response);
        logServerResponseHeaders(headerFields);
        // parseBody is called from the constructor, before subclass field initializers run, so an
        // override must not rely on subclass fields being set yet.
        parseBody(response);

    }

    private void logServerResponseHeaders(
            final Map<String, List<String>> headerFields) {
        if (headerFields != null) {
            Logger.info("服务器返回Headers:  " + headerFields.toString());
        }
    }

    public String responseBody;

    private JSONObject responseJson;
    public long timestamp;
    public String cacheKey = "";

    public HashMap<String, Object> extras = new HashMap<>();
    public abstract void parseBody(String response);

    public abstract List<String> extractAds(List<String> rawAds, String adWidth, String adHeight,
                                            String adBlock, String adNum, String adType, String subTypes);

    public String getResponseBody() {
        return responseBody == null ? "" : responseBody;
    }

    /**
     * A null or empty array yields an empty list, never null; each element is read through
     * optString.
     */
    public List<String> parseStringArray(JSONArray jsonArray) {
        List<String> result = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.optString(i));
            }
        }
        return result;
    }

    public boolean noFill = false;
    public boolean httpError = false;
    public List<AdInfo2> adItems = new ArrayList<>();
    public int status = 0;

    public JSONArray extraArray = null;

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdResponse response = (AdResponse) o;
        // Only cacheKey is compared; body, items and status are ignored.
        return cacheKey.equals(response.cacheKey);
    }

    public void setResponseJson(JSONObject responseJson) {
        this.responseJson = responseJson;
    }

    public boolean isHttpError() {
        return httpError;
    }

    @Override
    public int hashCode() {
        return cacheKey.hashCode();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Unlike the map constructor, this one parses even an empty body and logs no headers.
     */
    public AdResponse(String response, long timestamp) {
        responseBody = response;
        this.timestamp = timestamp;
        Logger.info("response  " + response);
        parseBody(response);
    }

    /**
     * Only the flag is set; responseBody stays null and parseBody is not called.
     */
    public AdResponse(boolean httpError) {
        this.httpError = httpError;
    }


    /**
     * Returns null when there are no items.
     */
    public AdInfo2 getFirstItem() {
        if (adItems == null || adItems.isEmpty()) {
            return null;
        }
        return adItems.get(0);
    }

    public JSONArray getExtraArray() {
        return extraArray;
    }

    public List<AdInfo2> getAdItems() {
        return adItems;
    }


    public JSONObject getResponseJson() {
        return responseJson;
    }
}
