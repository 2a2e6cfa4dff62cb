package com.kd100.imlib.sdk.msg.model;

import java.io.Serializable;

/**
 * 消息置顶的设置选项
 */
public interface MsgPinOption extends Serializable {
    /**
     * 设置置顶的时间
     *
     * @return
     */
    long getUpdateTime();

    /**
     * 设置当前的ext
     *
     * @return
     */
    String getExt();

    /**
     * 操作者的账号
     *
     * @return
     */
    String getAccount();

    /**
     * 操作创建的时间
     *
     * @return
     */
    long getCreateTime();

}
