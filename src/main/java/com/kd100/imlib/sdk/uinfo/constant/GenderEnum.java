/*
 * Gender as an int code (0, 1, 2); there is no lookup from a code back to a constant.
 */
package com.kd100.imlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);

    private final int value;

    GenderEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
