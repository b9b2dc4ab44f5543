// Stand-in for Tencent Bugly's Beta (app upgrade): keeps the settings; there is no upgrade service here, so it never offers an upgrade.
package com.tencent.bugly.beta;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static long initDelay;
    public static boolean autoInit = true;
    public static boolean autoCheckUpgrade = true;
    public static int largeIconId;
    public static int smallIconId;
    public static int defaultBannerId;
    public static boolean showInterruptedStrategy = true;
    public static File storageDir;
    public static final List<Class<?>> canShowUpgradeActs = new ArrayList<>();

    public static void init(Context context, boolean isDebug) {
    }
}
