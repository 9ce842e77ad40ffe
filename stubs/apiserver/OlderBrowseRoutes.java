package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Endpoints of the older browse screens: the native game centre (list, details,
 * download count), the weekly billboard, the amazing-gamer ranks, the entertainment tabs, channels and their head, the short-video list, an author's videos, the older home page's game row, go-live button and hot-room refresh, and the search of SearchActivity (anchors and live rooms in
 * the older envelope: the match count as "cnt" beside the page of matches as "data").
 */
class OlderBrowseRoutes implements ApiServer.Routes {
    private final ApiServer server;

    OlderBrowseRoutes(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (path.equals("/actives/appgamepro/index.list")) {
            JSONArray games = new JSONArray();
            for (JSONObject game : ApiServer.list(server.data.getJSONArray("appGames"))) {
                games.put(listed(game));
            }
            return games;
        }
        if (path.equals("/actives/appgamepro/index.appdetail") || path.equals("/actives/appgamepro/index.download")) {
            JSONObject game = appGame(ApiServer.intParam(p, "id", 0));
            if (game == null) {
                return ApiServer.error(ApiServer.BAD_INPUT, "no such game");
            }
            if (path.endsWith("download")) {
                synchronized (game) {
                    game.put("downloads", game.getInt("downloads") + 1);
                }
                return ApiServer.count(game.getInt("downloads"));
            }
            return listed(game);
        }
        if (path.equals("/static/v2.1/rank/weekly.json")) {
            JSONArray anchors = new JSONArray();
            for (JSONObject room : ApiServer.sorted(ApiServer.list(server.data.getJSONArray("rooms")), "follows")) {
                anchors.put(new JSONObject().put("roomid", room.getInt("id")).put("nickname", room.getString("nickname"))
                        .put("avatar", room.optString("avatar")).put("status", room.getInt("status"))
                        .put("verscr", room.optInt("verscr")).put("level", room.optInt("level")).put("score", room.getInt("follows")));
            }
            List<JSONObject> consume = ApiServer.list(server.data.getJSONObject("weekRank").getJSONArray("consume"));
            return new JSONObject().put("anchor", anchors).put("consume", new JSONArray(ApiServer.sorted(consume, "score")));
        }
        Matcher m = ApiServer.match("/static/v2\\.1/rank/amazing/anchor/(\\d+)\\.json", path);
        if (m != null || path.equals("/static/v2.1/rank/amazing/user.json")) {
            // A game's anchors by viewers (all games for 0); the user rank lists every anchor by follows.
            JSONArray ranks = new JSONArray();
            int gameId = m == null ? 0 : ApiServer.num(m, 1);
            for (JSONObject room : ApiServer.sorted(ApiServer.list(server.data.getJSONArray("rooms")), m == null ? "follows" : "online")) {
                if (gameId == 0 || room.getInt("gameId") == gameId) {
                    ranks.put(new JSONObject().put("id", room.getInt("id")).put("roomId", room.getInt("id")).put("nickname", room.getString("nickname"))
                            .put("avatar", "").put("status", room.getInt("status")).put("verscr", room.optInt("verscr")).put("gameId", room.getInt("gameId"))
                            .put("follows", room.getInt("follows")));
                }
            }
            return new JSONObject().put("dayrank", ranks);
        }
        if ((m = ApiServer.match("/static/v2\\.2/video/short/(\\w+)/(\\d+)/(\\d+)/\\d+\\.json", path)) != null) {
            return server.videoPage(0, m.group(1), ApiServer.num(m, 2), ApiServer.num(m, 3));
        }
        if ((m = ApiServer.match("/static/v2\\.1/video/new/(\\d+)/(\\d+)/(\\d+)\\.json", path)) != null) {
            // An author's videos, newest first, a page of the asked size.
            List<JSONObject> own = new java.util.ArrayList<>();
            for (JSONObject video : ApiServer.sorted(ApiServer.list(server.data.getJSONArray("videos")), "publishTime")) {
                if (video.getInt("uid") == ApiServer.num(m, 1)) {
                    own.add(server.video(video));
                }
            }
            int size = Math.max(1, ApiServer.num(m, 2));
            return new JSONObject().put("list", new JSONArray(ApiServer.page(own, ApiServer.num(m, 3), size)))
                    .put("pagination", new JSONObject().put("total", own.size()).put("pageTotal", (own.size() + size - 1) / size));
        }
        if (path.equals("/touch/search") && ("anchor".equals(p.get("t")) || "live".equals(p.get("t")))) {
            JSONObject all = server.search(p.get("t"), p.get("q"), 1, Integer.MAX_VALUE);
            List<JSONObject> found = ApiServer.list(all.getJSONArray(p.get("t").equals("live") ? "rooms" : "anchors"));
            return new ApiServer.Envelope().put("code", 0).put("message", "").put("cnt", found.size())
                    .put("data", new JSONArray(ApiServer.page(found, ApiServer.intParam(p, "page", 1), ApiServer.intParam(p, "nums", 10))));
        }
        if (path.equals("/static/apps/yule/nav/8")) {
            // The entertainment tabs after the fixed first one: a tab for each channel's game.
            JSONArray tabs = new JSONArray();
            for (JSONObject channel : ApiServer.list(server.data.getJSONArray("amazingChannels"))) {
                tabs.put(new JSONObject().put("gameId", String.valueOf(channel.getInt("gameId"))).put("chnId", "0").put("title", channel.getString("title")));
            }
            return tabs;
        }
        if (path.equals("/static/v2.1/amazing/channels.json") || path.equals("/static/v2.1/amazing/head.json")
                || path.equals("/static/v2.1/live/gamer/recommend.json") || path.equals("/static/v2.1/gamer/banner.json")) {
            // Each entertainment channel lists the live rooms of its game; the head shows the live
            // phone-screen anchors and the channels' rooms most watched first.
            JSONArray channels = new JSONArray();
            List<JSONObject> hot = new java.util.ArrayList<>();
            for (JSONObject channel : ApiServer.list(server.data.getJSONArray("amazingChannels"))) {
                List<JSONObject> rooms = server.liveRooms(channel.getInt("gameId"));
                hot.addAll(rooms);
                channels.put(new JSONObject(channel.toString()).put("lists", new JSONArray(rooms)));
            }
            if (path.endsWith("channels.json") || path.endsWith("recommend.json")) {
                return channels;
            }
            if (path.endsWith("banner.json")) {
                // The recommendation page's more rooms: the channels' rooms most watched first.
                return new JSONObject().put("banner", new JSONArray(ApiServer.sorted(hot, "online")));
            }
            JSONArray phone = new JSONArray();
            for (JSONObject room : server.liveRooms(0)) {
                if (room.optInt("verscr") == 1) {
                    phone.put(room);
                }
            }
            return new JSONObject().put("banner", phone).put("hotRoom", new JSONObject().put("rooms", new JSONArray(ApiServer.sorted(hot, "online"))));
        }
        if (path.equals("/static/v2.1/recommend/game.json")) {
            // The older home page's game row: the games with live rooms.
            return ApiServer.filter(server.data.getJSONArray("games"), game -> !server.liveRooms(game.getInt("id")).isEmpty());
        }
        if (path.equals("/static/v2.1/live/button/config.json")) {
            // The older home page's go-live button, shown (0) while the switch has it on.
            return new ApiServer.Envelope().put("show", server.data.getJSONObject("switch").optInt("liveButton") == 1 ? 0 : 1);
        }
        if (path.equals("/touch/v2.1/index/hot.json")) {
            // Another batch of hot rooms, keyed "1", "2", ...: as many as asked (at least the four the live tab picks
            // from), the live rooms not asked first, each part most watched first.
            JSONObject rooms = new JSONObject();
            List<String> ids = java.util.Arrays.asList(p.getOrDefault("roomIds", "").split(","));
            List<JSONObject> hot = server.liveRooms(0);
            hot.sort(java.util.Comparator.comparing((JSONObject room) -> ids.contains(String.valueOf(room.optInt("id")))));
            for (int i = 0; i < Math.min(hot.size(), Math.max(4, ids.size())); i++) {
                rooms.put(String.valueOf(i + 1), hot.get(i));
            }
            return rooms;
        }
        return null;
    }

    /** An app game as the app reads it: its download address (a path in the data file) on this host, where WebPageRoutes serves it. */
    private JSONObject listed(JSONObject game) throws JSONException {
        return new JSONObject(game.toString()).put("androidUrl", game.optString("androidUrl").replaceFirst("^/", "http://" + server.host() + "/"));
    }

    private JSONObject appGame(int id) throws JSONException {
        for (JSONObject game : ApiServer.list(server.data.getJSONArray("appGames"))) {
            if (game.getInt("id") == id) {
                return game;
            }
        }
        return null;
    }
}
