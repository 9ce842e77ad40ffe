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
import java.util.Base64;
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
 * and the Retrofit clients), which cannot be had here. It serves the core endpoints the app calls,
 * computed from the data file apiserver/data.json (rooms, games, banners,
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
    /** A charge order that no payment has settled. */
    public static final int NOT_PAID = 5;

    private final HttpServer server;
    final JSONObject data;
    final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** Chat sids handed out by room.viewer, which the chat server checks at login. */
    private final Map<String, JSONObject> viewers = new ConcurrentHashMap<>();
    private final ChatServer chat;
    private final ShowRoutes show;
    private final QrLoginRoutes qrLogin;
    /** The door HTTP goes through: it hands requests to {@link #server} with their query characters encoded. */
    private final RequestLineFront front;
    /** The IM stand-in, on the port the app reaches: it pipes HTTP to {@link #front}. */
    private final ImServer im;
    private int lastGid = 100000;
    private final long started = System.currentTimeMillis() / 1000;
    /** Charge orders: order id -> {uid, amount, way}; none is ever paid here. */
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    /** The path and query of each request received, in order, for tests to read what the app sent. */
    public final List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    private ApiServer(JSONObject data) throws IOException, JSONException {
        this.data = data;
        chat = new ChatServer(viewers, data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "apiserver");
            thread.setDaemon(true);
            return thread;
        }));
        front = new RequestLineFront(server.getAddress());
        im = new ImServer(this, front.port());
        // The endpoint groups of the jobs, one file each (groups.add(new ...Routes(this))).
        groups.add(show = new ShowRoutes(this)); // first: the show host's paths lie beside the API's /user/ ones
        groups.add(new OlderBrowseRoutes(this));
        groups.add(new UserRoutes(this));
        groups.add(new AccountRoutes(this));
        groups.add(new BrowseRoutes(this));
        groups.add(new LiveRoutes(this));
        groups.add(new SkinRoutes(this));
        groups.add(new EsportRoutes(this));
        groups.add(new ActivityRoutes(this));
        groups.add(new RoomRoutes(this));
        groups.add(new UserServiceRoutes(this));
        groups.add(new WawaRoutes(this));
        groups.add(new ImRoutes(this));
        groups.add(new LetterRoutes(this));
        groups.add(new XPlayRoutes(this));
        groups.add(new RoomUiRoutes(this));
        groups.add(new MobileAccountRoutes(this));
        groups.add(new GoLiveRoutes(this));
        groups.add(new GiftsRoutes(this));
        groups.add(new WebPageRoutes(this));
        groups.add(new SquareRoutes(this));
        groups.add(qrLogin = new QrLoginRoutes(this));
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
        try {
            front.stop();
        } catch (IOException e) {
            // closed already
        }
        chat.stop();
        im.stop();
        show.stop();
    }

    /** "127.0.0.1:port", the value of the app's setting_ip (the IM stand-in's port, which pipes HTTP here). */
    public String host() {
        return "127.0.0.1:" + im.port();
    }

    /** The web side of a QR sign-in: a new code's text, which its page shows as a QR picture (QrLoginRoutes). */
    public String newLoginCode() throws JSONException {
        return qrLogin.issue();
    }

    /** The state of a code of {@link #newLoginCode()} by its id: issued, scanned, confirmed:uid or cancelled (null if unknown). */
    public String loginCodeState(String id) {
        return qrLogin.state(id);
    }

    /** The API base the app builds from {@link #host()}. */
    public String apiBase() {
        return "http://" + host() + "/api";
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject body;
        try {
            received.add(exchange.getRequestURI().toString());
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                path = path.substring(4);
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            byte[] form = readAll(exchange.getRequestBody());
            exchange.setAttribute("body", form); // a multipart form's parts are read from it
            exchange.getHttpContext().getAttributes().remove("status"); // attributes are the context's: no status of an earlier answer
            if (!String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
                params.putAll(parse(new String(form, StandardCharsets.UTF_8)));
            }
            // Calls that name no sid carry the session in the cookie the login answer set.
            Matcher sid = Pattern.compile("(?:^|;\\s*)sid=(\\w+)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            if ((params.get("sid") == null || params.get("sid").isEmpty()) && sid.find()) {
                params.put("sid", sid.group(1));
            }
            Object result = route(path, params, exchange);
            if (result == null) {
                System.out.println("ApiServer: no endpoint " + exchange.getRequestMethod() + " " + path);
                status = 404;
                body = error(NOT_FOUND, "no such endpoint: " + path);
            } else {
                body = result instanceof Envelope || result instanceof Page ? (JSONObject) result : ok(result);
                status = exchange.getAttribute("status") != null ? (Integer) exchange.getAttribute("status") : status; // a host that answers errors by status
            }
        } catch (JSONException | RuntimeException e) {
            status = 500;
            body = new JSONObject();
        }
        byte[] bytes = (body instanceof Page ? ((Page) body).optString("body") : body.toString())
                .getBytes(body instanceof Page && body.optBoolean("bytes") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof Page ? ((Page) body).optString("type") : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A group of endpoints of one part of the app, in its own file, asked before the core endpoints. */
    interface Routes {
        /** The answer for this path, or null where the group has no such endpoint. */
        Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException;
    }

    /** The endpoint groups, asked in turn. */
    private final List<Routes> groups = new ArrayList<>();

    /** The signed-in user of a request, or null. */
    JSONObject user(Map<String, String> p) {
        return p.get("sid") == null ? null : sessions.get(p.get("sid"));
    }

    private Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        for (Routes group : groups) {
            Object answer = group.route(path, p, exchange);
            if (answer != null) {
                return answer;
            }
        }
        Matcher m;
        if (path.equals("/static/v2.1/switch.json")) {
            return data.getJSONObject("switch");
        }
        if (path.matches("/public/app/loadingadnew/\\d+")) {
            return loadingAds(exchange.getRequestHeaders().getFirst("Host"));
        }
        if (path.equals("/touch/apps.version")) {
            return version(p);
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
        if ((m = match("/static/v2\\.2/gifts/(\\d+|null)\\.json", path)) != null) {
            int level = m.group(1).equals("null") ? 0 : num(m, 1); // null: a room's chat panel asks before the room has its id
            return filter(data.getJSONArray("gifts"), gift -> gift.optInt("level") <= level);
        }
        if (path.equals("/public/room.viewer")) {
            return viewer(intParam(p, "uid", 0), user(p), exchange);
        }
        if (path.equals("/auth/user.login") || path.equals("/auth/user.prelogin")) {
            return sessionCookie(exchange, login(p.get("account"), p.get("password")));
        }
        if ((m = match("/auth/openid\\.(qq|wx|wb)_login_by_token", path)) != null) {
            return sessionCookie(exchange, openidLogin(m.group(1), p.get("openId"), p.get("accessToken")));
        }
        if (path.equals("/auth/user.send_code")) {
            return sendCode(p.get("mobile"));
        }
        if (path.equals("/auth/user.mobile_register")) {
            return sessionCookie(exchange, register(p));
        }
        if (path.equals("/public/suggest.save")) {
            return suggest(p);
        }
        if ((m = match("/static/v2\\.1/news/list/(\\w+)/(\\d+)/(\\d+)\\.json(&_rand=\\d*)?", path)) != null) {
            String type = m.group(1);
            List<JSONObject> news = list(filter(data.getJSONArray("news"), n -> type.equals("all") || n.getString("type").equals(type)));
            return new JSONObject().put("cnt", news.size()).put("news", new JSONArray(page(news, num(m, 3), num(m, 2))));
        }
        if (path.startsWith("/user/")) {
            JSONObject user = user(p);
            if (user == null) {
                return error(NOT_SIGNED_IN, "not signed in");
            }
            if (path.equals("/user/user.info")) {
                // The app saves this answer as the signed-in user's data: the session stays with it.
                return userInfo(user).put("token", p.get("sid")).put("account", user.getString("account"))
                        .put("gender", user.optInt("gender")).put("bindMobile", user.optString("bindMobile"))
                        .put("bindEmail", user.optString("bindEmail")).put("countryCode", user.optString("countryCode")).put("istrust", 1)
                        .put("teenMode", user.optInt("teenMode"));
            }
            if (path.startsWith("/user/follow")) {
                return follow(user, path, intParam(p, "uid", 0));
            }
            if (path.startsWith("/user/charge/")) {
                return charge(user, path, p);
            }
            if ((m = match("/user/predict/bet/(\\d+)", path)) != null && exchange.getRequestMethod().equals("POST")) {
                return bet(user, num(m, 1), intParam(p, "optionIndex", -1), intParam(p, "count", 0));
            }
            if (path.equals("/user/predict/bet/record")) {
                synchronized (user) {
                    // currency 1: the bets in qi beans (every bet here); 2: those in trinkets.
                    List<JSONObject> bets = user.has("bets") && intParam(p, "currency", 1) == 1 ? list(user.getJSONArray("bets")) : new ArrayList<>();
                    return new JSONObject().put("cnt", bets.size()).put("list", new JSONArray(page(bets, intParam(p, "page", 1), intParam(p, "num", 10))));
                }
            }
            if ((m = match("/user/predict/bet/(\\d+)", path)) != null) {
                return matchBets(user, num(m, 1));
            }
            if ((m = match("/user/predict/event/(\\d+)", path)) != null) {
                return predictionEvent(user, num(m, 1));
            }
            if (path.equals("/user/predict/medal/dateline")) {
                // The hours left on the user's [预言帝] medal: it ends its predictMedalEndsInHours after this server started.
                return new JSONObject().put("dateline", Math.max(0, (started + user.optLong("predictMedalEndsInHours") * 3600 - System.currentTimeMillis() / 1000 + 3599) / 3600));
            }
            if (path.equals("/user/predict/bill")) {
                synchronized (user) {
                    // The qi beans' bill: each bet paid (type bet), newest first.
                    List<JSONObject> bills = new ArrayList<>();
                    for (JSONObject bet : user.has("bets") ? list(user.getJSONArray("bets")) : new ArrayList<JSONObject>()) {
                        bills.add(0, new JSONObject().put("name", bet.getString("name") + " " + bet.getString("eventName")).put("value", bet.getInt("value"))
                                .put("type", "bet").put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(bet.getLong("betTime") * 1000))));
                    }
                    return new JSONObject().put("cnt", bills.size()).put("list", new JSONArray(page(bills, intParam(p, "page", 1), intParam(p, "num", 20))));
                }
            }
            if (path.equals("/user/record.watch_list")) {
                synchronized (user) {
                    JSONObject watched = user.optJSONObject("watched");
                    return watched == null ? new JSONObject() : new JSONObject(watched.toString());
                }
            }
            Object userJob = userJobs(user, path, p);
            if (userJob != null) {
                return userJob;
            }
            if (path.equals("/user/rich.get")) {
                return new JSONObject().put("gold", count(user.optLong("gold"))).put("coin", count(user.optLong("coin")))
                        .put("qi_bean", count(user.optLong("qiBean")));
            }
            return null;
        }
        if (path.equals("/actives/signin/fans.status") || path.equals("/actives/signin/fans.sign")) {
            JSONObject user = user(p);
            return user == null ? error(NOT_SIGNED_IN, "not signed in") : fansSign(user, intParam(p, "roomId", 0), path.endsWith("sign"));
        }
        if ((m = match("/static/v2\\.2/esport/list/7/1/(\\d+)/0\\.json", path)) != null) {
            // type 1: the matches to come; 0: those begun.
            JSONArray schedule = new JSONArray();
            for (JSONObject match : list(data.getJSONArray("matches"))) {
                long start = matchStart(match);
                if ((start > System.currentTimeMillis() / 1000) == (num(m, 1) == 1)) {
                    // As the sport tab reads it: status 0 shows the time, 4 (begun) its name.
                    JSONArray teams = match.getJSONArray("teams");
                    boolean begun = num(m, 1) == 0;
                    schedule.put(new JSONObject().put("id", match.getInt("id")).put("esportName", match.getString("name")).put("remark", "")
                            .put("matchTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(start * 1000)))
                            .put("rid1", teams.getJSONObject(0)).put("rid2", teams.getJSONObject(1)).put("result", new JSONObject())
                            .put("mode", new JSONObject().put("status", begun ? 4 : 0).put("statusName", begun ? "Live" : "Soon")));
                }
            }
            return new JSONObject().put("list", schedule);
        }
        if (path.equals("/touch/v2.1/prediction/game.json")) {
            return filter(data.getJSONArray("games"), game -> filter(data.getJSONArray("matches"), match -> match.getInt("gameId") == game.getInt("id")).length() > 0);
        }
        if ((m = match("/touch/v2\\.1/prediction/match/(\\d+)/(\\d+)/(\\d+)\\.json", path)) != null) {
            List<JSONObject> matches = new ArrayList<>();
            for (JSONObject match : list(data.getJSONArray("matches"))) {
                if (match.getInt("gameId") == num(m, 1)) {
                    long start = matchStart(match);
                    matches.add(new JSONObject().put("id", match.getInt("id")).put("name", match.getString("name"))
                            .put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(start * 1000)))
                            .put("isStart", start <= System.currentTimeMillis() / 1000).put("externalUrl", "").put("teams", match.getJSONArray("teams")));
                }
            }
            return new JSONObject().put("cnt", matches.size()).put("list", new JSONArray(page(matches, num(m, 2), num(m, 3))));
        }
        if ((m = match("/touch/v2\\.1/prediction/(\\d+)\\.json", path)) != null) {
            JSONObject match = predictionMatch(num(m, 1));
            return match == null ? error(NOT_FOUND, "no such match") : match;
        }
        if (path.equals("/touch/search/v2.1/hotwords.json")) {
            JSONArray words = new JSONArray();
            for (int i = 0; i < data.getJSONArray("hotWords").length(); i++) {
                words.put(new JSONObject().put("hotWord", data.getJSONArray("hotWords").getString(i)).put("androidAdWord", "").put("androidAdUrl", ""));
            }
            return words;
        }
        if (path.equals("/zsearch/suggest")) {
            return suggest(p.get("q"));
        }
        if (path.equals("/touch/search")) {
            String type = p.containsKey("t") ? p.get("t") : "room";
            return search(type, p.get("q"), intParam(p, "page", 1), intParam(p, "nums", 10));
        }
        if (path.equals("/zsearch/union")) {
            JSONObject all = new JSONObject();
            for (String type : new String[]{"room", "anchor", "video", "album"}) {
                JSONArray found = search(type, p.get("q"), 1, 10).getJSONArray(type + "s");
                if (found.length() > 0) {
                    all.put(type + "s", found);
                }
            }
            JSONArray news = filter(data.getJSONArray("informations"), i -> hit(i.getString("title"), p.get("q")));
            return news.length() > 0 ? all.put("information", news) : all;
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
                anchors.put(roomItem(room).put("gamename", gameName(room.getInt("gameId"))).put("level", 1).put("up", 0)
                        .put("diff", anchors.length() == 0 ? 0 : anchors.getJSONObject(anchors.length() - 1).getInt("follows") - room.getInt("follows")));
            }
            JSONObject bean = new JSONObject().put("dayrank", anchors).put("weekrank", anchors).put("monthrank", anchors);
            // Guard board: anchors by their guards' fight; rich board: users by gold spent.
            List<JSONObject> guarded = new ArrayList<>();
            for (JSONObject room : list(data.getJSONArray("rooms"))) {
                long fight = 0;
                for (JSONObject guard : list(filter(data.getJSONArray("guards"), g -> g.getInt("roomId") == room.getInt("id")))) {
                    fight += guard.getLong("fight");
                }
                if (fight > 0) {
                    guarded.add(roomItem(room).put("fight", fight).put("level", 1).put("up", 0).put("url", "/" + room.optString("code")));
                }
            }
            JSONArray rich = new JSONArray();
            for (JSONObject user : sorted(list(filter(data.getJSONArray("users"), u -> u.optLong("spent") > 0)), "spent")) {
                rich.put(new JSONObject().put("nickname", user.getString("nickname")).put("avatar", user.optString("avatar"))
                        .put("slevel", user.optInt("level")).put("pos", rich.length() + 1).put("up", 0).put("iconClass", ""));
            }
            return new JSONObject().put("bean", bean).put("guard", new JSONObject().put("dayrank", new JSONArray(sorted(guarded, "fight"))))
                    .put("consume", new JSONObject().put("dayrank", rich).put("weekrank", rich));
        }
        if ((m = match("/static/v2\\.2/information/(\\d+)/detail\\.json", path)) != null) {
            int id = num(m, 1);
            JSONArray found = filter(data.getJSONArray("informations"), info -> info.getInt("id") == id);
            return found.length() == 0 ? error(NOT_FOUND, "no such information") : found.get(0);
        }
        if ((m = match("/static/v2\\.2/match/list/(\\d+)/4/(\\d+)/(\\d+)\\.json", path)) != null) {
            int gameId = num(m, 1);
            List<JSONObject> matches = list(filter(data.getJSONArray("contests"), match -> gameId == 0 || match.getInt("gameId") == gameId));
            return new JSONObject().put("total", (matches.size() + num(m, 3) - 1) / Math.max(1, num(m, 3)))
                    .put("list", new JSONArray(page(matches, num(m, 2), num(m, 3))));
        }
        return null;
    }

    /** Splash ads whose time window holds now. */
    /** The data file's release for the device type asked, if it is newer than the version sent; else an empty answer. */
    JSONObject version(Map<String, String> p) throws JSONException {
        JSONObject release = data.getJSONObject("version");
        String[] sent = String.valueOf(p.get("version")).split("\\."), latest = release.getString("version").split("\\.");
        for (int i = 0; i < latest.length; i++) {
            int a = i < sent.length && sent[i].matches("\\d+") ? Integer.parseInt(sent[i]) : 0, b = Integer.parseInt(latest[i]);
            if (a != b) {
                return a < b ? new JSONObject(release.toString()).put("type", intParam(p, "type", 0)) : new JSONObject();
            }
        }
        return new JSONObject();
    }

    /** The ads in force, their pictures on this host. */
    JSONArray loadingAds(String host) throws JSONException {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        JSONArray ads = new JSONArray();
        for (JSONObject ad : list(filter(data.getJSONArray("loadingAds"),
                a -> a.optString("startTime").compareTo(now) <= 0 && now.compareTo(a.optString("endTime")) <= 0))) {
            ads.put(new JSONObject(ad.toString()).put("imageUrl", ad.optString("imageUrl").replaceFirst("^/", "http://" + host + "/")));
        }
        return ads;
    }

    JSONObject homePage() throws JSONException {
        List<JSONObject> live = liveRooms(0);
        // The home video row lists albums.
        JSONArray videos = new JSONArray();
        for (JSONObject album : list(data.getJSONArray("albums"))) {
            videos.put(albumItem(album));
        }
        JSONArray topics = new JSONArray();
        for (JSONObject topic : list(data.getJSONArray("topics"))) {
            topics.put(BrowseRoutes.topic(this, topic));
        }
        // The matches as the home cards read them: two sides (mode 1), to come (status 0) or begun (1); a tap opens the game (scheduleId) of its contest (id).
        JSONArray matches = new JSONArray();
        for (JSONObject match : list(data.getJSONArray("matches"))) {
            long start = matchStart(match);
            JSONArray teams = match.getJSONArray("teams");
            matches.put(new JSONObject().put("id", match.getInt("contestId")).put("scheduleId", match.getInt("id")).put("name", match.getString("name")).put("mode", 1)
                    .put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(start * 1000)))
                    .put("player1Name", teams.getJSONObject(0).getString("teamName")).put("player1Logo", teams.getJSONObject(0).optString("logo"))
                    .put("player2Name", teams.getJSONObject(1).getString("teamName")).put("player2Logo", teams.getJSONObject(1).optString("logo"))
                    .put("status", start > System.currentTimeMillis() / 1000 ? 0 : 1));
        }
        return new JSONObject().put("banner", banners()).put("match", new JSONObject().put("notice", data.optString("matchNotice")).put("list", matches))
                .put("recommend", data.getJSONArray("informations")).put("live", new JSONArray(live.subList(0, Math.min(4, live.size()))))
                .put("topic", topics).put("video", new JSONObject().put("recommends", videos));
    }

    /** An album as the album lists read it: its videos' count and plays, made with its first video, updated with its newest. */
    JSONObject albumItem(JSONObject album) throws JSONException {
        List<JSONObject> videos = albumVideos(album);
        return new JSONObject(album.toString()).put("spic", "").put("bpic", "").put("imageUrl", "").put("url", "")
                .put("videoCnt", videos.size()).put("playCnt", videos.stream().mapToLong(v -> v.optLong("playCnt")).sum()).put("watchPoint", new JSONArray()).put("lockStatus", 0)
                .put("createdAt", videos.stream().map(v -> v.optString("publishTime")).min(String::compareTo).orElse(""))
                .put("updatedAt", videos.stream().map(v -> v.optString("publishTime")).max(String::compareTo).orElse(""));
    }

    /** The videos of an album, in its order. */
    List<JSONObject> albumVideos(JSONObject album) throws JSONException {
        List<JSONObject> videos = new ArrayList<>();
        for (int i = 0; i < album.getJSONArray("videos").length(); i++) {
            int id = album.getJSONArray("videos").getInt(i);
            videos.addAll(list(filter(data.getJSONArray("videos"), v -> v.getInt("id") == id)));
        }
        return videos;
    }

    /** The hot rooms first, then one entry per game with live rooms. */
    JSONArray channels() throws JSONException {
        JSONArray channels = new JSONArray();
        channels.put(new JSONObject().put("title", "Hot").put("channelIds", new JSONArray().put(0)).put("gameIds", new JSONArray())
                .put("lists", new JSONArray(liveRooms(0))));
        for (JSONObject game : list(data.getJSONArray("games"))) {
            List<JSONObject> rooms = liveRooms(game.getInt("id"));
            if (!rooms.isEmpty()) {
                channels.put(new JSONObject().put("title", game.getString("name")).put("icon", game.optString("appIcon"))
                        .put("channelIds", new JSONArray()).put("gameIds", new JSONArray().put(game.getInt("id"))).put("lists", new JSONArray(rooms)));
            }
        }
        return channels;
    }

    JSONArray banners() throws JSONException {
        JSONArray banners = new JSONArray();
        for (JSONObject banner : list(data.getJSONArray("banners"))) {
            banners.put(new JSONObject(banner.toString()).put("spic", "").put("bpic", "").put("monitors", new JSONArray()));
        }
        return banners;
    }

    JSONObject roomPage(int gameId, int num, int page) throws JSONException {
        List<JSONObject> rooms = liveRooms(gameId);
        return new JSONObject().put("cnt", rooms.size()).put("rooms", new JSONArray(page(rooms, page, num)));
    }

    JSONObject roomDetail(int id) throws JSONException {
        for (JSONObject room : list(data.getJSONArray("rooms"))) {
            if (room.getInt("id") == id) {
                JSONObject detail = roomItem(room);
                detail.put("fatherGameName", detail.getString("gameName")).put("fid", room.getInt("gameId"))
                        .put("domain", room.optString("code")).put("url", "/" + room.optString("code"))
                        .put("fansTitle", "").put("liveTime", "").put("unionname", "").put("anchorNotice", new JSONArray().put("Welcome to " + room.getString("nickname") + "'s room"))
                        .put("anchorAttr", new JSONObject().put("hots", new JSONObject().put("level", 1)))
                        .put("share", new JSONObject()).put("fall", new JSONObject())
                        .put("permission", new JSONObject().put("firework", room.optBoolean("firework")).put("ComDef", 0))
                        .put("flashvars", new JSONObject().put("VideoID", room.optString("videoId")).put("RecUrl", "")
                                .put("VideoUrl", "").put("Servers", chatServers(id)).put("ChatRoomId", id).put("Status", room.optString("status")));
                return detail;
            }
        }
        return error(NOT_FOUND, "no such room");
    }

    /**
     * flashvars.Servers: the chat servers as base64 of {list:[{ip, port, chatroom_id}]}; the client
     * picks a random entry, and the list names this chat server.
     */
    String chatServers(int roomId) throws JSONException {
        JSONObject server = new JSONObject().put("ip", "127.0.0.1").put("port", chat.port()).put("chatroom_id", roomId);
        String list = new JSONObject().put("list", new JSONArray().put(server)).toString();
        return Base64.getEncoder().encodeToString(list.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The chat bootstrap for the room of anchor {@code anchorUid}: a chat sid for this viewer (a
     * signed-in user or a guest), the guest id (the gid cookie, or a new one), the viewer's level
     * and follow state, and the client's address as an int.
     */
    JSONObject viewer(int anchorUid, JSONObject user, HttpExchange exchange) throws JSONException {
        if (filter(data.getJSONArray("rooms"), room -> room.getInt("uid") == anchorUid).length() == 0) {
            return error(NOT_FOUND, "no such anchor");
        }
        Matcher cookie = Pattern.compile("(?:^|;\\s*)gid=(\\d+)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
        int gid;
        synchronized (this) {
            gid = cookie.find() ? Integer.parseInt(cookie.group(1)) : ++lastGid;
        }
        if (user != null) {
            watched(user, anchorUid);
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        JSONObject follows = user == null ? null : user.optJSONObject("follows");
        viewers.put(sid, new JSONObject().put("uid", user == null ? 0 : user.getInt("uid")).put("gid", gid)
                .put("nickname", user == null ? "guest" + gid : user.getString("nickname"))
                .put("level", user == null ? 0 : user.optInt("level")));
        // type above 0: the user's tier keep failed, a keep card to be bought before etime (seconds)
        JSONObject slevel = user == null ? level(new JSONObject()) : level(user);
        slevel.put("type", user == null ? 0 : user.optInt("keepType")).put("etime", user == null ? 0 : user.optInt("keepEtime")).put("opp", 0);
        byte[] ip = exchange.getRemoteAddress().getAddress().getAddress();
        int clientIp = ip.length == 4 ? (ip[0] & 0xff) << 24 | (ip[1] & 0xff) << 16 | (ip[2] & 0xff) << 8 | (ip[3] & 0xff) : 0;
        return new JSONObject().put("uid", user == null ? 0 : user.getInt("uid")).put("gid", gid).put("sid", sid)
                .put("timestamp", System.currentTimeMillis() / 1000)
                .put("isFollow", follows != null && follows.has(String.valueOf(anchorUid)))
                .put("roomdata", new JSONObject().put("vdesc", "").put("vlevel", 0).put("slevel", slevel))
                .put("perm", new JSONObject().put("gad", false)).put("clientIp", clientIp);
    }

    /** Keeps the room of {@code anchorUid} in the user's watch history, keyed "time-roomId", one entry per room. */
    private void watched(JSONObject user, int anchorUid) throws JSONException {
        for (JSONObject room : list(data.getJSONArray("rooms"))) {
            if (room.getInt("uid") == anchorUid) {
                synchronized (user) {
                    JSONObject watched = user.optJSONObject("watched");
                    if (watched == null) {
                        user.put("watched", watched = new JSONObject());
                    }
                    for (String key : keys(watched)) {
                        if (key.endsWith("-" + room.getInt("id"))) {
                            watched.remove(key);
                        }
                    }
                    long now = System.currentTimeMillis() / 1000;
                    String recordId = now + "-" + room.getInt("id");
                    watched.put(recordId, roomItem(room).put("recordId", recordId).put("editTime", now).put("recordType", 0));
                }
            }
        }
    }

    static List<String> keys(JSONObject object) {
        List<String> keys = new ArrayList<>();
        object.keys().forEachRemaining(keys::add);
        return keys;
    }

    /** Up to ten room titles, anchor names and video titles holding the query. */
    JSONArray suggest(String q) throws JSONException {
        String query = q == null ? "" : q.toLowerCase(Locale.ROOT);
        List<String> found = new ArrayList<>();
        for (JSONObject room : list(data.getJSONArray("rooms"))) {
            found.add(room.getString("nickname"));
            found.add(room.getString("title"));
        }
        for (JSONObject video : list(data.getJSONArray("videos"))) {
            found.add(video.getString("title"));
        }
        JSONArray words = new JSONArray();
        for (String word : found) {
            if (!query.isEmpty() && word.toLowerCase(Locale.ROOT).contains(query) && words.length() < 10 && !words.toString().contains("\"" + word + "\"")) {
                words.put(word);
            }
        }
        return words;
    }

    /**
     * app/weichat/union order (amount in yuan, a whole number from 1 to 50000) and query. A new order is
     * unpaid, and as no payment service can settle one here, query answers NOT_PAID for it.
     */
    Object charge(JSONObject user, String path, Map<String, String> p) throws JSONException {
        if (path.equals("/user/charge/query")) {
            JSONObject order = orders.get(String.valueOf(p.get("orderId")));
            if (order == null || order.getInt("uid") != user.getInt("uid")) {
                return error(NOT_FOUND, "no such order");
            }
            return error(NOT_PAID, "order not paid");
        }
        Matcher way = Pattern.compile("/user/charge/(app|weichat|union)/order").matcher(path);
        if (!way.matches()) {
            return null;
        }
        int amount = intParam(p, "amount", intParam(p, "price", 0));
        if (amount < 1 || amount > 50000) {
            return error(BAD_INPUT, "wrong amount");
        }
        String orderId = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + (orders.size() + 1);
        orders.put(orderId, new JSONObject().put("uid", user.getInt("uid")).put("amount", amount).put("way", way.group(1)));
        if (way.group(1).equals("weichat")) {
            return new JSONObject().put("orderId", orderId).put("bizData", wechatPayRequest(orderId));
        }
        if (way.group(1).equals("union")) {
            return new JSONObject().put("orderId", orderId).put("tn", orderId).put("price", amount);
        }
        return new JSONObject().put("order", orderId).put("amount", amount);
    }

    /**
     * The fans' daily sign-in of a room, read by its code as the room reads it: status answers 0 when
     * the user may sign today and 1 when signed already; sign signs once a day (0) or answers 1.
     */
    Object fansSign(JSONObject user, int roomId, boolean sign) throws JSONException {
        if (filter(data.getJSONArray("rooms"), room -> room.getInt("id") == roomId).length() == 0) {
            return error(NOT_FOUND, "no such room");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        synchronized (user) {
            JSONObject signins = user.optJSONObject("signins");
            if (signins == null) {
                user.put("signins", signins = new JSONObject());
            }
            if (today.equals(signins.optString(String.valueOf(roomId)))) {
                return error(1, "signed in today already");
            }
            if (sign) {
                signins.put(String.valueOf(roomId), today);
            }
            return new JSONObject().put("status", sign ? 1 : 0).put("msg", sign ? "signed in" : "not signed in today");
        }
    }

    /** A match's start: its startsInHours after this server started. */
    long matchStart(JSONObject match) {
        return started + match.optLong("startsInHours") * 3600;
    }

    /** WeChat's pay request fields for an order (no merchant here: no app id, partner or sign). */
    static JSONObject wechatPayRequest(String orderId) throws JSONException {
        return new JSONObject().put("appid", "").put("partnerid", "").put("prepayid", orderId).put("package", "Sign=WXPay")
                .put("noncestr", UUID.randomUUID().toString().replace("-", "")).put("timestamp", System.currentTimeMillis() / 1000).put("sign", "");
    }

    /** A match with its events; an event is not open (status 2) until the match starts, then takes bets (status 1). */
    JSONObject predictionMatch(int matchId) throws JSONException {
        for (JSONObject match : list(data.getJSONArray("matches"))) {
            if (match.getInt("id") == matchId) {
                long start = matchStart(match);
                JSONArray events = new JSONArray();
                for (JSONObject event : list(match.getJSONArray("events"))) {
                    events.put(new JSONObject(event.toString()).put("matchId", matchId).put("groupId", 1).put("groupName", match.getString("name"))
                            .put("startTime", start).put("stopTime", start).put("status", start > System.currentTimeMillis() / 1000 ? 2 : 1)
                            .put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(start * 1000))));
                }
                return new JSONObject().put("id", matchId).put("name", match.getString("name")).put("teams", match.getJSONArray("teams"))
                        .put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(start * 1000)))
                        .put("group", new JSONArray().put(match.getString("name"))).put("events", events);
            }
        }
        return null;
    }

    /** A bet of {@code count} qi beans on one option of an open event; it stays pending (no result is settled here). A bet of 0 moves the user's stake there. */
    Object bet(JSONObject user, int eventId, int optionIndex, int count) throws JSONException {
        for (JSONObject match : list(data.getJSONArray("matches"))) {
            for (JSONObject event : list(predictionMatch(match.getInt("id")).getJSONArray("events"))) {
                if (event.getInt("id") != eventId) {
                    continue;
                }
                if (event.getInt("status") != 1) {
                    return error(BAD_INPUT, "betting closed");
                }
                if (optionIndex < 0 || optionIndex >= event.getJSONArray("option").length() || count < 0) {
                    return error(BAD_INPUT, "wrong option or amount");
                }
                synchronized (user) {
                    if (count == 0) {
                        // A change of side: the user's stake on the event (each bet on it) moves to this option.
                        boolean staked = false;
                        for (JSONObject bet : user.has("bets") ? list(user.getJSONArray("bets")) : new ArrayList<JSONObject>()) {
                            if (bet.getInt("eventId") == eventId) {
                                bet.put("betOptionName", event.getJSONArray("option").getString(optionIndex));
                                staked = true;
                            }
                        }
                        return staked ? predictionEvent(user, eventId) : error(BAD_INPUT, "no bet on this event");
                    }
                    if (user.optLong("qiBean") < count) {
                        return error(BAD_INPUT, "not enough qi beans");
                    }
                    user.put("qiBean", user.optLong("qiBean") - count);
                    if (!user.has("bets")) {
                        user.put("bets", new JSONArray());
                    }
                    JSONObject bet = new JSONObject().put("id", user.getJSONArray("bets").length() + 1).put("eventId", eventId)
                            .put("eventName", event.getString("eventName")).put("name", match.getString("name")).put("status", 0)
                            .put("betOptionName", event.getJSONArray("option").getString(optionIndex)).put("value", count).put("income", 0)
                            .put("betTime", System.currentTimeMillis() / 1000).put("resultOptionName", "");
                    user.getJSONArray("bets").put(bet);
                    return bet;
                }
            }
        }
        return error(NOT_FOUND, "no such event");
    }

    /** An open or closed event with the user's stake on it: the sum of the user's bets on it (value) and their side (optionIndex, -1 with none). */
    Object predictionEvent(JSONObject user, int eventId) throws JSONException {
        for (JSONObject match : list(data.getJSONArray("matches"))) {
            for (JSONObject event : list(predictionMatch(match.getInt("id")).getJSONArray("events"))) {
                if (event.getInt("id") != eventId) {
                    continue;
                }
                int value = 0, side = -1;
                synchronized (user) {
                    for (JSONObject bet : user.has("bets") ? list(user.getJSONArray("bets")) : new ArrayList<JSONObject>()) {
                        if (bet.getInt("eventId") != eventId) {
                            continue;
                        }
                        value += bet.getInt("value");
                        for (int i = 0; i < event.getJSONArray("option").length(); i++) {
                            if (event.getJSONArray("option").getString(i).equals(bet.getString("betOptionName"))) {
                                side = i;
                            }
                        }
                    }
                }
                return event.put("value", value).put("optionIndex", side);
            }
        }
        return error(NOT_FOUND, "no such event");
    }

    /** The user's bets on the match's events, with the event's options and the match's teams; status 1 while the event takes bets. */
    JSONArray matchBets(JSONObject user, int matchId) throws JSONException {
        JSONObject match = predictionMatch(matchId);
        JSONArray bets = new JSONArray();
        synchronized (user) {
            for (JSONObject bet : match == null || !user.has("bets") ? new ArrayList<JSONObject>() : list(user.getJSONArray("bets"))) {
                for (JSONObject event : list(match.getJSONArray("events"))) {
                    if (event.getInt("id") == bet.getInt("eventId")) {
                        int index = -1;
                        for (int i = 0; i < event.getJSONArray("option").length(); i++) {
                            index = event.getJSONArray("option").getString(i).equals(bet.getString("betOptionName")) ? i : index;
                        }
                        bets.put(new JSONObject(bet.toString()).put("option", event.getJSONArray("option")).put("optionIndex", index)
                                .put("teams", match.getJSONArray("teams")).put("result", "").put("status", event.getInt("status")));
                    }
                }
            }
        }
        return bets;
    }

    JSONObject login(String account, String password) throws JSONException {
        for (JSONObject user : list(data.getJSONArray("users"))) {
            boolean named = user.getString("account").equals(account) || user.optString("bindMobile").equals(account);
            if (named && user.getString("password").equals(password)) {
                return session(user);
            }
        }
        return error(WRONG_LOGIN, "wrong account or password");
    }

    /** A QQ, WeChat or Weibo sign-in: the account bound to the platform's openid, made on its first sign-in. */
    JSONObject openidLogin(String platform, String openId, String accessToken) throws JSONException {
        if (openId == null || openId.isEmpty() || accessToken == null || accessToken.isEmpty()) {
            return error(BAD_INPUT, "no openid or token");
        }
        JSONArray users = data.getJSONArray("users");
        synchronized (users) {
            int uid = 0;
            for (JSONObject user : list(users)) {
                if (openId.equals(user.optString(platform + "OpenId"))) {
                    return session(user);
                }
                uid = Math.max(uid, user.getInt("uid"));
            }
            // No password is known for it: the account signs in through its platform only.
            String account = platform + "_" + openId;
            JSONObject user = newUser(uid + 1, account, UUID.randomUUID().toString(), account, "", "").put(platform + "OpenId", openId);
            users.put(user);
            return session(user);
        }
    }

    JSONObject sendCode(String mobile) throws JSONException {
        if (mobile == null || !mobile.matches("\\d{6,15}")) {
            return error(BAD_INPUT, "wrong mobile number");
        }
        String code = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        sentCodes.put(mobile, code);
        // No SMS leaves this machine: the code goes to the log.
        System.out.println("ApiServer: code for " + mobile + ": " + code);
        return new Envelope().put("code", 0).put("message", "code sent");
    }

    JSONObject register(Map<String, String> p) throws JSONException {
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
        JSONObject user = newUser(uid + 1, mobile, password, p.containsKey("nickname") ? p.get("nickname") : mobile, mobile,
                p.getOrDefault("countryCode", ""));
        synchronized (users) {
            users.put(user);
        }
        sentCodes.remove(mobile);
        return session(user);
    }

    /** A new account's record, as the data file keeps its users. */
    static JSONObject newUser(int uid, String account, String password, String nickname, String mobile, String countryCode) throws JSONException {
        return new JSONObject().put("uid", uid).put("account", account).put("password", password).put("nickname", nickname)
                .put("avatar", "").put("gender", 0).put("bindMobile", mobile).put("countryCode", countryCode).put("bindEmail", "").put("level", 0);
    }

    /** A login answer also sets its token as the sid cookie, which the app's cookie jar sends back. */
    static JSONObject sessionCookie(HttpExchange exchange, JSONObject answer) {
        if (answer.has("token")) {
            exchange.getResponseHeaders().add("Set-Cookie", "sid=" + answer.optString("token") + "; Path=/");
        }
        return answer;
    }

    JSONObject session(JSONObject user) throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        if (user.optString("avatar").isEmpty()) {
            user.put("avatar", apiBase() + "/avatar/" + user.getInt("uid") + "/0"); // the picture a user has before one of their own
        }
        return new JSONObject().put("token", token).put("uid", user.getInt("uid")).put("account", user.getString("account"))
                .put("nickname", user.getString("nickname")).put("avatar", user.optString("avatar"))
                .put("gender", user.optInt("gender")).put("bindMobile", user.optString("bindMobile"))
                .put("bindEmail", user.optString("bindEmail")).put("slevel", level(user)).put("qq", "").put("showLoc", 0)
                .put("roomId", 0).put("applyLevel", -1).put("isAnchor", false).put("certNo", user.optString("certNo")).put("certStatus", user.optInt("certStatus", -1))
                .put("certSource", user.optInt("certSource", -1)).put("teenMode", user.optInt("teenMode")).put("istrust", 1);
    }

    /** follow, follow.unfollow, follow.check (uid = an anchor's, a user's or a play companion's) and follow.listall (the followed anchors' rooms). */
    Object follow(JSONObject user, String path, int anchorUid) throws JSONException {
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
            if (filter(data.getJSONArray("rooms"), room -> room.getInt("uid") == anchorUid).length() == 0
                    && filter(data.getJSONArray("users"), one -> one.getInt("uid") == anchorUid).length() == 0
                    && filter(data.getJSONObject("xplay").getJSONArray("skills"), skill -> skill.getInt("uid") == anchorUid).length() == 0) {
                return error(NOT_FOUND, "no such anchor, user or player");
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

    /** user.edit (nickname, gender of the signed-in user) and profile (uid: an anchor's or a user's page). */
    Object userJobs(JSONObject user, String path, Map<String, String> p) throws JSONException {
        if (path.equals("/user/user.edit")) {
            synchronized (user) {
                if (p.containsKey("nickname")) {
                    user.put("nickname", p.get("nickname"));
                }
                if (p.containsKey("gender")) {
                    user.put("gender", intParam(p, "gender", user.optInt("gender")));
                }
            }
            return new JSONObject();
        }
        if (path.equals("/user/task.get") || path.equals("/user/task.complete")) {
            return task(user, path, p);
        }
        if (!path.equals("/user/profile")) {
            return null;
        }
        int uid = intParam(p, "uid", 0);
        JSONObject follows = user.optJSONObject("follows"), owner = null;
        for (JSONObject room : list(data.getJSONArray("rooms"))) {
            if (room.getInt("uid") == uid) {
                owner = profile(room, follows != null && follows.has(String.valueOf(uid)), room.optInt("follows"))
                        .put("roomInfo", new JSONObject().put("id", String.valueOf(room.getInt("id")))
                                .put("url", "/" + room.optString("code")).put("live", room.optString("status").equals("4") ? 1 : 0)
                                .put("style", room.optInt("style")));
            }
        }
        for (JSONObject one : list(data.getJSONArray("users"))) {
            if (one.getInt("uid") == uid) {
                // slevel and plevel (LV, experience left) from the user's level
                return (owner != null ? owner : profile(one, follows != null && follows.has(String.valueOf(uid)), fans(uid))).put("slevel", level(one)).put("guard", guarded(uid))
                        .put("plevel", plevel(one));
            }
        }
        return owner != null ? owner : error(NOT_FOUND, "no such user");
    }

    /** suggest.save (content, contact, type, env): the feedback is kept and thanked for. */
    JSONObject suggest(Map<String, String> p) throws JSONException {
        String content = p.get("content");
        if (content == null || content.trim().isEmpty()) {
            return error(BAD_INPUT, "no feedback");
        }
        synchronized (data) {
            JSONArray kept = data.optJSONArray("suggestions");
            data.put("suggestions", (kept == null ? new JSONArray() : kept).put(new JSONObject(p)));
        }
        return new Envelope().put("code", 0).put("message", "feedback received").put("data", new JSONObject());
    }

    /** task.get (type 1 newbie, 2 daily; tasks not yet claimed) and task.complete (taskId: a finished task's reward). */
    Object task(JSONObject user, String path, Map<String, String> p) throws JSONException {
        synchronized (user) {
            JSONObject claimed = user.optJSONObject("claimed");
            if (claimed == null) {
                user.put("claimed", claimed = new JSONObject());
            }
            JSONObject done = claimed;
            if (path.equals("/user/task.get")) {
                int type = intParam(p, "type", 0);
                return filter(data.getJSONArray("tasks"), t -> t.getInt("type") == type && !done.has(t.getString("id")));
            }
            for (JSONObject t : list(data.getJSONArray("tasks"))) {
                JSONObject progress = t.getJSONObject("progress");
                if (t.getInt("id") == intParam(p, "taskId", 0) && !done.has(t.getString("id"))
                        && progress.getInt("current") >= progress.getInt("total")) {
                    done.put(t.getString("id"), true);
                    user.put("gold", user.optLong("gold") + t.optLong("gold")).put("coin", user.optLong("coin") + t.optLong("coin"));
                    for (String kind : new String[] {"gold", "coin"}) {
                        if (t.optLong(kind) != 0) {
                            AccountRoutes.log(user, kind, t.optLong(kind), user.optLong(kind), t.optString("name"));
                        }
                    }
                    gainExperience(user, t.optInt("experience"));
                    return new JSONObject().put("formId", t.optInt("formId"));
                }
            }
            return error(BAD_INPUT, "task not finished");
        }
    }

    /** The anchors the user guards: each its room's anchor, with the guard's level and end time. */
    JSONArray guarded(int uid) throws JSONException {
        JSONArray anchors = new JSONArray();
        for (JSONObject guard : list(filter(data.getJSONArray("guards"), g -> g.getInt("uid") == uid))) {
            for (JSONObject room : list(filter(data.getJSONArray("rooms"), r -> r.getInt("id") == guard.getInt("roomId")))) {
                anchors.put(new JSONObject().put("uid", room.getInt("uid")).put("nickname", room.getString("nickname")).put("avatar", room.optString("avatar"))
                        .put("gender", room.optInt("gender")).put("roomId", room.getInt("id")).put("level", guard.getInt("level"))
                        .put("endtime", System.currentTimeMillis() / 1000 + guard.getLong("days") * 86400));
            }
        }
        return anchors;
    }

    /** The users whose follows name this uid. */
    int fans(int uid) throws JSONException {
        return filter(data.getJSONArray("users"), u -> u.optJSONObject("follows") != null && u.getJSONObject("follows").has(String.valueOf(uid))).length();
    }

    static JSONObject profile(JSONObject who, boolean followed, int fans) throws JSONException {
        return new JSONObject().put("uid", who.getInt("uid")).put("nickname", who.getString("nickname"))
                .put("avatar", who.optString("avatar")).put("gender", who.optInt("gender")).put("loc", "")
                .put("isFollow", followed ? 1 : 0).put("followCnt", who.optJSONObject("follows") == null ? 0 : who.getJSONObject("follows").length())
                .put("fansCnt", fans).put("allowComment", 1)
                .put("videoCnt", 0).put("playCnt", 0).put("zanCnt", 0).put("commentCnt", 0).put("upmaster", upmaster(who));
    }

    /** The up-master title: empty when not certified, else its level at 100 experience a level. */
    static JSONObject upmaster(JSONObject who) throws JSONException {
        int exp = who.optInt("upmasterExp");
        return who.optInt("upmaster") != 1 ? new JSONObject()
                : new JSONObject().put("level", exp / 100).put("exp", exp).put("levelTotalExp", (exp / 100 + 1) * 100);
    }

    JSONObject userInfo(JSONObject user) throws JSONException {
        return new JSONObject().put("uid", user.getInt("uid")).put("nickname", user.getString("nickname"))
                .put("avatar", user.optString("avatar")).put("user_avatar", user.optString("avatar"))
                .put("role", new JSONObject().put("level", new JSONObject().put("level", user.optInt("level")).put("current", experience(user))
                        .put("total", (user.optInt("level") + 1) * 100).put("percent", 100 * experience(user) / ((user.optInt("level") + 1) * 100))).put("skill", new JSONArray()))
                .put("slevel", level(user));
    }

    /** The user's experience: kept once a task gave some, else the floor of their level (100 a level). */
    static int experience(JSONObject user) {
        return user.optInt("experience", user.optInt("level") * 100);
    }

    /** Adds to the user's experience; a level each 100. */
    static void gainExperience(JSONObject user, int gained) throws JSONException {
        int experience = experience(user) + gained;
        user.put("experience", experience).put("level", experience / 100);
    }

    static JSONObject level(JSONObject user) throws JSONException {
        int level = user.optInt("level");
        // pos: the level's tier, five levels each (1 for levels 1 to 5, 2 from level 6), as the user centre names it
        return new JSONObject().put("level", level).put("pos", level < 1 ? 0 : Math.min((level - 1) / 5 + 1, 9)).put("curexp", experience(user))
                .put("nextexp", (level + 1) * 100).put("leftexp", (level + 1) * 100 - experience(user)).put("levelexp", level * 100)
                .put("name", "Level " + level).put("nextname", "Level " + (level + 1));
    }

    /** plevel: the user's LV and the experience left to the next, as a home page and a user card read it. */
    static JSONObject plevel(JSONObject user) throws JSONException {
        JSONObject level = level(user);
        return new JSONObject().put("level", level.getInt("level")).put("left", level.getInt("leftexp"));
    }

    /** Whether the text holds the query, case and spaces aside (the app sends the query without its spaces). */
    static boolean hit(String text, String q) {
        return text.replace(" ", "").toLowerCase(Locale.ROOT).contains(q == null ? "" : q.replace(" ", "").toLowerCase(Locale.ROOT));
    }

    JSONObject search(String type, String query, int page, int nums) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        if (type.equals("room") || type.equals("live") || type.equals("anchor")) {
            for (JSONObject room : list(data.getJSONArray("rooms"))) {
                boolean hit = hit(room.getString("nickname"), query)
                        || !type.equals("anchor") && hit(room.getString("title"), query);
                if (hit && (!type.equals("live") || room.optString("status").equals("4"))) {
                    found.add(type.equals("anchor") ? new JSONObject().put("uid", room.getInt("uid"))
                            .put("nickname", room.getString("nickname")).put("avatar", "").put("roomId", room.getInt("id"))
                            .put("follows", room.optInt("follows")).put("status", room.optString("status")) : roomItem(room));
                }
            }
        } else if (type.equals("video")) {
            for (JSONObject video : list(data.getJSONArray("videos"))) {
                if (hit(video.getString("title"), query)) {
                    found.add(video(video));
                }
            }
        } else if (type.equals("album")) {
            // An album by its title: its videos, their plays, the newest one's time, its anchor's room.
            for (JSONObject album : list(data.getJSONArray("albums"))) {
                if (hit(album.getString("title"), query)) {
                    JSONArray videos = new JSONArray();
                    int plays = 0;
                    String updated = "";
                    for (JSONObject video : albumVideos(album)) {
                        videos.put(video(video));
                        plays += video.getInt("playCnt");
                        updated = video.getString("publishTime").compareTo(updated) > 0 ? video.getString("publishTime") : updated;
                    }
                    JSONObject item = new JSONObject().put("albumId", album.getInt("id")).put("title", album.getString("title")).put("imgUrl", "")
                            .put("videoCnt", videos.length()).put("playCnt", plays).put("updateAt", updated).put("watchPoint", "").put("videoList", videos);
                    for (JSONObject room : list(filter(data.getJSONArray("rooms"), r -> r.getInt("uid") == album.getInt("uid")))) {
                        item.put("roomId", room.getInt("id")).put("status", room.optInt("status")).put("nickName", room.getString("nickname"));
                    }
                    found.add(item);
                }
            }
        }
        String key = type.equals("live") ? "rooms" : type + "s";
        return new JSONObject().put("totalPage", (found.size() + nums - 1) / Math.max(1, nums))
                .put(key, new JSONArray(page(found, page, nums)));
    }

    JSONObject videoPage(int cat, String order, int page, int nums) throws JSONException {
        List<JSONObject> videos = new ArrayList<>();
        for (JSONObject video : sorted(list(data.getJSONArray("videos")), order.equals("new") ? "publishTime" : "playCnt")) {
            if (cat == 0 || video.getInt("cat") == cat) {
                videos.add(video(video));
            }
        }
        return new JSONObject().put("cnt", videos.size()).put("videos", new JSONArray(page(videos, page, nums)));
    }

    /** Live rooms (of one game, or all for 0), most watched first, as list items. */
    List<JSONObject> liveRooms(int gameId) throws JSONException {
        List<JSONObject> rooms = new ArrayList<>();
        for (JSONObject room : sorted(list(data.getJSONArray("rooms")), "online")) {
            if (room.optString("status").equals("4") && (gameId == 0 || room.getInt("gameId") == gameId)) {
                rooms.add(roomItem(room));
            }
        }
        return rooms;
    }

    JSONObject roomItem(JSONObject room) throws JSONException {
        return new JSONObject(room.toString()).put("roomId", room.getInt("id")).put("gameName", gameName(room.getInt("gameId")))
                .put("avatar", "").put("spic", "").put("bpic", "").put("line", "").put("preline", "").put("location", "")
                .put("extinfo", "").put("lastLiveTime", "").put("lockStatus", 0);
    }

    JSONObject video(JSONObject video) throws JSONException {
        JSONObject item = new JSONObject(video.toString()).put("spic", "").put("bpic", "").put("url", "")
                .put("playUrl", apiBase() + "/vod/" + video.getInt("id") + ".m3u8").put("barrageUrl", apiBase() + "/vod/" + video.getInt("id") + ".barrage.json").put("isZan", 0).put("isFollow", 0).put("albumId", 0)
                .put("gameId", video.getInt("cat")).put("lockStatus", 0).put("allowComment", 1).put("avatar", "")
                .put("commentCnt", filter(data.getJSONArray("videoComments"), c -> c.getInt("videoId") == video.getInt("id")).length());
        for (JSONObject room : list(data.getJSONArray("rooms"))) {
            if (room.getInt("uid") == video.getInt("uid")) {
                item.put("nickName", room.getString("nickname")).put("nickname", room.getString("nickname")).put("liveStatus", room.optString("status").equals("4") ? 1 : 0);
            }
        }
        return item;
    }

    String gameName(int gameId) throws JSONException {
        for (JSONObject game : list(data.getJSONArray("games"))) {
            if (game.getInt("id") == gameId) {
                return game.getString("name");
            }
        }
        return "";
    }

    static JSONObject count(long count) throws JSONException {
        return new JSONObject().put("count", count);
    }

    static JSONObject ok(Object value) throws JSONException {
        return new JSONObject().put("code", 0).put("message", "").put("data", value);
    }

    static JSONObject error(int code, String message) {
        try {
            return new Envelope().put("code", code).put("message", message).put("data", new JSONObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Page {@code page} (from 1) of {@code size} items. */
    static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= items.size() || size <= 0 ? new ArrayList<>() : items.subList(from, Math.min(items.size(), from + size));
    }

    /** A whole reply, code included, sent as it is. */
    static class Envelope extends JSONObject {
    }

    /** A reply that is no JSON (a page, a playlist): its body sent as it is, with its content type. */
    static class Page extends JSONObject {
        Page(String type, String body) throws JSONException {
            put("type", type).put("body", body);
        }

        /** A file's bytes (carried as ISO-8859-1 text, sent as they are). */
        Page(String type, byte[] body) throws JSONException {
            this(type, new String(body, StandardCharsets.ISO_8859_1));
            put("bytes", true);
        }
    }

    interface Rule {
        boolean test(JSONObject item) throws JSONException;
    }

    static JSONArray filter(JSONArray array, Rule test) throws JSONException {
        JSONArray kept = new JSONArray();
        for (JSONObject item : list(array)) {
            if (test.test(item)) {
                kept.put(item);
            }
        }
        return kept;
    }

    static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> items = new ArrayList<>();
        synchronized (array) {
            for (int i = 0; i < array.length(); i++) {
                items.add(array.getJSONObject(i));
            }
        }
        return items;
    }

    /** Greatest value of {@code key} first. */
    static List<JSONObject> sorted(List<JSONObject> items, String key) {
        items.sort((a, b) -> a.opt(key) instanceof Number ? Long.compare(b.optLong(key), a.optLong(key))
                : b.optString(key).compareTo(a.optString(key)));
        return items;
    }

    static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    static int num(Matcher m, int group) {
        return Integer.parseInt(m.group(group));
    }

    static int intParam(Map<String, String> p, String name, int fallback) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty() || query.startsWith("{") || query.startsWith("--")) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
