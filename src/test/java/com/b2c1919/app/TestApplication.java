package com.b2c1919.app;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import com.b2c1919.app.application.EShopApplication;
import com.b2c1919.app.model.BaiduModel;
import com.facebook.soloader.SoLoader;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the JVM host runs it: no native libraries, and the app talks to the server stand-in
 * that this class starts once for all tests.
 */
public class TestApplication extends EShopApplication {
    private static ShopServer server;
    private static Thread clock;

    public static ShopServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        if (clock == null) {
            // The looper's clock follows the wall clock, so that delayed and self-posting tasks
            // (a pull-to-refresh scroll) end while a test idles the looper.
            clock = new Thread(() -> {
                while (true) {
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
        }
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
        // Screens of earlier tests stay registered on the JVM-wide event bus: each test starts
        // with a new one, so that their events don't reach those screens.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
     * Runs the main looper and waits until the condition holds; fails after 10 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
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
    }
}
