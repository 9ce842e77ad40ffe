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
 * window holds now (each with its page on this host: its title and time), in the same reply the medal table
 * (the data file's medals and medal tags), and its gift boxes, each opened once the user has claimed as many tasks as it
 * needs and then claimed once (through task.complete, with the box id) for its gold; the task steps a user reports (task.target);
 * the recharge activities a payment's result lists.
 */
class ActivityRoutes implements ApiServer.Routes {
    private final ApiServer api;

    ActivityRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (path.equals("/static/v2.1/active/am.json")) {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            JSONArray actives = new JSONArray();
            for (JSONObject active : ApiServer.list(ApiServer.filter(api.data.getJSONArray("actives"),
                    a -> a.optString("startTime").compareTo(now) <= 0 && now.compareTo(a.optString("endTime")) <= 0))) {
                actives.put(new JSONObject(active.toString()).put("url", url(api, active)));
            }
            // The same reply is the medal table: every medal (its pictures on this host) and the tags they name.
            JSONArray medals = new JSONArray();
            String host = "http://" + api.host();
            for (JSONObject medal : ApiServer.list(api.data.getJSONArray("medals"))) {
                medals.put(new JSONObject(medal.toString()).put("mobilePic", host + medal.getString("mobilePic"))
                        .put("pcPic", host + medal.getString("pcPic")).put("topicUrl", host + medal.getString("topicUrl")));
            }
            return new ApiServer.Envelope().put("code", 0).put("message", "").put("data", actives)
                    .put("medalList", medals).put("tagList", api.data.getJSONArray("medalTags"));
        }
        JSONObject page = ApiServer.filter(api.data.getJSONArray("actives"), a -> a.optString("url").equals(path)).optJSONObject(0);
        if (page != null) {
            // An activity's page on this host: its title and the time it runs.
            return new ApiServer.Page("text/html; charset=utf-8", "<html><head><title>" + page.getString("title") + "</title></head><body><h1>"
                    + page.getString("title") + "</h1><p>" + page.getString("startTime") + " - " + page.getString("endTime") + "</p></body></html>");
        }
        JSONObject user = api.user(p);
        if (path.equals("/actives/recharge/list5")) {
            // The recharge activities under a payment's result; one can be claimed (canReceive 1) once the user's charges reach its need.
            long charged = 0;
            for (JSONObject log : ApiServer.list(user == null || !user.has("logs") ? new JSONArray() : user.getJSONArray("logs"))) {
                charged += log.getString("kind").equals("charge") && log.optInt("action") == 1 ? log.optLong("count") : 0;
            }
            JSONArray actives = new JSONArray();
            for (JSONObject active : ApiServer.list(api.data.getJSONArray("rechargeActives"))) {
                actives.put(new JSONObject().put("id", active.getInt("id")).put("pic", active.optString("pic")).put("canReceive", charged >= active.getLong("need") ? 1 : 0));
            }
            return actives;
        }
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
                    AccountRoutes.log(user, "gold", one.optLong("gold"), user.optLong("gold"), one.optString("name"));
                    return new JSONObject().put("formId", 0);
                }
                boxes.put(new JSONObject(one.toString()).put("isReceived", claimed.has(one.getString("id")) ? 1 : 0)
                        .put("progress", new JSONObject().put("current", Math.min(tasks, one.getInt("need"))).put("total", one.getInt("need"))));
            }
            return boxes;
        }
    }

    /** An activity's page address: its path in the data file, on the tester's host. */
    static String url(ApiServer api, JSONObject active) {
        return active.optString("url").replaceFirst("^/", "http://" + api.host() + "/");
    }
}
