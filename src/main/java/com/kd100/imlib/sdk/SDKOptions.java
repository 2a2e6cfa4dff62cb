/*
 * Plain mutable settings the SDK reads after KIMClient.init; every field is public, and all have
 * defaults except the nullable strings and the notification config.
 */
package com.kd100.imlib.sdk;

import com.kd100.imlib.sdk.msg.model.IMMessage;

/**
 * Settings given to KIMClient.init. DEFAULT is used when none were given.
 */
public class SDKOptions {
    /**
     * Shared instance: changing its fields changes the settings for every caller that falls back
     * to it.
     */
    public static final SDKOptions DEFAULT = new SDKOptions();

    /** Root directory of the SDK's files; null means the app's own storage. */
    public String sdkStorageRootPath;

    /** Whether the SDK creates status-bar notifications for incoming messages. */
    public boolean isAutoCreateNotification = true;

    /** Run the SDK's initialisation on a background handler. */
    public boolean asyncInitSDK = false;

    /** MQTT broker address. */
    public String serverUri;

    /** Channel reported with the connection. */
    public String channel;

    /**
     * Null unless the app sets it; it carries the notification fold style.
     */
    public StatusBarNotificationConfig statusBarNotificationConfig;

    /** Shows incoming-message notifications; the default shows none. */
    public MessageNotifier messageNotifier = new MessageNotifier() {
        @Override
        public void showNotification(String sessionId, IMMessage message) {
        }

        @Override
        public void clearNotification(String sessionId) {
        }
    };
}
