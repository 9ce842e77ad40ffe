package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The props shop page that the room's bag panel opens in its web screen (the data file's props, with the signed-in
 * user's count of each), and an experience card used from the bag (taken from the user's bag, as many as asked and held).
 * And the chat panels' emoticon packages (the data file's emoticons): their versions, their list, and each package's
 * zip of images.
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
        if (path.equals("/static/v2.2/expression/version.json")) {
            // Each package's version: the app fetches the list again when these differ from those it saw last.
            JSONArray versions = new JSONArray();
            for (JSONObject pack : ApiServer.list(api.data.getJSONArray("emoticons"))) {
                versions.put(new JSONObject().put("id", pack.getInt("id")).put("packageVersion", pack.getString("packageVersion")));
            }
            return versions;
        }
        if (path.matches("/static/v2\\.2/expression/lists/\\w+\\.json")) {
            // The packages, each with the address of its images' zip on this host.
            JSONArray packs = new JSONArray();
            for (JSONObject pack : ApiServer.list(api.data.getJSONArray("emoticons"))) {
                packs.put(new JSONObject(pack.toString()).put("mbZip", "http://" + api.host() + "/api/static/expression/zip/" + pack.getInt("id") + ".zip"));
            }
            return packs;
        }
        Matcher zip = ApiServer.match("/static/expression/zip/(\\d+)\\.zip", path);
        if (zip != null) {
            JSONObject pack = ApiServer.filter(api.data.getJSONArray("emoticons"), e -> e.getInt("id") == ApiServer.num(zip, 1)).optJSONObject(0);
            return pack == null ? null : new ApiServer.Page("application/zip", images(pack));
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

    /** The package's zip: an image per expression, named as the app looks it up (the md5 of "[package#name]", .png), each a one-colour bmp as the stand-in's other images. */
    private static byte[] images(JSONObject pack) throws JSONException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (JSONObject emot : ApiServer.list(pack.getJSONArray("expresslist"))) {
                String key = "[" + pack.getInt("id") + "#" + emot.getString("name") + "]";
                StringBuilder name = new StringBuilder();
                for (byte b : java.security.MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8))) {
                    name.append(String.format("%02x", b));
                }
                out.putNextEntry(new ZipEntry(name + ".png"));
                out.write(WebPageRoutes.bmp().getBytes(StandardCharsets.US_ASCII));
                out.closeEntry();
            }
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
