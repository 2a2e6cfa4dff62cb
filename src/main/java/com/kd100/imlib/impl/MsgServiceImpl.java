/*
 * Message service backed by the local IMDatabase, MQTTManager and the remote calls in MsgApiImpl.
 * Future-returning methods report through the Transaction from getTransaction, using
 * notifyResponse with 200 or notifyException, and return null themselves; block-style methods
 * return their data directly. Sending, querying and history pulls are handed to task objects
 * started at once. Receipts, unread counts and recent contacts are handled inline against the
 * session and history DAOs and RecentSessionCache.
 */
package com.kd100.imlib.impl;

import com.kd100.imlib.SDKCache;
import com.kd100.imlib.api.MsgApiImpl;
import com.kd100.imlib.impl.cache.RecentSessionCache;
import com.kd100.imlib.invocation.ServiceRemoteImpl;
import com.kd100.imlib.invocation.Transaction;
import com.kd100.imlib.mqtt.MQTTManager;
import com.kd100.imlib.persist.IMDatabase;
import com.kd100.imlib.persist.IMMessageImpl;
import com.kd100.imlib.persist.RecentContactImpl;
import com.kd100.imlib.sdk.CancelableFuture;
import com.kd100.imlib.sdk.InvocationFuture;
import com.kd100.imlib.sdk.msg.MessageBuilder;
import com.kd100.imlib.sdk.msg.MsgService;
import com.kd100.imlib.sdk.msg.attachment.MsgAttachmentParser;
import com.kd100.imlib.sdk.msg.constant.MsgTypeEnum;
import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;
import com.kd100.imlib.sdk.msg.model.CustomNotification;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.sdk.msg.model.LocalAntiSpamResult;
import com.kd100.imlib.sdk.msg.model.MessageReceipt;
import com.kd100.imlib.sdk.msg.model.QueryDirectionEnum;
import com.kd100.imlib.sdk.msg.model.RecentContact;
import com.kd100.imlib.sdk.msg.model.StickTopSessionInfo;
import com.kd100.imlib.session.MessageReceiptCache;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MsgServiceImpl extends ServiceRemoteImpl implements MsgService {

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The cast requires an IMMessageImpl; the task reports through this call's transaction.
        new SendMessageTask(getTransaction(), (IMMessageImpl) message).start();
        return null;
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean isDownLoad) {
        // A null message is skipped but 200 is still reported, so only an exception from the
        // insert keeps this from reporting success.
        Transaction transaction = getTransaction();
        if (message != null) {
            HistoryMsgHelper.insertOrUpdate(message);
        }
        transaction.notifyResponse(200, null);
        return null;
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean revokeTip, long fromTime) {
        return null;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit) {
        new QueryMsgTask(getTransaction(), anchor, direction, limit).start();
        return null;
    }

    @Override
    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuidList) {
        return null;
    }

    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistoryExType(IMMessage anchor, long time, int limit, QueryDirectionEnum direction, MsgTypeEnum[] msgTypes, boolean syncRemote, boolean resetAnchorTime) {
        new PullHistoryMsgTask(getTransaction(), anchor, time, limit, direction).start();
        return null;
    }

    @Override
    public InvocationFuture<StickTopSessionInfo> addStickTopSession(String contactId, SessionTypeEnum sessionType, String custom) {
        return null;
    }

    @Override
    public InvocationFuture<Void> removeStickTopSession(String contactId, SessionTypeEnum sessionType, String custom) {
        return null;
    }

    @Override
    public boolean isStickTopSession(String contactId, SessionTypeEnum sessionType) {
        return false;
    }

    @Override
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        final Transaction transaction = getTransaction();
        try {
            // A receipt is sent only when the message is newer than the last receipt time cached
            // for this session. With a cached time of 1000, a message at 1000 is skipped, and one
            // at 1001 is sent and becomes the new cached time.
            long sendTime = MessageReceiptCache.getInstance().getSendReceiptTime(sessionId);
            if (message.getTime() > sendTime) {
                // Read receipts go to the peer's direct-message topic, the same /msg/p2p/ pattern
                // that login subscribes to for its own account.
                final String topic = String.format("/msg/p2p/%s", sessionId);
                final String jsonText = MessageBuilder.createJson(
                        MessageBuilder.createReadMessage(sessionId, SessionTypeEnum.P2P, message.getServerId(), message.getTime()));
                // The cache is updated only after publishBlock returns without throwing, so a
                // failed publish keeps the old time and a later call can send again.
                MQTTManager.getInstance().publishBlock(topic, jsonText, 5);
                MessageReceiptCache.getInstance().setSendReceipt(new MessageReceipt(sessionId, message.getTime()));
                Timber.d("发送已读回执成功");
            } else {
                Timber.d("之前已发送过已读回执，无须再次发送");
            }
            // The skip branch also reports 200.
            transaction.notifyResponse(200, null);
        } catch (Exception e) {
            transaction.notifyException(e);
        }
        return null;
    }

    @Override
    public InvocationFuture<Long> deleteMsgSelf(IMMessage message, String accountId) {
        return null;
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {

    }

    @Override
    public void deleteChattingHistory(IMMessage message) {

    }

    @Override
    public void updateRecent(RecentContact recent) {

    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        return null;
    }

    @Override
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        return null;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        final Transaction transaction = getTransaction();
        try {
            // Reports every stored session row from the session DAO in one response.
            transaction.notifyResponse(200, IMDatabase.getInstance().sessionDao().selectAll());
        } catch (Exception e) {
            transaction.notifyException(e);
        }
        return null;
    }

    @Override
    public List<? extends RecentContact> pullRecentContactsBlock() {
        try {
            // Any Throwable from the remote fetch yields an empty list, the same result as having
            // no sessions.
            return MsgApiImpl.INSTANCE.fetchRecentSessions();
        } catch (Throwable ignored) {
        }
        return new ArrayList<>();
    }

    @Override
    public List<? extends RecentContact> queryRecentContactsBlock() {
        // Reads local rows only, whereas pullRecentContactsBlock asks the remote API.
        return IMDatabase.getInstance().sessionDao().selectAll();
    }

    @Override
    public List<MessageReceipt> pullRecentMessageReceiptsBlock(List<String> accounts) {
        try {
            // Same fallback as pullRecentContactsBlock: any Throwable yields an empty list.
            return MsgApiImpl.INSTANCE.fetchRecentMessageReceipt(accounts);
        } catch (Throwable ignored) {
        }
        return new ArrayList<>();
    }

    @Override
    public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        return IMDatabase.getInstance().sessionDao().selectBy(contactId, sessionType);
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        // Marks this account as the one being chatted with, resets its unread count through
        // clearUnreadCount and clears its notification from the configured messageNotifier.
        SDKCache.setChattingAccount(account);
        clearUnreadCount(account, sessionType);
        SDKCache.getOptions().messageNotifier.clearNotification(account);
    }

    @Override
    public InvocationFuture<Void> clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        final Transaction transaction = getTransaction();
        try {
            // Exceptions from the lookup, the write or the cache update are reported through
            // notifyException rather than propagating.
            final RecentContactImpl recentContact = IMDatabase.getInstance().sessionDao().selectBy(contactId, sessionType);
            recentContact.setUnreadCount(0);
            IMDatabase.getInstance().sessionDao().insertOrReplace(recentContact);
            final List<RecentContact> recentContacts = new ArrayList<>();
            recentContacts.add(recentContact);
            transaction.notifyResponse(200, recentContact);
            // Pushes the zeroed session into RecentSessionCache as a one-element list, with the
            // same true flag that addRecentContact passes.
            RecentSessionCache.getInstance().addOrUpdateRecentContacts(recentContacts, true);
        } catch (Exception e) {
            transaction.notifyException(e);
        }
        return null;
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {

    }

    @Override
    public InvocationFuture<Void> deleteRoamingRecentContact(String contactId, SessionTypeEnum sessionType) {
        return null;
    }

    @Override
    public void addRecentContact(RecentContact recent) {
        // Stores the session row, then upserts its last message by uuid. If a history row with
        // that uuid exists, its database id is copied onto the message so that update targets that
        // row; otherwise the message is inserted. The contact and its last message must be the
        // Impl types, and the last message must not be null.
        IMDatabase.getInstance().sessionDao().insertOrReplace((RecentContactImpl) recent);
        final IMMessageImpl recentMsg = (IMMessageImpl) recent.getLastMsg();
        IMMessageImpl save = IMDatabase.getInstance().historyMsgDao().selectByUUID(recentMsg.getUuid());
        if (save != null) {
            recentMsg.setId(save.getId());
            IMDatabase.getInstance().historyMsgDao().update(recentMsg);
        } else {
            IMDatabase.getInstance().historyMsgDao().insert(recentMsg);
        }
        final ArrayList<RecentContact> recentContacts = new ArrayList<>();
        recentContacts.add(recent);
        //并且添加到缓存
        RecentSessionCache.getInstance().addOrUpdateRecentContacts(recentContacts, true);
    }

    @Override
    public InvocationFuture<Long> deleteMsgSelf(List<IMMessage> messageList, String accountId) {
        return null;
    }

    @Override
    public InvocationFuture<Void> replyMessage(IMMessage replyMessage, IMMessage beReplyMessage, boolean resend) {
        return null;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {

    }

    @Override
    public CancelableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        return null;
    }

    @Override
    public void clearChattingHistory(String contactId, SessionTypeEnum sessionType) {

    }

}
