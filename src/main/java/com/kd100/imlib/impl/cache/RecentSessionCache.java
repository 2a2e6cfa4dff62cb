package com.kd100.imlib.impl.cache;

import android.text.TextUtils;

import com.kd100.imlib.SDKCache;
import com.kd100.imlib.invocation.NotificationCenter;
import com.kd100.imlib.persist.HistoryMsgDao;
import com.kd100.imlib.persist.IMDatabase;
import com.kd100.imlib.persist.RecentContactImpl;
import com.kd100.imlib.persist.SessionDao;
import com.kd100.imlib.sdk.KIMClient;
import com.kd100.imlib.sdk.msg.MsgService;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Recent contacts in memory, keyed by contact id and mirrored in the session table.
 */
public class RecentSessionCache {

    private final Map<String, RecentContact> sessionId2RecentMap = new ConcurrentHashMap<>();

    public void handleOnMessageArrived(IMMessage message) {
        HistoryMsgDao historyMsgDao = IMDatabase.getInstance().historyMsgDao();
        SessionDao sessionDao = IMDatabase.getInstance().sessionDao();
        // The session's last message is read back from history, so the arrived message only
        // supplies the session id.
        IMMessage imMessage = historyMsgDao.getLastMsg(message.getSessionId());
        RecentContactImpl recentContact = sessionDao.selectBy(imMessage.getSessionId(), imMessage.getSessionType());
        if (recentContact == null) {
            recentContact = new RecentContactImpl();
        }
        recentContact.setLastMsg(imMessage);
        // An empty chatting account, or "all", counts as not chatting, and the unread count goes
        // up by one.
        boolean inChattingPage = isInChatting();
        if (!inChattingPage) {
            int unreadCount = recentContact.getUnreadCount();
            recentContact.setUnreadCount(++unreadCount);
        }
        // The contact is persisted before the memory map is updated and observers are told.
        sessionDao.insertOrReplace(recentContact);
        List<RecentContactImpl> recentContacts = new ArrayList<>();
        recentContacts.add(recentContact);
        addOrUpdateRecentContacts(recentContacts, true);
    }

    private boolean isInChatting() {
        String account = SDKCache.getChattingAccount();
        return !TextUtils.isEmpty(account) && !"all".equals(account);
    }


    public static RecentSessionCache getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        final static RecentSessionCache instance = new RecentSessionCache();
    }

    public List<RecentContact> getRecentContacts() {
        // Returns a snapshot copy, which callers may change freely. The map gives no order.
        return new ArrayList<>(sessionId2RecentMap.values());
    }

    public int getUnreadCount(String sessionId) {
        RecentContact recentContact = sessionId2RecentMap.get(sessionId);
        return recentContact != null ? recentContact.getUnreadCount() : 0;
    }

    public int getTotalUnreadCount() {
        int unreadCount = 0;
        Collection<RecentContact> recentContacts = sessionId2RecentMap.values();
        // An empty map gives a total of 0.
        if (recentContacts != null && !recentContacts.isEmpty()) {
            for (RecentContact item : recentContacts) {
                unreadCount += item.getUnreadCount();
            }
        }

        return unreadCount;
    }

    public void addOrUpdateRecentContacts(List<? extends RecentContact> recentContacts, boolean notify) {
        for (RecentContact item : recentContacts) {
            // A later contact with the same contact id replaces the earlier one.
            sessionId2RecentMap.put(item.getContactId(), item);
        }

        if (notify) {
            NotificationCenter.notifyRecentContact(recentContacts);
        }
    }

    public void buildCache() {
        // Cleared first so contacts no longer returned by the query are dropped.
        sessionId2RecentMap.clear();

        List<? extends RecentContact> recentContacts = KIMClient.getService(MsgService.class).queryRecentContactsBlock();
        // Loading from storage fires no recent-contact event.
        addOrUpdateRecentContacts(recentContacts, false);
    }

    public void clear() {
        sessionId2RecentMap.clear();
    }
}
