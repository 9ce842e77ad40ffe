package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's own HTTP API server (the API base of app.core.ApiUrls, app.util3.ApiUrls
 * and the Retrofit clients), which cannot be had here. It serves the core endpoints the app calls
 * (notes/jobs.md section 5), computed from the data file apiserver/data.json (rooms, games, banners,
 * videos, gifts, users) and the request, in the app's envelope {code, message, data, cnt}. Login
 * checks the password against the data and hands out a token; the /user/ calls need that token as
 * sid. It listens on 127.0.0.1 at a free port; the app reaches it through its tester setting (debug
 * switch on and setting_ip = {@link #host()}), under which its API base is http://host/api.
 */
public class ApiServer {
    /** Envelope codes other than 0. */
    public static final int NOT_FOUND = 1;
    public static final int NOT_SIGNED_IN = 2;
    public static final int WRONG_LOGIN = 3;
    public static final int BAD_INPUT = 4;

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();

    private ApiServer(JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "apiserver");
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** Starts a server on the data file apiserver/data.json of the class path. */
    public static ApiServer start() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/data.json")) {
            ApiServer apiServer = new ApiServer(new JSONObject(new String(readAll(in), StandardCharsets.UTF_8)));
            apiServer.server.start();
            return apiServer;
        } catch (JSONException e) {
            throw new IOException("apiserver/data.json", e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** "127.0.0.1:port", the value of the app's setting_ip. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** The API base the app builds from {@link #host()}. */
    public String apiBase() {
        return "http://" + host() + "/api";
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject body;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                path = path.substring(4);
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            Object result = route(path, params);
            if (result == null) {
                System.out.println("ApiServer: no endpoint " + exchange.getRequestMethod() + " " + path);
                status = 404;
                body = error(NOT_FOUND, "no such endpoint: " + path);
            } else {
                body = result instanceof Envelope ? (JSONObject) result : ok(result);
            }
        } catch (JSONException | RuntimeException e) {
            status = 500;
            body = new JSONObject();
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String path, Map<String, String> p) throws JSONException {
        Matcher m;
        if (path.equals("/static/v2.1/switch.json")) {
            return data.getJSONObject("switch");
        }
        if (path.matches("/public/app/loadingadnew/\\d+")) {
            return loadingAds();
        }
        if (path.equals("/touch/apps.version")) {
            return data.getJSONObject("version");
        }
        if (path.equals("/static/v2.1/main/all/android.json")) {
            return homePage();
        }
        if (path.matches("/static/v2\\.[12]/live/index/recommend\\.json")) {
            return channels();
        }
        if (path.equals("/static/v2.1/index/banner/android.json")) {
            return banners();
        }
        if ((m = match("/static/v2\\.1/live/list/(\\d+)/(\\d+)\\.json", path)) != null) {
            return roomPage(0, num(m, 1), num(m, 2));
        }
        if ((m = match("/static/v2\\.1/game/live/(\\d+)/(\\d+)/(\\d+)\\.json", path)) != null) {
            return roomPage(num(m, 1), num(m, 2), num(m, 3));
        }
        if ((m = match("/static/v2\\.2/room/(\\d+)\\.json", path)) != null) {
            return roomDetail(num(m, 1));
        }
        if ((m = match("/static/v2\\.2/gifts/(\\d+)\\.json", path)) != null) {
            int level = num(m, 1);
            return filter(data.getJSONArray("gifts"), gift -> gift.optInt("level") <= level);
        }
        if (path.equals("/auth/user.login") || path.equals("/auth/user.prelogin")) {
            return login(p.get("account"), p.get("password"));
        }
        if (path.equals("/auth/user.send_code")) {
            return sendCode(p.get("mobile"));
        }
        if (path.equals("/auth/user.mobile_register")) {
            return register(p);
        }
        if (path.startsWith("/user/")) {
            JSONObject user = p.get("sid") == null ? null : sessions.get(p.get("sid"));
            if (user == null) {
                return error(NOT_SIGNED_IN, "not signed in");
            }
            if (path.equals("/user/user.info")) {
                return userInfo(user);
            }
            if (path.startsWith("/user/follow")) {
                return follow(user, path, intParam(p, "uid", 0));
            }
            if (path.equals("/user/rich.get")) {
                return new JSONObject().put("gold", count(user.optLong("gold"))).put("coin", count(user.optLong("coin")))
                        .put("qi_bean", count(user.optLong("qiBean")));
            }
            return null;
        }
        if (path.equals("/touch/search")) {
            String type = p.containsKey("t") ? p.get("t") : "room";
            return search(type, p.get("q"), intParam(p, "page", 1), intParam(p, "nums", 10));
        }
        if (path.equals("/zsearch/union")) {
            JSONObject all = new JSONObject();
            for (String type : new String[]{"room", "anchor", "video", "album"}) {
                JSONObject one = search(type, p.get("q"), 1, 10);
                all.put(type + "s", one.getJSONArray(type + "s"));
            }
            return all;
        }
        if ((m = match("/static/v2\\.2/video/(\\d+)\\.json", path)) != null) {
            for (JSONObject video : list(data.getJSONArray("videos"))) {
                if (video.getInt("id") == num(m, 1)) {
                    return video(video);
                }
            }
            return error(NOT_FOUND, "no such video");
        }
        if ((m = match("/static/v2\\.2/video/list/(\\d+)/(\\w+)/(\\d+)/(\\d+)\\.json", path)) != null) {
            return videoPage(num(m, 1), m.group(2), num(m, 3), num(m, 4));
        }
        if ((m = match("/static/v2\\.2/video/recommend/home\\.video\\.recommend/4/(\\d+)/(\\d+)\\.json", path)) != null) {
            return videoPage(0, "hot", num(m, 1), num(m, 2));
        }
        // Browse and watch jobs: rankings, news detail, e-sport events and their guesses.
        if (path.equals("/static/v2.2/index/rank.json")) {
            JSONArray anchors = new JSONArray();
            for (JSONObject room : sorted(list(data.getJSONArray("rooms")), "follows")) {
                anchors.put(roomItem(room).put("gamename", gameName(room.getInt("gameId"))).put("level", 1).put("up", 0).put("diff", 0));
            }
            JSONObject bean = new JSONObject().put("dayrank", anchors).put("weekrank", anchors).put("monthrank", anchors);
            return new JSONObject().put("bean", bean).put("guard", new JSONObject().put("dayrank", new JSONArray()))
                    .put("consume", new JSONObject().put("dayrank", new JSONArray()).put("weekrank", new JSONArray()));
        }
        if ((m = match("/static/v2\\.2/information/(\\d+)/detail\\.json", path)) != null) {
            int id = num(m, 1);
            JSONArray found = filter(data.getJSONArray("informations"), info -> info.getInt("id") == id);
            return found.length() == 0 ? error(NOT_FOUND, "no such information") : found.get(0);
        }
        if ((m = match("/touch/v2\\.1/prediction/(\\d+)\\.json", path)) != null) {
            int id = num(m, 1);
            JSONArray found = filter(data.getJSONArray("predictions"), guess -> guess.getInt("id") == id);
            return found.length() == 0 ? error(NOT_FOUND, "no such match") : found.get(0);
        }
        if ((m = match("/static/v2\\.2/match/list/(\\d+)/4/(\\d+)/(\\d+)\\.json", path)) != null) {
            int gameId = num(m, 1);
            List<JSONObject> matches = list(filter(data.getJSONArray("matches"), match -> gameId == 0 || match.getInt("gameId") == gameId));
            return new JSONObject().put("total", (matches.size() + num(m, 3) - 1) / Math.max(1, num(m, 3)))
                    .put("list", new JSONArray(page(matches, num(m, 2), num(m, 3))));
        }
        return null;
    }

    /** Splash ads whose time window holds now. */
    private JSONArray loadingAds() throws JSONException {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return filter(data.getJSONArray("loadingAds"),
                ad -> ad.optString("startTime").compareTo(now) <= 0 && now.compareTo(ad.optString("endTime")) <= 0);
    }

    private JSONObject homePage() throws JSONException {
        List<JSONObject> live = liveRooms(0);
        JSONArray videos = new JSONArray();
        for (JSONObject video : sorted(list(data.getJSONArray("videos")), "playCnt")) {
            videos.put(video(video));
        }
        return new JSONObject().put("banner", banners()).put("match", new JSONObject().put("notice", "").put("list", new JSONArray()))
                .put("recommend", new JSONArray()).put("live", new JSONArray(live.subList(0, Math.min(4, live.size()))))
                .put("topic", new JSONArray()).put("video", new JSONObject().put("recommends", videos));
    }

    /** The hot rooms first, then one entry per game with live rooms. */
    private JSONArray channels() throws JSONException {
        JSONArray channels = new JSONArray();
        channels.put(new JSONObject().put("title", "Hot").put("channelIds", "").put("gameIds", "")
                .put("lists", new JSONArray(liveRooms(0))));
        for (JSONObject game : list(data.getJSONArray("games"))) {
            List<JSONObject> rooms = liveRooms(game.getInt("id"));
            if (!rooms.isEmpty()) {
                channels.put(new JSONObject().put("title", game.getString("name")).put("icon", game.optString("appIcon"))
                        .put("channelIds", "").put("gameIds", String.valueOf(game.getInt("id"))).put("lists", new JSONArray(rooms)));
            }
        }
        return channels;
    }

    private JSONArray banners() throws JSONException {
        JSONArray banners = new JSONArray();
        for (JSONObject banner : list(data.getJSONArray("banners"))) {
            banners.put(new JSONObject(banner.toString()).put("spic", "").put("bpic", "").put("monitors", new JSONArray()));
        }
        return banners;
    }

    private JSONObject roomPage(int gameId, int num, int page) throws JSONException {
        List<JSONObject> rooms = liveRooms(gameId);
        return new JSONObject().put("cnt", rooms.size()).put("rooms", new JSONArray(page(rooms, page, num)));
    }

    private JSONObject roomDetail(int id) throws JSONException {
        for (JSONObject room : list(data.getJSONArray("rooms"))) {
            if (room.getInt("id") == id) {
                JSONObject detail = roomItem(room);
                detail.put("fatherGameName", detail.getString("gameName")).put("fid", room.getInt("gameId"))
                        .put("domain", room.optString("code")).put("url", "/" + room.optString("code"))
                        .put("fansTitle", "").put("liveTime", "").put("unionname", "").put("anchorNotice", new JSONArray())
                        .put("anchorAttr", new JSONObject().put("hots", new JSONObject().put("level", 1)))
                        .put("share", new JSONObject()).put("fall", new JSONObject())
                        .put("permission", new JSONObject().put("firework", 0).put("ComDef", 0))
                        .put("flashvars", new JSONObject().put("VideoID", room.optString("videoId")).put("RecUrl", "")
                                .put("VideoUrl", "").put("Servers", "").put("ChatRoomId", id).put("Status", room.optString("status")));
                return detail;
            }
        }
        return error(NOT_FOUND, "no such room");
    }

    private JSONObject login(String account, String password) throws JSONException {
        for (JSONObject user : list(data.getJSONArray("users"))) {
            boolean named = user.getString("account").equals(account) || user.optString("bindMobile").equals(account);
            if (named && user.getString("password").equals(password)) {
                return session(user);
            }
        }
        return error(WRONG_LOGIN, "wrong account or password");
    }

    private JSONObject sendCode(String mobile) throws JSONException {
        if (mobile == null || !mobile.matches("\\d{6,15}")) {
            return error(BAD_INPUT, "wrong mobile number");
        }
        String code = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        sentCodes.put(mobile, code);
        // No SMS leaves this machine: the code goes to the log.
        System.out.println("ApiServer: code for " + mobile + ": " + code);
        return new Envelope().put("code", 0).put("message", "code sent");
    }

    private JSONObject register(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        if (mobile == null || p.get("code") == null || !p.get("code").equals(sentCodes.get(mobile))) {
            return error(BAD_INPUT, "wrong code");
        }
        JSONArray users = data.getJSONArray("users");
        int uid = 0;
        for (JSONObject user : list(users)) {
            if (mobile.equals(user.optString("bindMobile"))) {
                return error(BAD_INPUT, "mobile already registered");
            }
            uid = Math.max(uid, user.getInt("uid"));
        }
        String password = p.get("password") == null ? "" : p.get("password");
        if (password.length() < 6) {
            return error(BAD_INPUT, "password too short");
        }
        JSONObject user = new JSONObject().put("uid", uid + 1).put("account", mobile).put("password", password)
                .put("nickname", p.containsKey("nickname") ? p.get("nickname") : mobile).put("avatar", "").put("gender", 0)
                .put("bindMobile", mobile).put("bindEmail", "").put("level", 0);
        synchronized (users) {
            users.put(user);
        }
        sentCodes.remove(mobile);
        return session(user);
    }

    private JSONObject session(JSONObject user) throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return new JSONObject().put("token", token).put("uid", user.getInt("uid")).put("account", user.getString("account"))
                .put("nickname", user.getString("nickname")).put("avatar", user.optString("avatar"))
                .put("gender", user.optInt("gender")).put("bindMobile", user.optString("bindMobile"))
                .put("bindEmail", user.optString("bindEmail")).put("slevel", level(user)).put("qq", "").put("showLoc", 0)
                .put("roomId", 0).put("applyLevel", -1).put("isAnchor", false).put("certNo", "").put("certStatus", -1)
                .put("certSource", -1).put("teenMode", 0).put("istrust", 1);
    }

    /** follow, follow.unfollow, follow.check (uid = the anchor's) and follow.listall (the followed anchors' rooms). */
    private Object follow(JSONObject user, String path, int anchorUid) throws JSONException {
        synchronized (user) {
            JSONObject follows = user.optJSONObject("follows");
            if (follows == null) {
                user.put("follows", follows = new JSONObject());
            }
            if (path.equals("/user/follow.listall")) {
                JSONArray rooms = new JSONArray();
                for (JSONObject room : list(data.getJSONArray("rooms"))) {
                    if (follows.has(String.valueOf(room.getInt("uid")))) {
                        rooms.put(roomItem(room));
                    }
                }
                return rooms;
            }
            if (filter(data.getJSONArray("rooms"), room -> room.getInt("uid") == anchorUid).length() == 0) {
                return error(NOT_FOUND, "no such anchor");
            }
            if (path.equals("/user/follow")) {
                follows.put(String.valueOf(anchorUid), true);
            } else if (path.equals("/user/follow.unfollow")) {
                follows.remove(String.valueOf(anchorUid));
            } else if (!path.equals("/user/follow.check")) {
                return null;
            }
            return new JSONObject().put("follow", follows.has(String.valueOf(anchorUid)) ? 1 : 0);
        }
    }

    private JSONObject userInfo(JSONObject user) throws JSONException {
        return new JSONObject().put("uid", user.getInt("uid")).put("nickname", user.getString("nickname"))
                .put("avatar", user.optString("avatar")).put("user_avatar", user.optString("avatar")).put("role", 0)
                .put("slevel", level(user));
    }

    private static JSONObject level(JSONObject user) throws JSONException {
        int level = user.optInt("level");
        return new JSONObject().put("level", level).put("pos", 0).put("curexp", level * 100)
                .put("nextexp", (level + 1) * 100).put("leftexp", 100);
    }

    private JSONObject search(String type, String q, int page, int nums) throws JSONException {
        String query = q == null ? "" : q.toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        if (type.equals("room") || type.equals("live") || type.equals("anchor")) {
            for (JSONObject room : list(data.getJSONArray("rooms"))) {
                boolean hit = room.getString("nickname").toLowerCase(Locale.ROOT).contains(query)
                        || !type.equals("anchor") && room.getString("title").toLowerCase(Locale.ROOT).contains(query);
                if (hit && (!type.equals("live") || room.optString("status").equals("4"))) {
                    found.add(type.equals("anchor") ? new JSONObject().put("uid", room.getInt("uid"))
                            .put("nickname", room.getString("nickname")).put("avatar", "").put("roomId", room.getInt("id"))
                            .put("follows", room.optInt("follows")).put("status", room.optString("status")) : roomItem(room));
                }
            }
        } else if (type.equals("video")) {
            for (JSONObject video : list(data.getJSONArray("videos"))) {
                if (video.getString("title").toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(video(video));
                }
            }
        }
        String key = type.equals("live") ? "rooms" : type + "s";
        return new JSONObject().put("totalPage", (found.size() + nums - 1) / Math.max(1, nums))
                .put(key, new JSONArray(page(found, page, nums)));
    }

    private JSONObject videoPage(int cat, String order, int page, int nums) throws JSONException {
        List<JSONObject> videos = new ArrayList<>();
        for (JSONObject video : sorted(list(data.getJSONArray("videos")), order.equals("new") ? "publishTime" : "playCnt")) {
            if (cat == 0 || video.getInt("cat") == cat) {
                videos.add(video(video));
            }
        }
        return new JSONObject().put("cnt", videos.size()).put("videos", new JSONArray(page(videos, page, nums)));
    }

    /** Live rooms (of one game, or all for 0), most watched first, as list items. */
    private List<JSONObject> liveRooms(int gameId) throws JSONException {
        List<JSONObject> rooms = new ArrayList<>();
        for (JSONObject room : sorted(list(data.getJSONArray("rooms")), "online")) {
            if (room.optString("status").equals("4") && (gameId == 0 || room.getInt("gameId") == gameId)) {
                rooms.add(roomItem(room));
            }
        }
        return rooms;
    }

    private JSONObject roomItem(JSONObject room) throws JSONException {
        return new JSONObject(room.toString()).put("roomId", room.getInt("id")).put("gameName", gameName(room.getInt("gameId")))
                .put("avatar", "").put("spic", "").put("bpic", "").put("line", "").put("preline", "").put("location", "")
                .put("extinfo", "").put("lastLiveTime", "").put("lockStatus", 0);
    }

    private JSONObject video(JSONObject video) throws JSONException {
        JSONObject item = new JSONObject(video.toString()).put("spic", "").put("bpic", "").put("playUrl", "").put("url", "")
                .put("multiRate", new JSONArray()).put("barrageUrl", "").put("isZan", 0).put("isFollow", 0).put("albumId", 0)
                .put("gameId", video.getInt("cat")).put("lockStatus", 0).put("allowComment", 1).put("avatar", "");
        for (JSONObject room : list(data.getJSONArray("rooms"))) {
            if (room.getInt("uid") == video.getInt("uid")) {
                item.put("nickName", room.getString("nickname")).put("liveStatus", room.optString("status").equals("4") ? 1 : 0);
            }
        }
        return item;
    }

    private String gameName(int gameId) throws JSONException {
        for (JSONObject game : list(data.getJSONArray("games"))) {
            if (game.getInt("id") == gameId) {
                return game.getString("name");
            }
        }
        return "";
    }

    private static JSONObject count(long count) throws JSONException {
        return new JSONObject().put("count", count);
    }

    private static JSONObject ok(Object value) throws JSONException {
        return new JSONObject().put("code", 0).put("message", "").put("data", value);
    }

    private static JSONObject error(int code, String message) {
        try {
            return new Envelope().put("code", code).put("message", message).put("data", new JSONObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Page {@code page} (from 1) of {@code size} items. */
    private static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= items.size() || size <= 0 ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + size));
    }

    /** A whole reply, code included, sent as it is. */
    private static class Envelope extends JSONObject {
    }

    private interface Rule {
        boolean test(JSONObject item) throws JSONException;
    }

    private static JSONArray filter(JSONArray array, Rule test) throws JSONException {
        JSONArray kept = new JSONArray();
        for (JSONObject item : list(array)) {
            if (test.test(item)) {
                kept.put(item);
            }
        }
        return kept;
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        synchronized (array) {
            for (int i = 0; i < array.length(); i++) {
                items.add(array.getJSONObject(i));
            }
        }
        return items;
    }

    /** Greatest value of {@code key} first. */
    private static List<JSONObject> sorted(List<JSONObject> items, String key) {
        items.sort((a, b) -> a.opt(key) instanceof Number ? Long.compare(b.optLong(key), a.optLong(key))
                : b.optString(key).compareTo(a.optString(key)));
        return items;
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static int num(Matcher m, int group) {
        return Integer.parseInt(m.group(group));
    }

    private static int intParam(Map<String, String> p, String name, int fallback) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty() || query.startsWith("{")) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
