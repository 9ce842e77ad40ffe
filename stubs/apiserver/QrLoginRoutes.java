package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QR sign-in (ScanLoginActivity): the web side asks for a code ({@link ApiServer#newLoginCode()}), which its page shows as
 * a QR picture; the app, signed in, scans it (/auth/qrcode/doing), then confirms the sign-in for its user
 * (/auth/qrcode/post) or cancels it (/auth/qrcode/cancel_login). Each code keeps its state; an unknown, expired,
 * confirmed or cancelled code is refused with the code the scan-login screen reads as a spent one.
 */
class QrLoginRoutes implements ApiServer.Routes {
    /** The answer code ScanLoginActivity reads as a spent code (it shows the message and reopens the scanner). */
    static final int SPENT_CODE = 10011;
    /** Seconds a code stays usable. */
    private static final long LIFETIME = 300;
    private final ApiServer s;
    /** code id (wsid) -> {token, timeOut, state: issued|scanned|confirmed|cancelled, uid} */
    private final Map<String, JSONObject> codes = new ConcurrentHashMap<>();

    QrLoginRoutes(ApiServer s) {
        this.s = s;
    }

    /** A new code's text, as the web page puts it in its QR picture: its id, token and the time it expires. */
    String issue() throws JSONException {
        String id = UUID.randomUUID().toString().replace("-", ""), token = UUID.randomUUID().toString().replace("-", "");
        long timeOut = System.currentTimeMillis() / 1000 + LIFETIME;
        codes.put(id, new JSONObject().put("token", token).put("timeOut", timeOut).put("state", "issued"));
        return "http://" + s.host() + "/qrcode/login?id=" + id + "&token=" + token + "&timeOut=" + timeOut;
    }

    /** The code's state ("confirmed:uid" once confirmed), or null for an unknown code. */
    String state(String id) {
        JSONObject code = codes.get(id);
        return code == null ? null : code.optString("state") + (code.optString("state").equals("confirmed") ? ":" + code.optInt("uid") : "");
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange exchange) throws JSONException {
        if (!path.equals("/auth/qrcode/doing") && !path.equals("/auth/qrcode/post") && !path.equals("/auth/qrcode/cancel_login")) {
            return null;
        }
        JSONObject user = s.user(p);
        if (user == null) {
            return ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject code = codes.get(p.getOrDefault("wsid", ""));
        synchronized (codes) {
            if (code == null || !code.getString("token").equals(p.get("token")) || code.getLong("timeOut") < System.currentTimeMillis() / 1000
                    || code.getString("state").equals("confirmed") || code.getString("state").equals("cancelled")) {
                return ApiServer.error(SPENT_CODE, "二维码已失效，请重新扫描");
            }
            String state = path.endsWith("doing") ? "scanned" : path.endsWith("post") ? "confirmed" : "cancelled";
            code.put("state", state).put("uid", user.getInt("uid"));
            return new JSONObject().put("state", state);
        }
    }
}
