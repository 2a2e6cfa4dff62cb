/*
 * Merges recent-session entries into the session table, inside one database transaction per call.
 * Each entry is matched to an existing row by contact id and session type. Unknown sessions are
 * inserted and receive their generated id. Known sessions are updated only when the incoming entry
 * is at least as new. The returned list holds just the rows that were inserted or changed.
 */
package com.kd100.imlib.impl;

import com.kd100.imlib.api.dto.LastMsg;
import com.kd100.imlib.api.dto.OfflineSync;
import com.kd100.imlib.persist.IMDatabase;
import com.kd100.imlib.persist.RecentContactImpl;
import com.kd100.imlib.persist.SessionDao;
import com.kd100.imlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <br> ClassName:   RecentContactHelper
 */
public class RecentContactHelper {

    private static SessionDao getSessionDao() {
        return IMDatabase.getInstance().sessionDao();
    }

    /**
     * Wrapping the loop keeps a batch of selects, inserts and updates in a single database
     * transaction.
     */
    private static void runInTransaction(Runnable runnable) {
        IMDatabase.getInstance().runInTransaction(runnable);
    }

    /**
     * 插入或更新离线同步的最近会话
     *
     * @param lastMsgs 离线同步最近消息
     * @return 返回插入或更新的会话集合
     */
    public static List<RecentContact> insertOrUpdateSessionsByOffline(List<OfflineSync> lastMsgs) {
        // Null or empty input yields null here, whereas insertOrUpdateSessions yields an empty
        // list.
        if (lastMsgs == null || lastMsgs.isEmpty()) {
            return null;
        }
        // The loop reads lastMsgs.get(i) next to recent.get(i). The mapping must therefore keep
        // one entry per input, in the same order.
        List<RecentContact> recent = LastMsg.mapToRecentContacts(lastMsgs);
        SessionDao dao = getSessionDao();
        List<RecentContact> result = new ArrayList<>();
        runInTransaction(() -> {
            for (int i = 0; i < recent.size(); i ++) {
                // Every element must be a RecentContactImpl, or the cast throws
                // ClassCastException.
                RecentContactImpl eachItem = (RecentContactImpl) recent.get(i);
                RecentContactImpl oldRecent = dao.selectBy(eachItem.getContactId(), eachItem.getSessionType());
                if (oldRecent == null) {
                    // A new session starts with its unread count equal to the offline count.
                    eachItem.setUnreadCount(lastMsgs.get(i).offlineCount);
                    long id = dao.insert(eachItem);
                    eachItem.setId(id);
                    result.add(eachItem);
                } else {
                    // Entries older than the stored session are skipped and left out of the
                    // result. Equal times still update.
                    if (eachItem.getTime() >= oldRecent.getTime()) {
                        oldRecent.setLastMsg(eachItem.getLastMsg());
                        // Unread counts accumulate. Example: 3 stored plus 2 offline gives 5.
                        oldRecent.setUnreadCount(oldRecent.getUnreadCount() + lastMsgs.get(i).offlineCount);
                        dao.update(oldRecent);
                        result.add(oldRecent);
                    }
                }
            }
        });
        return result;
    }

    /**
     * 插入或更新最近会话
     *
     * @param recentContacts 会话集合，RecentContact是该SDK持久化的会话实体子类
     * @return 返回插入或更新的会话集合
     */
    public static List<RecentContact> insertOrUpdateSessions(List<? extends RecentContact> recentContacts) {
        if (recentContacts == null || recentContacts.isEmpty()) {
            return Collections.emptyList();
        }
        SessionDao dao = getSessionDao();
        List<RecentContact> result = new ArrayList<>();
        runInTransaction(() -> {
            for (RecentContact recentContact : recentContacts) {
                // The same RecentContactImpl cast rule applies. Unlike the offline variant, unread
                // counts are left untouched.
                RecentContactImpl eachItem = (RecentContactImpl) recentContact;
                RecentContactImpl oldRecent = dao.selectBy(eachItem.getContactId(), eachItem.getSessionType());
                if (oldRecent == null) {
                    eachItem.setId(dao.insert(eachItem));
                    result.add(eachItem);
                } else {
                    if (eachItem.getTime() >= oldRecent.getTime()) {
                        oldRecent.setLastMsg(eachItem.getLastMsg());
                        dao.update(oldRecent);
                        result.add(oldRecent);
                    }
                }
            }
        });
        return result;
    }
}
