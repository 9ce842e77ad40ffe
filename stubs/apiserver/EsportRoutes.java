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
 * one contest's, one array of games per day), a contest's detail, a game's detail, the reservation of a game and the
 * signed-in user's contests (those with a reserved game) and reserved game ids; a contest's web page,
 * its registration form (matchApplyForm), the registration (a place of the contest's number, its fee in
 * gold) and the user's registrations. A team contest (type 2): a registration with no code makes a
 * team (a place of the contest; the user its leader; a code of six digits), one with a team's code
 * joins it while it has room; apply/group is a team (by id, or by code), group/edit renames it.
 * apply/cancel gives a registration up: one's own (its place freed), a team mate's by its leader or
 * himself, or the leader's (memberId 0), which ends the team and frees its place.
 */
class EsportRoutes implements ApiServer.Routes {
    private final ApiServer api;
    /** Places taken here: contest id -> registrations. */
    private final Map<Integer, Integer> applied = new ConcurrentHashMap<>();
    /** Places given up here: contest id -> registrations cancelled. */
    private final Map<Integer, Integer> freed = new ConcurrentHashMap<>();
    /** Members of teams here: contest id -> members. */
    private final Map<Integer, Integer> joined = new ConcurrentHashMap<>();
    /** Teams made here: team id -> {groupId, matchId, code, name, logo, leaderUid, members: [{uid, matchId, memberId, detail}]}. */
    private final Map<Integer, JSONObject> teams = new ConcurrentHashMap<>();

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
        if ((m = ApiServer.match("/static/v2\\.1/match/(\\d+)/schedule/(\\d+)/detail\\.json", path)) != null) {
            int id = ApiServer.num(m, 2);
            JSONObject game = games(ApiServer.num(m, 1)).stream().filter(g -> g.optInt("id") == id).findFirst().orElse(null);
            return game == null ? ApiServer.error(ApiServer.NOT_FOUND, "no such game") : game;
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
        if (!reserve && !path.matches("/static/v2\\.1/match/my/list\\.json|/user/match/(list|apply|apply/list|apply/person|apply/group|apply/cancel|group/edit)")) {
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
            if (path.startsWith("/user/match/apply/group") || path.equals("/user/match/group/edit")) {
                return team(user, path, p);
            }
            if (path.equals("/user/match/apply/cancel")) {
                return cancel(user, p);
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
        return contest.getInt("applyPeople") + applied.getOrDefault(contest.getInt("id"), 0) - freed.getOrDefault(contest.getInt("id"), 0);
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
            // One registration (memberId): the user's, or a team mate's; the contest's, and the form as filled.
            int memberId = ApiServer.intParam(p, "memberId", 0);
            JSONObject one = ApiServer.filter(mine, r -> r.getInt("memberId") == memberId).optJSONObject(0);
            JSONObject team = teams.get(one == null ? 0 : one.optInt("groupId")), who = user;
            for (JSONObject t : teams.values()) {
                JSONObject mate = ApiServer.filter(t.getJSONArray("members"), r -> r.getInt("memberId") == memberId).optJSONObject(0);
                if (one == null && mate != null && ApiServer.filter(t.getJSONArray("members"), r -> r.getInt("uid") == user.getInt("uid")).length() > 0) {
                    team = t;
                    one = mate;
                    who = user(mate.getInt("uid"));
                }
            }
            if (one == null) {
                return ApiServer.error(ApiServer.NOT_FOUND, "no such registration");
            }
            JSONObject c = contest(one.getInt("matchId"));
            return member(team, one, who).put("appBanner", c.optString("banner"))
                    .put("awardType", c.optString("awardType")).put("banner", c.optString("banner")).put("matchId", c.getInt("id"))
                    .put("matchName", c.getString("name")).put("reason", "").put("status", team == null ? 3 : status(team));
        }
        if (path.endsWith("/list")) {
            JSONArray list = new JSONArray();
            for (JSONObject one : ApiServer.list(mine)) {
                JSONObject c = contest(one.getInt("matchId"));
                JSONObject team = teams.get(one.optInt("groupId"));
                list.put(new JSONObject().put("gameIcon", "").put("groupId", one.optInt("groupId")).put("applyStatus", c.getInt("applyStatus"))
                        .put("applyPeople", taken(c)).put("matchId", c.getInt("id")).put("name", c.getString("name"))
                        .put("number", c.getInt("number")).put("matchType", c.getInt("type")).put("memberId", one.getInt("memberId"))
                        .put("status", team == null ? 3 : status(team)));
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
        String code = p.getOrDefault("code", "");
        if (contest.getInt("type") == 2 && !code.isEmpty() && !code.equals("0")) {
            // Joining the team of the code, while it has room.
            JSONObject team = teams.values().stream().filter(t -> t.optInt("matchId") == id && t.optString("code").equals(code)).findFirst().orElse(null);
            if (team == null || ApiServer.filter(mine, one -> one.getInt("matchId") == id).length() > 0
                    || team.getJSONArray("members").length() >= contest.getInt("groupMax")) {
                return ApiServer.error(ApiServer.BAD_INPUT, "no such team, registered already, or the team is full");
            }
            int member = id * 1000 + joined.merge(id, 1, Integer::sum);
            team.getJSONArray("members").put(new JSONObject().put("uid", user.getInt("uid")).put("matchId", id).put("memberId", member).put("detail", detail));
            mine.put(new JSONObject().put("matchId", id).put("memberId", member).put("groupId", team.getInt("groupId")).put("detail", detail));
            return new JSONObject().put("groupId", team.getInt("groupId")).put("memberId", member).put("uniqueCode", code);
        }
        if (ApiServer.filter(mine, one -> one.getInt("matchId") == id).length() > 0 || taken(contest) >= contest.getInt("number")) {
            return ApiServer.error(ApiServer.BAD_INPUT, "registered already, or no place left");
        }
        if (user.optLong("gold") < contest.optInt("pay")) {
            return ApiServer.error(15, "not enough gold"); // the app's code for it
        }
        user.put("gold", user.optLong("gold") - contest.optInt("pay"));
        int member = id * 1000 + contest.getInt("applyPeople") + applied.merge(id, 1, Integer::sum); // ids not reused once places are freed
        if (contest.getInt("type") != 2) {
            mine.put(new JSONObject().put("matchId", id).put("memberId", member).put("detail", detail));
            return new JSONObject().put("groupId", 0).put("memberId", member);
        }
        // A team, its place the contest's, the user its leader; its code six digits made from its id.
        int group = member;
        member = id * 1000 + joined.merge(id, 1, Integer::sum);
        String teamCode = String.format(Locale.US, "%06d", group * 7919L % 1000000);
        teams.put(group, new JSONObject().put("groupId", group).put("matchId", id).put("code", teamCode).put("name", user.getString("nickname") + "的战队")
                .put("logo", user.optString("avatar")).put("leaderUid", user.getInt("uid"))
                .put("members", new JSONArray().put(new JSONObject().put("uid", user.getInt("uid")).put("matchId", id).put("memberId", member).put("detail", detail))));
        mine.put(new JSONObject().put("matchId", id).put("memberId", member).put("groupId", group).put("detail", detail));
        return new JSONObject().put("groupId", group).put("memberId", member).put("uniqueCode", teamCode);
    }

    /**
     * apply/group (groupId, or code: a team, to its members or to one holding its code) and
     * group/edit (groupId; name or logo: by its leader).
     */
    private Object team(JSONObject user, String path, Map<String, String> p) throws JSONException {
        int uid = user.getInt("uid");
        String code = p.getOrDefault("code", "");
        JSONObject team = teams.get(ApiServer.intParam(p, "groupId", 0));
        if (team == null || ApiServer.filter(team.getJSONArray("members"), r -> r.getInt("uid") == uid).length() == 0 && !team.getString("code").equals(code)) {
            team = code.isEmpty() ? null : teams.values().stream().filter(t -> t.optString("code").equals(code)).findFirst().orElse(null);
        }
        if (team == null) {
            return ApiServer.error(ApiServer.NOT_FOUND, "no such team");
        }
        if (path.endsWith("/edit")) {
            if (team.getInt("leaderUid") != uid) {
                return ApiServer.error(ApiServer.BAD_INPUT, "only its leader edits a team");
            }
            for (String field : new String[]{"name", "logo"}) {
                if (p.containsKey(field)) {
                    team.put(field, p.get(field));
                }
            }
            return new JSONObject();
        }
        JSONObject c = contest(team.getInt("matchId"));
        JSONArray members = new JSONArray();
        for (JSONObject one : ApiServer.list(team.getJSONArray("members"))) {
            members.put(member(team, one, user(one.getInt("uid"))));
        }
        return new JSONObject().put("appBanner", c.optString("banner")).put("awardType", c.optString("awardType")).put("banner", c.optString("banner"))
                .put("code", team.getString("code")).put("groupCnt", members.length()).put("groupId", team.getInt("groupId"))
                .put("groupMax", c.getInt("groupMax")).put("groupMin", c.getInt("groupMin")).put("groupName", team.getString("name"))
                .put("isLeader", team.getInt("leaderUid") == uid ? 1 : 0).put("leaderUid", team.getInt("leaderUid")).put("logo", team.optString("logo"))
                .put("matchId", c.getInt("id")).put("matchName", c.getString("name")).put("memberList", members).put("reason", "")
                .put("shareUrl", "").put("status", status(team));
    }

    /**
     * apply/cancel (memberId; groupId for a team's). No team: the user's own registration, its place
     * freed. A team's, by one of it: memberId 0 (or the leader's) by its leader ends the team, each
     * member's registration and the team's place; a member's by its leader or himself leaves the team.
     */
    private Object cancel(JSONObject user, Map<String, String> p) throws JSONException {
        int uid = user.getInt("uid"), memberId = ApiServer.intParam(p, "memberId", 0);
        JSONObject team = teams.get(ApiServer.intParam(p, "groupId", 0));
        if (team == null) {
            JSONArray mine = user.optJSONArray("matchApplies");
            JSONObject one = mine == null ? null : ApiServer.filter(mine, r -> r.getInt("memberId") == memberId && r.optInt("groupId") == 0).optJSONObject(0);
            if (one == null) {
                return ApiServer.error(ApiServer.NOT_FOUND, "no such registration");
            }
            drop(mine, memberId);
            freed.merge(one.getInt("matchId"), 1, Integer::sum);
            return new JSONObject();
        }
        JSONArray members = team.getJSONArray("members");
        JSONObject one = ApiServer.filter(members, r -> r.getInt("memberId") == memberId).optJSONObject(0);
        boolean leader = team.getInt("leaderUid") == uid;
        if (ApiServer.filter(members, r -> r.getInt("uid") == uid).length() == 0 || memberId != 0 && one == null) {
            return ApiServer.error(ApiServer.NOT_FOUND, "not of this team, or no such member");
        }
        if (memberId == 0 || one.getInt("uid") == team.getInt("leaderUid")) {
            if (!leader) {
                return ApiServer.error(ApiServer.BAD_INPUT, "only its leader ends a team");
            }
            for (JSONObject mate : ApiServer.list(members)) {
                drop(user(mate.getInt("uid")).getJSONArray("matchApplies"), mate.getInt("memberId"));
            }
            teams.remove(team.getInt("groupId"));
            freed.merge(team.getInt("matchId"), 1, Integer::sum);
            return new JSONObject();
        }
        if (!leader && one.getInt("uid") != uid) {
            return ApiServer.error(ApiServer.BAD_INPUT, "only its leader sends a member away");
        }
        drop(members, memberId);
        drop(user(one.getInt("uid")).getJSONArray("matchApplies"), memberId);
        return new JSONObject();
    }

    /** Takes the registration of the member id out of the list. */
    private static void drop(JSONArray list, int memberId) throws JSONException {
        for (int i = list.length() - 1; i >= 0; i--) {
            if (list.getJSONObject(i).getInt("memberId") == memberId) {
                list.remove(i);
            }
        }
    }

    /** A team is registered (3) once it has its contest's fewest members, till then registering (1). */
    private int status(JSONObject team) throws JSONException {
        return team.getJSONArray("members").length() >= contest(team.getInt("matchId")).getInt("groupMin") ? 3 : 1;
    }

    private JSONObject user(int uid) throws JSONException {
        return ApiServer.filter(api.data.getJSONArray("users"), u -> u.getInt("uid") == uid).getJSONObject(0);
    }

    /** A registration as a member (of a team, or none): its user's name and avatar, the form as filled. */
    private JSONObject member(JSONObject team, JSONObject one, JSONObject who) throws JSONException {
        JSONArray form = new JSONArray();
        for (JSONObject field : ApiServer.list(api.data.getJSONArray("matchApplyForm"))) {
            form.put(new JSONObject(field.toString()).put("value", one.getJSONObject("detail").optString(field.getString("keywords"))));
        }
        return new JSONObject().put("logo", who.optString("avatar")).put("detail", form).put("id", one.getInt("memberId"))
                .put("leader", team != null && team.getInt("leaderUid") == who.getInt("uid") ? 2 : 1) // the app's: 2 its leader
                .put("name", who.getString("nickname")).put("uid", who.getInt("uid"));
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
