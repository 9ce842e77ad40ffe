package apiserver;

import com.sun.net.httpserver.HttpExchange;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the show-room service (app.prirotix.api.PrirotixApi, reached at the root of the
 * tester host: /user/info, /room/in, /room/next, /room/user-list, /room/send, /room/send-bullet,
 * /room/send-speaker, /gift-log/create, /user-fav/*, /rank/list, /ward/create, /ward/status-detail) and its
 * MQTT chat broker (a Moquette broker on 127.0.0.1 at a free port). Its answers are bare JSON, an
 * error is {status: "err", err_code, err_msg}. The main API's /user/prirotix/userinfo hands a
 * signed-in user a show token, which the show calls send as token and the broker takes as password.
 * Rooms (keyed by the anchor's uid), gifts and prices come from the data file; coins, follows and
 * gift logs, with a coins log row of each gift paid, are kept per user; chat lines and gifts are
 * published on the room's topic. The main API's
 * /user/charge/product/list?product=prirotix lists the data file's coin packages, and its
 * /user/charge/business/order orders one at its price as the main charge orders are (no payment settles it).
 * Ward levels and prices come from the data file; a ward bought is kept per user, by the anchor warded.
 */
class ShowRoutes implements ApiServer.Routes {
    private final ApiServer api;
    private final JSONObject data;
    private final Server broker = new Server();
    /** Show tokens -> users. */
    private final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();
    /** Room -> the signed-in users who entered it, by uid. */
    private final Map<Integer, Map<Integer, JSONObject>> viewers = new ConcurrentHashMap<>();

    ShowRoutes(ApiServer api) throws IOException {
        this.api = api;
        data = api.data;
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", "0");
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        broker.startServer(new MemoryConfig(config), null, null, (clientId, username, password) -> password != null
                && tokens.containsKey(new String(password, StandardCharsets.UTF_8))
                && username.equals(tokens.get(new String(password, StandardCharsets.UTF_8)).optString("uid")), null);
    }

    void stop() {
        broker.stopServer();
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (exchange.getRequestURI().getPath().startsWith("/api/")) {
            if (path.equals("/user/prirotix/userinfo") || path.equals("/user/prirotix/denyroom/list")) {
                JSONObject user = api.user(p);
                if (user == null) {
                    return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
                }
                if (path.endsWith("denyroom/list")) {
                    return user.has("showDenied") ? user.getJSONArray("showDenied") : new JSONArray();
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user);
                return new JSONObject().put("token", token).put("uid", user.getInt("uid")).put("nickname", user.getString("nickname"))
                        .put("avatar", user.optString("avatar")).put("p", "api").put("c", "partner").put("n", "partner").put("v", "200");
            }
            if (path.equals("/user/charge/product/list") && "prirotix".equals(p.get("product"))
                    || path.equals("/user/charge/business/order")) {
                JSONObject user = api.user(p);
                if (user == null) {
                    return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
                }
                if (path.endsWith("list")) {
                    return new JSONObject().put("list", data.getJSONArray("showProducts"));
                }
                JSONArray product = ApiServer.filter(data.getJSONArray("showProducts"), item -> String.valueOf(item.getInt("id")).equals(p.get("productId")));
                if (product.length() == 0) {
                    return ApiServer.error(ApiServer.BAD_INPUT, "no such product");
                }
                // Pay type 514 is WeChat Pay, 512 Alipay: the order of that way for the product's price in yuan.
                p.put("amount", String.valueOf(product.getJSONObject(0).getInt("price")));
                return api.charge(user, "514".equals(p.get("payType")) ? "/user/charge/weichat/order" : "/user/charge/app/order", p);
            }
            if (path.equals("/static/v2.1/recommend/position/prirotix.recommend.android/6.json")) {
                return api.banners();
            }
            return null;
        }
        JSONObject user = tokens.get(String.valueOf(p.get("token")));
        switch (path) {
            case "/user/info":
                return userInfo(user, p);
            case "/room/in":
                return roomIn(user, ApiServer.intParam(p, "id", 0));
            case "/room/next": {
                List<JSONObject> live = liveRooms("");
                for (int i = 0; i < live.size(); i++) {
                    if (live.get(i).getInt("uid") == ApiServer.intParam(p, "id", 0)) {
                        JSONObject next = live.get((i + 1) % live.size());
                        return bare(new JSONObject().put("id", next.getInt("uid")).put("room_enter_cover", next.optString("room_cover")));
                    }
                }
                return live.isEmpty() ? err("room_404", "no live room") : bare(new JSONObject().put("id", live.get(0).getInt("uid")));
            }
            case "/room/user-list": {
                int id = ApiServer.intParam(p, "id", 0);
                JSONObject room = room(id);
                if (room == null) {
                    return err("room_404", "no such room");
                }
                JSONArray in = new JSONArray();
                for (JSONObject viewer : viewers.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).values()) {
                    in.put(new JSONObject().put("uid", viewer.getInt("uid")).put("avatar", viewer.optString("avatar"))
                            .put("wealth_level", wealth(viewer).get("wealth_level")).put("ward_data", new JSONObject()));
                }
                return bare(new JSONObject().put("id", id).put("count", room.optInt("online_count") + in.length())
                        .put("view_count", room.optInt("view_count")).put("data", in));
            }
            case "/rank/list":
                return rank(user, ApiServer.intParam(p, "room_id", 0));
            case "/room/send":
                return send(user, ApiServer.intParam(p, "id", 0), p.get("content"), ApiServer.intParam(p, "to_uid", 0));
            case "/room/send-bullet":
            case "/room/send-speaker": {
                // A room bullet goes to the room, a broadcast bullet and a speaker line to every room.
                String type = path.endsWith("speaker") ? "speaker" : "broadcast".equals(p.get("type")) ? "broadcast_bullet" : "bullet";
                int id = ApiServer.intParam(p, path.endsWith("speaker") ? "roomid" : "id", 0);
                return paidLine(user, id, p.get("content"), type);
            }
            case "/gift-log/create":
                return gift(user, p);
            case "/ward/create":
                return ward(user, ApiServer.intParam(p, "to_uid", 0), ApiServer.intParam(p, "level", 0), ApiServer.intParam(p, "number", 0));
            case "/ward/status-detail": {
                // The user's ward of the anchor uid that is still on, as [{name, end_at_text}], bare.
                JSONObject ward = user == null || !user.has("showWards") ? null : user.getJSONObject("showWards").optJSONObject(String.valueOf(p.get("uid")));
                JSONArray wards = new JSONArray();
                if (ward != null && ward.getLong("end_at") > System.currentTimeMillis() / 1000) {
                    wards.put(new JSONObject().put("name", ward.getString("name"))
                            .put("end_at_text", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(ward.getLong("end_at") * 1000))));
                }
                return new ApiServer.Page("application/json; charset=utf-8", wards.toString());
            }
            case "/user-fav/create":
            case "/user-fav/delete":
                if (user == null) {
                    return err("no_login", "not signed in");
                }
                if (room(ApiServer.intParam(p, "fuid", 0)) == null) {
                    return err("room_404", "no such room");
                }
                synchronized (user) {
                    JSONObject favs = user.optJSONObject("showFavs");
                    if (favs == null) {
                        user.put("showFavs", favs = new JSONObject());
                    }
                    if (path.endsWith("create")) {
                        favs.put(p.get("fuid"), true);
                    } else {
                        favs.remove(p.get("fuid"));
                    }
                    return bare(new JSONObject().put("fuid", ApiServer.intParam(p, "fuid", 0)).put("is_fav", favs.has(p.get("fuid")) ? 1 : 0));
                }
            default:
                return null;
        }
    }

    /** /user/info: each name of infos ("a|b|c") that this service knows, for the signed-in user or for the user uid. */
    private Object userInfo(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject info = new JSONObject();
        JSONObject room = room(ApiServer.intParam(p, "uid", 0));
        for (String name : String.valueOf(p.get("infos")).split("\\|")) {
            if (name.equals("live_list2")) {
                int size = ApiServer.intParam(p, "per-page", 20);
                JSONArray rooms = new JSONArray();
                for (JSONObject live : ApiServer.page(liveRooms(p.containsKey("type") ? p.get("type") : ""), ApiServer.intParam(p, "page", 1), size)) {
                    rooms.put(new JSONObject().put("uid", String.valueOf(live.getInt("uid"))).put("roomid", String.valueOf(live.getInt("uid")))
                            .put("nickname", live.getString("nickname")).put("room_cover", live.optString("room_cover"))
                            .put("view_count", String.valueOf(live.optInt("view_count"))).put("is_pk", 0));
                }
                info.put(name, rooms);
            } else if (name.equals("is_live") || name.equals("nickname") || name.equals("avatar") || name.equals("room_cover")) {
                JSONObject who = room != null ? room : user;
                if (who != null) {
                    info.put(name, who.opt(name));
                }
            } else if (name.endsWith("_price")) {
                info.put(name, data.getJSONObject("showPrices").optInt(name));
            } else if (name.equals("gift_list")) {
                String type = p.containsKey("type") ? p.get("type") : "0";
                info.put(name, ApiServer.filter(data.getJSONArray("showGifts"), gift -> gift.getString("type").equals(type)));
            } else if (name.equals("ward_level_data")) {
                info.put(name, data.getJSONArray("showWardLevels"));
            } else if (user == null) {
                return err("no_login", "not signed in");
            } else if (name.equals("chat_server_data")) {
                info.put(name, new JSONObject().put("server", "tcp://127.0.0.1:" + broker.getPort())
                        .put("client_id", "show_" + user.getInt("uid") + "_" + UUID.randomUUID().toString().substring(0, 8))
                        .put("username", String.valueOf(user.getInt("uid"))).put("password", p.get("token"))
                        .put("topic", new JSONArray().put("prirotix2/user/" + user.getInt("uid"))));
            } else if (name.equals("heart_beat")) {
                info.put(name, 1);
            } else if (name.equals("uid") || name.equals("coins") || name.startsWith("wealth_")) {
                info.put(name, wealth(user).opt(name));
            } else if (name.equals("club_pick") || name.equals("lucky_star")) {
                // No fans club is joined and no lucky-star gift is on here.
                info.put(name, new JSONObject());
            } else if (name.equals("today_stat")) {
                info.put(name, new JSONObject().put("win", 0).put("pay", 0).put("send", user.optLong("showSpent")));
            } else if (name.equals("coin_log_list")) {
                // The coins log keeps the gifts paid, so the income flow ("in") has none.
                List<JSONObject> logs = "in".equals(p.get("flow")) || !user.has("showCoinLogs") ? new ArrayList<>() : ApiServer.list(user.getJSONArray("showCoinLogs"));
                info.put(name, new JSONArray(ApiServer.page(logs, ApiServer.intParam(p, "page", 1), 20)));
            } else if (name.equals("bag_item_list")) {
                info.put(name, user.has("showBag") ? user.getJSONArray("showBag") : new JSONArray());
            } else if (name.matches("(to_)?ward_(count|list)")) {
                List<JSONObject> wards = wards(user, name.startsWith("to_"));
                info.put(name, name.endsWith("count") ? wards.size() : new JSONArray(ApiServer.page(wards, ApiServer.intParam(p, "page", 1), 20)));
            }
        }
        return bare(info);
    }

    /** The room of anchor {@code id} as the room screen binds it, with the viewer in user. */
    private Object roomIn(JSONObject user, int id) throws JSONException {
        JSONObject room = room(id);
        if (room == null) {
            return err("room_404", "no such room");
        }
        if (user != null) {
            viewers.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).put(user.getInt("uid"), user);
        }
        JSONObject favs = user == null ? null : user.optJSONObject("showFavs");
        JSONObject viewer = user == null ? new JSONObject().put("uid", 0).put("nickname", "")
                : new JSONObject().put("uid", user.getInt("uid")).put("nickname", user.getString("nickname")).put("wealth_level", wealth(user).getInt("wealth_level"));
        JSONObject in = new JSONObject(room.toString()).put("id", id).put("is_fav", favs != null && favs.has(String.valueOf(id)) ? 1 : 0)
                .put("user", viewer).put("pk_info", new JSONObject().put("type", "pk_info").put("stage", 0))
                .put("room_chat_topic", new JSONArray().put(topic(id))).put("room_stream_id", "show" + id)
                .put("vip_data", new JSONObject()).put("ward_data", new JSONObject()).put("limo", new JSONObject());
        in.remove("tags");
        return bare(in);
    }

    /** A chat line of a signed-in user, published on the room's topic. */
    private Object send(JSONObject user, int id, String content, int toUid) throws JSONException {
        if (user == null) {
            return err("no_login", "not signed in");
        }
        if (room(id) == null) {
            return err("room_404", "no such room");
        }
        if (content == null || content.trim().isEmpty()) {
            return err("error", "empty message");
        }
        JSONObject line = new JSONObject().put("content", content).put("club_name", "").put("club_level", "")
                .put("user", new JSONObject().put("uid", String.valueOf(user.getInt("uid"))).put("nickname", user.getString("nickname"))
                        .put("wealth_level", wealth(user).getInt("wealth_level")));
        JSONObject to = toUid == 0 ? null : room(toUid);
        if (to != null) {
            line.put("to_user", new JSONObject().put("uid", String.valueOf(toUid)).put("nickname", to.getString("nickname")));
        }
        publish(id, new JSONObject().put("type", "room_text").put("room_id", String.valueOf(id)).put("data", line));
        return bare(line);
    }

    /** A bullet or speaker line, paid at the data file's price of its kind from the user's coins. */
    private Object paidLine(JSONObject user, int id, String content, String type) throws JSONException {
        if (user == null) {
            return err("no_login", "not signed in");
        }
        if (room(id) == null || content == null || content.trim().isEmpty()) {
            return err("error", "no such room or empty message");
        }
        JSONObject sender = new JSONObject().put("uid", String.valueOf(user.getInt("uid"))).put("nickname", user.getString("nickname"))
                .put("avatar", user.optString("avatar"));
        synchronized (user) {
            int price = data.getJSONObject("showPrices").getInt(type + "_price");
            if (user.optLong("showCoins") < price) {
                return err("no_coin", "not enough coins");
            }
            user.put("showCoins", user.optLong("showCoins") - price).put("showSpent", user.optLong("showSpent") + price);
        }
        JSONObject line = type.equals("speaker") ? new JSONObject().put("type", "text").put("data", new JSONObject().put("content", content).put("user", sender))
                : new JSONObject().put("type", "bullet").put("room_id", String.valueOf(id))
                .put("data", new JSONObject().put("user", sender).put("msg", new JSONObject().put("content", content)));
        publish(type.equals("bullet") ? topic(id) : "prirotix2/room/broadcast", line);
        return bare(new JSONObject().put("coins", user.optLong("showCoins")));
    }

    /** A gift of number x the gift's price, paid from the user's coins, kept in the user's gift log and shown in the room. */
    private Object gift(JSONObject user, Map<String, String> p) throws JSONException {
        if (user == null) {
            return err("no_login", "not signed in");
        }
        int roomId = ApiServer.intParam(p, "roomid", 0);
        JSONObject room = room(roomId);
        JSONObject to = room(ApiServer.intParam(p, "to_uid", 0));
        JSONArray gifts = ApiServer.filter(data.getJSONArray("showGifts"), g -> g.getString("id").equals(p.get("gift_id")));
        int number = ApiServer.intParam(p, "number", 0);
        if (room == null || to == null || gifts.length() == 0 || number < 1) {
            return err("error", "no such room, receiver or gift");
        }
        JSONObject gift = gifts.getJSONObject(0);
        synchronized (user) {
            long cost = (long) gift.getInt("price") * number;
            if (user.optLong("showCoins") < cost) {
                return err("no_coin", "not enough coins");
            }
            user.put("showCoins", user.optLong("showCoins") - cost).put("showSpent", user.optLong("showSpent") + cost);
            JSONArray logs = user.optJSONArray("showGiftLogs");
            if (logs == null) {
                user.put("showGiftLogs", logs = new JSONArray());
            }
            JSONObject last = logs.length() == 0 ? null : logs.getJSONObject(logs.length() - 1);
            int combo = last != null && last.getString("gift_id").equals(gift.getString("id")) && last.getInt("to_uid") == to.getInt("uid")
                    ? last.getInt("combo_number") + 1 : 1;
            JSONObject wealth = wealth(user);
            JSONObject log = new JSONObject().put("gift_id", gift.getString("id")).put("name", gift.getString("name"))
                    .put("type", gift.getInt("type")).put("price", gift.getInt("price")).put("number", number).put("combo_number", combo)
                    .put("filename", gift.optString("filename")).put("icon", gift.optString("icon")).put("effect_pic", gift.optString("effect_pic"))
                    .put("to_uid", to.getInt("uid")).put("to_nickname", to.getString("nickname")).put("to_user_avatar", to.optString("avatar"))
                    .put("roomid", roomId).put("user_nickname", user.getString("nickname")).put("user_avatar", user.optString("avatar"))
                    .put("user_wealth_level", wealth.get("wealth_level")).put("user_wealth_next_level", wealth.get("wealth_next_level"))
                    .put("user_wealth_level_percent", wealth.get("wealth_level_percent")).put("created_from", String.valueOf(p.get("created_from")));
            logs.put(log);
            JSONObject coinLog = new JSONObject().put("uid", String.valueOf(user.getInt("uid"))).put("coins", -cost).put("has_coins", user.getLong("showCoins"));
            JSONArray coinLogs = user.optJSONArray("showCoinLogs");
            if (coinLogs == null) {
                user.put("showCoinLogs", coinLogs = new JSONArray());
            }
            coinLogs.put(new JSONObject(coinLog.toString()).put("created_at_text", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date())).put("custom_text", new JSONObject().put("text", "送给[##] [##]")
                    .put("custom", new JSONArray().put(new JSONObject().put("title", to.getString("nickname"))).put(new JSONObject().put("title", gift.getString("name"))))));
            JSONObject entry = new JSONObject().put("gift_log", log).put("coin_log", coinLog);
            publish(roomId, new JSONObject().put("type", "gift_log").put("room_id", String.valueOf(roomId))
                    .put("created_at_ms", System.currentTimeMillis()).put("data", new JSONArray().put(entry)));
            return bare(entry);
        }
    }

    /** A ward of the anchor toUid at a level of the data file for some months, paid (price less discount, a month) from the user's coins. */
    private Object ward(JSONObject user, int toUid, int level, int months) throws JSONException {
        if (user == null) {
            return err("no_login", "not signed in");
        }
        JSONArray levels = ApiServer.filter(data.getJSONArray("showWardLevels"), item -> item.getInt("level") == level);
        if (room(toUid) == null || levels.length() == 0 || months < 1) {
            return err("error", "no such anchor or level");
        }
        synchronized (user) {
            long cost = (long) (levels.getJSONObject(0).getInt("coin_price") - levels.getJSONObject(0).getInt("discount")) * months;
            if (user.optLong("showCoins") < cost) {
                return err("no_coin", "not enough coins");
            }
            user.put("showCoins", user.optLong("showCoins") - cost).put("showSpent", user.optLong("showSpent") + cost);
            JSONObject wards = user.optJSONObject("showWards");
            if (wards == null) {
                user.put("showWards", wards = new JSONObject());
            }
            // The same level held is lengthened; another starts now. A month is 30 days.
            JSONObject held = wards.optJSONObject(String.valueOf(toUid));
            long from = Math.max(System.currentTimeMillis() / 1000, held != null && held.getInt("level") == level ? held.getLong("end_at") : 0);
            JSONObject ward = new JSONObject().put("level", level).put("name", levels.getJSONObject(0).getString("name")).put("end_at", from + months * 30L * 86400);
            wards.put(String.valueOf(toUid), ward);
            return bare(new JSONObject().put("to_uid", toUid).put("ward_data", ward).put("coins", user.getLong("showCoins")));
        }
    }

    /** The anchors the user wards (to), or the users who ward the user, each with the ward still on in ward_data. */
    private List<JSONObject> wards(JSONObject user, boolean to) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject who : ApiServer.list(data.getJSONArray(to ? "showRooms" : "users"))) {
            JSONObject wards = (to ? user : who).optJSONObject("showWards");
            JSONObject ward = wards == null ? null : wards.optJSONObject(String.valueOf((to ? who : user).getInt("uid")));
            if (ward != null && ward.getLong("end_at") > System.currentTimeMillis() / 1000) {
                found.add(new JSONObject().put("uid", String.valueOf(who.getInt("uid"))).put("nickname", who.getString("nickname"))
                        .put("avatar", who.optString("avatar")).put("is_in_live", who.optInt("is_live")).put("ward_data", ward));
            }
        }
        return found;
    }

    /**
     * The givers' ranking by the coins of their gifts (to room {@code roomId}, or to every room for 0),
     * most first, with the viewer's own entry last.
     */
    private Object rank(JSONObject user, int roomId) throws JSONException {
        List<JSONObject> givers = new ArrayList<>();
        JSONObject own = null;
        for (JSONObject who : ApiServer.list(data.getJSONArray("users"))) {
            long exp = 0;
            synchronized (who) {
                for (JSONObject log : who.has("showGiftLogs") ? ApiServer.list(who.getJSONArray("showGiftLogs")) : new ArrayList<JSONObject>()) {
                    exp += roomId == 0 || log.getInt("roomid") == roomId ? (long) log.getInt("price") * log.getInt("number") : 0;
                }
            }
            JSONObject entry = new JSONObject().put("uid", String.valueOf(who.getInt("uid"))).put("nickname", who.getString("nickname"))
                    .put("avatar", who.optString("avatar")).put("wealth_level", String.valueOf(wealth(who).get("wealth_level"))).put("exp", exp);
            if (exp > 0) {
                givers.add(entry);
            }
            own = who == user ? entry : own;
        }
        JSONArray list = new JSONArray();
        for (JSONObject giver : ApiServer.sorted(givers, "exp")) {
            list.put(giver.put("rank", String.valueOf(list.length() + 1)).put("text", String.valueOf(giver.getLong("exp"))));
        }
        list.put(own == null ? new JSONObject().put("noData", true) : new JSONObject(own.toString()).put("text", String.valueOf(own.getLong("exp"))));
        return bare(new JSONObject().put("type", "exp").put("name", "room").put("list", list));
    }

    /** Coins and wealth level: a level for every 1000 coins spent. */
    private static JSONObject wealth(JSONObject user) throws JSONException {
        long spent = user.optLong("showSpent");
        return new JSONObject().put("uid", String.valueOf(user.getInt("uid"))).put("coins", user.optLong("showCoins"))
                .put("wealth_level", 1 + spent / 1000).put("wealth_next_level", 2 + spent / 1000).put("wealth_level_percent", (spent % 1000) / 10.0);
    }

    /** Live rooms (with the tag {@code type}, or all for ""), most watched first. */
    private List<JSONObject> liveRooms(String type) throws JSONException {
        List<JSONObject> rooms = new ArrayList<>();
        for (JSONObject room : ApiServer.list(data.getJSONArray("showRooms"))) {
            if (room.optInt("is_live") == 1 && (type.isEmpty() || room.optJSONArray("tags").toString().contains("\"" + type + "\""))) {
                rooms.add(room);
            }
        }
        return ApiServer.sorted(rooms, "view_count");
    }

    private JSONObject room(int uid) throws JSONException {
        JSONArray found = ApiServer.filter(data.getJSONArray("showRooms"), room -> room.getInt("uid") == uid);
        return found.length() == 0 ? null : found.getJSONObject(0);
    }

    private static String topic(int roomId) {
        return "prirotix2/room/" + roomId;
    }

    private void publish(int roomId, JSONObject message) {
        publish(topic(roomId), message);
    }

    private void publish(String topic, JSONObject message) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(message.toString().getBytes(StandardCharsets.UTF_8))).build(), "showroom");
    }

    /** A bare answer, not wrapped in the main API's envelope. */
    private static JSONObject bare(JSONObject value) throws JSONException {
        JSONObject answer = new ApiServer.Envelope();
        for (String key : ApiServer.keys(value)) {
            answer.put(key, value.get(key));
        }
        return answer;
    }

    private static JSONObject err(String code, String message) throws JSONException {
        return bare(new JSONObject().put("status", "err").put("err_code", code).put("err_msg", message));
    }
}
