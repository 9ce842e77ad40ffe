package apiserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * The e-sport events' endpoints of the API stand-in: the schedule of the data file's matches (all, or
 * one contest's, one array of games per day), a contest's detail, the reservation of a game and the
 * signed-in user's contests (those with a reserved game) and reserved game ids.
 */
class EsportRoutes implements ApiServer.Routes {
    private final ApiServer api;

    EsportRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        Matcher m;
        if ((m = ApiServer.match("/static/v2\\.2/match/flow/(\\d+)/(\\d+)\\.json", path)) != null) {
            return byDay(ApiServer.page(games(0), ApiServer.num(m, 1), ApiServer.num(m, 2)));
        }
        if ((m = ApiServer.match("/static/v2\\.1/match/schedule/(\\d+)\\.json", path)) != null) {
            return byDay(games(ApiServer.num(m, 1)));
        }
        if ((m = ApiServer.match("/static/v2\\.1/match/detail/4/(\\d+)\\.json", path)) != null) {
            int id = ApiServer.num(m, 1);
            JSONObject contest = ApiServer.filter(api.data.getJSONArray("contests"), c -> c.getInt("id") == id).optJSONObject(0);
            return contest == null ? ApiServer.error(ApiServer.NOT_FOUND, "no such contest") : contest;
        }
        boolean reserve = (m = ApiServer.match("/static/v2\\.1/match/reserve/(\\d+)/(add|cancel)\\.json", path)) != null;
        if (!reserve && !path.equals("/static/v2.1/match/my/list.json") && !path.equals("/user/match/list")) {
            return null;
        }
        JSONObject user = api.user(p);
        if (user == null) {
            return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
        }
        synchronized (user) {
            JSONObject reserved = user.optJSONObject("reserved");
            if (reserved == null) {
                user.put("reserved", reserved = new JSONObject());
            }
            if (reserve) {
                int id = ApiServer.num(m, 1);
                if (ApiServer.filter(api.data.getJSONArray("matches"), g -> g.getInt("id") == id).length() == 0) {
                    return ApiServer.error(ApiServer.NOT_FOUND, "no such game");
                }
                if (m.group(2).equals("add")) {
                    reserved.put(String.valueOf(id), true);
                } else {
                    reserved.remove(String.valueOf(id));
                }
                return new JSONObject();
            }
            JSONObject mine = reserved;
            if (path.equals("/user/match/list")) {
                JSONArray ids = new JSONArray();
                for (JSONObject game : games(ApiServer.intParam(p, "matchId", 0))) {
                    if (mine.has(game.getString("id"))) {
                        ids.put(game.getInt("id"));
                    }
                }
                return new JSONArray().put(new JSONObject().put("uid", String.valueOf(user.getInt("uid"))).put("scheduleIdList", ids));
            }
            return ApiServer.filter(api.data.getJSONArray("contests"), c -> {
                for (JSONObject game : games(c.getInt("id"))) {
                    if (mine.has(game.getString("id"))) {
                        return true;
                    }
                }
                return false;
            });
        }
    }

    /** The schedule's games (of one contest, or all for 0), soonest first: bookable (1) until they begin, then in progress (2). */
    private List<JSONObject> games(int contestId) throws JSONException {
        List<JSONObject> games = new ArrayList<>();
        for (JSONObject match : ApiServer.list(api.data.getJSONArray("matches"))) {
            if (contestId == 0 || match.optInt("contestId") == contestId) {
                long start = api.matchStart(match);
                JSONArray teams = match.getJSONArray("teams");
                games.add(new JSONObject().put("id", match.getInt("id")).put("eventName", match.getString("name"))
                        .put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(start * 1000)))
                        .put("mode", 1).put("detail", new JSONObject().put("vs", "0:0")
                                .put("player1Name", teams.getJSONObject(0).getString("teamName")).put("player1Logo", teams.getJSONObject(0).optString("logo"))
                                .put("player2Name", teams.getJSONObject(1).getString("teamName")).put("player2Logo", teams.getJSONObject(1).optString("logo")))
                        .put("scheduleStatus", start > System.currentTimeMillis() / 1000 ? 1 : 2));
            }
        }
        games.sort((a, b) -> a.optString("startTime").compareTo(b.optString("startTime")));
        return games;
    }

    /** The games as days: [[[game], [game]], [[game]]]. */
    private static JSONArray byDay(List<JSONObject> games) {
        JSONArray days = new JSONArray();
        String day = null;
        JSONArray groups = null;
        for (JSONObject game : games) {
            if (!game.optString("startTime").substring(0, 10).equals(day)) {
                day = game.optString("startTime").substring(0, 10);
                days.put(groups = new JSONArray());
            }
            groups.put(new JSONArray().put(game));
        }
        return days;
    }
}
