/*
 * Answers a history query from the local message table, topping it up from the server for
 * older-direction queries. Newer queries return only the local rows for messages after the anchor,
 * in DAO order. Older queries read rows before the anchor, or the session's latest rows when the
 * anchor has no time. If fewer than limit rows come back, the gap is fetched remotely and
 * persisted. The merged list is then sorted by time before replying with status 200.
 */
package com.kd100.imlib.impl;

import com.kd100.imlib.api.MsgApiImpl;
import com.kd100.imlib.invocation.Transaction;
import com.kd100.imlib.persist.IMDatabase;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <br> ClassName:   QueryMsgTask
 * <br> Description: 查询本地历史消息，不足时从服务端补充
 */
class QueryMsgTask extends AbsServiceTask {

    private final IMMessage anchor;
    private final QueryDirectionEnum direction;
    private final int limit;

    public QueryMsgTask(Transaction transaction, IMMessage anchor, QueryDirectionEnum direction, int limit) {
        super(transaction);
        this.anchor = anchor;
        this.direction = direction;
        this.limit = limit;
    }

    @Override
    public void start() {
        Transaction transaction = getTransaction();
        List<IMMessage> messages = new ArrayList<>();

        boolean QUERY_NEW = direction == QueryDirectionEnum.QUERY_NEW;
        String contactId = anchor.getSessionId();
        if (QUERY_NEW) {
            messages.addAll(IMDatabase.getInstance().historyMsgDao().selectBehind(contactId, anchor.getSessionType(), anchor.getTime(), limit));
        } else {
            // An anchor time of 0 or less means there is no position, so the newest local messages
            // are used instead.
            if (anchor.getTime() > 0) {
                messages.addAll(IMDatabase.getInstance().historyMsgDao().selectBefore(contactId, anchor.getSessionType(), anchor.getTime(), limit));
            } else {
                messages.addAll(IMDatabase.getInstance().historyMsgDao().selectLastMessages(contactId, anchor.getSessionType(), limit));
            }
            // The server is asked only when local rows fall short. Example: limit 20 with 12 local
            // rows requests 8 remote messages.
            boolean remoteLimit = limit > messages.size();
            if (remoteLimit) {
                try {
                    long time;
                    // With no local rows, the anchor time bounds the remote query, or
                    // Long.MAX_VALUE when the anchor has no time. Otherwise the time of the list's
                    // last element is used.
                    if (messages.isEmpty()) {
                        time = anchor.getTime();
                        if (time <= 0) {
                            time = Long.MAX_VALUE;
                        }
                    } else {
                        IMMessage last = messages.get(messages.size() - 1);
                        time = last.getTime();
                    }
                    // The remote window is 0..time-1, which excludes the boundary message itself.
                    List<IMMessage> remoteMessages = MsgApiImpl.INSTANCE.msgHistoryList(contactId, 0, time - 1, limit - messages.size());
                    if (!remoteMessages.isEmpty()) {
                        messages.addAll(remoteMessages);
                    }
                    // Remote rows are stored locally so later queries find them without a network
                    // call. Any failure is only printed, and the local rows are still returned.
                    HistoryMsgHelper.insertOrUpdate(remoteMessages);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Sorts ascending by time, because local and remote rows are appended in separate
            // batches.
            Collections.sort(messages, (o1, o2) -> {
                long o1Time = o1.getTime();
                long o2Time = o2.getTime();
                long time = o1Time - o2Time;
                if (time < 0) {
                    return -1;
                } else if (time > 0) {
                    return 1;
                }
                return 0;
            });
        }
        transaction.notifyResponse(200, messages);

    }

}
