package com.kd100.imlib.sdk.team.model;

import com.kd100.imlib.sdk.msg.attachment.NotificationAttachment;

/**
 * Team notification: The team's profile was updated.
 */
public class UpdateTeamAttachment extends NotificationAttachment {
}
