package apiserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * The browse jobs' endpoints (issue 20): the game list and its groups, a channel's live rooms
 * (a channel is a game category, the games' cid), search by type and the recommendations beside it.
 */
class BrowseRoutes implements ApiServer.Routes {
    private final ApiServer s;

    BrowseRoutes(ApiServer s) {
        this.s = s;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange ex) throws JSONException {
        Matcher m;
        JSONArray games = s.data.getJSONArray("games");
        if (path.equals("/static/v2.2/game/lists/4/app.json")) {
            return new JSONObject().put("games", games).put("recommend", "");
        }
        if (path.equals("/static/v2.2/class/games/top/4.json")) {
            // One group per category (cid), its games in it.
            JSONArray groups = new JSONArray();
            for (JSONObject game : ApiServer.list(games)) {
                int cid = game.getInt("cid");
                if (ApiServer.filter(groups, g -> g.getInt("id") == cid).length() == 0) {
                    groups.put(new JSONObject().put("id", cid).put("name", game.getString("name")).put("classKey", "c" + cid)
                            .put("gamesList", ApiServer.filter(games, g -> g.getInt("cid") == cid)));
                }
            }
            return groups;
        }
        if ((m = ApiServer.match("/static/v2\\.1/chan/live/(\\d+)/(\\d+)/(\\d+)\\.json", path)) != null) {
            int cid = ApiServer.num(m, 1);
            List<JSONObject> rooms = new ArrayList<>();
            for (JSONObject room : s.liveRooms(0)) {
                if (ApiServer.filter(games, g -> g.getInt("id") == room.getInt("gameId") && g.getInt("cid") == cid).length() > 0) {
                    rooms.add(room);
                }
            }
            return new JSONObject().put("cnt", rooms.size()).put("rooms", new JSONArray(ApiServer.page(rooms, ApiServer.num(m, 3), ApiServer.num(m, 2))));
        }
        if ((m = ApiServer.match("/zsearch/(room|anchor|video|album)", path)) != null) {
            return s.search(m.group(1), p.get("q"), ApiServer.intParam(p, "page", 1), ApiServer.intParam(p, "num", 10));
        }
        if (path.equals("/touch/v2.1/search.tags_recommend")) {
            int limit = ApiServer.intParam(p, "limit", 3);
            List<JSONObject> videos = new ArrayList<>();
            for (JSONObject video : ApiServer.sorted(ApiServer.list(s.data.getJSONArray("videos")), "playCnt")) {
                videos.add(s.video(video));
            }
            return new JSONObject().put("recomRooms", new JSONArray(ApiServer.page(s.liveRooms(0), 1, limit)))
                    .put("recomVideos", new JSONArray(ApiServer.page(videos, 1, limit)));
        }
        return null;
    }
}
