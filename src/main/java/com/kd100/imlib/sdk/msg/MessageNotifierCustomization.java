package com.kd100.imlib.sdk.msg;

import com.kd100.imlib.sdk.msg.model.IMMessage;

/**
 * Hooks for per-message notification text. The Compat subclass pins makeTicker and
 * makeNotifyContent to null and adds CharSequence variants.
 */
public interface MessageNotifierCustomization {

    /**
     * Custom the contents of the status bar display
     */
    String makeTicker(String sessionAccount, IMMessage message);

    /**
     * Customize the contents of the notification bar display
     */
    String makeNotifyContent(String sessionAccount, IMMessage message);

    /**
     * Customize the tip text shown for a revoked message
     * @param sessionAccount  Conversation ID (user account or team ID)
     * @param message         IMMessage
     */
    String makeRevokeMsgTip(String sessionAccount, IMMessage message);
}
