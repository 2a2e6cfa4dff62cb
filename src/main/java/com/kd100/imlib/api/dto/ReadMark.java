/*
 * Converts a read mark into a MessageReceipt built from chatId and readTime; msgId is not passed
 * on.
 */
package com.kd100.imlib.api.dto;

import com.kd100.imlib.sdk.msg.model.MessageReceipt;

public class ReadMark {
    public String msgId;
    public String chatId;
    public long readTime;

    public MessageReceipt mapToMessageReceipt() {
        return new MessageReceipt(chatId, readTime);
    }
}
