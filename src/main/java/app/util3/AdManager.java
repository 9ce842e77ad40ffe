/*
 * Loads ad entries from the API and prepares them for display. fetchAdsList and fetchAdsMap turn
 * the JSON that ApiClient returns into lists of AdInfo with the shared Gson instance. The first
 * does this for one position; the second keys each list by its requested position.
 * replaceAdPlaceholders fills the user and device placeholders of an ad link, and isAdInTimeRange
 * compares the ad's start and end time with now.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;

import com.teltaria.zhanqiAndroid.Bean.AdInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hpplay.common.utils.DeviceUtil;

import app.api2.ApiClient;
import com.teltaria.framework.account.LoginStateUtil;
import app.net.GsonHelper;
import app.core.system.DateUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {

    public static final String floatPosition = "float";
    public static final String activePosition = "app.active";
    public static final String homepageAdPosition = "apphomepage.top";
    public static final String followAdPosition = "guanzhu.ad";
    public static final String focusAdPosition = "focusonadvertising.ad";
    public static final String roomAdPosition = "roomtuia.ad";
    /**
     * Each slot id is chosen once, when the class is initialized: a debug mode switch of 0 picks
     * the first literal and any other value the second, so a later change to the switch has no
     * effect here.
     */
    public static final String firstAdSlot = SettingsStore.getInstance().getDebugModeSwitch() == 0 ? "310011" : "310041";
    public static final String secondAdSlot = SettingsStore.getInstance().getDebugModeSwitch() == 0 ? "310015" : "310045";
    public static final String thirdAdSlot = SettingsStore.getInstance().getDebugModeSwitch() == 0 ? "310019" : "310057";

    public static io.reactivex.Observable<List<AdInfo>> fetchAdsList(String position) {
        return ApiClient.getService().getAdsnewCat(position, 0, 0).map(jsonArray -> {
            Gson gson = GsonHelper.getGson();
            Type listType = new TypeToken<List<AdInfo>>() {
            }.getType();
            return gson.fromJson(jsonArray.toString(), listType);
        });
    }

    public static io.reactivex.Observable<Map<String, List<AdInfo>>> fetchAdsMap(String... positions) {
        // Positions are sent joined by "-", so ("float", "app.active") becomes "float-app.active".
        // Each position must appear as a key in the response: a missing key makes optJSONArray
        // return null, and the toString call then throws, which the map operator turns into an
        // error on the stream.
        return ApiClient.getService().getAdsmulti(TextUtils.join("-", positions), 0, 0).map(jsonObject -> {
            Map<String, List<AdInfo>> map = new HashMap<>();
            for (String p : positions) {
                Gson gson = GsonHelper.getGson();
                Type listType = new TypeToken<List<AdInfo>>() {
                }.getType();
                map.put(p, gson.fromJson(jsonObject.optJSONArray(p).toString(), listType));
            }
            return map;
        });
    }

    public static String replaceAdPlaceholders(Context context, String url) {
        // Only a uid placeholder, raw or percent-encoded, triggers the substitution; a link
        // holding only {deviceId} comes back unchanged.
        if (!url.contains("{uid}") && !url.contains("%7Buid%7D")) {
            return url;
        }
        return url.replace("{uid}", LoginStateUtil.getUid()).replace("%7Buid%7D", LoginStateUtil.getUid())
                .replace("{deviceId}", DeviceUtil.getAndroidID(context))
                .replace("%7BdeviceId%7D", DeviceUtil.getAndroidID(context));
    }

    public static boolean shouldReplaceUid(String url) {
        if (LoginStateUtil.isLoggedOut()) {
            return false;
        }
        return url.contains("{uid}") || url.contains("%7Buid%7D");
    }

    /**
     * 判断当前时间是否在广告要求的显示时间内
     *
     * @param adInfo 广告相关信息
     * @return {@code true} 命中 <br> {@code false} 未命中
     */
    public static boolean isAdInTimeRange(AdInfo adInfo) {
        return DateUtils.isNowInRangeStrings("yyyy-MM-dd HH:mm:ss", adInfo.getStartTime(), adInfo.getEndTime());
    }
}
