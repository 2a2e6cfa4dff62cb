/*
 * Maps each session kind to the integer code stored and exchanged with the server; typeOfValue
 * scans the constants in order and never returns null.
 */
package com.kd100.imlib.sdk.msg.constant;

/**
 * Session types. The value is what the database and the server carry.
 */
public enum SessionTypeEnum {
    None(-1),
    P2P(0),
    Team(1);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values give P2P, the only session kind the server sends.
     */
    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Reached for any unmatched code, e.g. typeOfValue(7); -1 still matches None in the loop.
        return P2P;
    }
}
