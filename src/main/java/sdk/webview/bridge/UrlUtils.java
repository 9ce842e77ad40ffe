/*
 * Builds the list of page URLs for the web view and picks the one to open first. getUrlInfo maps
 * the stored config status for an SDK type to a flow type (0 order, 2 active, 3 query, -1 none),
 * stores that type in the static sdkType, and hands off to getUrlInfoByResult. That method parses
 * the configured URL list, tags each URL with appendParams output plus a status-dependent suffix,
 * and records the flow's own URL in lastUrl. Both methods read the static sdkType, so getUrlInfo
 * must run first for the intended type.
 */
package sdk.webview.bridge;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.flow.auth.core.base.constants.SdkConstants;
import sdk.flow.auth.core.base.data.config.SdkConfig;
import sdk.flow.auth.core.base.data.order.query.OrderStatusProvider;
import sdk.flow.auth.core.base.data.state.ServiceStatusProvider;
import sdk.flow.auth.core.base.data.status.ServiceStatusHelper;
import sdk.common.log.SdkLogger;
import sdk.auth.AuthUtils;

public final class UrlUtils {

    /**
     * Full URL chosen by the last call that reached the selection step, or empty when that flow
     * had no URL; calls returning null leave it unchanged.
     */
    public static String lastUrl = "";
    /**
     * Read by appendParams and getUrlInfoByResult; within this class only getUrlInfo writes it,
     * and until then it is 2.
     */
    public static int sdkType = 2;

    /**
     * 添加参数
     * 返回带参数的url
     *
     * @param url
     * @return
     */
    public static String appendParams(String url) {
        // Every branch appends with a leading '&', so url should already carry a query part. Types
        // 2 and 5 take serviceStatus from their own status providers, types 0 and 1 derive it from
        // the order status, and other types omit it.
        if (sdkType == 2) {
            return url + String.format("&activetype=%s&osVer=%s&sdkVer=%s&serviceStatus=%s",
                    SdkConfig.getInstance().getActiveType(sdkType),
                    getActiveType(sdkType),
                    SdkConstants.sdkVersion,
                    String.valueOf(ServiceStatusProvider.getInstance().getStatus()),
                    "1.9_20190719");
        } else if (sdkType == 5) {
            return url + String.format("&activetype=%s&osVer=%s&sdkVer=%s&serviceStatus=%s",
                    SdkConfig.getInstance().getActiveType(sdkType),
                    getActiveType(sdkType),
                    SdkConstants.sdkVersion,
                    String.valueOf(ServiceStatusHelper.getInstance().getStatus()),
                    "1.9_20190719");
        } else if (sdkType == 1 || sdkType == 0) {
            int orderStatus = OrderStatusProvider.getInstance().getStatus(sdkType);
            // Order status 2 gives "0"; any other value, such as 1, gives "1".
            String serviceStatus = orderStatus == 2 ? "0" : "1";
            return url + String.format("&activetype=%s&osVer=%s&sdkVer=%s&serviceStatus=%s",
                    SdkConfig.getInstance().getActiveType(sdkType),
                    getActiveType(sdkType),
                    SdkConstants.sdkVersion,
                    serviceStatus,
                    "1.9_20190719");
        }
        return url + String.format("&activetype=%s&osVer=%s&sdkVer=%s",
                SdkConfig.getInstance().getActiveType(sdkType),
                getActiveType(sdkType),
                SdkConstants.sdkVersion,
                "1.9_20190719");
    }

    /**
     * SDK types 0, 1 and 2 give "2" and anything else gives "3", so 5 gives "3"; appendParams
     * sends this value as osVer.
     */
    public static String getActiveType(int sdkType) {
        switch (sdkType) {
            case 0:
            case 1:
            case 2:
                return "2";
            default:
                return "3";
        }
    }

    public static JSONArray getUrlInfo(int mSdkType) {
        // Set first because the methods called below read the field, not the argument.
        sdkType = mSdkType;
        int status = SdkConfig.getInstance().getStatus(mSdkType);
        int flowType = 0;
        // For example, 1019 gives 3, 1004 gives 0, 1025 gives 2, and an unlisted code such as 1001
        // gives -1. Flow type 1 is never produced here.
        switch (status) {
            case 0:
            case 1010:
            case 1016:
            case 1017:
            case 1018:
            case 1019:
            case 1020:
            case 1021:
            case 1022:
            case 1023:
            case 9990:
            case 9991:
            case 9992:
            case 9995:
            case 9997:
            case 9999:
                flowType = 3;
                break;
            case 1012:
            case 1013:
                // Without cached info the page falls back to the order flow
                flowType = TextUtils.isEmpty(SdkConfig.getInstance().getCachedInfo(mSdkType)) ? 0 : 3;
                break;
            case 1003:
            case 1004:
            case 1011:
            case 1015:
                flowType = 0;
                break;
            case 1005:
            case 1025:
                flowType = 2;
                break;
            default:
                flowType = -1;
                break;
        }

        SdkLogger.debug("WebViewUrl", "-getUrlInfo-status = " + status + ",DialogType=" + flowType + ",mSdkType=" + mSdkType);
        return getUrlInfoByResult(flowType, status);
    }

    /**
     * Returns null when the stored list is empty, holds no entries or fails to parse. Otherwise it
     * returns one entry per non-empty known URL, which can still be an empty array.
     */
    public static JSONArray getUrlInfoByResult(int flowType, int status) {
        String url = "";
        String urlId = "";
        String urlList = SdkConfig.getInstance().getUrlList(sdkType);
        if (!TextUtils.isEmpty(urlList)) {
            try {
                // Each entry needs urlId, and url as well when the id is known; a missing key
                // throws into the catch below. Unknown ids are skipped, and a repeated id keeps
                // the last url.
                JSONArray jUrlList = new JSONArray(urlList);
                if (jUrlList.length() > 0) {
                    String orderUrl = "";
                    String unOrderUrl = "";
                    String activeurl = "";
                    String queryUrl = "";
                    for (int i = 0; i < jUrlList.length(); i++) {
                        final JSONObject jToUrl = new JSONObject(jUrlList.get(i).toString());
                        urlId = jToUrl.getString("urlId");

                        if ("active".equals(urlId)) {
                            activeurl = jToUrl.getString("url");
                        } else if ("flowquery".equals(urlId)) {
                            queryUrl = jToUrl.getString("url");
                        } else if ("order".equals(urlId)) {
                            orderUrl = jToUrl.getString("url");
                        } else if ("unorder".equals(urlId)) {
                            unOrderUrl = jToUrl.getString("url");
                        }
                    }
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    String aut = "";

                    // Only the query flow gets a timeout suffix: 1019 gives "&timeout=2" and the
                    // other listed statuses "&timeout=1". Statuses 1012 and 1013 reach flow type 3
                    // only with cached info.
                    if (flowType == 3) {
                        if (status == 1013 || status == 1012 || status == 1017 || status == 1018 || status == 1019 || status == 1020 || status == 1022 || status == 1023) {
                            if (status == 1019) {
                                aut = "&timeout=2";
                            } else {
                                aut = "&timeout=1";
                            }
                        }
                    }

                    // An empty encoding still appends "&pinfo=" with no value.
                    if (sdkType == 2) {
                        final String extendOption = SdkConfig.getInstance().getExtendOption(sdkType);
                        String extendInfo = AuthUtils.encodeInfo(extendOption);
                        if (TextUtils.isEmpty(extendInfo)) {
                            extendInfo = "";
                        } else {
                            extendInfo = Uri.encode(extendInfo);
                        }
                        aut += "&pinfo=" + extendInfo;
                    } else if (sdkType == 5) {
                        AuthUtils.encodeInfo(SdkConfig.getInstance().getExtendOption(sdkType));
                        aut += "&type=5&packageid=3100081132";
                    }

                    // Entries are added as order, unorder, active, flowquery, each being the
                    // appendParams result followed by the same suffix.
                    if (!TextUtils.isEmpty(orderUrl)) {
                        jsonObject.put("urlId", "order");
                        jsonObject.put("url", appendParams(orderUrl) + aut);
                        jsonArray.put(jsonObject);
                    }

                    if (!TextUtils.isEmpty(unOrderUrl)) {
                        JSONObject item = new JSONObject();
                        item.put("urlId", "unorder");
                        item.put("url", appendParams(unOrderUrl) + aut);
                        jsonArray.put(item);
                    }

                    if (!TextUtils.isEmpty(activeurl)) {
                        JSONObject item = new JSONObject();
                        item.put("urlId", "active");
                        item.put("url", appendParams(activeurl) + aut);
                        jsonArray.put(item);
                    }

                    if (!TextUtils.isEmpty(queryUrl)) {
                        JSONObject item = new JSONObject();
                        item.put("urlId", "flowquery");
                        item.put("url", appendParams(queryUrl) + aut);
                        jsonArray.put(item);
                    }

                    // For example, with sdkType 2, status 1019 gives flow type 3, and lastUrl
                    // becomes the query URL plus appended parameters, "&timeout=2" and "&pinfo=".
                    switch (flowType) {
                        case 2:
                            url = activeurl;
                            break;
                        case 0:
                            url = orderUrl;
                            break;
                        // Reached only when a caller passes flow type 1 directly.
                        case 1:
                            url = unOrderUrl;
                            break;
                        case 3:
                            url = queryUrl;
                            break;
                        default:
                            url = "";
                            break;
                    }

                    // If the chosen flow has no URL, lastUrl is cleared even though the array may
                    // hold other pages.
                    if (!TextUtils.isEmpty(url)) {
                        lastUrl = appendParams(url) + aut;
                    } else {
                        lastUrl = "";
                    }
                    return jsonArray;
                }
                // A parsed but empty array ends here. The stored list is cleared, so later calls
                // take the null-list branch until the list is set again.
                SdkLogger.debug("WebViewUrl", "1---getUrlInfoByNetWorkReturn error，list，len!=4,reqH5UrlList, UrlList=" + urlList);
                SdkConfig.getInstance().setUrlList(sdkType, "");
            } catch (Exception e) {
                // Parse or missing-key errors keep the stored list and return null.
                SdkLogger.debug("WebViewUrl", "2---getUrlInfoByNetWorkReturn error,reqH5UrlList, UrlList=" + urlList);
                e.printStackTrace();
            }
        } else {
            SdkLogger.error("WebViewUrl", "--getUrlInfoByNetWorkReturn----UrlList = null");
        }
        return null;
    }
}
