package com.kd100.imlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * The typed part of a non-text message, stored and sent as JSON.
 */
public interface MsgAttachment extends Serializable {
    /**
     * @param send true for the form sent to the server (without local-only fields such as paths)
     */
    String toJson(boolean send);
}
