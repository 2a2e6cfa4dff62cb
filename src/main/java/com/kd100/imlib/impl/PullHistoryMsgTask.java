/*
 * Fetches a page of server-side message history around an anchor message and hands it to the
 * waiting transaction. It derives a time window from the anchor's time, the query direction and
 * the caller's bound. It then performs one blocking history request for the anchor's session and
 * replies with status 200.
 */
package com.kd100.imlib.impl;

import com.kd100.imlib.api.MsgApiImpl;
import com.kd100.imlib.invocation.Transaction;
import com.kd100.imlib.sdk.msg.MessageBuilder;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

/**
 * <br> ClassName:   PullHistoryMsgTask
 * <br> Description: 从服务端拉取历史消息
 */
class PullHistoryMsgTask extends AbsServiceTask {

    private final IMMessage anchor;
    private final long toTime;
    private final int limit;
    private final QueryDirectionEnum direction;

    public PullHistoryMsgTask(Transaction transaction, IMMessage anchor,  long toTime, int limit, QueryDirectionEnum direction) {
        super(transaction);
        this.anchor = anchor;
        this.toTime = toTime;
        this.limit = limit;
        this.direction = direction;
    }

    @Override
    public void start() {

        MessageBuilder.createEmptyMessage(anchor.getSessionId(), anchor.getSessionType(), anchor.getTime());
        boolean QUERY_NEW = direction == QueryDirectionEnum.QUERY_NEW;
        long time = anchor.getTime();
        // For newer messages the window starts just after the anchor, so the anchor itself is
        // excluded. For older messages it starts at toTime.
        long start = QUERY_NEW ? time + 1 : toTime;
        // The end defaults to Long.MAX_VALUE when no bound is known. Example: a newer query with
        // anchor time 1000 and toTime 0 gives the window 1001..MAX. An older query with anchor
        // time 1000 and toTime 0 gives 0..999. If the anchor time is 0, an older query gives
        // toTime..MAX.
        long end = QUERY_NEW ? (toTime > 0 ? toTime : Long.MAX_VALUE) :
                (time > 0 ? (time -1) : Long.MAX_VALUE);
        int limit = this.limit;
        String contactId = anchor.getSessionId();
        List<IMMessage> messages;

        // Any exception thrown here escapes start, so notifyResponse is not reached.
        messages = MsgApiImpl.INSTANCE.msgHistoryList(contactId, start, end, limit);
        getTransaction().notifyResponse(200, messages);

    }
}
