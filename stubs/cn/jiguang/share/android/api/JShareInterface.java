// Stand-in for Jiguang JShare (JShareInterface): sharing and third-party sign-in are not available here; share and authorize answer through the listener's onError on the main thread, removeAuthorize completes (no authorization is stored) (not the vendor's code).
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JShareInterface {

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_REMOVE_AUTHORIZING = 7;
    private static final int ACTION_SHARE = 9;
    private static final int ERROR_NOT_AVAILABLE = -1;

    private static volatile boolean debugMode;
    private static volatile PlatformConfig platformConfig;

    private JShareInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, PlatformConfig config) {
        platformConfig = config;
    }

    public static void share(String platformName, ShareParams params, final PlatActionListener listener) {
        if (listener == null) {
            return;
        }
        final Platform platform = new Platform(platformName);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_SHARE, ERROR_NOT_AVAILABLE, notAvailable(platform));
            }
        });
    }

    public static void authorize(String platformName, final AuthListener listener) {
        fail(platformName, ACTION_AUTHORIZING, listener);
    }

    /** No authorization is ever stored here, so removing one completes (with no response info). */
    public static void removeAuthorize(String platformName, final AuthListener listener) {
        if (listener == null) {
            return;
        }
        final Platform platform = new Platform(platformName);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_REMOVE_AUTHORIZING, null);
            }
        });
    }

    private static void fail(String platformName, final int action, final AuthListener listener) {
        if (listener == null) {
            return;
        }
        final Platform platform = new Platform(platformName);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action, ERROR_NOT_AVAILABLE, notAvailable(platform));
            }
        });
    }

    private static Throwable notAvailable(Platform platform) {
        return new UnsupportedOperationException("JShare not available: " + platform.getName());
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
