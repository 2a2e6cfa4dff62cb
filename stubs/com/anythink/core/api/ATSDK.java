// Stand-in for AnyThink/TopOn ads SDK (ATSDK): records the settings; there is no ad service behind it (not the vendor's code).
package com.anythink.core.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ATSDK {

    private static final Set<String> DENIED_DEVICE_INFO = new LinkedHashSet<>();
    private static volatile int personalizedAdStatus;
    private static volatile String appId;

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }

    public static void start() {
        // Nothing to start: the ad service is not available in this build.
    }

    public static void deniedUploadDeviceInfo(String... keys) {
        if (keys == null) {
            return;
        }
        synchronized (DENIED_DEVICE_INFO) {
            Collections.addAll(DENIED_DEVICE_INFO, keys);
        }
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }
}
