// Stand-in for Xiaomi push's Logger (where the push SDK would write its log; it writes none here).
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {

    public static void setLogger(Context context, LoggerInterface loggerInterface) {
    }
}
