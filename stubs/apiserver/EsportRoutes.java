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
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

/**
 * The e-sport events' endpoints of the API stand-in: the schedule of the data file's matches (all, or
 * one contest's, one array of games per day), a contest's detail, the reservation of a game and the
 * signed-in user's contests (those with a reserved game) and reserved game ids; a contest's web page,
 * its registration form (matchApplyForm), the registration (a place of the contest's number, its fee in
 * gold) and the user's registrations.
 */
class EsportRoutes implements ApiServer.Routes {
    private final ApiServer api;
    /** Places taken here: contest id -> registrations. */
    private final Map<Integer, Integer> applied = new ConcurrentHashMap<>();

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
        if (path.equals("/h5active/schedule/index/")) {
            return page();
        }
        if ((m = ApiServer.match("/static/v2\\.1/match/apply/config/(\\d+)/\\w*\\.json", path)) != null) {
            JSONObject contest = contest(ApiServer.num(m, 1));
            return contest == null ? ApiServer.error(ApiServer.NOT_FOUND, "no such contest") : new JSONObject()
                    .put("notice", "还剩" + (contest.getInt("number") - taken(contest)) + "个名额").put("list", api.data.getJSONArray("matchApplyForm"));
        }
        boolean reserve = (m = ApiServer.match("/static/v2\\.1/match/reserve/(\\d+)/(add|cancel)\\.json", path)) != null;
        if (!reserve && !path.matches("/static/v2\\.1/match/my/list\\.json|/user/match/(list|apply|apply/list|apply/person)")) {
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
            if (path.startsWith("/user/match/apply")) {
                return apply(user, path, p);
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

    private JSONObject contest(int id) throws JSONException {
        return ApiServer.filter(api.data.getJSONArray("contests"), c -> c.getInt("id") == id).optJSONObject(0);
    }

    private int taken(JSONObject contest) throws JSONException {
        return contest.getInt("applyPeople") + applied.getOrDefault(contest.getInt("id"), 0);
    }

    /**
     * The contests' page, one part a route of the app's (#/detail/{id}: the contest, with its link to
     * register while places are left; #/round/{id}: its games); the browser shows the part named.
     */
    private ApiServer.Page page() throws JSONException {
        StringBuilder page = new StringBuilder("<html><head><style>section{display:none}section:target{display:block}</style></head><body>");
        for (JSONObject c : ApiServer.list(api.data.getJSONArray("contests"))) {
            int id = c.getInt("id");
            page.append("<section id=\"/detail/").append(id).append("\"><h1>").append(c.getString("name")).append("</h1><p>")
                    .append(c.getString("gameName")).append(", ").append(c.optString("awardType")).append(", ").append(c.getString("startTime"))
                    .append(" - ").append(c.getString("endTime")).append("</p><p>").append(taken(c)).append("/").append(c.getInt("number"));
            if (taken(c) < c.getInt("number")) {
                page.append(" <a href=\"zhanqi://esportsRegister?matchId=").append(id).append("\">报名</a>");
            }
            page.append("</p></section><section id=\"/round/").append(id).append("\"><ul>");
            for (JSONObject game : games(id)) {
                JSONObject teams = game.getJSONObject("detail");
                page.append("<li>").append(game.getString("startTime")).append(" ").append(teams.getString("player1Name"))
                        .append(" vs ").append(teams.getString("player2Name")).append("</li>");
            }
            page.append("</ul></section>");
        }
        return new ApiServer.Page("text/html; charset=utf-8", page.append("</body></html>").toString());
    }

    /**
     * apply (matchId, detail: each field of the form filled; a place left, the fee in gold, once a
     * user), apply/list (the user's registrations, each taken: status 3) and apply/person.
     */
    private Object apply(JSONObject user, String path, Map<String, String> p) throws JSONException {
        JSONArray mine = user.optJSONArray("matchApplies");
        if (mine == null) {
            user.put("matchApplies", mine = new JSONArray());
        }
        if (path.endsWith("/person")) {
            // One registration (memberId): the contest's, and the form as filled.
            JSONObject one = ApiServer.filter(mine, r -> r.getInt("memberId") == ApiServer.intParam(p, "memberId", 0)).optJSONObject(0);
            if (one == null) {
                return ApiServer.error(ApiServer.NOT_FOUND, "no such registration");
            }
            JSONObject c = contest(one.getInt("matchId"));
            JSONArray form = new JSONArray();
            for (JSONObject field : ApiServer.list(api.data.getJSONArray("matchApplyForm"))) {
                form.put(new JSONObject(field.toString()).put("value", one.getJSONObject("detail").optString(field.getString("keywords"))));
            }
            return new JSONObject().put("logo", user.optString("avatar")).put("detail", form).put("id", one.getInt("memberId")).put("leader", 0)
                    .put("name", user.getString("nickname")).put("uid", user.getInt("uid")).put("appBanner", c.optString("banner"))
                    .put("awardType", c.optString("awardType")).put("banner", c.optString("banner")).put("matchId", c.getInt("id"))
                    .put("matchName", c.getString("name")).put("reason", "").put("status", 3);
        }
        if (path.endsWith("/list")) {
            JSONArray list = new JSONArray();
            for (JSONObject one : ApiServer.list(mine)) {
                JSONObject c = contest(one.getInt("matchId"));
                list.put(new JSONObject().put("gameIcon", "").put("groupId", 0).put("applyStatus", c.getInt("applyStatus"))
                        .put("applyPeople", taken(c)).put("matchId", c.getInt("id")).put("name", c.getString("name"))
                        .put("number", c.getInt("number")).put("matchType", c.getInt("type")).put("memberId", one.getInt("memberId")).put("status", 3));
            }
            return list;
        }
        JSONObject contest = contest(ApiServer.intParam(p, "matchId", 0));
        if (contest == null) {
            return ApiServer.error(ApiServer.NOT_FOUND, "no such contest");
        }
        JSONObject detail = new JSONObject(p.getOrDefault("detail", "{}"));
        for (JSONObject field : ApiServer.list(api.data.getJSONArray("matchApplyForm"))) {
            if (detail.optString(field.getString("keywords")).trim().isEmpty()) {
                return ApiServer.error(ApiServer.BAD_INPUT, "fill in " + field.getString("name"));
            }
        }
        int id = contest.getInt("id");
        if (ApiServer.filter(mine, one -> one.getInt("matchId") == id).length() > 0 || taken(contest) >= contest.getInt("number")) {
            return ApiServer.error(ApiServer.BAD_INPUT, "registered already, or no place left");
        }
        if (user.optLong("gold") < contest.optInt("pay")) {
            return ApiServer.error(15, "not enough gold"); // the app's code for it
        }
        user.put("gold", user.optLong("gold") - contest.optInt("pay"));
        int member = id * 1000 + taken(contest) + 1;
        applied.merge(id, 1, Integer::sum);
        mine.put(new JSONObject().put("matchId", id).put("memberId", member).put("detail", detail));
        return new JSONObject().put("groupId", 0).put("memberId", member);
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
