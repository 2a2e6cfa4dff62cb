/*
 * Installs a process-wide uncaught-exception handler that logs a marker line through Timber when
 * the crash's stack trace contains both marker substrings. It then passes the crash on to whatever
 * handler was installed before. Each call wraps the current default, so repeated calls nest.
 */
package com.kd100.imlib.util;

import android.content.Context;
import android.util.Log;

import timber.log.Timber;

/**
 * 获取到未捕获异常，输出到日志中，方便异常排查
 */

public class NimCrashHandler {

    public static void setDefaultUncaughtExceptionHandler(Context context) {
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            try {
                String error = Log.getStackTraceString(ex);
                // The logged line holds only the package and thread names, not the trace itself.
                if (error.contains("com.netease") && error.contains("nim")) {
                    Timber.e("************* crash *************\n" +
                            "** Thread: " + context.getPackageName() + "/" + thread.getName() + " **");
                }
            } catch (Throwable tr2) {
                tr2.printStackTrace();
            }
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        });
    }
}
