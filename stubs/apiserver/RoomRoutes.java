package apiserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The room's endpoints of the API stand-in: the slot machine (a signed-in user's free spins of the
 * day, the data file's awards, a spin taking one spin and landing on an award drawn at random, the
 * won awards kept per user; it asks for no captcha) and the video-group call (a request for a live
 * room's video group, kept per room).
 */
class RoomRoutes implements ApiServer.Routes {
    /** Free spins a user has each day. */
    static final int FREE_SPINS = 3;
    private final ApiServer api;
    private final java.util.Random random = new java.util.Random();

    RoomRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (!path.startsWith("/actives/tiger/") && !path.equals("/user/video.call")) {
            return null;
        }
        JSONObject user = api.user(p);
        if (user == null) {
            return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
        }
        if (path.equals("/user/video.call")) {
            return videoCall(user, p);
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        synchronized (user) {
            JSONObject spins = user.optJSONObject("spins");
            if (spins == null || !today.equals(spins.optString("day"))) {
                user.put("spins", spins = new JSONObject().put("day", today).put("used", 0).put("won", new JSONArray()));
            }
            int left = FREE_SPINS - spins.getInt("used");
            Calendar midnight = Calendar.getInstance();
            midnight.add(Calendar.DAY_OF_MONTH, 1);
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            int leftTime = left > 0 ? 0 : (int) ((midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000);
            JSONArray awards = api.data.getJSONArray("tigerAwards");
            switch (path) {
                case "/actives/tiger/find":
                    return new JSONObject().put("chance", left).put("leftTime", leftTime).put("totalChance", FREE_SPINS);
                case "/actives/tiger/info":
                    return new JSONObject().put("awardList", awards).put("leftTime", leftTime).put("leftFreeChance", left)
                            .put("couponsChance", 0).put("isGeetest", 1).put("awardVer", 1);
                case "/actives/tiger/lottery":
                    if (left <= 0) {
                        return ApiServer.error(ApiServer.BAD_INPUT, "no spin left today");
                    }
                    int position = random.nextInt(awards.length());
                    JSONObject award = awards.getJSONObject(position);
                    spins.put("used", spins.getInt("used") + 1);
                    spins.getJSONArray("won").put(award.getString("name"));
                    return new JSONObject().put("position", position).put("name", award.getString("name")).put("unit", award.optInt("number"));
                case "/actives/tiger/award":
                    return new JSONObject().put("list", spins.getJSONArray("won"));
                default:
                    return null;
            }
        }
    }

    /** A video-group call for a live room: up and down minutes of 1 to 3, and a recommendation. */
    private Object videoCall(JSONObject user, Map<String, String> p) throws JSONException {
        int roomId = ApiServer.intParam(p, "roomId", 0);
        List<JSONObject> rooms = ApiServer.list(ApiServer.filter(api.data.getJSONArray("rooms"), r -> r.getInt("id") == roomId));
        if (rooms.isEmpty() || !rooms.get(0).optString("status").equals("4")) {
            return ApiServer.error(ApiServer.NOT_FOUND, "no such live room");
        }
        int down = ApiServer.intParam(p, "downMin", 0);
        int up = ApiServer.intParam(p, "upMin", 0);
        String desc = p.get("desc");
        if (down < 1 || down > 3 || up < 1 || up > 3 || desc == null || desc.trim().isEmpty()) {
            return ApiServer.error(ApiServer.BAD_INPUT, "wrong minutes or no recommendation");
        }
        JSONObject room = rooms.get(0);
        synchronized (room) {
            if (!room.has("videoCalls")) {
                room.put("videoCalls", new JSONArray());
            }
            room.getJSONArray("videoCalls").put(new JSONObject().put("uid", user.getInt("uid")).put("downMin", down).put("upMin", up).put("desc", desc));
        }
        return new JSONObject();
    }
}
