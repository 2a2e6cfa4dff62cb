/*
 * Holds two process-wide flags with static getters and setters and no synchronization. Log display
 * starts on and proxy allowance starts off.
 */
package com.eltara.courier.base;

public class AppBuildConfig {
    private static boolean SHOW_LOG = true;
    private static boolean ALLOW_PROXY;

    public static void setShowLog(boolean showLog) {
        SHOW_LOG = showLog;
    }

    public static boolean isShowLog() {
        return SHOW_LOG;
    }

    public static boolean isAllowProxy() {
        return ALLOW_PROXY;
    }

    public static void setAllowProxy(boolean allProxy) {
        ALLOW_PROXY = allProxy;
    }
}
