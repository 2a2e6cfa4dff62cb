/*
 * Login runs asynchronously through a cancelable future; the other calls return directly.
 */
package com.kd100.imlib.sdk.auth;

import com.kd100.imlib.sdk.CancelableFuture;

/**
 * Login and connection of the IM account (MQTT).
 */
public interface AuthService {
    /**
     * Connects with the token; the callback gets the LoginInfo with the account the server
     * reports.
     */
    CancelableFuture<LoginInfo> login(LoginInfo loginInfo);

    void logout();

    boolean isConnected();

    String getDeviceID();
}
