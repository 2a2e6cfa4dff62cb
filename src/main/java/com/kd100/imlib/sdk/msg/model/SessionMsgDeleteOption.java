/*
 * Immutable options for deleting all messages of one session: the session id and type, an end time
 * that bounds the deletion, and an ext string. None of the constructor arguments is validated, so
 * callers must supply sensible values.
 */
package com.kd100.imlib.sdk.msg.model;

import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 删除与某会话的全部消息的选项<p>
 *
 */
public class SessionMsgDeleteOption {
    //会话id
    private final String sessionId;
    //会话类型
    private final SessionTypeEnum sessionType;
    //end time
    private final long time;
    //ext
    private final String ext;

    public SessionMsgDeleteOption(String sessionId, SessionTypeEnum sessionType, long time, String ext) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.time = time;
        this.ext = ext;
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

    public String getExt() {
        return ext;
    }
}
