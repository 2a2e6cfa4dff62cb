/*
 * Send-receipt row; it differs from the read-receipt row only in the table it belongs to.
 */
package com.kd100.imlib.persist;

/**
 * Row of send_receipt: the time up to which this account has sent a read receipt to a session.
 */
public class MessageSendReceipt extends MessageReceiptDbEntity {
    public MessageSendReceipt(String sessionId, long time) {
        super(sessionId, time);
    }
}
