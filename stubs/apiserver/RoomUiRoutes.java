package apiserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The room widgets' endpoints of the API stand-in: a signed-in user's report of a chat sender
 * (reportUid, with the reported line as content) or of a moment or news item (reportId), with its
 * reportType; each report is kept on the reporting user. And the users a user has blocked.
 */
class RoomUiRoutes implements ApiServer.Routes {
    private final ApiServer api;

    RoomUiRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (!path.equals("/user/report/metric") && !path.equals("/user/has_blocked")) {
            return null;
        }
        JSONObject user = api.user(p);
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
}
