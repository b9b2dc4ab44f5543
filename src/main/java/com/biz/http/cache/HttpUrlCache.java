package com.biz.http.cache;

import android.content.Context;
import android.text.TextUtils;

import com.biz.http.R;
import com.biz.http.application.HttpApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The server addresses; the first is the one requests go to. It is the "server_url" preference
 * of the "HttpUrlCache" file when set, else the server_url string resource.
 */
public class HttpUrlCache {
    private static final String CACHE_FILE = "HttpUrlCache";
    private static final String KEY_SERVER_URL = "server_url";

    private static final HttpUrlCache instance = new HttpUrlCache();

    private HttpUrlCache() {
    }

    public static HttpUrlCache getInstance() {
        return instance;
    }

    /**
     * A new list on each call, so callers may change it freely.
     */
    public List<String> copyUrlList() {
        Context context = HttpApplication.getAppContext();
        String url = context.getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE).getString(KEY_SERVER_URL, null);
        if (TextUtils.isEmpty(url)) {
            url = context.getString(R.string.server_url);
        }
        List<String> list = new ArrayList<>();
        list.add(url);
        return list;
    }
}
