package com.kd100.imlib.sdk.team.model;

import com.kd100.imlib.sdk.msg.attachment.NotificationAttachment;

/**
 * Team notification: Members were muted or unmuted.
 */
public class MuteMemberAttachment extends NotificationAttachment {
}
