/*
 * Immutable query for roaming messages, naming a session, its type, and a time and numeric server
 * id from which to check for more messages. All values are fixed at construction.
 */
package com.kd100.imlib.sdk.msg.model;

import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * 漫游消息是否存在更多消息的确认对象:
 */
public class RoamMsgHasMoreOption implements Serializable {

    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final long time;
    private final long serverId;

    public RoamMsgHasMoreOption(String sessionId, SessionTypeEnum sessionType, long time, long serverId) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.time = time;
        this.serverId = serverId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public long getTime() {
        return time;
    }

    public long getServerId() {
        return serverId;
    }

    @Override
    public String toString() {
        // With sessionId "a", time 5 and serverId 7, this prints {sessionId: a, sessionType: <enum
        // name>, time: 5, serverId: 7}, and a null field prints as null.
        return String.format("{sessionId: %s, sessionType: %s, time: %s, serverId: %s}",
                sessionId, sessionType, time, serverId);
    }
}
