package apiserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The room widgets' endpoints of the API stand-in: a signed-in user's report of a chat sender
 * (reportUid, with the reported line as content) or of a moment or news item (reportId), with its
 * reportType; each report is kept on the reporting user. And the users a user has blocked, and a room's user card.
 */
class RoomUiRoutes implements ApiServer.Routes {
    private final ApiServer api;

    RoomUiRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        JSONObject user = api.user(p);
        if (path.equals("/user/profile/mini")) {
            return userCard(user, ApiServer.intParam(p, "uid", 0));
        }
        if (!path.equals("/user/report/metric") && !path.equals("/user/has_blocked")) {
            return null;
        }
        if (user == null) {
            return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
        }
        if (path.equals("/user/has_blocked")) {
            // The uids the user has blocked (kept by the block calls), whose chat the room hides.
            JSONArray blocked = new JSONArray();
            for (String uid : user.optJSONObject("blocks") == null ? new java.util.ArrayList<String>() : ApiServer.keys(user.getJSONObject("blocks"))) {
                blocked.put(new JSONObject().put("uid", uid));
            }
            return new JSONObject().put("blockedUser", blocked);
        }
        int reportType = ApiServer.intParam(p, "reportType", 0);
        if (reportType <= 0 || !p.containsKey("reportUid") && !p.containsKey("reportId")) {
            return ApiServer.error(ApiServer.NOT_FOUND, "nothing to report");
        }
        JSONObject report = new JSONObject().put("reportType", reportType).put("content", p.getOrDefault("content", ""));
        if (p.containsKey("reportUid")) {
            int uid = ApiServer.intParam(p, "reportUid", 0);
            if (ApiServer.filter(api.data.getJSONArray("users"), u -> u.getInt("uid") == uid).length() == 0) {
                return ApiServer.error(ApiServer.NOT_FOUND, "no such user");
            }
            report.put("reportUid", uid);
        } else {
            report.put("reportId", ApiServer.intParam(p, "reportId", 0));
        }
        synchronized (user) {
            JSONArray reports = user.optJSONArray("metricReports");
            if (reports == null) {
                user.put("metricReports", reports = new JSONArray());
            }
            reports.put(report);
        }
        return new JSONObject();
    }

    /** A room's user card: the user (an anchor with its room's fans and its guards' fire power), followed or blocked by the viewer. */
    private Object userCard(JSONObject viewer, int uid) throws JSONException {
        JSONArray users = ApiServer.filter(api.data.getJSONArray("users"), u -> u.getInt("uid") == uid);
        JSONArray rooms = ApiServer.filter(api.data.getJSONArray("rooms"), r -> r.getInt("uid") == uid);
        if (users.length() + rooms.length() == 0) {
            return ApiServer.error(ApiServer.NOT_FOUND, "no such user");
        }
        JSONObject who = users.length() > 0 ? users.getJSONObject(0) : rooms.getJSONObject(0);
        long fire = 0;
        for (JSONObject room : ApiServer.list(rooms)) {
            for (JSONObject guard : ApiServer.list(ApiServer.filter(api.data.getJSONArray("guards"), g -> g.getInt("roomId") == room.getInt("id")))) {
                fire += guard.getLong("fight");
            }
        }
        String key = String.valueOf(uid);
        boolean followed = viewer != null && viewer.optJSONObject("follows") != null && viewer.getJSONObject("follows").has(key);
        boolean blocked = viewer != null && viewer.optJSONObject("blocks") != null && viewer.getJSONObject("blocks").has(key);
        return ApiServer.profile(who, followed, rooms.length() > 0 ? rooms.getJSONObject(0).optInt("follows") : 0)
                .put("slevel", ApiServer.level(who)).put("plevel", ApiServer.plevel(who))
                .put("isAnchor", rooms.length() > 0 ? 1 : 0).put("firepower", fire).put("friendCnt", 0).put("inMyBlockList", blocked ? 1 : 0);
    }
}
