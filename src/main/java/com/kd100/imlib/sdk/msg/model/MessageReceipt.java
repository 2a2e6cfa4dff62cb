/*
 * Receipt for one session up to a timestamp, which converts into either the persisted send form or
 * the read form with the same session id and time.
 */
package com.kd100.imlib.sdk.msg.model;

import com.kd100.imlib.persist.MessageReadReceipt;
import com.kd100.imlib.persist.MessageSendReceipt;

/**
 * 消息回执
 */
public class MessageReceipt {
    private final String sessionId;
    private final long time;

    public MessageReceipt(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }

    /**
     * Each call builds a new send receipt from the two stored values, and nothing is cached.
     */
    public MessageSendReceipt mapToSendReceipt() {
        return new MessageSendReceipt(sessionId, time);
    }

    public MessageReadReceipt mapToReadReceipt() {
        return new MessageReadReceipt(sessionId, time);
    }
}
