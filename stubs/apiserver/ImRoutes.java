package apiserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The IM's HTTP endpoints (app.chat.db.IMService and the message centre): the signed-in user's
 * contacts to chat with (the followed anchors) and black list (anchors and users), paged by page and nums; blocking
 * and unblocking a uid (answering the uids blocked); the unread summary of the interaction row (the upvotes and comments the
 * user received) and of the broadcast row, which this stand-in has none of.
 */
class ImRoutes implements ApiServer.Routes {
    private final ApiServer s;

    ImRoutes(ApiServer s) {
        this.s = s;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (!path.startsWith("/im/") && !path.startsWith("/user/block.") && !path.equals("/user/im/unread")) {
            return null;
        }
        JSONObject user = s.user(p);
        if (user == null) {
            return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
        }
        synchronized (user) {
            JSONObject blocks = user.optJSONObject("blocks");
            if (blocks == null) {
                user.put("blocks", blocks = new JSONObject());
            }
            if (path.equals("/user/im/unread")) {
                // the interaction row counts the upvotes and comments received, dated by the newest; no broadcasts are held
                List<JSONObject> received = new ArrayList<>();
                for (String kind : new String[]{"upvotes", "comments"}) {
                    received.addAll(ApiServer.list(user.optJSONArray(kind) == null ? new JSONArray() : user.getJSONArray(kind)));
                }
                long newest = 0;
                for (JSONObject item : received) {
                    newest = Math.max(newest, item.optLong("createdAt"));
                }
                JSONObject none = new JSONObject().put("newCount", 0).put("content", "").put("createdAt", 0);
                return new JSONObject().put("interaction", new JSONObject().put("newCount", received.size()).put("content", "").put("createdAt", newest))
                        .put("qiniang", none);
            }
            if (path.equals("/user/block.user") || path.equals("/user/block.remove")) {
                // The room's user card names the uid userId and sends block.user with operate add or remove.
                String uid = p.containsKey("uid") ? p.get("uid") : p.get("userId");
                if (ApiServer.intParam(p, p.containsKey("uid") ? "uid" : "userId", 0) == 0) {
                    return ApiServer.error(ApiServer.BAD_INPUT, "no uid");
                }
                if (path.endsWith("user") && !"remove".equals(p.get("operate"))) {
                    blocks.put(uid, true);
                } else {
                    blocks.remove(uid);
                }
                JSONArray blocked = new JSONArray();
                for (String one : ApiServer.keys(blocks)) {
                    blocked.put(new JSONObject().put("uid", one));
                }
                return new JSONObject().put("blockedUser", blocked);
            }
            if (!path.equals("/im/follow.list") && !path.equals("/im/black.list")) {
                return null;
            }
            JSONObject uids = path.equals("/im/follow.list") ? user.optJSONObject("follows") : blocks;
            List<JSONObject> contacts = new ArrayList<>();
            for (String list : new String[]{"rooms", "users"}) {
                for (JSONObject other : ApiServer.list(s.data.getJSONArray(list))) {
                    if (uids != null && uids.has(String.valueOf(other.getInt("uid")))) {
                        contacts.add(new JSONObject().put("uid", other.getInt("uid")).put("nickname", other.getString("nickname"))
                                .put("avatar", other.optString("avatar")).put("anchor", list.equals("rooms")).put("identity", list.equals("rooms") ? 2 : 1));
                    }
                }
            }
            return new JSONArray(ApiServer.page(contacts, ApiServer.intParam(p, "page", 1), ApiServer.intParam(p, "nums", 10)));
        }
    }
}
