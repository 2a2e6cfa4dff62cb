package com.kd100.imlib.sdk;

/**
 * Status-bar notification settings kept in SDKOptions.
 */
public class StatusBarNotificationConfig {
    public NotificationFoldStyle notificationFoldStyle = NotificationFoldStyle.ALL;
}
