// Stand-in for Pangle/CSJ ads SDK (TTAdSdk): no ad service here; start() reports failure and the SDK never counts as initialised (not the vendor's code).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        // Nothing to set up: the ad service is not available in this build.
    }

    public static void start(final Callback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.fail(TTAdManager.ERROR_NOT_AVAILABLE, TTAdManager.MSG_NOT_AVAILABLE);
            }
        });
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
