/*
 * Logout event whose flag tells a forced kick-out (KICKEDOUT, true) apart from a normal logout
 * (LOGOUT, false).
 */
package com.eltara.courier.event;

/**
 * 被踢下线通知、登出事件
 */
public class EventLogout {
    public static final boolean KICKEDOUT = true;
    public static final boolean LOGOUT = false;

    public EventLogout(boolean isKickedOut) {
        this.mIsKickedOut = isKickedOut;
    }
    public boolean mIsKickedOut;

}
