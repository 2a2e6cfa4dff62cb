/*
 * Message types, each with a display tip; typeOfValue maps a stored or received type value back to
 * its constant.
 */
package com.kd100.imlib.sdk.msg.constant;

/**
 * Message types. The value is the "type" field of the message JSON and the msgtype column.
 */
public enum MsgTypeEnum {
    undef(-1, "Unknown"),
    text(0, ""),
    image(1, "图片"),
    audio(2, "语音"),
    video(3, "视频"),
    location(4, "位置"),
    file(6, "文件"),
    nrtc_netcall(7, "音视频通话"),
    robot(11, "机器人消息"),
    /**
     * Declared after robot but matched by value, so the declaration order does not affect
     * typeOfValue.
     */
    notification(5, "通知消息"),
    read(100, "已读回执");

    private final int value;
    private final String sendMessageTip;

    MsgTypeEnum(int value, String sendMessageTip) {
        this.value = value;
        this.sendMessageTip = sendMessageTip;
    }

    public int getValue() {
        return value;
    }

    public String getSendMessageTip() {
        return sendMessageTip;
    }

    /**
     * Unknown values give undef.
     */
    public static MsgTypeEnum typeOfValue(int value) {
        for (MsgTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        // e.g. 8 returns undef, and so does -1 itself.
        return undef;
    }
}
