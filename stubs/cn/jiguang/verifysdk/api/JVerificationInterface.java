// Stand-in for Jiguang JVerification (JVerificationInterface): one-key login is not available here: checkVerifyEnable is false and loginAuth answers a failure code through VerifyListener on the main thread (not the vendor's code).
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class JVerificationInterface {

    /** Failure code handed to VerifyListener: token could not be fetched. Plain value. */
    private static final int CODE_NOT_AVAILABLE = 6001;

    private static volatile JVerifyUIConfig portraitConfig;
    private static volatile JVerifyUIConfig landscapeConfig;

    private JVerificationInterface() {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_NOT_AVAILABLE, "one-key login not available", "", new JSONObject());
            }
        });
    }
}
