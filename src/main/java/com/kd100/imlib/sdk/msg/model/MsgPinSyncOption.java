package com.kd100.imlib.sdk.msg.model;

import java.io.Serializable;

/**
 * 已置顶消息同步通知
 */
public interface MsgPinSyncOption extends Serializable {

    /**
     * 导致同步请求的sessionid
     *
     * @return
     */
    int getSessionId();

    /**
     * 同步的时间戳
     *
     * @return
     */
    long getTimestamp();

}
