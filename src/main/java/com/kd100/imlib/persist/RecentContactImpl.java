package com.kd100.imlib.persist;

import android.text.TextUtils;

import com.kd100.imlib.SDKCache;
import com.kd100.imlib.sdk.msg.attachment.MsgAttachment;
import com.kd100.imlib.sdk.msg.constant.MsgDirectionEnum;
import com.kd100.imlib.sdk.msg.constant.MsgStatusEnum;
import com.kd100.imlib.sdk.msg.constant.MsgTypeEnum;
import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.sdk.msg.model.RecentContact;
import com.kd100.imlib.session.MsgAttachmentCreator;
import com.kd100.imlib.session.MsgHelper;
import com.kd100.imlib.session.SenderNickCache;

/**
 * One row of the "session" table per conversation, holding a summary of its last message and the
 * unread count. The attachment is rebuilt from attach and is not stored.
 */
public class RecentContactImpl implements RecentContact {

    public static final String TABLE_NAME = "session";

    private static final String COLUMN_MSG_ID = "msgserverid";
    private static final String COLUMN_MSG_CLIENT_ID = "msgclientid";
    public static final String COLUMN_UID = "uid";
    private static final String COLUMN_FROM_UID = "fromuid";
    private static final String COLUMN_UNREAD_NUM = "unreadnum";
    private static final String COLUMN_MSG_STATUS = "msgstatus";
    public static final String COLUMN_SESSION_TYPE = "sessiontype";
    private static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_TIME = "time";
    private static final String COLUMN_TAG = "tag";
    private static final String COLUMN_TAG_TIME = "tag_time";
    private static final String COLUMN_MSG_TYPE = "msgtype";
    private static final String COLUMN_ATTACH = "attach";

    private long _id;
    private String lastMsgId;

    private String lastMsgClientId;

    /**
     * Starts empty rather than null.
     */
    private String contactId = "";

    private String fromAccount;

    private int unreadCount;

    public MsgStatusEnum msgStatus;

    /**
     * Defaults to P2P until a message or loader sets it.
     */
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;

    private String content;

    private long time;

    private long tag;

    private long tagTime;

    private MsgTypeEnum msgType;

    private String attach;
    // 非数据库字段
    private MsgAttachment attachment;

    public long getId() {
        return _id;
    }

    public void setId(long id) {
        this._id = id;
    }

    public RecentContactImpl() {
    }

    public RecentContactImpl(IMMessage imMessage) {
        setLastMsg(imMessage);
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return SenderNickCache.getInstance().getNick(fromAccount);
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public String getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public String getLastMsgClientId() {
        return lastMsgClientId;
    }

    public void setLastMsgClientId(String lastMsgClientId) {
        this.lastMsgClientId = lastMsgClientId;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public long getTagTime() {
        return tagTime;
    }

    public void setTagTime(long tagTime) {
        this.tagTime = tagTime;
    }

    public String getAttach() {
        return attach;
    }

    /**
     * Parses the attachment using the current msgType, so setMsgType must run first. An empty
     * attach leaves any earlier attachment in place.
     */
    public void setAttach(String attach) {
        this.attach = attach;
        if (!TextUtils.isEmpty(attach)) {
            this.attachment = MsgAttachmentCreator.getInstance().create(msgType, attach);
        }
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    /**
     * The message must be an IMMessageImpl, or the cast throws. msgType is set before setAttach so
     * the attachment parses with the right type. The stored attach is the uncompressed form.
     */
    public void setLastMsg(IMMessage lastMsg) {
        setContactId(lastMsg.getSessionId());
        setSessionType(lastMsg.getSessionType());
        IMMessageImpl msg = (IMMessageImpl) lastMsg;
        setFromAccount(msg.getFromAccount());
        setLastMsgId(msg.getServerId());
        setLastMsgClientId(lastMsg.getUuid());
        setContent(MsgHelper.getContent(msg));
        setTime(msg.getTime());
        setMsgStatus(msg.getStatus());
        setMsgType(msg.getMsgType());
        setAttach(msg.getAttachStr(false));
    }

    /**
     * Rebuilds a partial message from the summary. Attachment, extensions and toAccount are not
     * carried over. Requires fromAccount to be non-null.
     */
    public IMMessage getLastMsg() {
        IMMessageImpl msg = new IMMessageImpl();
        msg.setUuid(lastMsgClientId);
        msg.setServerId(lastMsgId);
        msg.setSessionId(contactId);
        msg.setStatus(msgStatus);
        msg.setSessionType(sessionType);
        msg.setContent(content);
        msg.setTime(time);
        msg.setFromAccount(fromAccount);
        msg.setMsgType(msgType);
        String user = SDKCache.getAccount();
        // A message from the account in SDKCache is outgoing and keeps contactId as its session.
        // Any other message is incoming, and its session id becomes the sender's account.
        if (fromAccount.equals(user)) {
            msg.setSessionId(contactId);
            msg.setFromAccount(fromAccount);
            msg.setDirect(MsgDirectionEnum.Out);
        } else {
            msg.setSessionId(fromAccount);
            msg.setFromAccount(fromAccount);
            msg.setDirect(MsgDirectionEnum.In);
        }
        return msg;
    }

    @Override
    public String toString() {
        return "RecentContactImpl{" +
                "_id=" + _id +
                ", lastMsgId='" + lastMsgId + '\'' +
                ", lastMsgClientId='" + lastMsgClientId + '\'' +
                ", contactId='" + contactId + '\'' +
                ", fromAccount='" + fromAccount + '\'' +
                ", unreadCount=" + unreadCount +
                ", msgStatus=" + msgStatus +
                ", sessionType=" + sessionType +
                ", content='" + content + '\'' +
                ", time=" + time +
                ", tag=" + tag +
                ", tagTime=" + tagTime +
                ", msgType=" + msgType +
                ", attach='" + attach + '\'' +
                ", attachment=" + attachment +
                '}';
    }
}
