// Stand-in for Xiaomi MiPush (MiPushClient): MiPush is not available here; registration and alias calls are logged and never complete (not the vendor's code).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("MiPush not available: registerPush ignored");
    }

    public static void unregisterPush(Context context) {
        Logger.log("MiPush not available: unregisterPush ignored");
    }

    public static void setAlias(Context context, String alias, String category) {
        Logger.log("MiPush not available: setAlias ignored");
    }

    public static void unsetAlias(Context context, String alias, String category) {
        Logger.log("MiPush not available: unsetAlias ignored");
    }
}
