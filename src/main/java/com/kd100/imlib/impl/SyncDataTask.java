/*
 * Runs the post-login data sync on the shared single-thread executor, bracketed by sync-status
 * notifications. Recent contacts are synced first, because syncMessageReceipts reads its contact
 * ids from RecentSessionCache, which that step fills. Offline messages come last. A failure in the
 * first two steps reports SYNC_ERROR. syncOfflineMessages swallows its own exceptions, so it never
 * does.
 */
package com.kd100.imlib.impl;

import com.kd100.imlib.api.MsgApiImpl;
import com.kd100.imlib.api.dto.LastMsg;
import com.kd100.imlib.api.dto.OfflineSync;
import com.kd100.imlib.framework.KimSingleThreadExecutor;
import com.kd100.imlib.impl.cache.KimUserInfoCache;
import com.kd100.imlib.impl.cache.RecentSessionCache;
import com.kd100.imlib.invocation.NotificationCenter;
import com.kd100.imlib.persist.RecentContactImpl;
import com.kd100.imlib.sdk.KIMClient;
import com.kd100.imlib.sdk.auth.constant.LoginSyncStatus;
import com.kd100.imlib.sdk.msg.MsgService;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.sdk.msg.model.MessageReceipt;
import com.kd100.imlib.sdk.msg.model.RecentContact;
import com.kd100.imlib.sdk.uinfo.model.KimUserInfo;
import com.kd100.imlib.session.MessageReceiptCache;

import java.util.ArrayList;
import java.util.List;

/**
 * <br> ClassName:   SyncDataTask
 */
class SyncDataTask {

    public void start() {
        KimSingleThreadExecutor.getInstance().execute(() -> {
            NotificationCenter.notifyLoginSyncDataStatus(LoginSyncStatus.SYNC_ING);
            try {
                syncRecentContacts();
                syncMessageReceipts();
                syncOfflineMessages();
                NotificationCenter.notifyLoginSyncDataStatus(LoginSyncStatus.SYNC_SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
                NotificationCenter.notifyLoginSyncDataStatus(LoginSyncStatus.SYNC_ERROR);
            }
        });
    }


    /**
     * 同步最近会话列表到本地
     */
    private void syncRecentContacts() {
        // If this returns null, insertOrUpdateSessions yields an empty list. The loop below then
        // throws, and the sync reports SYNC_ERROR.
        List<? extends RecentContact> recentContacts = KIMClient.getService(MsgService.class).pullRecentContactsBlock();
        //最近会话列表入库
        List<RecentContact> dealResult = RecentContactHelper.insertOrUpdateSessions(recentContacts);
        //加入最近会话列表缓存
        if (!dealResult.isEmpty()) {
            RecentSessionCache.getInstance().addOrUpdateRecentContacts(dealResult, true);
        }
        //最新消息数据和会话数据同步
        List<IMMessage> messages = new ArrayList<>();
        for (RecentContact item : recentContacts) {
            // Every entry must be a RecentContactImpl. Its last message is stored so history
            // matches the session list.
            messages.add(((RecentContactImpl) item).getLastMsg());
        }
        HistoryMsgHelper.insertOrUpdate(messages);

        //同步最近会话列表相关的用户信息到本地
        fetchUserInfo(recentContacts);
    }

    /**
     * Collects only contacts missing from the user cache. The remote fetch is still called when
     * that list is empty.
     */
    private void fetchUserInfo(List<? extends RecentContact> recentContacts) {
        List<String> accounts = new ArrayList<>();
        for (RecentContact item : recentContacts) {
            KimUserInfo userInfo = KimUserInfoCache.getInstance().getUserInfo(item.getContactId());
            if (userInfo == null) {
                accounts.add(item.getContactId());
            }
        }
        KimUserInfoCache.getInstance().getUserInfoFromRemote(accounts);
    }

    /**
     * 拉取离线消息
     */
    private void syncOfflineMessages() {
        try {
            // Each entry's offlineCount and lastMsgTime drive a per-contact history fetch. The
            // same list is then used to update sessions and to acknowledge.
            List<OfflineSync> lastMsgs = MsgApiImpl.INSTANCE.fetchOfflineMsg();
            List<IMMessage> messages = LastMsg.mapToIMMessages(lastMsgs);
            if (!messages.isEmpty()) {
                for (OfflineSync item : lastMsgs) {
                    int count = item.offlineCount;
                    // Contacts with no offline messages need no history fetch, but they still take
                    // part in the session update and the ack.
                    if (count <= 0) {
                        continue;
                    }
                    String account = item.id;
                    long time = item.lastMsgTime;
                    fetchAndSaveMessages(account, time, count);
                }

                //刷新最近会话列表
                List<RecentContact> dealResult = RecentContactHelper.insertOrUpdateSessionsByOffline(lastMsgs);
                //加入最近会话列表缓存
                if (!dealResult.isEmpty()) {
                    RecentSessionCache.getInstance().addOrUpdateRecentContacts(dealResult, true);
                }
                // The ack is sent only after sessions are updated. fetchAndSaveMessages rethrows
                // its errors, so a failed fetch skips the ack.
                MsgApiImpl.INSTANCE.ackOfflineMsg(lastMsgs);
            }
        } catch (Exception ignored){}
    }

    private void fetchAndSaveMessages(String account, long fromTime, int count) {
        try {
            // Fetches up to count messages in the window 0..fromTime, which includes the last
            // message's own time.
            List<IMMessage> messages = MsgApiImpl.INSTANCE.msgHistoryList(account, 0, fromTime, count);
            HistoryMsgHelper.insertOrUpdate(messages);
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrows so that syncOfflineMessages stops before updating sessions or sending the
            // ack.
            throw new RuntimeException(e);
        }

    }

    private void syncMessageReceipts() {
        List<? extends RecentContact> recentContacts = RecentSessionCache.getInstance().getRecentContacts();
        // With no cached sessions, no receipt request is made and existing receipts are kept.
        if (recentContacts.isEmpty()){
            return;
        }
        List<String> accounts = new ArrayList<>();
        for (RecentContact item : recentContacts) {
            accounts.add(item.getContactId());
        }
        List<MessageReceipt> receipts = KIMClient.getService(MsgService.class).pullRecentMessageReceiptsBlock(accounts);
        MessageReceiptCache.getInstance().setReadReceipts(receipts);
    }

}
