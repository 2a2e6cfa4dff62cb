/*
 * Single-method factory that turns stored JSON back into an attachment.
 */
package com.kd100.imlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * Builds an attachment from its stored JSON.
 */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String json);
}
