package apiserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account jobs' endpoints: the send-code captcha (challenge, and the check of the
 * answer the captcha SDK hands back), the image captcha and the three steps of password retrieval,
 * the gold a nickname change costs, binding an e-mail address by a mailed code, a user's fans and
 * follows, the user's records and watch history.
 */
class AccountRoutes implements ApiServer.Routes {
    /** Gold a nickname change costs when no rename card is used (the cost the app shows). */
    static final int RENAME_GOLD = 5000;
    private final ApiServer s;
    private final Random random = new Random();
    /** Captcha challenges handed out, image captcha keys -> their text, and the retrieval steps' keys -> account. */
    private final Map<String, Boolean> challenges = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> retrievals = new ConcurrentHashMap<>();

    /** When this server started: the room guesses' open time, from which each closes its stopsInMinutes later. */
    private final long started = System.currentTimeMillis() / 1000;

    AccountRoutes(ApiServer s) {
        this.s = s;
    }

    /** A room guess as the room's guess panel reads it: its pools and their shares, open (1) until it stops, then closed (2), and the user's stakes with what each side would pay them. */
    JSONObject roomGuess(JSONObject guess, JSONObject user) throws JSONException {
        synchronized (guess) {
            long stop = started + guess.getLong("stopsInMinutes") * 60, total1 = guess.getLong("total1"), total2 = guess.getLong("total2");
            JSONObject item = new JSONObject().put("id", guess.getInt("id")).put("question", guess.getString("question"))
                    .put("answer1", guess.getString("answer1")).put("answer2", guess.getString("answer2")).put("answer", 0)
                    .put("total1", total1).put("total2", total2).put("percent1", total1 + total2 == 0 ? 0 : Math.round(total1 * 100.0 / (total1 + total2)))
                    .put("percent2", total1 + total2 == 0 ? 0 : 100 - Math.round(total1 * 100.0 / (total1 + total2)))
                    .put("status", System.currentTimeMillis() / 1000 < stop ? guess.getInt("status") : 2).put("currencyType", 1)
                    .put("addTime", started).put("realStopTime", stop).put("income", 0);
            JSONObject stake = user == null || !guess.has("stakes") ? null : guess.getJSONObject("stakes").optJSONObject(String.valueOf(user.getInt("uid")));
            if (user != null) {
                long user1 = stake == null ? 0 : stake.optLong("user1"), user2 = stake == null ? 0 : stake.optLong("user2");
                item.put("userId", user.getInt("uid")).put("user1", user1).put("user2", user2)
                        .put("income1", total1 == 0 ? 0 : user1 * (total1 + total2) / total1).put("income2", total2 == 0 ? 0 : user2 * (total1 + total2) / total2);
            }
            return item;
        }
    }

    /** The answer the captcha service gives for a solved challenge, which the app server checks. */
    static String validate(String challenge) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(("geetest" + challenge).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange ex) throws JSONException {
        if (path.equals("/auth/user.geetest_str")) {
            String challenge = UUID.randomUUID().toString().replace("-", "");
            challenges.put(challenge, true);
            return new ApiServer.Envelope().put("success", 1).put("gt", "apiserver").put("challenge", challenge).put("new_captcha", true);
        }
        if (path.equals("/auth/user.send_code")) {
            String challenge = String.valueOf(p.get("geetest_challenge"));
            // A signed-in user (binding a new mobile) sends no captcha.
            if (s.user(p) == null && (challenges.remove(challenge) == null || !validate(challenge).equals(p.get("geetest_validate")))) {
                return ApiServer.error(ApiServer.BAD_INPUT, "captcha not passed");
            }
            return null;
        }
        if (path.equals("/auth/user.captcha")) {
            String key = UUID.randomUUID().toString().replace("-", "");
            String text = String.format(Locale.US, "%04d", random.nextInt(10000));
            captchas.put(key, text);
            // The picture is what a person reads; the log keeps the text for tests, as with texted codes.
            System.out.println("ApiServer: captcha " + key + ": " + text);
            return new JSONObject().put("captchaKey", key).put("img", "data:image/bmp;base64," + Digits.bmp(text));
        }
        if (path.equals("/auth/user.register")) {
            // An account of its own (account, password, nickname), once the image captcha is answered.
            String text = captchas.remove(String.valueOf(p.get("captchaKey")));
            if (text == null || !text.equals(p.get("captcha"))) {
                return ApiServer.error(ApiServer.BAD_INPUT, "wrong captcha");
            }
            JSONArray users = s.data.getJSONArray("users");
            synchronized (users) {
                int uid = 0;
                for (JSONObject user : ApiServer.list(users)) {
                    if (user.getString("account").equals(p.get("account"))) {
                        return ApiServer.error(ApiServer.BAD_INPUT, "account taken");
                    }
                    uid = Math.max(uid, user.getInt("uid"));
                }
                users.put(ApiServer.newUser(uid + 1, p.get("account"), p.get("password"), p.get("nickname"), "", ""));
                return new JSONObject().put("uid", uid + 1);
            }
        }
        if (path.equals("/public/user.findpwd")) {
            String text = captchas.remove(String.valueOf(p.get("captchaKey")));
            if (text == null || !text.equals(p.get("captcha"))) {
                return ApiServer.error(ApiServer.BAD_INPUT, "wrong captcha");
            }
            for (JSONObject user : ApiServer.list(s.data.getJSONArray("users"))) {
                if (user.getString("account").equals(p.get("account")) || user.optString("bindMobile").equals(p.get("account"))) {
                    String key = UUID.randomUUID().toString().replace("-", "");
                    retrievals.put(key, new JSONObject().put("user", user));
                    return new JSONObject().put("findpwdKey", key).put("mobile", user.optString("bindMobile")).put("email", user.optString("bindEmail"));
                }
            }
            return ApiServer.error(ApiServer.NOT_FOUND, "no such account");
        }
        if (path.equals("/public/user.verify_code")) {
            JSONObject step = retrievals.get(String.valueOf(p.get("findpwdKey")));
            if (step == null) {
                return ApiServer.error(ApiServer.BAD_INPUT, "retrieval expired");
            }
            if (!p.containsKey("code")) {
                String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
                step.put("code", code);
                System.out.println("ApiServer: code for " + step.getJSONObject("user").optString(p.get("type").equals("email") ? "bindEmail" : "bindMobile") + ": " + code);
                return new JSONObject();
            }
            if (!p.get("code").equals(step.optString("code", null))) {
                return ApiServer.error(ApiServer.BAD_INPUT, "wrong code");
            }
            String identityKey = UUID.randomUUID().toString().replace("-", "");
            retrievals.remove(p.get("findpwdKey"));
            retrievals.put(identityKey, step.put("verified", true));
            return new JSONObject().put("identityKey", identityKey);
        }
        if (path.equals("/public/user.resetpwd")) {
            JSONObject step = retrievals.get(String.valueOf(p.get("identityKey")));
            String password = String.valueOf(p.get("password"));
            if (step == null || !step.optBoolean("verified")) {
                return ApiServer.error(ApiServer.BAD_INPUT, "retrieval expired");
            }
            if (password.length() < 6 || !password.equals(p.get("confirm_password"))) {
                return ApiServer.error(ApiServer.BAD_INPUT, "passwords differ or are too short");
            }
            retrievals.remove(p.get("identityKey"));
            JSONObject user = step.getJSONObject("user");
            synchronized (user) {
                user.put("password", password);
            }
            return new JSONObject();
        }
        if (path.equals("/anchor/guess.userList") && s.user(p) != null) {
            // The user's room guesses (users' "guesses"), newest first, with the room's anchor, by pages of rows.
            List<JSONObject> guesses = new ArrayList<>();
            for (JSONObject guess : ApiServer.sorted(ApiServer.list(s.user(p).optJSONArray("guesses") == null ? new JSONArray() : s.user(p).getJSONArray("guesses")), "addTime")) {
                JSONObject item = new JSONObject(guess.toString());
                for (JSONObject room : ApiServer.list(ApiServer.filter(s.data.getJSONArray("rooms"), r -> r.getInt("id") == guess.getInt("roomId")))) {
                    item.put("nickname", room.getString("nickname"));
                }
                guesses.add(item);
            }
            return new JSONObject().put("cnt", guesses.size())
                    .put("list", new JSONArray(ApiServer.page(guesses, ApiServer.intParam(p, "pages", 1), Math.max(1, ApiServer.intParam(p, "rows", 20)))));
        }
        if (path.equals("/anchor/guess.list")) {
            // A room's guesses (data's "roomGuesses"), with their pools and the signed-in user's stakes.
            JSONArray guesses = new JSONArray();
            for (JSONObject guess : ApiServer.list(ApiServer.filter(s.data.getJSONArray("roomGuesses"), g -> g.getInt("roomId") == ApiServer.intParam(p, "roomId", 0)))) {
                guesses.put(roomGuess(guess, s.user(p)));
            }
            return guesses;
        }
        if (path.equals("/anchor/guess.pool")) {
            // The rooms with an open guess, with their anchor, game and the open guesses' pools added up; random=1 shuffles them.
            List<JSONObject> rooms = new ArrayList<>();
            for (JSONObject room : ApiServer.list(s.data.getJSONArray("rooms"))) {
                long total = 0;
                JSONArray open = ApiServer.filter(s.data.getJSONArray("roomGuesses"), g -> g.getInt("roomId") == room.getInt("id") && roomGuess(g, null).getInt("status") == 1);
                for (JSONObject guess : ApiServer.list(open)) {
                    total += guess.getLong("total1") + guess.getLong("total2");
                }
                if (open.length() > 0) {
                    rooms.add(new JSONObject().put("roomId", room.getInt("id")).put("anchorId", room.getInt("uid")).put("nickname", room.getString("nickname"))
                            .put("avatar", room.optString("avatar")).put("url", "/" + room.optString("code")).put("game", s.gameName(room.getInt("gameId"))).put("total", total));
                }
            }
            if (ApiServer.intParam(p, "random", 0) == 1) {
                java.util.Collections.shuffle(rooms, random);
            }
            return new JSONArray(rooms);
        }
        if (path.equals("/anchor/guess.betting")) {
            // A stake of number coins on answer 1 or 2 of an open guess: taken from the user's coins, added to that side's pool and to the user's guesses.
            JSONObject user = s.user(p);
            if (user == null) {
                return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
            }
            int answer = ApiServer.intParam(p, "answer", 0), number = ApiServer.intParam(p, "number", 0);
            for (JSONObject guess : ApiServer.list(ApiServer.filter(s.data.getJSONArray("roomGuesses"), g -> g.getInt("id") == ApiServer.intParam(p, "guessId", 0)))) {
                synchronized (guess) {
                    if (roomGuess(guess, null).getInt("status") != 1) {
                        return ApiServer.error(ApiServer.BAD_INPUT, "betting closed");
                    }
                    if ((answer != 1 && answer != 2) || number < 1) {
                        return ApiServer.error(ApiServer.BAD_INPUT, "wrong answer or amount");
                    }
                    synchronized (user) {
                        if (user.optLong("coin") < number) {
                            return ApiServer.error(ApiServer.BAD_INPUT, "not enough coins");
                        }
                        user.put("coin", user.optLong("coin") - number);
                        guess.put("total" + answer, guess.getLong("total" + answer) + number);
                        if (!guess.has("stakes")) {
                            guess.put("stakes", new JSONObject());
                        }
                        JSONObject stake = guess.getJSONObject("stakes").optJSONObject(String.valueOf(user.getInt("uid")));
                        guess.getJSONObject("stakes").put(String.valueOf(user.getInt("uid")), stake = stake == null ? new JSONObject() : stake);
                        stake.put("user" + answer, stake.optLong("user" + answer) + number);
                        if (!user.has("guesses")) {
                            user.put("guesses", new JSONArray());
                        }
                        user.getJSONArray("guesses").put(new JSONObject().put("roomId", guess.getInt("roomId")).put("question", guess.getString("question"))
                                .put("amount", number).put("income", 0).put("status", 1).put("statusStr", "Pending").put("addTime", System.currentTimeMillis() / 1000));
                        return new ApiServer.Envelope().put("code", 0).put("message", number + " on " + guess.getString("answer" + answer))
                                .put("data", new JSONArray().put(roomGuess(guess, user)));
                    }
                }
            }
            return ApiServer.error(ApiServer.NOT_FOUND, "no such guess");
        }
        java.util.regex.Matcher m = ApiServer.match("/static/v2\\.2/album/video/(\\d+)\\.json", path);
        if (m != null) {
            // The albums of a user's videos, as the home page's album row reads them.
            JSONArray albums = new JSONArray();
            int owner = ApiServer.num(m, 1);
            for (JSONObject album : ApiServer.list(ApiServer.filter(s.data.getJSONArray("albums"), a -> a.getInt("uid") == owner))) {
                albums.put(new JSONObject().put("id", album.getInt("id")).put("title", album.getString("title")).put("imageUrl", "").put("lockStatus", 0));
            }
            return new JSONObject().put("list", albums).put("pagination", new JSONObject().put("total", albums.length()).put("pageTotal", 1));
        }
        if (!path.startsWith("/user/")) {
            return null;
        }
        JSONObject user = s.user(p);
        if (user == null) {
            return null;
        }
        if (path.equals("/user/user.edit") && p.containsKey("nickname") && !"0".equals(p.getOrDefault("useType", "0"))) {
            synchronized (user) {
                if (!"2".equals(p.get("useType"))) {
                    return ApiServer.error(ApiServer.BAD_INPUT, "no rename card");
                }
                if (user.optLong("gold") < RENAME_GOLD) {
                    return ApiServer.error(ApiServer.BAD_INPUT, "not enough gold");
                }
                user.put("gold", user.optLong("gold") - RENAME_GOLD);
                log(user, "gold", -RENAME_GOLD, user.optLong("gold"), "rename");
            }
            return null;
        }
        if (path.equals("/user/profile/fans") || path.equals("/user/profile/follow") || path.equals("/user/profile/friend")) {
            String uid = String.valueOf(ApiServer.intParam(p, "uid", user.getInt("uid")));
            List<JSONObject> found = new ArrayList<>();
            if (!path.endsWith("follow")) {
                // isFriend: the page's owner follows the fan back; friends are the fans followed back
                JSONObject owner = ApiServer.filter(s.data.getJSONArray("users"), u -> u.getString("uid").equals(uid)).optJSONObject(0);
                JSONObject back = owner == null ? null : owner.optJSONObject("follows");
                boolean friends = path.endsWith("friend");
                for (JSONObject one : ApiServer.list(s.data.getJSONArray("users"))) {
                    JSONObject follows = one.optJSONObject("follows");
                    boolean friend = back != null && back.has(one.getString("uid"));
                    if (follows != null && follows.has(uid) && (friend || !friends)) {
                        found.add(ApiServer.profile(one, friends, s.fans(one.getInt("uid"))).put("isFriend", friend ? 1 : 0));
                    }
                }
            } else {
                boolean anchors = !"2".equals(p.get("type")); // type 1 the followed anchors, 2 the followed users who have no room
                for (JSONObject one : ApiServer.list(s.data.getJSONArray("users"))) {
                    JSONObject follows = one.optJSONObject("follows");
                    for (JSONObject room : ApiServer.list(s.data.getJSONArray("rooms"))) {
                        if (anchors && one.getString("uid").equals(uid) && follows != null && follows.has(room.getString("uid"))) {
                            found.add(ApiServer.profile(room, true, room.optInt("follows")).put("isFriend", followsBack(room.getString("uid"), uid)).put("roomInfo", new JSONObject()
                                    .put("id", room.getInt("id")).put("live", room.optString("status").equals("4") ? 1 : 0).put("style", room.optInt("style"))));
                        }
                    }
                    for (JSONObject other : ApiServer.list(s.data.getJSONArray("users"))) {
                        if (!anchors && one.getString("uid").equals(uid) && follows != null && follows.has(other.getString("uid"))
                                && ApiServer.filter(s.data.getJSONArray("rooms"), r -> r.getInt("uid") == other.getInt("uid")).length() == 0) {
                            found.add(ApiServer.profile(other, true, s.fans(other.getInt("uid"))).put("isFriend", followsBack(other.getString("uid"), uid)));
                        }
                    }
                }
            }
            return new JSONArray(ApiServer.page(found, ApiServer.intParam(p, "page", 1), ApiServer.intParam(p, "cnt", 20)));
        }
        if ((m = ApiServer.match("/user/log\\.(charge|giftuse|gold|coin)", path)) != null) {
            // The user's own records of that kind, newest first, from start, within stime..etime (dates).
            String kind = m.group(1), from = p.getOrDefault("stime", ""), to = p.getOrDefault("etime", "9999");
            List<JSONObject> logs = new ArrayList<>();
            for (JSONObject log : ApiServer.list(user.has("logs") ? user.getJSONArray("logs") : new JSONArray())) {
                String day = log.getString("dateline").substring(0, 10);
                if (log.getString("kind").equals(kind) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                    logs.add(0, log);
                }
            }
            int start = ApiServer.intParam(p, "start", 0), nums = Math.max(1, ApiServer.intParam(p, "nums", 20));
            return new JSONObject().put("cnt", logs.size()).put("logs", new JSONArray(ApiServer.page(logs, start / nums + 1, nums)));
        }
        if (path.equals("/user/upload.avatar_file")) {
            // The picture of the multipart form's "file" part becomes the user's avatar (kept in "avatarFile").
            byte[] file = formFile((byte[]) ex.getAttribute("body"), String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
            if (file == null || file.length == 0) {
                return ApiServer.error(ApiServer.BAD_INPUT, "no picture");
            }
            synchronized (user) {
                int n = user.optInt("avatars") + 1;
                String show = s.apiBase() + "/avatar/" + user.getInt("uid") + "/" + n;
                user.put("avatars", n).put("avatar", show).put("avatarFile", java.util.Base64.getEncoder().encodeToString(file));
                return new JSONObject().put("show", show);
            }
        }
        if (path.equals("/user/user.rest_info")) {
            // The experience the user's claimed tasks brought.
            int exp = 0;
            JSONObject claimed = user.optJSONObject("claimed");
            for (JSONObject task : ApiServer.list(s.data.getJSONArray("tasks"))) {
                exp += claimed != null && claimed.has(task.getString("id")) ? task.optInt("experience") : 0;
            }
            return new JSONObject().put("preExpIncr", exp);
        }
        if (path.equals("/user/user.bind_email")) {
            // Without a code: a code is mailed (written to the log); with the code mailed: the address is bound.
            String email = String.valueOf(p.get("email"));
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return ApiServer.error(ApiServer.BAD_INPUT, "wrong email");
            }
            synchronized (user) {
                if (!p.containsKey("code")) {
                    String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
                    user.put("mailCode", email + " " + code);
                    System.out.println("ApiServer: code for " + email + ": " + code);
                    return new JSONObject();
                }
                if (!(email + " " + p.get("code")).equals(user.remove("mailCode"))) {
                    return ApiServer.error(ApiServer.BAD_INPUT, "wrong code");
                }
                user.put("bindEmail", email);
            }
            return new JSONObject().put("email", email);
        }
        if (path.equals("/user/record.video_list") || path.equals("/user/record.video_clean")) {
            // The videos the user watched (kept by watchedVideo), newest first.
            synchronized (user) {
                JSONArray videos = user.optJSONArray("videosWatched");
                if (videos == null) {
                    user.put("videosWatched", videos = new JSONArray());
                }
                if (path.endsWith("clean")) {
                    List<String> ids = java.util.Arrays.asList(String.valueOf(p.get("id")).split(","));
                    user.put("videosWatched", ApiServer.filter(videos, v -> !ids.contains(v.getString("recordId"))));
                    return new JSONObject();
                }
                return new JSONArray(videos.toString());
            }
        }
        if (path.equals("/user/record.watch_clean")) {
            synchronized (user) {
                JSONObject watched = user.optJSONObject("watched");
                for (String id : String.valueOf(p.get("id")).split(",")) {
                    if (watched != null) {
                        watched.remove(id);
                    }
                }
            }
            return new JSONObject();
        }
        return null;
    }

    /** isFriend of a followed one: 1 when the user (or anchor) who is followed follows the page's owner back. */
    int followsBack(String who, String uid) throws JSONException {
        JSONObject one = ApiServer.filter(s.data.getJSONArray("users"), u -> u.getString("uid").equals(who)).optJSONObject(0);
        return one != null && one.optJSONObject("follows") != null && one.getJSONObject("follows").has(uid) ? 1 : 0;
    }

    /** Puts a video the user asked for first in the user's video history, once, with the time (seconds) it was watched and its record id "time-videoId", which the clean route removes by. */
    static void watchedVideo(ApiServer s, JSONObject user, JSONObject video) throws JSONException {
        JSONObject item = s.video(video);
        long now = System.currentTimeMillis() / 1000;
        item.put("nickname", item.optString("nickName")).put("watchTime", now).put("recordId", now + "-" + video.getInt("id"));
        synchronized (user) {
            JSONArray videos = new JSONArray().put(item);
            for (JSONObject kept : ApiServer.list(user.has("videosWatched") ? user.getJSONArray("videosWatched") : new JSONArray())) {
                if (kept.getInt("id") != video.getInt("id")) {
                    videos.put(kept);
                }
            }
            user.put("videosWatched", videos);
        }
    }

    /** Keeps one record of the user's gold or coins (kind gold, coin, giftuse, charge): its size, action 0 spent, 1 gained, as the record list reads it; returns it. */
    static JSONObject log(JSONObject user, String kind, long count, long after, String desc) throws JSONException {
        if (!user.has("logs")) {
            user.put("logs", new JSONArray());
        }
        JSONObject log = new JSONObject().put("kind", kind).put("count", Math.abs(count)).put("after", after).put("action", count < 0 ? 0 : 1)
                .put("channelDesc", desc).put("status", 1).put("orderid", "").put("totalFee", "")
                .put("dateline", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date()));
        user.getJSONArray("logs").put(log);
        return log;
    }

    /** A captcha picture: the digits drawn as seven-segment figures, in a 24-bit BMP. */
    static final class Digits {
        /** Segments a-g of 0-9, one bit each. */
        private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

        static String bmp(String text) {
            int w = text.length() * 16 + 4, h = 24, row = (w * 3 + 3) & ~3;
            byte[] b = new byte[54 + row * h];
            int[] head = {0, 2, 'B', 0, 1, 'M', 2, 4, b.length, 10, 4, 54, 14, 4, 40, 18, 4, w, 22, 4, h, 26, 2, 1, 28, 2, 24};
            for (int i = 0; i < head.length; i += 3) {
                for (int k = 0; k < head[i + 1]; k++) {
                    b[head[i] + k] = (byte) (head[i + 2] >> (8 * k));
                }
            }
            java.util.Arrays.fill(b, 54, b.length, (byte) 0xff);
            // Segment a-g as rectangles {x, y, width, height} in a 12x20 cell, y from the top.
            int[][] rects = {{2, 0, 8, 2}, {10, 2, 2, 8}, {10, 11, 2, 8}, {2, 19, 8, 2}, {0, 11, 2, 8}, {0, 2, 2, 8}, {2, 9, 8, 2}};
            for (int d = 0; d < text.length(); d++) {
                int bits = SEGMENTS[text.charAt(d) - '0'];
                for (int seg = 0; seg < 7; seg++) {
                    if ((bits >> seg & 1) == 0) {
                        continue;
                    }
                    int[] r = rects[seg];
                    for (int y = r[1]; y < r[1] + r[3]; y++) {
                        for (int x = r[0]; x < r[0] + r[2]; x++) {
                            int at = 54 + (h - 2 - y) * row + (4 + d * 16 + x) * 3;
                            b[at] = b[at + 1] = b[at + 2] = 0;
                        }
                    }
                }
            }
            return java.util.Base64.getEncoder().encodeToString(b);
        }
    }

    /** The bytes of the part named "file" of a multipart body, or null. */
    static byte[] formFile(byte[] body, String type) {
        int at = type.indexOf("boundary=");
        if (body == null || at < 0) {
            return null;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1), boundary = "--" + type.substring(at + 9).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                String content = part.substring(head + 4);
                return content.substring(0, Math.max(0, content.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
