// Stand-in for Xiaomi MiPush (Logger): keeps the installed logger; there is no push file log (not the vendor's code).
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class Logger {

    private static volatile LoggerInterface logger;
    private static volatile boolean fileLogEnabled;

    private Logger() {
    }

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    public static void enablePushFileLog(Context context) {
        fileLogEnabled = true;
    }

    public static void disablePushFileLog(Context context) {
        fileLogEnabled = false;
    }

    static void log(String content) {
        LoggerInterface current = logger;
        if (current != null) {
            current.log(content);
        }
    }
}
