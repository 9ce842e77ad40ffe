// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), written from this app's callers.
// Cookies kept once per name, domain, path, secure and host-only flag; a newer one replaces the older.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {

    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    static String identity(Cookie cookie) {
        return cookie.name() + '|' + cookie.domain() + '|' + cookie.path() + '|' + cookie.secure() + '|' + cookie.hostOnly();
    }

    @Override
    public synchronized void addAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            mCookies.put(identity(cookie), cookie);
        }
    }

    @Override
    public synchronized void clear() {
        mCookies.clear();
    }

    @Override
    public synchronized Iterator<Cookie> iterator() {
        return mCookies.values().iterator();
    }
}
