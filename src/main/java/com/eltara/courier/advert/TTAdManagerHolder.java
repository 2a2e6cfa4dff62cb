/*
 * Initializes the ad SDK at most once per process and then starts it; a static flag guards
 * initialization so repeated init calls do not initialize again, and the manager is handed out
 * only after initialization.
 */
package com.eltara.courier.advert;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.eltara.courier.common.AppContext;

public class TTAdManagerHolder {

    /**
     * Throws instead of returning a manager when init has not run, so callers must call init
     * first.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(String appId) {
        doInit(appId);
        start(AppContext.get());
    }

    /**
     * Without a prior init this only shows a toast; the success and failure results of starting
     * are ignored.
     */
    public static void start(Context context) {

        if (!sInit) {
            Toast.makeText(context, "还没初始化SDK，请先进行初始化", Toast.LENGTH_LONG).show();
            return;
        }

        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {

            }

            @Override
            public void fail(int code, String msg) {

            }
        });

    }

    private static void doInit(String appId) {
        if (!sInit) {
            TTAdSdk.init(AppContext.get(), buildConfig(appId));
            sInit = true;
        }
    }

    private static boolean sInit = false;

    /**
     * The config turns on mediation and notifications and turns off debug mode and multi-process
     * support.
     */
    private static TTAdConfig buildConfig(String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useMediation(true)
                .appName("示例收件端_android")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType()
                .supportMultiProcess(false)
                .build();
    }
}
