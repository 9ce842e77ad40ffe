/*
 * Builds the H5 page URLs for an SDK type from a cached JSON list of entries keyed by urlId.
 * getUrlInfo stores the type in the static sdkType and maps the stored status code to a page, then
 * getUrlInfoByNetwork parses the cached list, adds common query parameters through
 * appendCommonParams plus status- and type-specific extras, and returns the entries that have
 * URLs. As a side effect the static currentUrl is set to the full URL of the page the status
 * selected.
 */
package webview.ui;

import android.net.Uri;
import android.text.TextUtils;

import app.auth.RequestSigner;
import sdk.flow.core.lib.base.info.SdkInfo;
import vendor.ipflow.sdk.core.base.data.config.SdkConfigStore;
import proxy.db.newstatus.NewProxyStatusManager;
import proxy.db.sdkstatus.SdkStatusManager;
import sdk.flow.core.lib.base.store.proxy.state.ProxyStatusManager;
import sdk.common.log.SdkLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UrlBuilder {
    /**
     * Shared by all static methods and defaults to 2 until getUrlInfo first runs.
     */
    private static int sdkType = 2;
    /**
     * Full URL of the page chosen by the last successful build, or empty when that page has no
     * URL; builds that return null leave it unchanged.
     */
    public static String currentUrl = "";

    public static JSONArray getUrlInfo(int type) {
        // Stored first because appendCommonParams and getOsVersion read this field instead of
        // taking the type as an argument.
        sdkType = type;
        int status = SdkConfigStore.getInstance().getStatus(type);
        // Maps the status code to the page that is opened; unlisted codes give -1
        int dialogType = -1;
        if (status == 0 || status == 9995 || status == 1010 || status == 1016 || status == 1017 || status == 1018 || status == 1019 || status == 1020 || status == 1021 || status == 1022 || status == 1023 || status == 9990 || status == 9991 || status == 9992 || status == 9997 || status == 9999) {
            dialogType = 3;
        } else if (status == 1012 || status == 1013) {
            // For 1012 and 1013 the page depends on cached info for the type: none selects the
            // order page (0), otherwise the flow query page (3).
            dialogType = TextUtils.isEmpty(SdkConfigStore.getInstance().getCachedInfo(type)) ? 0 : 3;
        } else if (status == 1003 || status == 1004 || status == 1011 || status == 1015) {
            dialogType = 0;
        } else if (status == 1005 || status == 1025) {
            dialogType = 2;
        }
        SdkLogger.debug("WebViewUrl", "-getUrlInfo-status = " + status + ",DialogType=" + dialogType + ",mSdkType=" + sdkType);
        return getUrlInfoByNetwork(dialogType, status);
    }

    private static JSONArray getUrlInfoByNetwork(int dialogType, int status) {
        // The cache is expected to be a JSON array of objects with urlId and url; a missing or
        // empty cache logs an error and returns null.
        String urlList = SdkConfigStore.getInstance().getCachedH5Url(sdkType);
        if (TextUtils.isEmpty(urlList)) {
            SdkLogger.error("WebViewUrl", "--getUrlInfoByNetWorkReturn----UrlList = null");
        } else {
            try {
                JSONArray jsonArray = new JSONArray(urlList);
                if (jsonArray.length() > 0) {
                    String activeUrl = "";
                    String orderUrl = "";
                    String unorderUrl = "";
                    String flowQueryUrl = "";
                    // If a urlId repeats, the later entry wins and unknown urlIds are skipped; an
                    // entry without urlId or url makes getString throw, which the catch below
                    // turns into a null result.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                        if ("active".equals(jsonObject.getString("urlId"))) {
                            activeUrl = jsonObject.getString("url");
                        } else if ("flowquery".equals(jsonObject.getString("urlId"))) {
                            flowQueryUrl = jsonObject.getString("url");
                        } else if ("order".equals(jsonObject.getString("urlId"))) {
                            orderUrl = jsonObject.getString("url");
                        } else if ("unorder".equals(jsonObject.getString("urlId"))) {
                            unorderUrl = jsonObject.getString("url");
                        }
                    }
                    JSONArray result = new JSONArray();
                    JSONObject urlObject = new JSONObject();
                    String extraParams = "";
                    // Timeout flags are added only for these statuses after they mapped to page 3;
                    // for example 1019 gives "&timeout=2" and 1012 with cached info gives
                    // "&timeout=1", while 1016 also maps to page 3 but gets no timeout.
                    if (dialogType == 3 && (status == 1013 || status == 1012 || status == 1017 || status == 1018 || status == 1019 || status == 1020 || status == 1022 || status == 1023)) {
                        extraParams = status == 1019 ? "&timeout=2" : "&timeout=1";
                    }
                    int type = sdkType;
                    // Type 2 appends the signed pinfo, URI-encoded, or an empty pinfo value when
                    // signing yields an empty string; type 5 appends fixed type and package
                    // parameters instead.
                    if (type == 2) {
                        String pinfo = RequestSigner.sign(SdkConfigStore.getInstance().getPinfo(sdkType));
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(extraParams);
                        stringBuilder.append("&pinfo=");
                        stringBuilder.append(TextUtils.isEmpty(pinfo) ? "" : Uri.encode(pinfo));
                        extraParams = stringBuilder.toString();
                    } else if (type == 5) {
                        RequestSigner.sign(SdkConfigStore.getInstance().getPinfo(sdkType));
                        extraParams = extraParams + "&type=5&packageid=3100081132";
                    }
                    // Entries are added in the fixed order order, unorder, active, flowquery,
                    // skipping any with an empty URL, and each URL gets the common parameters
                    // followed by extraParams.
                    if (!TextUtils.isEmpty(orderUrl)) {
                        urlObject.put("urlId", "order");
                        urlObject.put("url", appendCommonParams(orderUrl) + extraParams);
                        result.put(urlObject);
                    }
                    if (!TextUtils.isEmpty(unorderUrl)) {
                        urlObject = new JSONObject();
                        urlObject.put("urlId", "unorder");
                        urlObject.put("url", appendCommonParams(unorderUrl) + extraParams);
                        result.put(urlObject);
                    }
                    if (!TextUtils.isEmpty(activeUrl)) {
                        urlObject = new JSONObject();
                        urlObject.put("urlId", "active");
                        urlObject.put("url", appendCommonParams(activeUrl) + extraParams);
                        result.put(urlObject);
                    }
                    if (!TextUtils.isEmpty(flowQueryUrl)) {
                        urlObject = new JSONObject();
                        urlObject.put("urlId", "flowquery");
                        urlObject.put("url", appendCommonParams(flowQueryUrl) + extraParams);
                        result.put(urlObject);
                    }
                    String selectedUrl;
                    // The status-derived page picks which raw URL becomes currentUrl; for -1, or
                    // an empty URL for that page, currentUrl becomes empty while result can still
                    // hold the other pages.
                    switch (dialogType) {
                        case 0:
                            selectedUrl = orderUrl;
                            break;
                        case 1:
                            selectedUrl = unorderUrl;
                            break;
                        case 2:
                            selectedUrl = activeUrl;
                            break;
                        case 3:
                            selectedUrl = flowQueryUrl;
                            break;
                        default:
                            selectedUrl = "";
                            break;
                    }
                    if (TextUtils.isEmpty(selectedUrl)) {
                        currentUrl = "";
                    } else {
                        // For example status 1005 maps to page 2, so with type 2 and an active
                        // URL, currentUrl becomes that URL, then the common parameters, then
                        // "&pinfo=" and the encoded value.
                        currentUrl = appendCommonParams(selectedUrl) + extraParams;
                    }
                    return result;
                }
                // An empty array ends up here: the cached list is cleared with saveH5UrlList so
                // the same empty list is not parsed again, and null is returned.
                SdkLogger.debug("WebViewUrl", "1---getUrlInfoByNetWorkReturn error，list，len!=4,reqH5UrlList, UrlList=" + urlList);
                SdkConfigStore.getInstance().saveH5UrlList(sdkType, "");
            } catch (Exception e) {
                SdkLogger.debug("WebViewUrl", "2---getUrlInfoByNetWorkReturn error,reqH5UrlList, UrlList=" + urlList);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Appends activetype, osVer, sdkVer and, for types 0, 1, 2 and 5, serviceStatus as parameters
     * starting with '&'; type 2 takes its service status from SdkStatusManager, type 5 from
     * NewProxyStatusManager, and types 0 and 1 from ProxyStatusManager.
     */
    private static String appendCommonParams(String url) {
        int type = sdkType;
        if (type == 2) {
            return url + String.format("&activetype=%s&osVer=%s&sdkVer=%s&serviceStatus=%s", new Object[]{SdkConfigStore.getInstance().getActiveType(sdkType), getOsVersion(sdkType), Integer.valueOf(SdkInfo.versionCode), String.valueOf(SdkStatusManager.getInstance().getServiceInfo()), "1.9_20190719"});
        } else if (type == 5) {
            return url + String.format("&activetype=%s&osVer=%s&sdkVer=%s&serviceStatus=%s", new Object[]{SdkConfigStore.getInstance().getActiveType(sdkType), getOsVersion(sdkType), Integer.valueOf(SdkInfo.versionCode), String.valueOf(NewProxyStatusManager.getInstance().getServiceInfo()), "1.9_20190719"});
        } else if (type == 1 || type == 0) {
            // A proxy status of 2 reports serviceStatus "0"; any other status reports "1".
            String serviceStatus = ProxyStatusManager.getInstance().getStatus(sdkType) == 2 ? "0" : "1";
            url = url + String.format("&activetype=%s&osVer=%s&sdkVer=%s&serviceStatus=%s", new Object[]{SdkConfigStore.getInstance().getActiveType(sdkType), getOsVersion(sdkType), Integer.valueOf(SdkInfo.versionCode), serviceStatus, "1.9_20190719"});
        } else {
            // Any other type gets no serviceStatus parameter.
            url = url + String.format("&activetype=%s&osVer=%s&sdkVer=%s", new Object[]{SdkConfigStore.getInstance().getActiveType(sdkType), getOsVersion(sdkType), Integer.valueOf(SdkInfo.versionCode), "1.9_20190719"});
        }
        return url;
    }

    /**
     * Types 0, 1 and 2 report osVer "2"; every other type reports "3".
     */
    private static String getOsVersion(int type) {
        return (type == 2 || type == 1 || type == 0) ? "2" : "3";
    }
}
