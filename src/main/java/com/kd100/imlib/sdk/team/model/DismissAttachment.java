package com.kd100.imlib.sdk.team.model;

import com.kd100.imlib.sdk.msg.attachment.NotificationAttachment;

/**
 * Team notification: The team was dismissed.
 */
public class DismissAttachment extends NotificationAttachment {
}
