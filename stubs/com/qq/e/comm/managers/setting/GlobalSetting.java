// Stand-in for Tencent GDT ads SDK (GlobalSetting): keeps the privacy settings the app makes (not the vendor's code).
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public final class GlobalSetting {

    private static final Map<String, Boolean> CONV_OPTIMIZE_INFO = new HashMap<>();
    private static volatile boolean enableCollectAppInstallStatus = true;

    private GlobalSetting() {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        synchronized (CONV_OPTIMIZE_INFO) {
            CONV_OPTIMIZE_INFO.clear();
            if (info != null) {
                CONV_OPTIMIZE_INFO.putAll(info);
            }
        }
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }
}
