/*
 * Reads monitoring URL lists. For each array element, its nested "android" object supplies the
 * exposure URL ("view") and the click URL ("click"), and the element's own "admaster" flag sets
 * needAdmaster. The ad, side-bar, praise and vote parsers all build their monitor lists through
 * this class.
 */
package app.ads.parser;

import app.live.wedge.MonitorUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonitorParser {
    /**
     * Adds one MonitorUrl per index, including null elements, which get a MonitorUrl with initial
     * values. A null or empty array gives an empty list.
     */
    public static List<MonitorUrl> parseMonitorUrls(JSONArray monitorUrls) {
        List<MonitorUrl> monitorUrlList = new ArrayList<>();
        if (monitorUrls != null && monitorUrls.length() > 0) {
            int length = monitorUrls.length();
            for (int i = 0; i < length; i++) {
                JSONObject urlObj = monitorUrls.optJSONObject(i);
                MonitorUrl data = parseMonitorUrl(urlObj);
                monitorUrlList.add(data);
            }
        }
        return monitorUrlList;
    }

    /**
     * If urlObj or its "android" object is missing, the exception is caught before any setter
     * runs. The "admaster" read comes last, so it is skipped as well and the MonitorUrl keeps its
     * initial values.
     */
    private static MonitorUrl parseMonitorUrl(JSONObject urlObj) {
        MonitorUrl data = new MonitorUrl();
        try {
            JSONObject android = urlObj.optJSONObject("android");
            data.setExposureUrl(android.optString("view"));
            data.setClickUrl(android.optString("click"));
            data.setNeedAdmaster(urlObj.optBoolean("admaster"));
        } catch (Exception ignored) {
        }
        return data;
    }

    /**
     * Dereferences object directly, so the object must be non-null. The callers here either check
     * for null first or call it inside a try block.
     */
    public static List<MonitorUrl> parseMonitorUrlsOf(JSONObject object){
        return parseMonitorUrls(object.optJSONArray("monitorUrl"));
    }
}
