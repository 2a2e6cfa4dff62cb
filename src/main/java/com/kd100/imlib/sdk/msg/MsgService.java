package com.kd100.imlib.sdk.msg;

import com.kd100.imlib.sdk.CancelableFuture;
import com.kd100.imlib.sdk.InvocationFuture;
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

import java.util.List;

/**
 *  Message-related API interface
 */
public interface MsgService {
    /**
     * Chatting account value that matches all conversations
     */
    public final static String MSG_CHATTING_ACCOUNT_ALL = "all";

    /**
     * Specify the current chat account is null
     */
    public final static String MSG_CHATTING_ACCOUNT_NONE = null;

    /**
     * Specify the current chat account
     *
     * @param account If all is specified, all conversations are matched
     *                If it is null, no conversation is matched
     * @param sessionType Session type
     */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    /**
     * Asynchronously send IM messages, regardless of the message type, need to encapsulate into IMMessage parameters to send
     *
     * @param message Application-built information
     * @param resend  Is this a message that is a resend that has not been sent ?
     */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /**
     * Build a message reply, reply to a message to a group or a P2P chat
     *
     * @param content    The content of the message that needs to be replied
     * @param replyMsg   The message that needs to be replied
     * @param resend     Is this a message that is a resend that has not been sent ?
     */
    InvocationFuture<Void> replyMessage(IMMessage content, IMMessage replyMsg, boolean resend);

    /**
     * Asynchronously obtain a list of IMMessage messages relative to an anchor message
     *
     * @param anchor
     * Benchmark message
     * QueryDirectionEnum.QUERY_NEW The start of the query is anchor
     * QueryDirectionEnum.QUERY_OLD The end point of the query is anchor (including this anchor)
     * @param direction Query direction relative to anchor (positive query new, otherwise query older)
     * @param limit     Maximum number of queries needed
     */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit);

    /**
     * Sync to get a list of IMMessage messages based on uuid
     */
    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    /**
     * Asynchronously pull the message history
     *
     * @param anchor Benchmark message
     * QueryDirectionEnum.QUERY_NEW anchor starts
     * QueryDirectionEnum.QUERY_OLD anchor end (including this anchor)
     * @param time      Time bound of the query
     * @param limit     Maximum number of queries
     * @param direction Query direction relative to anchor (positive query new, otherwise query older)
     * @param type      Type filter, only messages of the types contained in this array are queried
     * @param isSaved Whether the pulled messages are saved
     * @param serverEnable Whether to query the server roaming
     */
    InvocationFuture<List<IMMessage>> pullMessageHistoryExType(IMMessage anchor, long time, int limit, QueryDirectionEnum direction,
                                                                 MsgTypeEnum[] type, boolean isSaved, boolean serverEnable);

    /**
     * Given more than one uuids, get the list of their message receipts
     */
    List<MessageReceipt> pullRecentMessageReceiptsBlock(List<String> uuids);

    /**
     * Build a message and add it to the local store
     *
     * @param message   Information has been created
     * @param needNotify Whether to notify observers
     */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean needNotify);

    /**
     * Build a message and add it to the local store for the specified conversation
     *
     * @param message   Information has been created
     * @param needNotify Whether to notify observers
     * @param createTime Message timestamp
     */
    InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean needNotify, long createTime);

    /**
     * Asynchronously update the status of a single IMMessage, such as {@link IMMessage#getStatus()} and
     *  {@link IMMessage#getAttachStatus()}.
     *
     * @param message Information has been updated
     */
    void updateIMMessageStatus(IMMessage message);

    /**
     * Asynchronously delete an IMMessage record
     *
     * @param message IMMessage to be deleted
     */
    void deleteChattingHistory(IMMessage message);

    /**
     * Delete an IMMessage message for oneself
     */
    InvocationFuture<Long> deleteMsgSelf(IMMessage message, String account);

    /**
     * Delete a list of IMMessage messages for oneself
     */
    InvocationFuture<Long> deleteMsgSelf(List<IMMessage> message, String account);

    /**
     * Asynchronously empty all messages of a conversation
     */
    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    /**
     * Asynchronously download IMMessage attachments
     *
     * @param message    IMMessage
     * @param thumbnail Only as a parameter of type image or video, when the type is not an image or video will be ignored, whether to download the thumbnail
     */
    CancelableFuture<Void> downloadAttachment(IMMessage message, boolean thumbnail);

    /**
     * Send a custom notification to the other party
     *
     * @param message    Custom notification
     */
    InvocationFuture<Void> sendCustomNotification(CustomNotification message);

    /**
     * Synchronous acquisition of conversation list
     */
    List<? extends RecentContact> queryRecentContactsBlock();

    /**
     * Synchronously pull the conversation list
     */
    List<? extends RecentContact> pullRecentContactsBlock();

    /**
     * Asynchronously get all recent contact records
     */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /**
     * Query a conversation
     *
     * @param contactId  The ID of the other party account
     * @param sessionType Session Type
     */
    RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType);

    /**
     * Delete a session
     */
    void deleteRecentContact(RecentContact recent);

    /**
     * The recent is synchronously updated to the database
     */
    void updateRecent(RecentContact recent);

    /**
     * Add a session content to the recent contacts
     */
    void addRecentContact(RecentContact recent);

    /**
     * Delete a roaming recent contact on the server
     */
    InvocationFuture<Void> deleteRoamingRecentContact(String contact, SessionTypeEnum sessionType);

    /**
     * Sending message receipts, that a message has been viewed
     * Note that the parameters passed in are the received messages, not the messages sent by yourself.
     */
    InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message);

    /**
     * Register a parser for custom message attachments
     */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /**
     * Local anti-spam
     *
     * @return LocalAntiSpamResult
     */
    LocalAntiSpamResult checkLocalAntiSpam(String content, String replaceChar);


    /**
     * Add a top session item
     * @return StickTopSessionInfo
     */
    InvocationFuture<StickTopSessionInfo> addStickTopSession(String account,SessionTypeEnum sessionTypeEnum,String extension);

    /**
     * Remove a top session item
     */
    InvocationFuture<Void> removeStickTopSession(String account, SessionTypeEnum sessionTypeEnum,String extension);

    /**
     * Query whether a conversation is topped
     */
    boolean isStickTopSession(String account,SessionTypeEnum sessionTypeEnum);

    /**
     * Clear the unread count of a conversation
     */
    InvocationFuture<Void> clearUnreadCount(String account, SessionTypeEnum sessionType);
}
