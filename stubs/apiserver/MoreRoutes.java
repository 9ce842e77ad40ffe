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
 * The activity centre and task gift boxes of the API stand-in: the data file's activities whose time
 * window holds now, and its gift boxes, each opened once the user has claimed as many tasks as it
 * needs and then claimed once (through task.complete, with the box id) for its gold; the task steps a user reports (task.target).
 */
class MoreRoutes implements ApiServer.Routes {
    private final ApiServer api;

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
        JSONObject user = api.user(p);
        if (user != null && path.equals("/user/task.target")) {
            // A step of a task kind (READ_INFORMATION, SHARE_INFORMATION: a news item read or shared), counted on the user; the app reads no answer.
            synchronized (user) {
                JSONObject targets = user.has("taskTargets") ? user.getJSONObject("taskTargets") : new JSONObject();
                user.put("taskTargets", targets.put(p.getOrDefault("type", ""), targets.optInt(p.getOrDefault("type", "")) + 1));
                return targets;
            }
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
}
