/*
 * Three fold modes; StatusBarNotificationConfig starts with ALL.
 */
package com.kd100.imlib.sdk;

/**
 * How status-bar notifications of new messages are folded.
 */
public enum NotificationFoldStyle {
    ALL,
    EXPAND,
    CONTACT
}
