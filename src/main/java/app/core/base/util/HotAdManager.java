package app.core.base.util;

import android.text.TextUtils;

import com.teltaria.zhanqiAndroid.Bean.RoomListInfo;

import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad of the home page's hot live grid. The ad list (position "hotad") is requested once when
 * the manager is first used; its first entry ({pic, url, title}) is then shown in the grid's ad
 * slot as a room with showType -1, whose adsUrl opens in the web view when tapped.
 */
public class HotAdManager {

    private static HotAdManager instance;

    private RoomListInfo adRoom;

    private HotAdManager() {
        loadAd();
    }

    public static synchronized HotAdManager getInstance() {
        if (instance == null) {
            instance = new HotAdManager();
        }
        return instance;
    }

    private void loadAd() {
        HttpClient.get(ApiUrls.hotAdUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray data, String msg) {
                JSONObject ad = data == null ? null : data.optJSONObject(0);
                if (ad == null || TextUtils.isEmpty(ad.optString("url"))) {
                    adRoom = null;
                    return;
                }
                RoomListInfo room = new RoomListInfo();
                room.showType = -1;
                room.adsUrl = ad.optString("url");
                room.title = ad.optString("title");
                room.spic = ad.optString("pic");
                adRoom = room;
            }
        });
    }

    /**
     * The ad to show in place of room in the ad slot, or null while there is none (the room
     * itself is shown then).
     */
    public RoomListInfo getAdRoom(RoomListInfo room) {
        return adRoom;
    }
}
