// Stand-in for OPPO/HeyTap Push (HeytapPushManager): OPPO push is not available here: not supported, register() answers onRegister with -1 (service unavailable), no register id (not the vendor's code).
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {

    private static final int CODE_NOT_AVAILABLE = -1;

    private static volatile ICallBackResultService callback;

    private HeytapPushManager() {
    }

    /**
     * Does nothing here, while the SDK's init prepares it for the other calls.
     */
    public static void init(Context context, boolean needLog) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, final ICallBackResultService resultService) {
        callback = resultService;
        if (resultService == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                resultService.onRegister(CODE_NOT_AVAILABLE, null);
            }
        });
    }

    /**
     * Answers the callback last given to register with -1, posted to the main thread, while the
     * SDK reports the push service's own result code.
     */
    public static void unRegister() {
        final ICallBackResultService current = callback;
        if (current == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.onUnRegister(CODE_NOT_AVAILABLE);
            }
        });
    }

    public static String getRegisterID() {
        return null;
    }

    public static void openNotificationSettings() {
        // No push service: there are no push notification settings to open.
    }

    public static void requestNotificationPermission() {
        // No push service: nothing to request the permission for.
    }
}
