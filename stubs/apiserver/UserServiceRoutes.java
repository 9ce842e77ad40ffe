package apiserver;

import com.sun.net.httpserver.HttpExchange;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

/**
 * Endpoints of the free-data plans (data.json's flowProducts), the teenager (custody) mode and its
 * video list, the room report (roomReportReasons, the reports and screenshots kept), the user's
 * moments and videos, the real-name check (with the outside face-check service's page) and the anchor
 * and up-master applications (upMaster).
 */
class UserServiceRoutes implements ApiServer.Routes {
    private final ApiServer server;
    /** Teen password reset codes: uid -> code sent to the bound mobile. */
    private final Map<Integer, String> teenCodes = new ConcurrentHashMap<>();
    /** Face checks begun by cert_url: bizNo -> the user. */
    private final Map<String, JSONObject> certChecks = new ConcurrentHashMap<>();
    /** Uploaded pictures' bytes by the path of the address each is kept under. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    UserServiceRoutes(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange ex) throws JSONException {
        Matcher m;
        if (path.equals("/public/flow/product")) {
            return flowProducts(ex);
        }
        if (path.equals("/public/flow/search")) {
            return flowSearch(p);
        }
        if ((m = ApiServer.match("/h5/flow/(\\d+)/(order|activate|activated)", path)) != null) {
            return flowPage(ApiServer.num(m, 1), m.group(2));
        }
        if ((m = ApiServer.match("/static/v2\\.2/qsn/(\\d+)/(\\d+)/(\\d+)/videos\\.json", path)) != null) {
            return server.videoPage(ApiServer.num(m, 1), "hot", ApiServer.num(m, 2), ApiServer.num(m, 3));
        }
        if (path.equals("/public/room/report/config")) {
            return server.data.getJSONObject("roomReportReasons");
        }
        if ((m = ApiServer.match("/static/v2\\.2/game/(\\d+)/\\d+/publisher\\.json", path)) != null) {
            // The games an anchor may stream (type 0: all, else the games of that category).
            int type = ApiServer.num(m, 1);
            JSONArray games = ApiServer.filter(server.data.getJSONArray("games"), g -> type == 0 || g.getInt("cid") == type);
            return new JSONObject().put("cnt", games.length()).put("list", games);
        }
        if ((m = ApiServer.match("/static/v2\\.1/game/lists/(\\d+)/(\\d+)\\.json", path)) != null) {
            // The games an applicant picks from (size, page), as GameListBD reads them: cnt and games.
            List<JSONObject> games = ApiServer.list(server.data.getJSONArray("games"));
            return new JSONObject().put("cnt", games.size()).put("games", new JSONArray(ApiServer.page(games, ApiServer.num(m, 2), ApiServer.num(m, 1))));
        }
        if (path.startsWith("/upload/")) {
            // An uploaded picture as it came (JPEG or PNG by its first bytes); an address nothing was uploaded to is a miss.
            byte[] file = uploads.get(path);
            return file == null ? null : new ApiServer.Page(file.length > 1 && file[0] == (byte) 0xFF && file[1] == (byte) 0xD8 ? "image/jpeg" : "image/png", file);
        }
        if ((m = ApiServer.match("/h5/cert/(\\w+)(/done)?", path)) != null) {
            return certPage(m.group(1), m.group(2) != null);
        }
        if (path.equals("/anchor/anchor.applyStatus")) {
            // An applicant's room is open at once (status 1); -1005 tells the app there is no application.
            JSONObject user = server.user(p);
            return user == null ? ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in")
                    : user.has("anchorGameId") ? new JSONObject().put("status", 1) : ApiServer.error(-1005, "no application");
        }
        if (!path.matches("/anchor/anchor\\.(upload|faceCheck)|/user/(teen/.*|widget/report/room|widget\\.upload|anchorinformation/.*|v2\\.2/myvideo/mb(stat)?|tobe_anchor|upmaster\\..*|cert_(query|data|url))")) {
            return null;
        }
        JSONObject user = server.user(p);
        if (user == null) {
            return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
        }
        synchronized (user) {
            if (path.endsWith(".faceCheck")) {
                // Code 0: the applicant's face is still to be checked (the app's liveness step); a face
                // already checked by the real-name check (status 0) needs none.
                return user.optInt("certStatus", -1) == 0 ? ApiServer.error(ApiServer.NOT_FOUND, "face already checked") : new JSONObject();
            }
            if (path.endsWith(".upload")) {
                // An uploaded picture (a report's screenshot, an id card photo) gets the address it is kept under.
                int count = user.optInt("uploads") + 1;
                String kept = "/upload/" + user.getInt("uid") + "/" + count + ".png";
                byte[] file = AccountRoutes.formFile((byte[]) ex.getAttribute("body"), String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
                if (file != null) {
                    uploads.put(kept, file);
                }
                user.put("uploads", count);
                return new JSONObject().put("file", "http://" + ex.getRequestHeaders().getFirst("Host") + kept);
            }
            if (path.startsWith("/user/cert_")) {
                return cert(user, path, p, ex);
            }
            if (path.equals("/user/tobe_anchor") || path.startsWith("/user/upmaster.")) {
                return anchor(user, path, p);
            }
            if (path.startsWith("/user/anchorinformation/") || path.startsWith("/user/v2.2/")) {
                return works(user, path, p);
            }
            return path.equals("/user/widget/report/room") ? reportRoom(user, p) : teen(user, path, p);
        }
    }

    /** The plans as the app lists them, their pages on this server; the operator's fields stay here. */
    private JSONArray flowProducts(HttpExchange ex) throws JSONException {
        JSONArray products = new JSONArray();
        for (JSONObject product : ApiServer.list(server.data.getJSONArray("flowProducts"))) {
            JSONObject item = new JSONObject(product.toString());
            for (String key : new String[]{"line", "domain", "package", "mobiles"}) {
                item.remove(key);
            }
            JSONObject urls = item.getJSONObject("url");
            for (String key : ApiServer.keys(urls)) {
                urls.put(key, "http://" + ex.getRequestHeaders().getFirst("Host") + urls.getString(key));
            }
            products.put(item);
        }
        return products;
    }

    /**
     * A plan's operator page: order and activate hand the mobile typed to the app (JTN_flow_activate),
     * activated unbinds it (JTN_flow_deactivate); the button's script makes the bridge call.
     */
    private ApiServer.Page flowPage(int id, String kind) throws JSONException {
        JSONObject product = ApiServer.filter(server.data.getJSONArray("flowProducts"), f -> f.getInt("product") == id).optJSONObject(0);
        if (product == null) {
            return null;
        }
        String call = kind.equals("activated") ? "JTN_flow_deactivate" : "JTN_flow_activate";
        return new ApiServer.Page("text/html; charset=utf-8", "<html><body><h1>" + product.getString("name") + "</h1>"
                + (kind.equals("activated") ? "" : "<input id=\"mobile\" type=\"tel\">")
                + "<button data-event=\"" + call + "\" data-content='" + new JSONObject().put("product", id) + "' onclick=\"tap(this)\">" + kind + "</button>"
                + "<script>function tap(b){var c=JSON.parse(b.dataset.content),m=document.getElementById('mobile');if(m)c.mobile=m.value;"
                + "WebViewJavascriptBridge.callHandler(b.dataset.event,JSON.stringify({data:{event_id:b.dataset.event,content:c}}),null)}</script></body></html>");
    }

    /** product, mobile: a subscribed number gets its plan's line and domain, any other isUser 0. */
    private JSONObject flowSearch(Map<String, String> p) throws JSONException {
        int id = ApiServer.intParam(p, "product", -1);
        for (JSONObject product : ApiServer.list(server.data.getJSONArray("flowProducts"))) {
            JSONArray mobiles = product.getJSONArray("mobiles");
            for (int i = 0; product.getInt("product") == id && i < mobiles.length(); i++) {
                if (mobiles.getString(i).equals(p.get("mobile"))) {
                    return new JSONObject().put("isUser", 1).put("line", product.getString("line"))
                            .put("domain", product.getString("domain")).put("package", product.getString("package"));
                }
            }
        }
        return new JSONObject().put("isUser", 0);
    }

    /**
     * teen/mode (status 1 sets the password and turns the mode on, 0 turns it off with the password),
     * teen/verify (password; newPassword changes it), teen/find_password (no code: one is sent to the
     * bound mobile; code: checked; code and password: the new password).
     */
    private Object teen(JSONObject user, String path, Map<String, String> p) throws JSONException {
        String password = p.get("password");
        if (path.equals("/user/teen/find_password")) {
            int uid = user.getInt("uid");
            if (p.get("code") == null) {
                String code = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
                teenCodes.put(uid, code);
                System.out.println("ApiServer: teen code for " + user.optString("bindMobile") + ": " + code);
                return new JSONObject();
            }
            if (!p.get("code").equals(teenCodes.get(uid))) {
                return ApiServer.error(ApiServer.BAD_INPUT, "wrong code");
            }
            if (password != null) {
                user.put("teenPassword", password);
                teenCodes.remove(uid);
            }
            return new JSONArray();
        }
        if (password == null || !password.matches("\\d{4}")) {
            return ApiServer.error(ApiServer.BAD_INPUT, "the password is four digits");
        }
        boolean on = path.equals("/user/teen/mode") && ApiServer.intParam(p, "status", 0) == 1;
        if (!on && !password.equals(user.optString("teenPassword"))) {
            return ApiServer.error(ApiServer.BAD_INPUT, "wrong password");
        }
        if (path.equals("/user/teen/mode")) {
            user.put("teenMode", on ? 1 : 0);
            if (on) {
                user.put("teenPassword", password);
            }
        } else if (p.get("newPassword") != null) {
            user.put("teenPassword", p.get("newPassword"));
        }
        return new JSONArray();
    }

    /** roomId, reportType (one of the reasons; the free-text one needs reportDesc), reportDesc, attachment. */
    private Object reportRoom(JSONObject user, Map<String, String> p) throws JSONException {
        JSONObject reasons = server.data.getJSONObject("roomReportReasons");
        String type = p.get("reportType");
        String other = null;
        boolean known = false;
        for (String key : ApiServer.keys(reasons)) {
            known |= reasons.getString(key).equals(type);
            other = reasons.getString(key).contains("其他") ? reasons.getString(key) : other;
        }
        String desc = p.getOrDefault("reportDesc", "");
        if (!known || type.equals(other) && desc.trim().isEmpty()) {
            return ApiServer.error(ApiServer.BAD_INPUT, "no such reason");
        }
        int roomId = ApiServer.intParam(p, "roomId", 0);
        if (ApiServer.filter(server.data.getJSONArray("rooms"), r -> r.getInt("id") == roomId).length() == 0) {
            return ApiServer.error(ApiServer.NOT_FOUND, "no such room");
        }
        JSONArray reports = user.optJSONArray("roomReports");
        user.put("roomReports", (reports == null ? new JSONArray() : reports).put(new JSONObject()
                .put("roomId", roomId).put("reportType", type).put("reportDesc", desc).put("attachment", p.getOrDefault("attachment", ""))));
        return new JSONObject();
    }

    /**
     * The user's moments (anchorinformation list by page, add with a topic and text, del) and videos
     * (myvideo/mb: the user's videos of one review status, 0 reviewing, 1 passed, 2 denied; mbstat:
     * their counts).
     */
    private Object works(JSONObject user, String path, Map<String, String> p) throws JSONException {
        // The user's moments are kept with all moments (which the detail, topic and comment routes read, their topic one object).
        JSONArray moments = ApiServer.filter(server.data.getJSONArray("moments"), one -> one.getInt("uid") == user.getInt("uid"));
        Matcher m;
        if ((m = ApiServer.match("/user/anchorinformation/list/(\\d+)/(\\d+)\\.json", path)) != null) {
            List<JSONObject> all = new ArrayList<>();
            int views = 0, zans = 0, comments = 0;
            // Newest first, as the list shows them; the topic as the list reads it, the comments counted.
            for (JSONObject one : ApiServer.sorted(ApiServer.list(moments), "id")) {
                int id = one.getInt("id");
                all.add(new JSONObject(one.toString()).put("topic", new JSONArray().put(one.getJSONObject("topic")))
                        .put("comment", ApiServer.filter(server.data.getJSONArray("momentComments"), c -> c.getInt("informationId") == id).length()));
                views += one.optInt("view");
                zans += one.getInt("zan");
                comments += all.get(all.size() - 1).getInt("comment");
            }
            JSONObject overview = new JSONObject().put("post", all.size()).put("view", views).put("awesome", zans).put("comment", comments);
            return new JSONObject().put("overview", overview)
                    .put("list", new JSONArray(ApiServer.page(all, ApiServer.num(m, 1), ApiServer.num(m, 2))));
        }
        if (path.equals("/user/anchorinformation/add")) {
            String content = p.getOrDefault("content", "").trim();
            if (content.isEmpty() || ApiServer.intParam(p, "topicId", 0) <= 0) {
                return ApiServer.error(ApiServer.BAD_INPUT, "a moment needs a topic and a text");
            }
            JSONArray topic = ApiServer.filter(server.data.getJSONArray("topics"), t -> t.getInt("id") == ApiServer.intParam(p, "topicId", 0));
            if (topic.length() == 0) {
                return ApiServer.error(ApiServer.NOT_FOUND, "no such topic");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            JSONObject moment = new JSONObject().put("id", user.getInt("uid") * 1000 + moments.length() + 1)
                    .put("uid", user.getInt("uid")).put("nickname", user.getString("nickname")).put("avatar", user.optString("avatar"))
                    .put("content", content).put("img", new JSONArray(p.getOrDefault("img", "[]")))
                    .put("topic", new JSONArray().put(new JSONObject().put("id", topic.getJSONObject(0).getInt("id")).put("name", topic.getJSONObject(0).getString("name"))))
                    .put("addTime", now).put("createdAt", now).put("remark", "")
                    .put("view", 0).put("zan", 0).put("isZan", 0).put("comment", 0).put("status", 2).put("isFollow", 0).put("shareLink", "");
            JSONArray all = server.data.getJSONArray("moments");
            synchronized (all) {
                all.put(new JSONObject(moment.toString()).put("topic", moment.getJSONArray("topic").getJSONObject(0)));
            }
            return moment;
        }
        if ((m = ApiServer.match("/user/anchorinformation/del/(\\d+)", path)) != null) {
            int id = ApiServer.num(m, 1);
            server.data.put("moments", ApiServer.filter(server.data.getJSONArray("moments"), one -> one.getInt("id") != id || one.getInt("uid") != user.getInt("uid")));
            return new JSONArray();
        }
        if (!path.startsWith("/user/v2.2/myvideo/")) {
            return null;
        }
        int status = ApiServer.intParam(p, "status", 1);
        List<JSONObject> mine = ApiServer.list(ApiServer.filter(server.data.getJSONArray("videos"), v -> v.getInt("uid") == user.getInt("uid")));
        if (path.endsWith("/mb")) {
            List<JSONObject> shown = new ArrayList<>();
            for (JSONObject video : mine) {
                if (video.optInt("status", 1) == status) {
                    shown.add(server.video(video));
                }
            }
            int size = Math.max(1, ApiServer.intParam(p, "pageSize", 10));
            return new JSONObject().put("pagination", new JSONObject().put("total", shown.size()).put("pageTotal", (shown.size() + size - 1) / size))
                    .put("list", new JSONArray(ApiServer.page(shown, ApiServer.intParam(p, "page", 1), size)));
        }
        int[] counts = new int[6];
        for (JSONObject video : mine) {
            counts[0]++;
            counts[1] += video.optInt("playCnt");
            counts[2] += video.optInt("zanCnt");
            counts[3] += server.video(video).getInt("commentCnt");
            int review = video.optInt("status", 1);
            counts[review == 2 ? 4 : 5] += review == 1 ? 0 : 1;
        }
        return new JSONObject().put("allowComment", 1).put("videoCnt", counts[0]).put("playCnt", counts[1]).put("zanCnt", counts[2])
                .put("commentCnt", counts[3]).put("denyCnt", counts[4]).put("approvingCnt", counts[5]);
    }

    /**
     * tobe_anchor (gameId: a game, a bound mobile; applied once) and the up-master status (real name,
     * bound mobile, passed videos and fans against data.json's upMaster minimums) and apply.
     */
    private Object anchor(JSONObject user, String path, Map<String, String> p) throws JSONException {
        if (path.equals("/user/tobe_anchor")) {
            int gameId = ApiServer.intParam(p, "gameId", -1);
            if (ApiServer.filter(server.data.getJSONArray("games"), g -> g.getInt("id") == gameId).length() == 0) {
                return ApiServer.error(ApiServer.BAD_INPUT, "no such game");
            }
            if (user.optString("bindMobile").isEmpty() || user.has("anchorGameId")) {
                return ApiServer.error(ApiServer.BAD_INPUT, user.has("anchorGameId") ? "already applied" : "bind a mobile first");
            }
            user.put("anchorGameId", gameId);
            return new JSONObject();
        }
        JSONObject minimum = server.data.getJSONObject("upMaster");
        int videos = ApiServer.filter(server.data.getJSONArray("videos"), v -> v.getInt("uid") == user.getInt("uid") && v.optInt("status", 1) == 1).length();
        JSONObject status = new JSONObject().put("certCondition", user.optInt("certStatus", -1) == 0 ? 1 : 0)
                .put("mobileCondition", user.optString("bindMobile").isEmpty() ? 0 : 1)
                .put("videoCondition", videos >= minimum.getInt("videos") ? 1 : 0).put("fansCount", user.optInt("fans"))
                .put("fansCondition", user.optInt("fans") >= minimum.getInt("fans") ? 1 : 0).put("isUpmaster", user.optInt("upmaster"));
        if (path.equals("/user/upmaster.applyStatus")) {
            return status;
        }
        for (String key : new String[]{"certCondition", "mobileCondition", "videoCondition", "fansCondition"}) {
            if (status.getInt(key) == 0) {
                return ApiServer.error(ApiServer.BAD_INPUT, "not every condition is met");
            }
        }
        user.put("upmaster", 1);
        return new JSONObject();
    }

    /**
     * The real-name check, its status as the app keeps it (-1 none, 0 passed, 1 in review, 2 refused):
     * cert_query, cert_data (name, an 18-character id number and the three photos: in review, source 2)
     * and cert_url (name and number: the check page of a new bizNo, source 1).
     */
    private Object cert(JSONObject user, String path, Map<String, String> p, HttpExchange ex) throws JSONException {
        if (path.equals("/user/cert_query")) {
            return new JSONObject().put("passed", user.optInt("certStatus", -1)).put("certSource", user.optInt("certSource", 1))
                    .put("certNo", user.optString("certNo")).put("remark", user.optString("certRemark"));
        }
        boolean manual = path.equals("/user/cert_data");
        String name = p.getOrDefault(manual ? "certName" : "idCardName", "").trim();
        String number = p.getOrDefault(manual ? "certNo" : "idCardNo", "").trim();
        if (name.isEmpty() || !number.matches("\\d{17}[\\dXx]")) {
            return ApiServer.error(ApiServer.BAD_INPUT, "name and id number needed");
        }
        for (String photo : manual ? new String[]{"certFront", "certBack", "certInOne"} : new String[0]) {
            if (p.getOrDefault(photo, "").isEmpty()) {
                return ApiServer.error(ApiServer.BAD_INPUT, "three photos needed");
            }
        }
        user.put("certNo", number).put("certSource", manual ? 2 : 1);
        if (manual) {
            user.put("certStatus", 1);
            return new JSONObject();
        }
        String bizNo = "biz" + user.getInt("uid") + System.nanoTime();
        certChecks.put(bizNo, user.put("certName", name).put("certReturnUrl", p.getOrDefault("returnUrl", "")));
        return new JSONObject().put("bizNo", bizNo).put("certUrl", "http://" + ex.getRequestHeaders().getFirst("Host") + "/h5/cert/" + bizNo);
    }

    /**
     * The face-check service's page of a bizNo (the name checked, a link that does the check) and the
     * link's page: the check passed (status 0), its link back to the app's returnUrl with biz_content
     * {biz_no, passed}, as the service returns.
     */
    private Object certPage(String bizNo, boolean done) throws JSONException {
        JSONObject user = certChecks.get(bizNo);
        if (user == null) {
            return ApiServer.error(ApiServer.NOT_FOUND, "no such check");
        }
        synchronized (user) {
            if (!done) {
                return new ApiServer.Page("text/html; charset=utf-8", "<html><body><h1>人脸验证</h1><p>" + user.getString("certName")
                        + "</p><a href=\"/h5/cert/" + bizNo + "/done\">开始验证</a></body></html>");
            }
            certChecks.remove(bizNo);
            user.put("certStatus", 0);
            String back = user.getString("certReturnUrl") + "?biz_content="
                    + URLEncoder.encode(new JSONObject().put("biz_no", bizNo).put("passed", true).toString(), StandardCharsets.UTF_8);
            return new ApiServer.Page("text/html; charset=utf-8", "<html><body><h1>验证通过</h1><a href=\"" + back + "\">返回</a></body></html>");
        }
    }
}
