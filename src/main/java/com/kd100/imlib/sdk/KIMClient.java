/*
 * Static facade over SDKCache: init passes the context and options to SDKCache and then
 * initialises the SDK, and getService returns service implementations from that same cache. The
 * constructor is private, so the class is never instantiated.
 */
package com.kd100.imlib.sdk;

import android.content.Context;

import com.kd100.imlib.SDKCache;

/**
 * Entry point of the IM library: configure it once from Application#onCreate, then get the
 * service interfaces (AuthService, MsgService, UserService and their observers).
 */
public final class KIMClient {

    private KIMClient() {
    }

    /**
     * Configures the SDK and initialises it; must run on the main looper.
     */
    public static void init(Context context, SDKOptions options) {
        SDKCache.config(context, options);
        SDKCache.initSDK();
    }

    public static <T> T getService(Class<T> clazz) {
        return SDKCache.getService(clazz);
    }
}
