/*
 * Read-receipt row: the same session-and-time pair as its base, typed apart for read_receipt.
 */
package com.kd100.imlib.persist;

/**
 * Row of read_receipt: the time up to which the other side of a session has read our messages.
 */
public class MessageReadReceipt extends MessageReceiptDbEntity {
    public MessageReadReceipt(String sessionId, long time) {
        super(sessionId, time);
    }
}
