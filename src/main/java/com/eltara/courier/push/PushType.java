/*
 * UpsPushMessage holds one of these. ThroughMessageHandler matches THROUGH_MESSAGE and
 * NotificationClickHandler matches NOTIFICATION_MESSAGE_CLICK.
 */
package com.eltara.courier.push;

/**
 * Kind of a push message: a pass-through message, or a notification that arrived, was clicked or
 * was deleted.
 */
public enum PushType {
    THROUGH_MESSAGE,
    NOTIFICATION_MESSAGE_ARRIVED,
    NOTIFICATION_MESSAGE_CLICK,
    NOTIFICATION_MESSAGE_DELETE
}
