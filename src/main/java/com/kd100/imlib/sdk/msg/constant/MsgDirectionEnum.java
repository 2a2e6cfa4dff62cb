/*
 * Message direction stored as 0 or 1; directionOfValue maps stored values back.
 */
package com.kd100.imlib.sdk.msg.constant;

/**
 * Whether a message was sent by this account (Out) or received (In).
 */
public enum MsgDirectionEnum {
    Out(0),
    In(1);

    private final int value;

    MsgDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values give Out.
     */
    public static MsgDirectionEnum directionOfValue(int value) {
        // Linear search over both constants; e.g. 1 gives In, while 2 or -1 gives Out.
        for (MsgDirectionEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return Out;
    }
}
