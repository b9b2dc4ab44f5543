// Stand-in helper of the Baidu map SDK's searches: asks the server stand-in's /baidu/* paths at the app's server address and answers on the main thread.
package com.baidu.mapapi.search.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class BaiduWebSearch {

    public interface Answer {
        /** Gets the reply of the server, or null when there was none. */
        void onAnswer(JsonObject reply);
    }

    /** GETs the path with the given query parameters (name, value, name, value, ...) off the main thread. */
    public static void get(final String path, final Answer answer, final String... params) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JsonObject reply = null;
            try {
                reply = fetch(path, params);
            } catch (Exception ignored) {
            }
            final JsonObject result = reply;
            main.post(() -> answer.onAnswer(result));
        }, "baidu-search").start();
    }

    private static JsonObject fetch(String path, String... params) throws Exception {
        Context context = SDKInitializer.getContext();
        if (context == null) {
            return null;
        }
        StringBuilder url = new StringBuilder(serverUrl(context)).append(path).append("?output=json");
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                url.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            return new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    /** The app's server address: preference "HttpUrlCache"/"server_url", else the string resource server_url. */
    private static String serverUrl(Context context) {
        String url = context.getSharedPreferences("HttpUrlCache", Context.MODE_PRIVATE).getString("server_url", null);
        if (url == null || url.isEmpty()) {
            url = context.getString(context.getResources().getIdentifier("server_url", "string", context.getPackageName()));
        }
        return url;
    }
}
