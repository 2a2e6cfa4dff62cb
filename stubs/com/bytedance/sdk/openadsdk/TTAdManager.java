// Stand-in for Pangle/CSJ ads SDK (TTAdManager): hands out ad loaders that never fill (not the vendor's code).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    static final int ERROR_NOT_AVAILABLE = -1;
    static final String MSG_NOT_AVAILABLE = "ad service not available";

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public void requestPermissionIfNecessary(Context context) {
        // No ad service, so there is no permission to ask for on its behalf.
    }
}
