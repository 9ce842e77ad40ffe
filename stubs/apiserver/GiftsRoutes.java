package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The props shop page that the room's bag panel opens in its web screen: the data file's props, with the signed-in user's count of each. */
final class GiftsRoutes implements ApiServer.Routes {
    private final ApiServer api;

    GiftsRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (!path.equals("/static/wap/propPage.html")) {
            return null;
        }
        JSONObject user = api.user(p);
        JSONObject bag = user == null ? new JSONObject() : user.optJSONObject("bag");
        StringBuilder page = new StringBuilder("<html><body><ul>");
        for (JSONObject prop : ApiServer.list(api.data.getJSONArray("props"))) {
            page.append("<li id=\"").append(prop.getInt("id")).append("\">").append(prop.getString("name")).append(": ")
                    .append(prop.optString("txt")).append(" (").append(bag.optInt(prop.getString("id"))).append(")</li>");
        }
        return new ApiServer.Page("text/html; charset=utf-8", page.append("</ul></body></html>").toString());
    }
}
