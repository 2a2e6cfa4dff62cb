/*
 * Every server call here either fails or only logs. fetchChannel and saveToken return an
 * Observable that emits an UnsupportedOperationException on subscribe. The void methods write a
 * Timber debug line made of the shared prefix and some of their arguments.
 */
package com.eltara.courier.push.api;

import com.eltara.courier.base.api.ApiDataResult;
import com.eltara.courier.push.Channel;

import rx.Observable;
import timber.log.Timber;

/**
 * Server side of the unified push (channel assignment, device token / alias upload, arrival and
 * click reports, token invalidation on logout).
 * <p>
 * The app names none of these server paths, so none can be called: every request here answers
 * "not available" (the Observables fail, which the callers log; the fire-and-forget calls only
 * log). No channel is then assigned and no token is uploaded.
 */
public final class PushApi {

    /**
     * Shared prefix for every error message and log line, followed by the method name.
     */
    private static final String NOT_AVAILABLE = "push server API not available";

    private PushApi() {
    }

    /**
     * The channel the server assigns to this device.
     */
    public static Observable<ApiDataResult<ChannelConfig>> fetchChannel() {
        // Observable.error emits only the error, so a subscriber's onNext never runs and no
        // ChannelConfig ever arrives.
        return Observable.error(new UnsupportedOperationException(NOT_AVAILABLE + ": fetchChannel"));
    }

    /**
     * Uploads a channel's device token together with the alias (the courier's phone).
     */
    public static Observable<ApiDataResult<Object>> saveToken(String token, String alias, Channel channel) {
        // The channel is appended by its enum name, giving for example ": saveToken MiPush". The
        // token and alias are left out of the message.
        return Observable.error(new UnsupportedOperationException(NOT_AVAILABLE + ": saveToken " + channel));
    }

    /**
     * Uploads a device token received by a vendor push service.
     */
    public static void pushDeviceTokenToServer(String token, String source) {
        Timber.d("%s: pushDeviceTokenToServer %s", NOT_AVAILABLE, source);
    }

    /**
     * Reports a notification click (clicked true) or arrival (clicked false).
     */
    public static void report(Channel channel, boolean clicked, boolean notification) {
        Timber.d("%s: report %s clicked=%s notification=%s", NOT_AVAILABLE, channel, clicked, notification);
    }

    /**
     * Invalidates this device's token on the server (logout).
     */
    public static void invalidateTokenToServer() {
        Timber.d("%s: invalidateTokenToServer", NOT_AVAILABLE);
    }
}
