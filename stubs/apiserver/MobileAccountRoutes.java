package apiserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints: the phone login (an account sent as "86-mobile", the area code before the
 * number) and the texted-code login (type 1: the mobile and the code that send_code texted to it;
 * 11002 when no account has that mobile, which the app answers with its new-account screen), and the
 * checks before a binding: check_bind (the full bound mobile, or e-mail), check_bind_mobile and
 * check_bind_email (no code: one is sent to the bound mobile, or e-mail for channel 2; code: that code)
 * and mobile/bind/exists (a mobile that another account holds: 505 with that account's nickname);
 * the password change: bb_check_bind_mobile (as check_bind_mobile; the right code gets a checkKey) and
 * bb_set_password (that key, the new password twice) sets the account's password.
 */
class MobileAccountRoutes implements ApiServer.Routes {
    /** The app's code for "no account has this mobile yet". */
    static final int NO_ACCOUNT = 11002;
    private final ApiServer s;
    /** Password-change keys handed out by bb_check_bind_mobile: checkKey -> the user. */
    private final Map<String, JSONObject> checkKeys = new ConcurrentHashMap<>();

    MobileAccountRoutes(ApiServer s) {
        this.s = s;
    }

    @Override
    public Object route(String path, Map<String, String> p, HttpExchange ex) throws JSONException {
        if (path.matches("/user/(user\\.check_bind|v2\\.2/user\\.check_bind_mobile|user\\.bb_check_bind_mobile|user\\.check_bind_email|mobile/bind/exists)")) {
            JSONObject user = s.user(p);
            return user == null ? ApiServer.error(ApiServer.NOT_SIGNED_IN, "not signed in") : check(user, path, p);
        }
        if (path.equals("/user/user.bb_set_password")) {
            return setPassword(p);
        }
        if (!path.equals("/auth/user.login") && !path.equals("/auth/user.prelogin")) {
            return null;
        }
        String account = String.valueOf(p.get("account")).replaceFirst("^86-", "");
        if (!"1".equals(p.get("type"))) {
            return account.equals(p.get("account")) ? null : ApiServer.sessionCookie(ex, s.login(account, p.get("password")));
        }
        if (p.get("code") == null || !p.get("code").equals(s.sentCodes.get(account))) {
            return ApiServer.error(ApiServer.BAD_INPUT, "wrong code");
        }
        for (JSONObject user : ApiServer.list(s.data.getJSONArray("users"))) {
            if (account.equals(user.optString("bindMobile"))) {
                s.sentCodes.remove(account);
                return ApiServer.sessionCookie(ex, s.session(user));
            }
        }
        return ApiServer.error(NO_ACCOUNT, "no account has this mobile");
    }

    private Object check(JSONObject user, String path, Map<String, String> p) throws JSONException {
        boolean mail = p.containsKey("email") || "2".equals(p.get("channel")); // the bound e-mail's screens
        String bound = user.optString(mail ? "bindEmail" : "bindMobile");
        if (path.endsWith("exists")) {
            for (JSONObject other : ApiServer.list(s.data.getJSONArray("users"))) {
                if (other != user && other.optString("bindMobile").equals(p.get("mobile"))) {
                    return ApiServer.error(505, "mobile bound to another account").put("data", new JSONObject().put("nickname", other.getString("nickname")));
                }
            }
            return new JSONObject();
        }
        if (bound.isEmpty() || path.endsWith("check_bind")) {
            return !bound.isEmpty() && bound.equals(p.get(mail ? "email" : "mobile")) ? new JSONObject()
                    : ApiServer.error(ApiServer.BAD_INPUT, mail ? "not the bound e-mail" : "not the bound mobile");
        }
        if (p.get("code") == null && mail) {
            String code = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
            s.sentCodes.put(bound, code);
            System.out.println("ApiServer: code for " + bound + ": " + code); // no mail leaves this machine
            return new JSONObject();
        }
        if (p.get("code") == null) {
            return s.sendCode(bound);
        }
        if (!p.get("code").equals(s.sentCodes.remove(bound))) {
            return ApiServer.error(ApiServer.BAD_INPUT, "wrong code");
        }
        if (!path.contains("bb_")) {
            return new JSONObject();
        }
        String key = UUID.randomUUID().toString();
        checkKeys.put(key, user);
        return new JSONObject().put("checkKey", key);
    }

    /** The new password (6 or more characters, confirmed) for the account whose key it is; a key serves once. */
    private JSONObject setPassword(Map<String, String> p) throws JSONException {
        String password = p.getOrDefault("password", "");
        if (!password.equals(p.get("confirm_password"))) {
            return ApiServer.error(ApiServer.BAD_INPUT, "the passwords differ");
        }
        if (password.length() < 6) {
            return ApiServer.error(ApiServer.BAD_INPUT, "password too short");
        }
        JSONObject user = p.get("checkKey") == null ? null : checkKeys.remove(p.get("checkKey"));
        if (user == null) {
            return ApiServer.error(ApiServer.BAD_INPUT, "check the mobile first");
        }
        synchronized (user) {
            user.put("password", password);
        }
        return new JSONObject();
    }
}
