package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The account, mine, subscription, IM, letters and anchor-application endpoints. */
class UserRoutes implements ApiServer.Routes {
    private final ApiServer s;

    UserRoutes(ApiServer s) {
        this.s = s;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (!path.startsWith("/user/") && !path.startsWith("/im/v2.1/user/")) {
            return null;
        }
        JSONObject user = s.user(p);
        if (user == null) {
            // the core answers "not signed in" for /user/ paths; later groups serve the public ones (prop.propList)
            return path.startsWith("/user/") ? null : ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
        }
        synchronized (user) {
            JSONObject reminds = user.optJSONObject("reminds");
            if (reminds == null) {
                user.put("reminds", reminds = new JSONObject());
            }
            if (path.equals("/user/follow.listsbypage")) {
                // The followed anchors' rooms (page, nums), each with whether its live reminder is on.
                JSONObject follows = user.optJSONObject("follows");
                JSONArray rooms = new JSONArray();
                for (JSONObject room : ApiServer.list(s.data.getJSONArray("rooms"))) {
                    if (follows != null && follows.has(String.valueOf(room.getInt("uid")))) {
                        rooms.put(s.roomItem(room).put("notify", reminds.optBoolean(room.getString("id")) ? 1 : 0));
                    }
                }
                List<JSONObject> page = ApiServer.page(ApiServer.list(rooms), ApiServer.intParam(p, "page", 1), ApiServer.intParam(p, "nums", 10));
                return new JSONObject().put("cnt", rooms.length()).put("list", new JSONArray(page));
            }
            if (path.startsWith("/user/user.change_bind_mobile")) {
                // Without a code: a code is sent to the new mobile; with the code sent: it becomes the bound one.
                String mobile = p.get("mobile");
                if (p.get("code") == null) {
                    return s.sendCode(mobile);
                }
                if (mobile == null || !p.get("code").equals(s.sentCodes.remove(mobile))) {
                    return ApiServer.error(ApiServer.BAD_INPUT, "wrong code");
                }
                user.put("bindMobile", mobile);
                return new JSONObject().put("mobile", mobile);
            }
            if (path.equals("/user/im/awesome") || path.equals("/user/im/comment") || path.equals("/user/im/interaction")) {
                // The upvotes or the comments the user received (interaction: both; page, pageSize), newest first.
                List<JSONObject> items = new ArrayList<>();
                for (String kind : path.endsWith("awesome") ? new String[]{"upvotes"} : path.endsWith("comment") ? new String[]{"comments"} : new String[]{"upvotes", "comments"}) {
                    JSONArray received = user.optJSONArray(kind);
                    items.addAll(ApiServer.list(received == null ? new JSONArray() : received));
                }
                ApiServer.sorted(items, "createdAt");
                List<JSONObject> page = ApiServer.page(items, ApiServer.intParam(p, "page", 1), ApiServer.intParam(p, "pageSize", 20));
                return new JSONObject().put("data", new JSONArray(page));
            }
            if (path.startsWith("/im/v2.1/user/")) {
                // follows: the followed anchors; friends: those of them whose account follows back; relation: fans not followed back.
                JSONObject follows = user.optJSONObject("follows");
                List<JSONObject> found = new ArrayList<>();
                int newFans = 0;
                for (JSONObject one : ApiServer.list(s.data.getJSONArray("users"))) {
                    boolean fan = one.optJSONObject("follows") != null && one.getJSONObject("follows").has(user.getString("uid"));
                    newFans += fan && (follows == null || !follows.has(one.getString("uid"))) ? 1 : 0;
                }
                for (JSONObject room : ApiServer.list(s.data.getJSONArray("rooms"))) {
                    String uid = room.getString("uid");
                    boolean friend = ApiServer.filter(s.data.getJSONArray("users"), u -> u.getString("uid").equals(uid) && u.has("follows")
                            && u.getJSONObject("follows").has(user.getString("uid"))).length() > 0;
                    if (follows != null && follows.has(uid) && (friend || path.endsWith("follows"))) {
                        found.add(new JSONObject().put("userid", uid).put("nick", room.getString("nickname")).put("icon_url", ""));
                    }
                }
                if (path.endsWith("relation")) {
                    return new JSONObject().put("newFans", newFans);
                }
                List<JSONObject> page = ApiServer.page(found, ApiServer.intParam(p, "page", 1), ApiServer.intParam(p, "nums", 20));
                return new JSONObject().put("cnt", found.size()).put("list", new JSONArray(page));
            }
            if (path.equals("/user/subcribe_new")) {
                // A room's live reminder on (action 1) or off (0).
                reminds.put(p.getOrDefault("roomid", ""), "1".equals(p.get("action")));
                return new JSONObject();
            }
        }
        return null;
    }
}
