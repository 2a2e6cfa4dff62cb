// Stand-in for Jiguang JAnalytics (f.a.b, the name the in-tree aop fragments import): writes the line to the debug log (not the vendor's code).
package cn.jiguang.analytics.android.f.a;

import android.util.Log;

public final class b {

    private b() {
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
