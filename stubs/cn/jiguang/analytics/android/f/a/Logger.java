// Stand-in for Jiguang JAnalytics (f.a.Logger, the name the in-tree aop fragments import): writes the line to the debug log (not the vendor's code).
package cn.jiguang.analytics.android.f.a;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
