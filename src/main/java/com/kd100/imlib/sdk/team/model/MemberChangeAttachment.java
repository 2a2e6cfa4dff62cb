package com.kd100.imlib.sdk.team.model;

import com.kd100.imlib.sdk.msg.attachment.NotificationAttachment;

/**
 * Team notification: Members were invited, kicked, promoted or approved.
 */
public class MemberChangeAttachment extends NotificationAttachment {
}
