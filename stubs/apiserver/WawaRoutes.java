package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The claw machine's prize orders and the user's post address (read, and edited on the address page), on the data file user's `wawaOrders` and `address`;
 * the machine room's login (its lock), and its rounds: a round costs 200 gold and holds the room's machine until it ends.
 */
final class WawaRoutes implements ApiServer.Routes {
    private static final int ROUND_GOLD = 200;
    private final ApiServer api;
    /** room id -> uid of the player who holds the machine */
    private final Map<String, Integer> players = new java.util.HashMap<>();

    WawaRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (!path.startsWith("/actives/wawaji/") && !path.startsWith("/user/addr/")) {
            return null;
        }
        JSONObject user = api.user(p);
        String room = p.getOrDefault("roomId", "");
        if (path.equals("/actives/wawaji/init")) {
            // the machine's login: the viewer's id there (a guest gets one of its own) and whether the machine is held
            String id = user != null ? "wawa" + user.getInt("uid") : p.getOrDefault("userId", "guest" + players.size());
            return new JSONObject().put("userId", id).put("sig", Integer.toHexString(id.hashCode()))
                    .put("gameLock", players.containsKey(room) ? 1 : 0);
        }
        if (user == null) {
            return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
        }
        if (path.equals("/actives/wawaji/startGame")) {
            Integer holder = players.get(room);
            if (holder != null && holder != user.getInt("uid")) {
                return ApiServer.error(ApiServer.NOT_FOUND, "the machine is in use");
            }
            if (user.optLong("gold") < ROUND_GOLD) {
                return ApiServer.error(ApiServer.NOT_PAID, "not enough gold");
            }
            players.put(room, user.getInt("uid"));
            user.put("gold", user.optLong("gold") - ROUND_GOLD).put("wawaGames", user.optInt("wawaGames") + 1);
            String playId = room + "-" + user.getInt("wawaGames");
            return new JSONObject().put("playId", playId).put("wsUrl", "ws://" + api.host() + "/wawaji/" + playId);
        }
        if (path.equals("/actives/wawaji/gameUnlock")) {
            players.remove(room, user.getInt("uid"));
            return new JSONArray();
        }
        JSONArray orders = user.optJSONArray("wawaOrders");
        switch (path) {
            case "/user/addr/info":
                return user.optJSONObject("address") == null ? new JSONObject() : user.getJSONObject("address");
            case "/user/addr/edit": {
                // a copy: orders already sent keep the address they went to; the name and phone stay
                JSONObject address = new JSONObject(user.optJSONObject("address") == null ? "{}" : user.getJSONObject("address").toString());
                for (String key : new String[] {"province", "city", "district", "addr"}) {
                    address.put(key, p.getOrDefault(key, ""));
                }
                user.put("address", address);
                return address;
            }
            case "/actives/wawaji/info": {
                // the orders by their state; an order waits for its address until one is set
                JSONObject info = new JSONObject().put("total", user.optInt("wawaGames")).put("win", orders.length());
                for (String state : new String[] {"tobeconfirmed", "prepare", "intransit", "delivered"}) {
                    JSONArray list = new JSONArray();
                    for (JSONObject order : ApiServer.list(orders)) {
                        if (order.getString("status").equals(state)) {
                            list.put(order);
                        }
                    }
                    info.put(state, list);
                }
                return info;
            }
            case "/actives/wawaji/orderDetail":
                for (JSONObject order : ApiServer.list(orders)) {
                    if (order.getInt("id") == ApiServer.intParam(p, "id", 0)) {
                        return new JSONObject().put("dollOrder", order).putOpt("orderAddress", order.optJSONObject("address"));
                    }
                }
                return ApiServer.error(ApiServer.NOT_FOUND, "no such order");
            case "/actives/wawaji/setPostAddr": {
                JSONObject address = new JSONObject();
                for (String key : new String[] {"name", "phone", "province", "city", "district", "addr"}) {
                    address.put(key, p.getOrDefault(key, ""));
                }
                int sent = 0;
                for (Map.Entry<String, String> e : p.entrySet()) {
                    for (JSONObject order : ApiServer.list(orders)) {
                        if (e.getKey().startsWith("playIds") && e.getValue().equals(order.getString("id"))
                                && order.getString("status").equals("tobeconfirmed")) {
                            order.put("status", "prepare").put("address", address);
                            sent++;
                        }
                    }
                }
                if (sent == 0) {
                    return ApiServer.error(ApiServer.NOT_FOUND, "no order to send");
                }
                user.put("address", address);
                return new JSONObject().put("count", sent);
            }
            default:
                return null;
        }
    }
}
