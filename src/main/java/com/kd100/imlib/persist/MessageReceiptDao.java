/*
 * Declares inserts and full-table loads for send receipts and read receipts.
 */
package com.kd100.imlib.persist;

import java.util.List;

public interface MessageReceiptDao {
    long insertSendReceipt(MessageSendReceipt receipt);

    long insertReadReceipt(MessageReadReceipt receipt);

    List<MessageSendReceipt> loadAllSendReceipts();

    List<MessageReadReceipt> loadAllReadReceipts();
}
