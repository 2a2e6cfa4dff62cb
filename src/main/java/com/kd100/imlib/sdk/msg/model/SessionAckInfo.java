package com.kd100.imlib.sdk.msg.model;

import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * Msg Ack 保存结构<p>
 */
public interface SessionAckInfo extends Serializable {
    /**
     * 获取会话ID<p>
     */
    String getSessionId();

    /**
     * 获取会话类型<p>
     */
    SessionTypeEnum getSessionType();

    /**
     * 获取时间戳
     */
    long getTime();
}
