// Stand-in for PersistentCookieJar's com.franmontiel.persistentcookiejar.cache.SetCookieCache (not served):
// one cookie per name, domain, path, secure and host-only flag; a newer one replaces the older.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    static String key(Cookie cookie) {
        return cookie.name() + '|' + cookie.domain() + '|' + cookie.path() + '|' + cookie.secure() + '|'
                + cookie.hostOnly();
    }

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = key(cookie);
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
