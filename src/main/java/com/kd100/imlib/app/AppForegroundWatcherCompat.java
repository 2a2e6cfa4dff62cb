/*
 * Static facade whose methods each forward to AppForegroundWatcher, passing the context or
 * observer through unchanged. The nested interface is the callback type that register and
 * unRegister accept, with one method for each transition.
 */
package com.kd100.imlib.app;

import android.content.Context;

/**
 * App 前后台切换。
 */
public class AppForegroundWatcherCompat {

    public static interface AppForegroundObserver {
        void onAppForeground();
        void onAppBackground();
    }

    public static void init(Context context) {
        AppForegroundWatcher.init(context);
    }

    public static void register(AppForegroundObserver observer) {
        AppForegroundWatcher.register(observer);
    }

    public static void unRegister(AppForegroundObserver observer) {
        AppForegroundWatcher.unRegister(observer);
    }

    public static boolean  isForeground() {
        return AppForegroundWatcher.isForeground();
    }

    public static boolean  isBackground() {
        return AppForegroundWatcher.isBackground();
    }
}
