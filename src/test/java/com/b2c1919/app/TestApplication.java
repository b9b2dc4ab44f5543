package com.b2c1919.app;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import com.b2c1919.app.application.EShopApplication;
import com.b2c1919.app.model.BaiduModel;
import com.facebook.soloader.SoLoader;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.UncheckedIOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the JVM host runs it: no native libraries, and the app talks to the server stand-in
 * that this class starts once for all tests.
 */
public class TestApplication extends EShopApplication {
    private static ShopServer server;

    public static ShopServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        if (server == null) {
            // On the port that the resources name (domain, url_domain, server_url) when it is free,
            // so that the web pages' addresses reach it too.
            try {
                server = ShopServer.start(Uri.parse(getString(R.string.domain)).getPort());
            } catch (UncheckedIOException e) {
                server = ShopServer.start(0);
            }
        }
        String url = "http://127.0.0.1:" + server.getPort();
        // Crash reports go to this machine too.
        CrashReport.setServerUrl(url + "/bugly");
        getSharedPreferences("HttpUrlCache", MODE_PRIVATE).edit().putString("server_url", url).commit();
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        // Bugly's crash handler ends the process on an uncaught exception; on the JVM host that
        // would end the whole test run, so the JVM's handler is put back.
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        BaiduModel.BAIDU_SUGGESTION_API = url + "/baidu/place/v2/suggestion";
        BaiduModel.BAIDU_GEO_REVERSES_API = url + "/baidu/geocoder/v2/";
        BaiduModel.BAIDU_PLACE_API = url + "/baidu/place/v2/search";
    }

    /**
     * Runs the main looper and waits until the condition holds; fails after 10 s. While it waits,
     * the looper's clock follows the wall clock, so that delayed and self-posting tasks end.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        AtomicBoolean waiting = new AtomicBoolean(true);
        Thread clock = new Thread(() -> {
            while (waiting.get()) {
                SystemClock.sleep(20);
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        clock.setDaemon(true);
        clock.start();
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met within 10 s");
                }
                Thread.sleep(20);
            }
        } finally {
            waiting.set(false);
        }
    }
}
