package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A short video's upload: the check that the file is new, the upload token with the video's info,
 * the cover picture, and the file itself, posted as a form to the upload host (this stands in for
 * Qiniu's form upload: a token it gave, the key the token names, the file; answered with the file's
 * hash and key). A whole upload adds the video to the user's videos, under review. And the anchor's
 * link-mic switch and the end of a show.
 */
final class GoLiveRoutes implements ApiServer.Routes {
    private final ApiServer api;
    /** The video info of each upload key a token was given for. */
    private final Map<String, JSONObject> pending = new ConcurrentHashMap<>();
    /** The key the tokens are signed with. */
    private final String secret = Long.toHexString(new java.util.Random().nextLong());

    GoLiveRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange ex) throws JSONException {
        byte[] body = (byte[]) ex.getAttribute("body");
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (path.equals("/") && type.startsWith("multipart/")) {
            return upload(body, type, ex);
        }
        if (path.equals("/static/v2.2/video/upcat.json")) {
            // The categories a video may be uploaded to: the games of each kind.
            JSONArray cats = new JSONArray();
            for (JSONObject parent : ApiServer.list(api.data.getJSONArray("uploadCats"))) {
                JSONArray games = new JSONArray();
                for (JSONObject game : ApiServer.list(api.data.getJSONArray("games"))) {
                    if (game.getInt("cid") == parent.getInt("id")) {
                        games.put(new JSONObject().put("id", game.getInt("id")).put("type", 2).put("title", game.getString("name")));
                    }
                }
                cats.put(new JSONObject(parent.toString()).put("type", 2).put("childCats", games));
            }
            return cats;
        }
        if (path.equals("/anchor/data.vchatConfig")) {
            // The link-mic switch: the SDK kind, on (1) or off, and the hours of the day it is open.
            return api.data.getJSONObject("vchat");
        }
        if (path.equals("/anchor/live_user.stoplive")) {
            // The anchor ends the show: the user's try room is no longer live.
            JSONObject user = api.user(p);
            if (user == null) {
                return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
            }
            if (user.has("tryRoom")) {
                user.getJSONObject("tryRoom").put("status", "0");
            }
            return new JSONObject();
        }
        if (!path.matches("/qn/upload/video\\.(checkunique|getuptoken)|/anchor/videos\\.uploadVideoImgFile")) {
            return null;
        }
        JSONObject sent = type.startsWith("application/json") ? new JSONObject(new String(body, StandardCharsets.UTF_8)) : new JSONObject();
        JSONObject user = api.user(p) != null ? api.user(p) : api.sessions.get(sent.optString("token"));
        if (user == null) {
            return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
        }
        if (path.endsWith("uploadVideoImgFile")) {
            byte[] picture = AccountRoutes.formFile(body, type);
            if (picture == null || picture.length == 0) {
                return ApiServer.error(ApiServer.BAD_INPUT, "no picture");
            }
            int n = user.optInt("covers") + 1;
            user.put("covers", n);
            return new JSONObject().put("domain", api.apiBase()).put("path", "/cover/" + user.getInt("uid") + "/" + n + "." + p.getOrDefault("fileExt", "jpg"));
        }
        if (path.endsWith("checkunique")) {
            String hash = sent.optString("hash");
            for (JSONObject video : ApiServer.list(api.data.getJSONArray("videos"))) {
                if (!hash.isEmpty() && hash.equals(video.optString("hash")) && video.getInt("uid") == user.getInt("uid")) {
                    return ApiServer.error(ApiServer.BAD_INPUT, "视频已上传");
                }
            }
            return new JSONObject();
        }
        JSONObject info = sent.optJSONObject("video-info");
        if (info == null || info.optString("title").isEmpty()) {
            return ApiServer.error(ApiServer.BAD_INPUT, "no video info");
        }
        String key = "video/" + user.getInt("uid") + "/" + System.nanoTime() + "." + info.optString("type", "mp4");
        pending.put(key, info.put("uid", user.getInt("uid")));
        // A token in the upload host's form: key id, signature, the put policy (its scope and deadline).
        String policy = new JSONObject().put("scope", "videos:" + key).put("deadline", System.currentTimeMillis() / 1000 + 3600).toString();
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        String token = "stand-in:" + Base64.getUrlEncoder().encodeToString(digest((secret + encoded).getBytes(StandardCharsets.UTF_8))) + ":" + encoded;
        return new ApiServer.Envelope().put("code", 0).put("message", "").put("key", key).put("up-token", token);
    }

    /** The upload host's form upload: the file becomes the video the token's key was given for. */
    private Object upload(byte[] body, String type, HttpExchange ex) throws JSONException {
        String token = field(body, type, "token"), key = field(body, type, "key");
        byte[] file = AccountRoutes.formFile(body, type);
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[1].equals(Base64.getUrlEncoder().encodeToString(digest((secret + parts[2]).getBytes(StandardCharsets.UTF_8))))) {
            ex.setAttribute("status", 401);
            return new ApiServer.Envelope().put("error", "bad token");
        }
        JSONObject info = key == null ? null : pending.remove(key);
        if (info == null || file == null || !new JSONObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getString("scope").equals("videos:" + key)) {
            ex.setAttribute("status", 403);
            return new ApiServer.Envelope().put("error", "key not allowed by the token");
        }
        String hash = Base64.getUrlEncoder().encodeToString(digest(file));
        synchronized (api.data) {
            int id = 200;
            for (JSONObject video : ApiServer.list(api.data.getJSONArray("videos"))) {
                id = Math.max(id, video.getInt("id"));
            }
            api.data.getJSONArray("videos").put(new JSONObject().put("id", id + 1).put("title", info.getString("title"))
                    .put("uid", info.getInt("uid")).put("cat", info.optInt("categoryid")).put("duration", 0).put("playCnt", 0)
                    .put("zanCnt", 0).put("commentCnt", 0).put("roomId", 0).put("status", 0).put("size", file.length)
                    .put("hash", info.optString("hash")).put("key", key)
                    .put("publishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())));
        }
        ex.getResponseHeaders().set("X-Reqid", hash);
        return new ApiServer.Envelope().put("hash", hash).put("key", key);
    }

    /** The text of a multipart form's field, or null. */
    private static String field(byte[] body, String type, String name) {
        String text = new String(body, StandardCharsets.UTF_8), boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : text.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"" + name + "\"")) {
                return part.substring(head + 4).replaceAll("\r\n$", "");
            }
        }
        return null;
    }

    private static byte[] digest(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
