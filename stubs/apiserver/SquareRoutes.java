package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONException;

/**
 * The video square of the older main screen (VideoSquareFragment): every video,
 * newest first, a page of the asked size with the total as "cnt".
 */
class SquareRoutes implements ApiServer.Routes {
    private final ApiServer server;

    SquareRoutes(ApiServer server) {
        this.server = server;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        Matcher m = ApiServer.match("/static/v2\\.1/video/square/(\\d+)/(\\d+)\\.json", path);
        return m == null ? null : server.videoPage(0, "new", ApiServer.num(m, 2), ApiServer.num(m, 1));
    }
}
