// Stand-in for NoHttp's DBCookieStore (NoHttp is not served): cookies kept in memory while storing is on.
package com.yanzhenjie.nohttp.cookie;

import android.content.Context;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class DBCookieStore extends BasicCookieStore<DBCookieStore> {
    private final CookieStore cookies = new CookieManager().getCookieStore();

    /**
     * The context is unused here, so cookies vanish with this object, unlike NoHttp's
     * DBCookieStore, which keeps them in a database.
     */
    public DBCookieStore(Context context) {
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        if (isEnable()) {
            cookies.add(uri, cookie);
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return isEnable() ? cookies.get(uri) : Collections.<HttpCookie>emptyList();
    }

    @Override
    public List<HttpCookie> getCookies() {
        return isEnable() ? cookies.getCookies() : Collections.<HttpCookie>emptyList();
    }

    @Override
    public List<URI> getURIs() {
        return isEnable() ? cookies.getURIs() : Collections.<URI>emptyList();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        return cookies.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        return cookies.removeAll();
    }
}
