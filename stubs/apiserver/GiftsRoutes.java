package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The props shop page that the room's bag panel opens in its web screen (the data file's props, with the signed-in
 * user's count of each), and an experience card used from the bag (taken from the user's bag, as many as asked and held).
 */
final class GiftsRoutes implements ApiServer.Routes {
    private final ApiServer api;

    GiftsRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        JSONObject user = api.user(p);
        if (path.equals("/user/prop.useExpcard")) {
            if (user == null) {
                return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
            }
            // the bag names each held prop by its id (its instances' ids), sent as pid[]
            JSONObject held = user.optJSONObject("bag");
            String pid = null;
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (e.getKey().startsWith("pid")) {
                    pid = e.getValue();
                }
            }
            int used = held == null || pid == null ? 0 : Math.min(ApiServer.intParam(p, "count", 1), held.optInt(pid));
            if (used <= 0) {
                return ApiServer.error(ApiServer.NOT_FOUND, "no such card in the bag");
            }
            held.put(pid, held.getInt(pid) - used);
            // a card's experience each, as the app's toast says ("获得n经验")
            ApiServer.gainExperience(user, used);
            return new JSONObject().put("count", used);
        }
        if (!path.equals("/static/wap/propPage.html")) {
            return null;
        }
        JSONObject bag = user == null ? new JSONObject() : user.optJSONObject("bag");
        StringBuilder page = new StringBuilder("<html><body><ul>");
        for (JSONObject prop : ApiServer.list(api.data.getJSONArray("props"))) {
            page.append("<li id=\"").append(prop.getInt("id")).append("\">").append(prop.getString("name")).append(": ")
                    .append(prop.optString("txt")).append(" (").append(bag.optInt(prop.getString("id"))).append(")</li>");
        }
        return new ApiServer.Page("text/html; charset=utf-8", page.append("</ul></body></html>").toString());
    }
}
