package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

import org.json.JSONException;

/**
 * Endpoints: the skin in force (the data file's "skin", as the app reads it: id,
 * package url, start and end of its period in seconds; times count from the server's start).
 */
final class SkinRoutes implements ApiServer.Routes {
    private final ApiServer server;
    private final long started = System.currentTimeMillis() / 1000;

    SkinRoutes(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (path.equals("/static/v2.1/skin/android.json")) {
            org.json.JSONObject skin = new org.json.JSONObject(server.data.getJSONObject("skin").toString());
            return skin.put("st", started + skin.getLong("st")).put("et", started + skin.getLong("et"));
        }
        return null;
    }
}
