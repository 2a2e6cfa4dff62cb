/*
 * Message state stored by integer value; statusOfValue maps it back.
 */
package com.kd100.imlib.sdk.msg.constant;

/**
 * Sending/receiving state of a message, stored by value.
 */
public enum MsgStatusEnum {
    draft(-1),
    sending(0),
    success(1),
    fail(2),
    read(3),
    unread(4);

    private final int value;

    MsgStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values give sending.
     */
    public static MsgStatusEnum statusOfValue(int value) {
        for (MsgStatusEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        // e.g. 9 or -2 returns sending, while -1 returns draft.
        return sending;
    }
}
