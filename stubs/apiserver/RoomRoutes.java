package apiserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The room's endpoints of the API stand-in: the slot machine (a signed-in user's free spins of the
 * day, the data file's awards, a spin taking one spin and landing on an award drawn at random, the
 * won awards kept per user; it asks for no captcha) and the video-group call (a request for a live
 * room's video group, kept per room) and the guard purchase (the data file's monthly gold price of the
 * tier, times the months, taken from the user's gold; the guard kept, or its tier and days moved on),
 * the props catalogue and a user's bag by category, a keep card bought for the user's tier, and a user's fans and activity medals (an activity medal's
 * details, a medal worn or taken off); the room's
 * intro (the anchor's business card and videos), activity bar, anchor tasks and masks, a user's colorful
 * danmu cards, and a user's cars, each put in use or out of use by itself. And a room's block list for its anchor and managers:
 * the mutes in force the chat stand-in keeps, a page of the asked size.
 */
class RoomRoutes implements ApiServer.Routes {
    /** Free spins a user has each day. */
    static final int FREE_SPINS = 3;
    private final ApiServer api;
    private final java.util.Random random = new java.util.Random();

    RoomRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (path.equals("/user/prop.propList")) {
            return api.data.getJSONArray("props");
        }
        java.util.regex.Matcher got;
        if ((got = ApiServer.match("/user/block\\.list/(\\d+)/(\\d+)-(\\d+)\\.json.*", path)) != null) {
            // {nums}-{page}; the app's url ends in "&_rand=" before its query
            JSONObject user = api.user(p);
            int roomId = ApiServer.num(got, 1);
            if (user == null || ChatServer.permission(api.data, user.getInt("uid"), roomId) < 10) {
                return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not a manager of the room");
            }
            List<JSONObject> blocks = new java.util.ArrayList<>();
            for (JSONObject room : ApiServer.list(ApiServer.filter(api.data.getJSONArray("rooms"), r -> r.getInt("id") == roomId))) {
                synchronized (room) {
                    for (String uid : room.optJSONObject("mutes") == null ? new java.util.ArrayList<String>() : ApiServer.keys(room.getJSONObject("mutes"))) {
                        if (ChatServer.muted(room, Integer.parseInt(uid)) != null) {
                            blocks.add(ChatServer.muted(room, Integer.parseInt(uid)));
                        }
                    }
                }
            }
            return new JSONObject().put("cnt", blocks.size()).put("blocks", new JSONArray(ApiServer.page(blocks, ApiServer.num(got, 3), ApiServer.num(got, 2))));
        }
        if ((got = ApiServer.match("/static/anchor/(\\d+)/cardinfo\\.json", path)) != null) {
            return card(ApiServer.num(got, 1));
        }
        if ((got = ApiServer.match("/static/v2\\.2/video/(\\d+)/(\\d+)/(\\d+)/(new|fans)\\.json", path)) != null) {
            // The anchor's videos (or those for its fans only, fansOnly 1), newest first, a page of the asked size.
            List<JSONObject> own = new java.util.ArrayList<>();
            for (JSONObject video : ApiServer.sorted(ApiServer.list(api.data.getJSONArray("videos")), "publishTime")) {
                if (video.getInt("uid") == ApiServer.num(got, 1) && (got.group(4).equals("new") || video.optInt("fansOnly") == 1)) {
                    own.add(api.video(video));
                }
            }
            return new JSONObject().put("cnt", own.size()).put("data", new JSONArray(ApiServer.page(own, ApiServer.num(got, 3), Math.max(1, ApiServer.num(got, 2)))));
        }
        if (ApiServer.match("/static/v2\\.1/ads/new/mobile\\.room\\.top/4/\\d+/\\d+\\.json", path) != null) {
            // The room's activity bar: the activities in force, each as a web ad of its page (its more menu's ad is a multi ad position, BrowseRoutes).
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            JSONArray ads = new JSONArray();
            for (JSONObject active : ApiServer.list(ApiServer.filter(api.data.getJSONArray("actives"),
                    a -> a.getString("startTime").compareTo(now) <= 0 && now.compareTo(a.getString("endTime")) <= 0))) {
                ads.put(new JSONObject().put("id", active.getInt("id")).put("activeId", active.getInt("id")).put("channelId", "")
                        .put("title", active.getString("title")).put("pic", active.optString("icon")).put("url", ActivityRoutes.url(api, active))
                        .put("startTime", active.getString("startTime")).put("endTime", active.getString("endTime")).put("adType", 0).put("thirdAdType", 0));
            }
            return ads;
        }
        if (path.equals("/actives/ixteren2/get")) {
            // The anchor tasks of the room; the room is open to tasks while it has any, those published (status 2) shown.
            int roomId = ApiServer.intParam(p, "roomId", 0);
            JSONArray tasks = ApiServer.filter(api.data.getJSONArray("anchorTasks"), t -> t.getInt("roomId") == roomId);
            return new JSONObject().put("isOpen", tasks.length() > 0 ? 1 : 0).put("list", tasks).put("invite", new JSONArray())
                    .put("publish", ApiServer.filter(tasks, t -> t.getInt("status") == 2));
        }
        if (path.equals("/user/prop.roomMask")) {
            // The masks playing in the room (none is put on by any built screen), with the seconds left of each.
            int roomId = ApiServer.intParam(p, "roomId", 0);
            JSONArray masks = new JSONArray();
            for (JSONObject room : ApiServer.list(ApiServer.filter(api.data.getJSONArray("rooms"), r -> r.getInt("id") == roomId))) {
                for (JSONObject mask : ApiServer.list(room.optJSONArray("masks") == null ? new JSONArray() : room.getJSONArray("masks"))) {
                    long left = mask.getLong("endTime") - System.currentTimeMillis() / 1000;
                    if (left > 0) {
                        masks.put(new JSONObject(mask.toString()).put("leftTime", left));
                    }
                }
            }
            return masks;
        }
        if (!path.startsWith("/actives/tiger/") && !path.equals("/user/video.call") && !path.equals("/user/guard.purchase")
                && !path.equals("/user/prop.mbag") && !path.startsWith("/user/v2.2/medal/") && !path.startsWith("/user/car.")
                && !path.equals("/user/prop.getXcdmNum") && !path.equals("/actives/ticket/index.keepCard")) {
            return null;
        }
        JSONObject user = api.user(p);
        if (user == null) {
            return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
        }
        if (path.equals("/user/video.call")) {
            return videoCall(user, p);
        }
        if (path.equals("/user/guard.purchase")) {
            return guardPurchase(user, p);
        }
        if (path.equals("/user/prop.mbag")) {
            return bag(user);
        }
        if (path.equals("/actives/ticket/index.keepCard")) {
            return keepCard(user);
        }
        if (path.equals("/user/prop.getXcdmNum")) {
            // The colorful danmu cards held: the user's bag count of the props of type 4 (which the app's bag sends to the chat).
            int num = 0;
            for (JSONObject prop : ApiServer.list(ApiServer.filter(api.data.getJSONArray("props"), pr -> pr.getInt("type") == 4))) {
                num += user.optJSONObject("bag") == null ? 0 : user.getJSONObject("bag").optInt(prop.getString("id"));
            }
            return new JSONObject().put("num", num);
        }
        if (path.startsWith("/user/car.")) {
            return car(user, path, p);
        }
        if (path.equals("/user/v2.2/medal/list") || path.equals("/user/v2.2/medal/active")) {
            // The user's fans medals (one per room, its anchor's fans title; the worn one first, then by level, as the
            // page's sections read them) or activity medals, paged.
            JSONArray mine = ApiServer.filter(api.data.getJSONArray(path.endsWith("list") ? "fansMedals" : "activityMedals"),
                    m -> m.getInt("uid") == user.getInt("uid"));
            List<JSONObject> listed = path.endsWith("list") ? ApiServer.sorted(ApiServer.sorted(ApiServer.list(mine), "level"), "status") : ApiServer.list(mine);
            return new JSONObject().put("cnt", mine.length())
                    .put("list", new JSONArray(ApiServer.page(listed, ApiServer.intParam(p, "page", 1), ApiServer.intParam(p, "num", 20))));
        }
        if (path.equals("/user/v2.2/medal/detail")) {
            // One of the user's activity medals: worn or not (status), days left, times won, and the medal it upgrades to.
            int medalId = ApiServer.intParam(p, "medalId", 0);
            JSONObject mine = ApiServer.filter(api.data.getJSONArray("activityMedals"),
                    m -> m.getInt("uid") == user.getInt("uid") && m.getInt("medalId") == medalId).optJSONObject(0);
            JSONObject medal = ApiServer.filter(api.data.getJSONArray("medals"), m -> m.getInt("medalId") == medalId).optJSONObject(0);
            if (mine == null || medal == null) {
                return ApiServer.error(ApiServer.NOT_FOUND, "no such medal");
            }
            return new JSONObject().put("medalId", medalId).put("status", mine.optInt("status")).put("leftDay", mine.optInt("leftDay"))
                    .put("times", mine.optInt("times")).put("upgradeMedalId", medal.optInt("upgradeMedalId"));
        }
        if (path.equals("/user/v2.2/medal/wear")) {
            return wear(user, p);
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        synchronized (user) {
            JSONObject spins = user.optJSONObject("spins");
            if (spins == null || !today.equals(spins.optString("day"))) {
                user.put("spins", spins = new JSONObject().put("day", today).put("used", 0).put("won", new JSONArray()));
            }
            int left = FREE_SPINS - spins.getInt("used");
            Calendar midnight = Calendar.getInstance();
            midnight.add(Calendar.DAY_OF_MONTH, 1);
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            int leftTime = left > 0 ? 0 : (int) ((midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000);
            JSONArray awards = api.data.getJSONArray("tigerAwards");
            switch (path) {
                case "/actives/tiger/find":
                    return new JSONObject().put("chance", left).put("leftTime", leftTime).put("totalChance", FREE_SPINS);
                case "/actives/tiger/info":
                    return new JSONObject().put("awardList", awards).put("leftTime", leftTime).put("leftFreeChance", left)
                            .put("couponsChance", 0).put("isGeetest", 1).put("awardVer", 1);
                case "/actives/tiger/lottery":
                    if (left <= 0) {
                        return ApiServer.error(ApiServer.BAD_INPUT, "no spin left today");
                    }
                    int position = random.nextInt(awards.length());
                    JSONObject award = awards.getJSONObject(position);
                    spins.put("used", spins.getInt("used") + 1);
                    spins.getJSONArray("won").put(award.getString("name"));
                    return new JSONObject().put("position", position).put("name", award.getString("name")).put("unit", award.optInt("number"));
                case "/actives/tiger/award":
                    return new JSONObject().put("list", spins.getJSONArray("won"));
                default:
                    return null;
            }
        }
    }

    /**
     * Wears (status 1) or takes off (0) one of the user's medals: type 1 a fans medal, named by its room (wearing
     * it takes off the fans medal worn before), type 2 an activity medal, named by its id.
     */
    private Object wear(JSONObject user, Map<String, String> p) throws JSONException {
        int type = ApiServer.intParam(p, "type", 0), status = ApiServer.intParam(p, "status", -1);
        String key = type == 1 ? "roomId" : "medalId", id = String.valueOf(p.get("medalId"));
        JSONArray mine = ApiServer.filter(api.data.getJSONArray(type == 1 ? "fansMedals" : "activityMedals"), m -> m.getInt("uid") == user.getInt("uid"));
        if (type < 1 || type > 2 || status < 0 || status > 1 || ApiServer.filter(mine, m -> m.getString(key).equals(id)).length() == 0) {
            return ApiServer.error(ApiServer.BAD_INPUT, "no such medal");
        }
        synchronized (user) {
            for (JSONObject medal : ApiServer.list(mine)) {
                if (medal.getString(key).equals(id) || type == 1 && status == 1) {
                    medal.put("status", medal.getString(key).equals(id) ? status : 0);
                }
            }
        }
        return new JSONObject();
    }

    /** A video-group call for a live room: up and down minutes of 1 to 3, and a recommendation. */
    private Object videoCall(JSONObject user, Map<String, String> p) throws JSONException {
        int roomId = ApiServer.intParam(p, "roomId", 0);
        List<JSONObject> rooms = ApiServer.list(ApiServer.filter(api.data.getJSONArray("rooms"), r -> r.getInt("id") == roomId));
        if (rooms.isEmpty() || !rooms.get(0).optString("status").equals("4")) {
            return ApiServer.error(ApiServer.NOT_FOUND, "no such live room");
        }
        int down = ApiServer.intParam(p, "downMin", 0);
        int up = ApiServer.intParam(p, "upMin", 0);
        String desc = p.get("desc");
        if (down < 1 || down > 3 || up < 1 || up > 3 || desc == null || desc.trim().isEmpty()) {
            return ApiServer.error(ApiServer.BAD_INPUT, "wrong minutes or no recommendation");
        }
        JSONObject room = rooms.get(0);
        synchronized (room) {
            if (!room.has("videoCalls")) {
                room.put("videoCalls", new JSONArray());
            }
            room.getJSONArray("videoCalls").put(new JSONObject().put("uid", user.getInt("uid")).put("downMin", down).put("upMin", up).put("desc", desc));
        }
        return new JSONObject();
    }

    /** A guard bought, renewed or raised in a room: checks the gold against the tier's price and takes it. */
    private Object guardPurchase(JSONObject user, Map<String, String> p) throws JSONException {
        int roomId = ApiServer.intParam(p, "roomid", 0), level = ApiServer.intParam(p, "level", 0), months = ApiServer.intParam(p, "time", 0);
        JSONArray prices = api.data.getJSONArray("guardPrices");
        if (level < 1 || level > prices.length() || months < 1
                || ApiServer.filter(api.data.getJSONArray("rooms"), r -> r.getInt("id") == roomId).length() == 0) {
            return ApiServer.error(ApiServer.BAD_INPUT, "no such room or tier");
        }
        long cost = prices.getLong(level - 1) * months;
        synchronized (api.data) {
            if (user.optLong("gold") < cost) {
                return ApiServer.error(ApiServer.NOT_PAID, "not enough gold");
            }
            user.put("gold", user.optLong("gold") - cost).put("spent", user.optLong("spent") + cost);
            JSONArray mine = ApiServer.filter(api.data.getJSONArray("guards"), g -> g.getInt("roomId") == roomId && g.getInt("uid") == user.getInt("uid"));
            JSONObject guard = mine.length() > 0 ? mine.getJSONObject(0) : new JSONObject().put("roomId", roomId).put("uid", user.getInt("uid")).put("fight", 0).put("days", 0);
            if (mine.length() == 0) {
                api.data.getJSONArray("guards").put(guard);
            }
            guard.put("level", level).put("fight", guard.getLong("fight") + cost).put("days", guard.getLong("days") + 30L * months);
            return new JSONObject().put("endtime", System.currentTimeMillis() / 1000 + guard.getLong("days") * 86400);
        }
    }

    /**
     * A keep card bought by a user whose tier keep failed (keepType above 0): the data file's price of the user's tier
     * (the level's pos), taken from the gold; the tier is then kept (keepType 0).
     */
    private Object keepCard(JSONObject user) throws JSONException {
        String tier = String.valueOf(ApiServer.level(user).getInt("pos"));
        JSONObject prices = api.data.getJSONObject("keepCardPrices");
        if (user.optInt("keepType") <= 0 || !prices.has(tier)) {
            return ApiServer.error(ApiServer.BAD_INPUT, "no tier keep to buy");
        }
        long cost = prices.getLong(tier);
        synchronized (api.data) {
            if (user.optLong("gold") < cost) {
                return ApiServer.error(ApiServer.NOT_PAID, "not enough gold");
            }
            user.put("gold", user.optLong("gold") - cost).put("spent", user.optLong("spent") + cost).put("keepType", 0);
        }
        return new ApiServer.Envelope().put("code", 0).put("message", "keep card bought for " + cost + " gold").put("data", new JSONObject());
    }

    /** A room's anchor business card (the data file's anchorCards), named by its anchor; a room without one has none. */
    private Object card(int roomId) throws JSONException {
        JSONArray cards = ApiServer.filter(api.data.getJSONArray("anchorCards"), c -> c.getInt("roomId") == roomId);
        JSONArray rooms = ApiServer.filter(api.data.getJSONArray("rooms"), r -> r.getInt("id") == roomId);
        if (cards.length() == 0 || rooms.length() == 0) {
            return ApiServer.error(ApiServer.NOT_FOUND, "no business card");
        }
        return new JSONObject(cards.getJSONObject(0).toString()).put("name", rooms.getJSONObject(0).getString("nickname"))
                .put("avatar", "").put("roleimg", "").put("previewUrl", "");
    }

    /** The user's cars (the data file's cars), and one put in use (status 1) or out of use (2), the others left as they are. */
    private Object car(JSONObject user, String path, Map<String, String> p) throws JSONException {
        JSONArray mine = ApiServer.filter(api.data.getJSONArray("cars"), c -> c.getInt("uid") == user.getInt("uid"));
        if (path.equals("/user/car.list")) {
            return mine;
        }
        if (!path.equals("/user/car.operate")) {
            return null;
        }
        int id = ApiServer.intParam(p, "id", 0), status = ApiServer.intParam(p, "status", 0);
        if (status < 1 || status > 2 || ApiServer.filter(mine, c -> c.getInt("id") == id).length() == 0) {
            return ApiServer.error(ApiServer.BAD_INPUT, "no such car");
        }
        synchronized (user) {
            for (JSONObject car : ApiServer.list(mine)) {
                if (car.getInt("id") == id) {
                    car.put("using", status == 1 ? 1 : 0);
                }
            }
        }
        return new JSONObject();
    }

    /** The user's bag: each category's props held, with their counts. */
    private Object bag(JSONObject user) throws JSONException {
        JSONObject held = user.optJSONObject("bag") == null ? new JSONObject() : user.getJSONObject("bag");
        JSONObject bag = new JSONObject().put("gift", new JSONArray()).put("prop", new JSONArray()).put("interact", new JSONArray());
        for (JSONObject props : ApiServer.list(api.data.getJSONArray("props"))) {
            int total = held.optInt(props.getString("id"));
            if (total > 0) {
                bag.getJSONArray(props.getString("category")).put(new JSONObject().put("pid", props.getInt("id")).put("propType", 1)
                        .put("total", total).put("price", "").put("id", new JSONArray().put(props.getInt("id"))).put("count", new JSONArray().put(total)));
            }
        }
        return bag;
    }
}
