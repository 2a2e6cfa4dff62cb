/*
 * Immutable index that identifies one message by session type, sender, receiver, timestamp, server
 * id and UUID. All six values are set once in the constructor and read only through getters, so a
 * key cannot change after it is built.
 */
package com.kd100.imlib.sdk.msg.model;

import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * 消息索引
 */
public class MessageKey implements Serializable {

    /**
     * 会话类型
     */
    private final SessionTypeEnum sessionType;
    /**
     * 消息发送者账号
     */
    private final String fromAccount;
    /**
     * 消息接收者账号
     */
    private final String toAccount;
    /**
     * 消息时间戳
     */
    private final long time;
    /**
     * 消息的ServerId
     */
    private final String serverId;
    /**
     * 消息的UUID
     */
    private final String uuid;

    /**
     * No argument is checked, so a null account or id is stored as given and returned as null by
     * its getter.
     */
    public MessageKey(SessionTypeEnum sessionType, String fromAccount, String toAccount, long time, String serverId, String uuid) {
        this.sessionType = sessionType;
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
        this.time = time;
        this.serverId = serverId;
        this.uuid = uuid;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public long getTime() {
        return time;
    }

    public String getServerId() {
        return serverId;
    }

    public String getUuid() {
        return uuid;
    }
}
