package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The letters and the notice detail: letters are kept in each user's inbox and outbox; a letter sent lands in the receiver's inbox. */
class LetterRoutes implements ApiServer.Routes {
    private final ApiServer s;

    LetterRoutes(ApiServer s) {
        this.s = s;
    }

    private static JSONArray box(JSONObject user, String name) throws JSONException {
        if (!user.has(name)) {
            user.put(name, new JSONArray());
        }
        return user.getJSONArray(name);
    }

    private JSONObject byField(String key, String value) throws JSONException {
        JSONArray found = ApiServer.filter(s.data.getJSONArray("users"), u -> u.optString(key).equals(value));
        return found.length() == 0 ? null : found.getJSONObject(0);
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        java.util.regex.Matcher m = ApiServer.match("/static/v2\\.1/news/detail/(\\d+)\\.json(&_rand=\\d*)?", path);
        if (m != null) {
            // One notice or news item of the list (the notice reading screen).
            JSONArray found = ApiServer.filter(s.data.getJSONArray("news"), n -> n.getString("id").equals(m.group(1)));
            return found.length() == 0 ? ApiServer.error(ApiServer.BAD_INPUT, "no such notice") : found.getJSONObject(0);
        }
        if (!path.startsWith("/user/letter.")) {
            return null;
        }
        JSONObject user = s.user(p);
        if (user == null) {
            return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
        }
        synchronized (s.data) {
            String rf = p.getOrDefault("rf", "1");
            JSONArray inbox = box(user, "inbox");
            if (path.equals("/user/letter.inbox") || path.equals("/user/letter.outbox")) {
                // One page (10 a page) of the box, newest first, grouped under its day ("yyyy/MM/dd").
                List<JSONObject> letters = ApiServer.sorted(ApiServer.list(box(user, path.substring(13))), "id");
                JSONObject days = new JSONObject();
                for (JSONObject letter : ApiServer.page(letters, ApiServer.intParam(p, "page", 1), 10)) {
                    days.append(letter.getString("dateline").substring(0, 10), letter);
                }
                return new JSONObject().put("total", letters.size()).put("per", 10).put("list", days);
            }
            if (path.equals("/user/letter.user_check")) {
                JSONObject to = byField("nickname", p.getOrDefault("nickname", ""));
                return to == null ? ApiServer.error(ApiServer.BAD_INPUT, "no such user") : new JSONObject().put("uid", to.getString("uid"));
            }
            if (path.equals("/user/letter.write") || path.equals("/user/letter.reply")) {
                JSONObject to = byField("uid", p.getOrDefault("touid", ""));
                if (to == null || p.getOrDefault("title", "").trim().isEmpty() || p.getOrDefault("content", "").trim().isEmpty()) {
                    return ApiServer.error(ApiServer.BAD_INPUT, "no receiver, subject or content");
                }
                int id = 1;
                for (JSONObject one : ApiServer.list(s.data.getJSONArray("users"))) {
                    for (JSONObject letter : ApiServer.list(box(one, "inbox"))) {
                        id = Math.max(id, letter.getInt("id") + 1);
                    }
                    for (JSONObject letter : ApiServer.list(box(one, "outbox"))) {
                        id = Math.max(id, letter.getInt("id") + 1);
                    }
                }
                String dateline = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());
                JSONObject letter = new JSONObject().put("id", id).put("title", p.get("title")).put("content", p.get("content"))
                        .put("dateline", dateline).put("readtype", 2);
                box(to, "inbox").put(new JSONObject(letter.toString()).put("uid", user.getString("uid"))
                        .put("touid", user.getString("uid")).put("nickname", user.getString("nickname")).put("avatar", user.optString("avatar")));
                box(user, "outbox").put(letter.put("uid", to.getString("uid")).put("touid", to.getString("uid"))
                        .put("nickname", to.getString("nickname")).put("avatar", to.optString("avatar")));
                return new ApiServer.Envelope().put("code", 0).put("message", "发送成功").put("data", new JSONArray());
            }
            JSONArray own = box(user, "2".equals(rf) ? "outbox" : "inbox");
            JSONArray found = ApiServer.filter(own, l -> l.getString("id").equals(p.get("id")));
            if (path.equals("/user/letter.detail")) {
                // The inbox's copy if the user received it, else the outbox's; reading marks it read.
                found = found.length() > 0 ? found : ApiServer.filter(box(user, "outbox"), l -> l.getString("id").equals(p.get("id")));
                return found.length() == 0 ? ApiServer.error(ApiServer.BAD_INPUT, "no such letter") : found.getJSONObject(0).put("readtype", 1);
            }
            if (path.equals("/user/letter.delete")) {
                JSONArray kept = ApiServer.filter(own, l -> !l.getString("id").equals(p.get("id")));
                user.put("2".equals(rf) ? "outbox" : "inbox", kept);
                return new JSONObject();
            }
            if (path.equals("/user/letter.set")) {
                // Refuse (type 1) or receive again the letters of one sender.
                for (JSONObject letter : ApiServer.list(inbox)) {
                    if (letter.getString("uid").equals(p.get("uid"))) {
                        letter.put("refuse", "1".equals(p.get("type")));
                    }
                }
                return new JSONArray();
            }
        }
        return null;
    }
}
