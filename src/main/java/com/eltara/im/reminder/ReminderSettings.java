/*
 * Caps unread counts for display. For example, unreadMessageShowRule(150) returns 99, while
 * smaller values, including negatives, pass through unchanged.
 */
package com.eltara.im.reminder;

public class ReminderSettings {

    public static final int MAX_UNREAD_SHOW_NUMBER = 99;


    /**
     * 显示未读数规则（最大显示99）
     */
    public static int unreadMessageShowRule(int unreadNumber) {
        return Math.min(MAX_UNREAD_SHOW_NUMBER, unreadNumber);
    }
}
