package com.teltaria.framework.account;

import com.teltaria.framework.UrlConfig;
import com.teltaria.framework.net.CommonApi;

import app.net.ApiConverterFactory;
import app.net.mapper.ApiClient;
import app.prefs.PrefsFactory;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The logged-in user as the host app keeps it in its settings (user_uid, user_token), and the
 * user's follows of others. A token of 8 characters or fewer counts as no login.
 */
public class LoginStateUtil {
    private static CommonApi commonApi;
    private static String commonApiBase;

    public static String getUid() {
        return PrefsFactory.getSettingPrefs().getString("user_uid");
    }

    public static String getToken() {
        return PrefsFactory.getSettingPrefs().getString("user_token");
    }

    public static boolean isLoggedOut() {
        String token = getToken();
        return token == null || token.length() <= 8;
    }

    /**
     * True when an action needs a login first.
     */
    public static boolean needsLogin() {
        return isLoggedOut();
    }

    /**
     * Whether the user follows uid (follow 1 in the answer of user/follow.check).
     */
    public static Observable<Boolean> queryFollow(int uid) {
        return api().checkFollow(uidParams(uid)).map(data -> data.optInt("follow") == 1);
    }

    /**
     * Follows or unfollows uid; emits the follow state now in force.
     */
    public static Observable<Boolean> setFollow(int uid, final boolean follow) {
        Map<String, Object> params = uidParams(uid);
        return (follow ? api().follow(params) : api().unfollow(params)).map(data -> follow);
    }

    private static Map<String, Object> uidParams(int uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sid", getToken());
        return params;
    }

    public static synchronized CommonApi api() {
        String base = UrlConfig.getApiBaseUrl();
        if (commonApi == null || !base.equals(commonApiBase)) {
            commonApiBase = base;
            commonApi = new Retrofit.Builder()
                    .baseUrl(base.endsWith("/") ? base : base + "/")
                    .client(ApiClient.getClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ApiConverterFactory.create())
                    .build()
                    .create(CommonApi.class);
        }
        return commonApi;
    }
}
