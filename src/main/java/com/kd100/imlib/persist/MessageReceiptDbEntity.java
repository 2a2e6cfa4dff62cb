/*
 * Immutable session-and-time pair shared by the send and read receipt rows; both fields are set
 * once in the constructor.
 */
package com.kd100.imlib.persist;

/**
 * Row of a receipt table (send_receipt, read_receipt): the session and the time up to which its
 * messages are acknowledged.
 */
public class MessageReceiptDbEntity {
    private final String sessionId;
    private final long time;

    public MessageReceiptDbEntity(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}
