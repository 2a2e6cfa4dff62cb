/*
 * Two hooks keyed by session id: one shows an incoming message, the other clears it.
 */
package com.kd100.imlib.sdk;

import com.kd100.imlib.sdk.msg.model.IMMessage;

/**
 * Shows and clears the status-bar notification of a session's incoming messages.
 */
public interface MessageNotifier {
    void showNotification(String sessionId, IMMessage message);

    void clearNotification(String sessionId);
}
