// Stand-in for Jiguang JAnalytics (JAnalyticsInterface): the analytics service is not available here; events are only logged in debug mode and never sent (not the vendor's code).
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public final class JAnalyticsInterface {

    private static final String TAG = "JAnalytics";
    private static volatile boolean debugMode;
    private static volatile String channel;

    private JAnalyticsInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void initCrashHandler(Context context) {
        // No crash reporting service: the default uncaught-exception handler stays in place.
    }

    public static void setChannel(Context context, String channelName) {
        channel = channelName;
    }

    public static void init(Context context) {
    }

    public static void onEvent(Context context, CountEvent event) {
        if (debugMode) {
            Log.d(TAG, "analytics not available, event dropped: " + event);
        }
    }
}
