/*
 * Gives 0 as the received-receipt time for every session id.
 */
package com.kd100.imlib.session;

/**
 * 已读申请标记
 */
public class MessageReceiptHelper {

    public static long getReceivedReceiptTime(String sessionId) {
        return 0L;
    }

}
