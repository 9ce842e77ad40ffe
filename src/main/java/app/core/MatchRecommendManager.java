/*
 * Fetches recommended matches over HTTP and converts the JSON array into HomeMatchRecommendItem
 * objects, each optionally with a live room. The class is used through a lazily created single
 * instance. loadRecommendations reports results only through onMatchesLoaded, and
 * formatOnlineCount shortens viewer counts for display.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.teltaria.zhanqiAndroid.Bean.HomeMatchRecommendItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赛事推荐管理类
 */
public class MatchRecommendManager {
    private MatchRecommendManager() {
    }

    public interface MatchRecommendCallback {
        void onMatchesLoaded(List<HomeMatchRecommendItem> matches);

        void onStatus(int status);

        void onFailed(int code, String message);
    }

    private static MatchRecommendManager instance;

    public static MatchRecommendManager getInstance() {
        if (instance == null) {
            // Double-checked creation: the second null test inside the lock stops two threads that
            // both saw null from each creating an instance.
            synchronized (lock) {
                if (instance == null) {
                    instance = new MatchRecommendManager();
                }
            }
        }

        return instance;
    }

    /**
     * Although declared after getInstance, this static field is initialised when the class loads,
     * before any call to getInstance.
     */
    private static final Object lock = new Object();

    public void loadRecommendations(@NonNull final Context context, final MatchRecommendCallback callback) {
        HttpClient.get(ApiUrls.matchesJsonUrl(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                super.onSuccess(data, msg);
                List<HomeMatchRecommendItem> inflow = new ArrayList<>();
                // A null or empty array returns without any callback, so in that case the caller
                // receives no result.
                if (data == null || data.length() == 0)
                    return;
                for (int i = 0; i < data.length(); i++) {
                    JSONObject ms = data.optJSONObject(i);
                    HomeMatchRecommendItem item = new HomeMatchRecommendItem();
                    item.setTitle(ms.optString("title"));
                    item.setIcon(ms.optString("icon"));
                    item.setName(ms.optString("name"));
                    item.setCover(ms.optString("mpic"));
                    String remark = ms.optString("remark");
                    // A remark equal to the text null is shown as empty.
                    if (TextUtils.equals("null", remark)) remark = "";
                    item.setRealStatus(ms.optInt("realStatus"));
                    item.setVideoAlbumId(ms.optInt("videoAlbumId"));
                    item.setRemark(remark);

                    JSONObject roomObj = ms.optJSONObject("room");
                    // The room is parsed only when its object has more than five keys; otherwise
                    // the item keeps no room.
                    if (roomObj != null && roomObj.length() > 5) {
                        HomeMatchRecommendItem.RoomEntity room = new HomeMatchRecommendItem.RoomEntity();
                        room.setId(roomObj.optInt("id"));
                        room.setGameId(roomObj.optInt("gameId"));
                        room.setVerscr(roomObj.optInt("verscr"));
                        room.setGender(roomObj.optInt("gender"));
                        room.setOnline(roomObj.optInt("online"));
                        room.setStatus(roomObj.optInt("status"));
                        room.setNickname(roomObj.optString("nickname"));
                        room.setAvatar(roomObj.optString("avatar"));
                        room.setTitle(roomObj.optString("title"));
                        room.setUid(roomObj.optInt("uid"));
                        room.setVideoId(roomObj.optString("videoId"));
                        room.setSpic(roomObj.optString("spic"));
                        room.setFollows(roomObj.optString("follows"));
                        room.setExtraStatus(roomObj.optInt("extraStatus"));
                        room.setLine(roomObj.optString("line"));
                        room.setPreline(roomObj.optString("preline"));
                        room.setRoomStyle(roomObj.optInt("style"));
                        item.setRoom(room);
                    }
                    inflow.add(item);
                }
                // onMatchesLoaded is called only with at least one item.
                if (inflow.size() == 0) return;
                if (callback != null) callback.onMatchesLoaded(inflow);
            }
        });
    }

    public String formatOnlineCount(int online) {
        // Counts of 10000 and above are shown in units of ten thousand, rounded to the nearest
        // unit: 12345 gives 1万, 15000 gives 2万 and 10000 gives 1万.
        if (online < 10000) {
            return String.valueOf(online);
        }
        int count = Math.round((float) (online / 10000.0));
        return count + "万";
    }
}
