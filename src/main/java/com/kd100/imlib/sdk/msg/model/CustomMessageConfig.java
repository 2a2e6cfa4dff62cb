/*
 * Holds public switches for one message; each starts true, so a new instance disables nothing
 * until a field is set false.
 */
package com.kd100.imlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Per-message switches (history, roaming, unread count, push).
 */
public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
