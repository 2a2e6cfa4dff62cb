/*
 * Callback that decides, for each incoming message, whether it is ignored.
 */
package com.kd100.imlib.sdk.msg.model;

public interface IMMessageFilter {
    /**
     * 消息到来时过滤
     *
     * @param messages
     */
    public boolean shouldIgnore(IMMessage messages);
}
