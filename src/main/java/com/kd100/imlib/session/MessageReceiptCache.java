/*
 * Process-wide in-memory cache of the latest read-receipt and send-receipt time for each session
 * id, backed by the receipt tables in IMDatabase. buildCache reloads both maps from the database.
 * The setters change a map and write the row only when the incoming time is newer than the cached
 * one. The getters read only the maps, so every session reads 0 until buildCache or a setter has
 * filled it.
 */
package com.kd100.imlib.session;

import com.kd100.imlib.persist.IMDatabase;
import com.kd100.imlib.persist.MessageReadReceipt;
import com.kd100.imlib.persist.MessageSendReceipt;
import com.kd100.imlib.sdk.msg.model.MessageReceipt;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * 已读回执缓存
 */
public class MessageReceiptCache {

    /**
     * Maps session id to the latest read-receipt time; ConcurrentHashMap rejects null keys and
     * values.
     */
    private final Map<String, Long> readReceiptMap = new ConcurrentHashMap<>();

    private final Map<String, Long> sendReceiptMap = new ConcurrentHashMap<>();

    private MessageReceiptCache() {

    }

    /**
     * Returns the one instance, created when Holder is first loaded.
     */
    public static MessageReceiptCache getInstance() {

        return MessageReceiptCache.Holder.instance;
    }

    // 从数据库加载回执时间，重建缓存
    public void buildCache () {

        // Clearing first drops sessions whose rows are no longer in the database; getters see
        // empty maps while the load runs.
        readReceiptMap.clear();

        sendReceiptMap.clear();

        long start = System.currentTimeMillis();

        List<MessageReadReceipt> readReceipts = IMDatabase.getInstance().messageReceiptDao().loadAllReadReceipts();

        for (MessageReadReceipt readReceipt: readReceipts) {
            // If the DAO returns two rows for one session, the later row in the list wins.
            readReceiptMap.put(readReceipt.getSessionId(), readReceipt.getTime());
        }

        List<MessageSendReceipt> sendReceipts = IMDatabase.getInstance().messageReceiptDao().loadAllSendReceipts();
        for (MessageSendReceipt sendReceipt: sendReceipts) {
            sendReceiptMap.put(sendReceipt.getSessionId(), sendReceipt.getTime());
        }

        Timber.d("init time:%s", System.currentTimeMillis() -start);
    }

    /**
     * Unknown sessions give 0, the same value as a stored time of 0.
     */
    public long getReadReceiptTime(String sessionId) {
        Long time = readReceiptMap.get(sessionId);
        if (time != null) {
            return time;
        }

        return 0;
    }

    public void setReadReceipt(MessageReceipt receipt) {

        Long time = readReceiptMap.get(receipt.getSessionId());
        // Only strictly newer times count: with 100 cached, an incoming 100 or 90 changes nothing
        // and writes nothing, while 120 replaces it and is persisted.
        if (time == null || receipt.getTime() > time) {
            readReceiptMap.put(receipt.getSessionId(), receipt.getTime());

            insertReadReceipt(receipt);
        }
    }

    private void insertReadReceipt(MessageReceipt readReceipt) {
        IMDatabase.getInstance().messageReceiptDao().insertReadReceipt(readReceipt.mapToReadReceipt());
    }

    /**
     * A null or empty list does nothing; each entry passes through the newer-only check in
     * setReadReceipt.
     */
    public void setReadReceipts(List<MessageReceipt> readReceiptList) {
        if (readReceiptList == null || readReceiptList.isEmpty()) {
            return;
        }

        for(MessageReceipt readReceipt: readReceiptList) {
            setReadReceipt(readReceipt);
        }
    }

    public long getSendReceiptTime(String sessionId) {
        Long time = sendReceiptMap.get(sessionId);
        if (time != null) {
            return time;
        }

        return 0;
    }

    public void setSendReceipt(MessageReceipt receipt) {

        Long time = sendReceiptMap.get(receipt.getSessionId());
        // Same newer-only rule as setReadReceipt, applied to send receipts.
        if (time == null || receipt.getTime() > time) {
            sendReceiptMap.put(receipt.getSessionId(), receipt.getTime());

            insertSendReceipt(receipt);
        }
    }

    private void insertSendReceipt(MessageReceipt receipt) {
        IMDatabase.getInstance().messageReceiptDao().insertSendReceipt(receipt.mapToSendReceipt());
    }

    public void setSendReceipts(List<MessageReceipt> readReceiptList) {
        if (readReceiptList == null || readReceiptList.isEmpty()) {
            return;
        }

        for(MessageReceipt readReceipt: readReceiptList) {
            setSendReceipt(readReceipt);
        }
    }

    /**
     * Empties only the maps; database rows remain, so buildCache can restore them.
     */
    public void clear() {
        sendReceiptMap.clear();
        readReceiptMap.clear();
    }

    private static class Holder {
        public static final MessageReceiptCache instance = new MessageReceiptCache();
    }
}
