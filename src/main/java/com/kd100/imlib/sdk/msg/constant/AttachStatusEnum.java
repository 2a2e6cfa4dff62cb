/*
 * Attachment transfer states stored by integer value; statusOfValue maps a value back by linear
 * search.
 */
package com.kd100.imlib.sdk.msg.constant;

/**
 * Transfer state of a message attachment; def means nothing has happened yet.
 */
public enum AttachStatusEnum {
    def(0),
    transferring(1),
    transferred(2),
    fail(3);

    private final int value;

    AttachStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AttachStatusEnum statusOfValue(int value) {
        for (AttachStatusEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Unknown values fall back to def; e.g. statusOfValue(7) gives def.
        return def;
    }
}
