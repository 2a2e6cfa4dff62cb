/*
 * Integer constants naming reminder kinds, with -1 reserved as the invalid value.
 */
package com.eltara.im.reminder;

public class ReminderId {
    public static final int INVALID = -1;
    public static final int SESSION = 0;
    public static final int CONTACT = 1;//通讯录提示框
}
