// Stand-in for Tencent Bugly's Bugly entry point (the upgrade module; crash reports are the served CrashReport's).
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
