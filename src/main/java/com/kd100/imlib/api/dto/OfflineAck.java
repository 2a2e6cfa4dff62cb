/*
 * Bundles a user id, sender id and message id, each set once through the only constructor.
 */
package com.kd100.imlib.api.dto;

public class OfflineAck {
    public String userId;
    public String fromId;
    public String msgId;

    public OfflineAck(String userId, String fromId, String msgId) {
        this.userId = userId;
        this.fromId = fromId;
        this.msgId = msgId;
    }
}
