package com.kd100.imlib.sdk.team.model;

import com.kd100.imlib.sdk.msg.attachment.NotificationAttachment;

/**
 * Team notification: A member left the team.
 */
public class LeaveTeamAttachment extends NotificationAttachment {
}
