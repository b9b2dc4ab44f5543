package com.biz.http;

/**
 * Switches the framework's debug log (LogUtil) on or off.
 */
public class HttpConfig {
    private static boolean log = false;

    public static void setLog(boolean isLog) {
        log = isLog;
    }

    public static boolean isLog() {
        return log;
    }
}
