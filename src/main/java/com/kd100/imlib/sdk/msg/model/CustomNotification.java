package com.kd100.imlib.sdk.msg.model;

import java.io.Serializable;

/**
 * A notification sent to a session that is not stored as a message (not sent by this SDK).
 */
public class CustomNotification implements Serializable {
}
