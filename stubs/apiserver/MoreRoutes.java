package apiserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The activity centre, task gift boxes and room reports of the API stand-in: the data file's activities
 * whose time window holds now; its gift boxes, each opened once the user has claimed as many tasks as
 * it needs and then claimed once (through task.complete, with the box id) for its gold; the report
 * reasons, a picture upload (kept by name) and a room report, kept in memory.
 */
class MoreRoutes implements ApiServer.Routes {
    private final ApiServer api;

    /** Pictures uploaded so far. */
    private int uploads;

    MoreRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (path.equals("/static/v2.1/active/am.json")) {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            return ApiServer.filter(api.data.getJSONArray("actives"),
                    a -> a.optString("startTime").compareTo(now) <= 0 && now.compareTo(a.optString("endTime")) <= 0);
        }
        if (path.equals("/public/room/report/config")) {
            return api.data.getJSONObject("reportReasons");
        }
        JSONObject user = api.user(p);
        if (user != null && path.equals("/user/widget.upload")) {
            // The picture comes as a multipart form; it is kept by name only.
            if (!String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/form-data")) {
                return ApiServer.error(ApiServer.BAD_INPUT, "no file");
            }
            synchronized (this) {
                return new JSONObject().put("file", "http://" + api.host() + "/upload/" + (++uploads) + ".jpg");
            }
        }
        if (user != null && path.equals("/user/widget/report/room")) {
            return report(user, p);
        }
        boolean box = path.equals("/user/task.complete")
                && ApiServer.filter(api.data.getJSONArray("giftBoxes"), b -> b.getInt("id") == ApiServer.intParam(p, "taskId", 0)).length() > 0;
        if (user == null || !path.equals("/user/task.getgiftbox") && !box) {
            return null;
        }
        synchronized (user) {
            JSONObject claimed = user.optJSONObject("claimed");
            if (claimed == null) {
                user.put("claimed", claimed = new JSONObject());
            }
            int tasks = 0;
            for (JSONObject task : ApiServer.list(api.data.getJSONArray("tasks"))) {
                tasks += claimed.has(task.getString("id")) ? 1 : 0;
            }
            JSONArray boxes = new JSONArray();
            for (JSONObject one : ApiServer.list(api.data.getJSONArray("giftBoxes"))) {
                boolean open = tasks >= one.getInt("need");
                if (box && one.getInt("id") == ApiServer.intParam(p, "taskId", 0)) {
                    if (!open || claimed.has(one.getString("id"))) {
                        return ApiServer.error(ApiServer.BAD_INPUT, "gift box not open");
                    }
                    claimed.put(one.getString("id"), true);
                    user.put("gold", user.optLong("gold") + one.optLong("gold"));
                    return new JSONObject().put("formId", 0);
                }
                boxes.put(new JSONObject(one.toString()).put("isReceived", claimed.has(one.getString("id")) ? 1 : 0)
                        .put("progress", new JSONObject().put("current", Math.min(tasks, one.getInt("need"))).put("total", one.getInt("need"))));
            }
            return boxes;
        }
    }

    /** A room report: one of the configured reasons (the free-text one with up to 20 characters), a room and a picture. */
    private Object report(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject reasons = api.data.getJSONObject("reportReasons");
        boolean known = false;
        for (String key : ApiServer.keys(reasons)) {
            known |= reasons.getString(key).equals(p.get("reportType"));
        }
        int roomId = ApiServer.intParam(p, "roomId", 0);
        String desc = p.get("reportDesc") == null ? "" : p.get("reportDesc");
        if (!known || desc.length() > 20 || ApiServer.filter(api.data.getJSONArray("rooms"), r -> r.getInt("id") == roomId).length() == 0
                || p.get("attachment") == null || p.get("attachment").isEmpty()) {
            return ApiServer.error(ApiServer.BAD_INPUT, "wrong report");
        }
        synchronized (api.data) {
            JSONArray reports = api.data.optJSONArray("reports");
            api.data.put("reports", (reports == null ? new JSONArray() : reports).put(new JSONObject().put("uid", user.getInt("uid"))
                    .put("roomId", roomId).put("reportType", p.get("reportType")).put("reportDesc", desc).put("attachment", p.get("attachment"))));
        }
        return new JSONObject();
    }
}
