/*
 * Writes messages into the local history table, matching existing rows by server id.
 */
package com.kd100.imlib.impl;

import android.text.TextUtils;

import com.kd100.imlib.persist.HistoryMsgDao;
import com.kd100.imlib.persist.IMDatabase;
import com.kd100.imlib.persist.IMMessageImpl;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.util.StringUtil;

import java.util.List;

public class HistoryMsgHelper {

    private static HistoryMsgDao getHistoryMsgDao() {
        return IMDatabase.getInstance().historyMsgDao();
    }

    private static void runInTransaction(Runnable runnable) {
        IMDatabase.getInstance().runInTransaction(runnable);
    }

    /**
     * Returns false for null input or when a new row was inserted, and true when an existing row
     * was updated.
     */
    public static boolean insertOrUpdate(final IMMessage message) {
        if (message == null) return false;
        return insertOrUpdate(getHistoryMsgDao(), message);
    }

    /**
     * Only serverId and time are copied onto an existing row; the other stored fields are kept. A
     * new message must be an IMMessageImpl, since it is cast both for the uuid and for the insert.
     */
    private static boolean insertOrUpdate(HistoryMsgDao dao, IMMessage message) {
        final IMMessageImpl dbMessage = dao.selectByServerId(message.getServerId());
        if (dbMessage == null) {
            if (TextUtils.isEmpty(message.getUuid())) {
                ((IMMessageImpl) message).setUuid(StringUtil.get32UUID());
            }
            dao.insert((IMMessageImpl) message);
            return false;
        } else {
            dbMessage.setServerId(message.getServerId());
            dbMessage.setTime(message.getTime());
            dao.update(dbMessage);
            return true;
        }
    }

    /**
     * Wraps the batch in one database transaction so all rows are written together; an empty list
     * returns before one is opened.
     */
    public static void insertOrUpdate(final List<? extends IMMessage> messages) {
        if (messages.isEmpty()) return;
        runInTransaction(() -> {
            for (IMMessage message : messages) {
                insertOrUpdate(getHistoryMsgDao(), message);
            }
        });
    }

}
