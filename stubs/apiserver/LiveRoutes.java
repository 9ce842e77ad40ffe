package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

/** The anchor's go-live endpoints: a user's try room, starting its show, its title and the anchor's location; the patch check and files. */
final class LiveRoutes implements ApiServer.Routes {
    private final ApiServer api;
    private int shows;

    LiveRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        Matcher m = ApiServer.match("/static/v2\\.1/room/try/(\\d+)\\.json", path);
        if (m != null) {
            for (JSONObject user : ApiServer.list(api.data.getJSONArray("users"))) {
                JSONObject room = user.optJSONObject("tryRoom");
                if (room != null && room.getInt("id") == ApiServer.num(m, 1)) {
                    return room;
                }
            }
            return ApiServer.error(ApiServer.NOT_FOUND, "no such room");
        }
        if (path.equals("/static/v2.1/apps/version/patch")) {
            return patch(p.get("version"));
        }
        Matcher file = ApiServer.match("/static/patch/(.+)\\.apk", path);
        for (JSONObject patch : ApiServer.list(api.data.getJSONArray("patches"))) {
            if (file != null && (patch.getString("version") + "_" + patch.getString("patchVer")).equals(file.group(1))) {
                // the patch file: as many bytes as its entry names
                return new ApiServer.Page("application/octet-stream", "0".repeat(patch.getInt("size")));
            }
        }
        if (!path.startsWith("/anchor/")) {
            return null;
        }
        JSONObject user = api.user(p);
        if (user == null) {
            return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject room = user.optJSONObject("tryRoom");
        switch (path) {
            case "/anchor/data.location":
                user.put("location", new JSONObject().put("city", p.get("city")).put("province", p.get("province"))
                        .put("latitude", p.get("latitude")).put("longitude", p.get("longitude")));
                return new JSONObject();
            case "/anchor/live_user.pretrylive":
            case "/anchor/live_user.starttrylive":
            case "/anchor/live_user.editinfo":
                break;
            default:
                return null;
        }
        if (room == null) {
            return ApiServer.error(ApiServer.NOT_FOUND, "no try room");
        }
        if (path.endsWith("pretrylive")) {
            return new JSONObject().put("id", room.getInt("id"));
        }
        if (p.get("title") != null) {
            room.put("title", p.get("title"));
        }
        if (path.endsWith("editinfo")) {
            return room;
        }
        // The show's stream: the push address and a stream id of this start.
        room.put("status", "4");
        synchronized (this) {
            room.put("videoId", room.getInt("id") + "_" + ++shows);
        }
        String address = "rtmp://" + api.host() + "/live/";
        return new JSONObject().put("publishUrl", address + room.getString("videoId")).put("UpDNSUrl", address)
                .put("videoId", room.getString("videoId"));
    }

    /** The newest hot-fix patch of the app version asked for, and where to fetch it. */
    private Object patch(String version) throws JSONException {
        JSONObject newest = null;
        for (JSONObject patch : ApiServer.list(api.data.getJSONArray("patches"))) {
            if (patch.getString("version").equals(version)
                    && (newest == null || patch.getInt("patchVer") > newest.getInt("patchVer"))) {
                newest = patch;
            }
        }
        if (newest == null) {
            return ApiServer.error(ApiServer.NOT_FOUND, "no patch for " + version);
        }
        return new JSONObject(newest.toString()).put("url", api.apiBase() + "/static/patch/" + version + "_" + newest.getString("patchVer") + ".apk");
    }
}
