package com.biz.http;

import com.biz.http.application.HttpApplication;
import com.facebook.soloader.SoLoader;

/**
 * The framework application as the JVM host runs it: native libraries are not loaded here.
 */
public class TestHttpApplication extends HttpApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
