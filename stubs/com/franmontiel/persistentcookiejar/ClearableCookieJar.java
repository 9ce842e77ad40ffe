// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), written from this app's callers.
// An OkHttp cookie jar that can be emptied.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {

    void clear();
}
