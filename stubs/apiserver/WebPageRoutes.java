package apiserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The web pages and pictures of the launch and the game centre on the tester's host: the privacy and
 * user agreement pages the launch's consent dialog links to, the game centre (the data file's app
 * games), a game's page (by gameid) and its download, and the splash ads' and avatars' pictures (a plain one-colour picture).
 */
class WebPageRoutes implements ApiServer.Routes {
    private final ApiServer api;

    WebPageRoutes(ApiServer api) {
        this.api = api;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (path.equals("/common/privacy.html")) {
            return page("Privacy", "<p>The app keeps your account, the rooms you follow and what you buy, to run the service."
                    + " Nothing of it is handed to anyone else.</p>");
        }
        if (path.equals("/common/agreement.html")) {
            return page("User agreement", "<p>Be fair to anchors and viewers. Gold bought is not paid back."
                    + " An account that breaks these rules may be closed.</p>");
        }
        if (path.equals("/h5/gamecenter")) {
            StringBuilder games = new StringBuilder("<ul>");
            for (JSONObject game : ApiServer.list(api.data.getJSONArray("appGames"))) {
                games.append("<li>").append(game.getString("title")).append(": ").append(game.optString("description")).append("</li>");
            }
            return page("Game centre", games.append("</ul>").toString());
        }
        if (path.equals("/") && "h5/gameinfo".equals(p.get("r"))) {
            JSONObject game = ApiServer.filter(api.data.getJSONArray("appGames"), g -> g.getString("id").equals(p.get("gameid"))).optJSONObject(0);
            return game == null ? null : page(game.getString("title"), "<p>" + game.optString("detailDesc") + "</p>");
        }
        JSONObject download = ApiServer.filter(api.data.getJSONArray("appGames"), g -> g.optString("androidUrl").equals(path)).optJSONObject(0);
        if (download != null) {
            // The game's package file: generated text (its package name, over and over), no real apk.
            return new ApiServer.Page("application/vnd.android.package-archive", String.join("\n", java.util.Collections.nCopies(256, download.getString("pkgName"))));
        }
        if (path.matches("/splash/\\w+\\.bmp|/medal/\\d+\\.bmp|/avatar/\\d+/\\d+(-s?big)?")) {
            return new ApiServer.Page("image/bmp", bmp());
        }
        return null;
    }

    private static ApiServer.Page page(String title, String body) throws JSONException {
        return new ApiServer.Page("text/html; charset=utf-8", "<html><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>");
    }

    /** A 64x64 24-bit BMP of one colour; each of its bytes is below 0x80, so the page's text carries it as it is. */
    static String bmp() {
        byte[] b = new byte[54 + 192 * 64];
        int[] header = {'B', 'M', 0x36, 0x30, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 64, 0, 0, 0, 64, 0, 0, 0, 1, 0, 24, 0, 0, 0, 0, 0, 0, 0x30};
        for (int i = 0; i < header.length; i++) {
            b[i] = (byte) header[i];
        }
        for (int i = 54; i < b.length; i += 3) {
            b[i] = 0x70;
            b[i + 1] = 0x40;
            b[i + 2] = 0x20;
        }
        return new String(b, StandardCharsets.US_ASCII);
    }
}
