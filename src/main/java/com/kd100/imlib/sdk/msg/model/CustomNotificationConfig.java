package com.kd100.imlib.sdk.msg.model;

/**
 * 点对点自定义通知配置
 */
public class CustomNotificationConfig {

    /**
     *  是否允许进行推送
     */
    public boolean enablePush = true;

    /**
     * 推送文案是否需要带上昵称
     */
    public boolean enablePushNick = false;

    /**
     * 是否计入消息未读数
     */
    public boolean enableUnreadCount = true;

}
