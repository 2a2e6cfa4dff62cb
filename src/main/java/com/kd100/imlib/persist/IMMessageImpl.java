/*
 * Holds one chat message's state: its ids (numeric id, client uuid, server id), session, sender
 * and receiver, type, direction, status, content, time, attachment, and several extension values.
 * The extension values are kept as JSON strings, so the map accessors and the raw string accessors
 * read and write the same fields. Some answers come from process-wide singletons: the sender nick
 * from SenderNickCache, and the remote-read state from the read receipt time in
 * MessageReceiptCache. Message identity is decided by uuid first and server id second. deepClone
 * copies the whole object through a Java serialization round trip.
 */
package com.kd100.imlib.persist;

import android.text.TextUtils;

import com.kd100.imlib.sdk.msg.attachment.FileAttachment;
import com.kd100.imlib.sdk.msg.attachment.MsgAttachment;
import com.kd100.imlib.sdk.msg.constant.AttachStatusEnum;
import com.kd100.imlib.sdk.msg.constant.MsgDirectionEnum;
import com.kd100.imlib.sdk.msg.constant.MsgStatusEnum;
import com.kd100.imlib.sdk.msg.constant.MsgTypeEnum;
import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;
import com.kd100.imlib.sdk.msg.model.CustomMessageConfig;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.sdk.msg.model.MessageKey;
import com.kd100.imlib.session.MessageReceiptCache;
import com.kd100.imlib.session.MessageReceiver;
import com.kd100.imlib.session.MsgHelper;
import com.kd100.imlib.session.SenderNickCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class IMMessageImpl implements IMMessage {
    public static final String TABLE_NAME = "msghistory";

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_SERVER_ID = "serverid";
    private static final String COLUMN_UUID = "uuid";
    private static final String COLUMN_FROM_ID = "fromid";
    private static final String COLUMN_TO_ID = "toid";
    private static final String COLUMN_CONTENT = "content";
    private static final String COLUMN_MSG_TYPE = "msgtype";
    private static final String COLUMN_TIME = "time";
    private static final String COLUMN_DIRECT = "direct";
    private static final String COLUMN_STATUS = "status";
    private static final String COLUMN_SESSION_TYPE = "sessiontype";
    private static final String COLUMN_LOCAL_EXT = "localext";
    private static final String COLUMN_REMOTE_EXT = "remoteext";

    private static final long serialVersionUID = -1949246189525361810L;

    private long _id;
    // session ID
    private String sessionId;
    private SessionTypeEnum sessionType;

    private String toAccount;

    private MsgTypeEnum msgType;

    private MsgStatusEnum status;

    private MsgDirectionEnum direct;

    private String fromAccount;

    private String content;

    private long time;

    // client & server msg ID
    private String uuid = "";

    private String serverId;

    // local & remote ext
    private String localExt;

    private String remoteExt;

    private MsgAttachment attachment;

    private AttachStatusEnum attachStatus;

    /**
     * Preset attachment JSON. When it is non-null, the uncompressed getAttachStr returns it
     * instead of serializing the attachment, so the two can differ.
     */
    private String attachStr;

    private String callbackExt;

    private String pushPayload;

    private String push;

    /**
     * Starts at 1, and getFromClientType returns 1 until setFromClientType is called.
     */
    private int fromClientType = 1;

    private boolean hasSendAck;

    private boolean isClientAntiSpam;

    /**
     * Three states: null means never set, which is different from an explicit false.
     */
    private Boolean isChecked = null;

    /**
     * Starts true, so a new message counts as a session update unless setSessionUpdate(false) is
     * called.
     */
    private boolean isSessionUpdate = true;

    /**
     * 是否被删除
     */
    private boolean isDeleted = false;

    public IMMessageImpl() {
    }

    public long getId() {
        return _id;
    }

    public void setId(long id) {
        this._id = id;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public String getFromNick() {
        // Returns a single space when fromAccount is null or empty, without asking the cache.
        // Otherwise it returns whatever SenderNickCache holds for that account.
        return TextUtils.isEmpty(fromAccount) ? " " :
                SenderNickCache.getInstance().getNick(fromAccount);
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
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
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getToAccount() {
        return toAccount;
    }

    @Override
    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        // Never returns null: an unset status reads as AttachStatusEnum.def.
        return attachStatus == null ? AttachStatusEnum.def : attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public boolean isTheSame(IMMessage msg) {
        if (msg == null) {
            return false;
        }
        // The uuid takes priority. If this message has a non-empty uuid, the result depends only
        // on the uuid, even when both server ids match. uuid starts as "", so with uuid "" and
        // serverId "s1", a message whose serverId is "s1" is the same. With neither id set, the
        // result is false, even against itself.
        if (!TextUtils.isEmpty(this.uuid)) {
            return TextUtils.equals(this.uuid, msg.getUuid());
        }

        if (!TextUtils.isEmpty(this.serverId)) {
            return TextUtils.equals(this.serverId, msg.getServerId());
        }

        return false;
    }

    @Override
    public boolean isThread() {
        return true;
    }

    @Override
    public String getAttachStr() {
        return getAttachStr(false);
    }

    /**
     * @param compress 是否压缩
     */
    public String getAttachStr(boolean compress) {
        // Order of checks: when compress is true and an attachment exists, return
        // attachment.toJson(true), ignoring attachStr. Otherwise return attachStr if it is
        // non-null. Otherwise return attachment.toJson(false), or null when there is no
        // attachment.
        return compress && attachment != null ? attachment.toJson(true) :
                attachStr != null ? attachStr : attachment == null ? null : attachment.toJson(false);
    }

    @Override
    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setConfig(CustomMessageConfig config) {

    }

    /**
     * Package-private shorthand that marks the ack as sent.
     */
    void setHasSendAck() {
        setHasSendAck(true);
    }

    public void setHasSendAck(boolean hasSendAck) {
        this.hasSendAck = hasSendAck;
    }

    @Override
    public boolean hasSendAck() {
        return hasSendAck;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        // Parses a new map from the stored JSON on each call. Changing the returned map does not
        // change the message until the map is passed back to setRemoteExtension.
        return MsgHelper.getMapFromJsonString(this.remoteExt);
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExt) {
        // Replaces the raw string that getRemoteExt returns, because both views share remoteExt.
        this.remoteExt = MsgHelper.getJsonStringFromMap(remoteExt);
    }

    public String getRemoteExt() {
        return remoteExt;
    }

    public void setRemoteExt(String remoteExt) {
        this.remoteExt = remoteExt;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        // Like the remote extension, this parses a new map each call; edits persist only through
        // setLocalExtension or setLocalExt.
        return MsgHelper.getMapFromJsonString(this.localExt);
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExt) {
        this.localExt = MsgHelper.getJsonStringFromMap(localExt);
    }

    public String getLocalExt() {
        return localExt;
    }

    public void setLocalExt(String localExt) {
        this.localExt = localExt;
    }

    @Override
    public String getCallbackExtension() {
        return callbackExt;
    }

    public void setCallbackExtension(String callbackExt) {
        this.callbackExt = callbackExt;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return MsgHelper.getMapFromJsonString(this.pushPayload);
    }

    @Override
    public void setPushPayload(Map<String, Object> payload) {
        // Stores the payload as JSON in pushPayload, the same field that getPayload and setPayload
        // read and write as a raw string.
        this.pushPayload = MsgHelper.getJsonStringFromMap(payload);
    }

    public String getPayload() {
        return pushPayload;
    }

    public void setPayload(String payload) {
        this.pushPayload = payload;
    }

    @Override
    public String getPushContent() {
        return push;
    }

    @Override
    public void setPushContent(String push) {
        this.push = push;
    }

    @Override
    public boolean isRemoteRead() {
        // Only outgoing P2P messages can be remote-read; every other direction or session type
        // gives false. Such a message counts as read when its status is success and its time is at
        // or before the session's read receipt time. Example: with a receipt time of 1500, a
        // message sent at 1000 is read and one sent at 2000 is not.
        return getDirect() == MsgDirectionEnum.Out && getSessionType() == SessionTypeEnum.P2P
                ? getStatus() == MsgStatusEnum.success && getTime() <= MessageReceiptCache.getInstance().getReadReceiptTime(getSessionId()) : false;
    }

    /**
     * Writes this object to an in-memory byte array and reads a new instance back from those
     * bytes. If any step throws, for example because a field value cannot be serialized, the stack
     * trace is printed and null is returned, so callers must check for null.
     */
    public IMMessageImpl deepClone() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(this);

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            return (IMMessageImpl) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getFromClientType() {
        return fromClientType;
    }

    public void setFromClientType(int fromClientType) {
        this.fromClientType = fromClientType;
    }

    @Override
    public void setClientAntiSpam(boolean clientAntiSpam) {
        this.isClientAntiSpam = clientAntiSpam;
    }

    @Override
    public void setForceUploadFile(boolean forceUploadFile) {
        // Only acts when the current attachment is a FileAttachment. With any other attachment, or
        // none, the call does nothing, so set the attachment first.
        if (attachment instanceof FileAttachment) {
            ((FileAttachment)attachment).setForceUpload(forceUploadFile);
        }
    }

    public boolean isClientAntiSpam() {
        return isClientAntiSpam;
    }

    @Override
    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    @Override
    public Boolean isChecked() {
        return isChecked;
    }

    @Override
    public boolean isSessionUpdate() {
        return isSessionUpdate;
    }

    @Override
    public void setSessionUpdate(boolean sessionUpdate) {
        isSessionUpdate = sessionUpdate;
    }

    @Override
    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public MessageKey getKey() {
        // Builds a new key on each call. The receiver comes from
        // MessageReceiver.getToAccount(this), not directly from the toAccount field.
        return new MessageKey(sessionType, fromAccount, MessageReceiver.getToAccount(this), time, serverId, uuid);
    }

    @Override
    public String toString() {
        return "IMMessageImpl{" +
                "_id=" + _id +
                ", sessionId='" + sessionId + '\'' +
                ", sessionType=" + sessionType +
                ", msgType=" + msgType +
                ", status=" + status +
                ", direct=" + direct +
                ", fromAccount='" + fromAccount + '\'' +
                ", content='" + content + '\'' +
                ", time=" + time +
                ", uuid='" + uuid + '\'' +
                ", serverId='" + serverId + '\'' +
                ", localExt='" + localExt + '\'' +
                ", remoteExt='" + remoteExt + '\'' +
                ", attachment=" + attachment +
                ", attachStatus=" + attachStatus +
                ", attachStr='" + attachStr + '\'' +
                ", callbackExt='" + callbackExt + '\'' +
                ", pushPayload='" + pushPayload + '\'' +
                ", push='" + push + '\'' +
                ", fromClientType=" + fromClientType +
                ", hasSendAck=" + hasSendAck +
                ", isClientAntiSpam=" + isClientAntiSpam +
                ", isChecked=" + isChecked +
                ", isSessionUpdate=" + isSessionUpdate +
                ", isDeleted=" + isDeleted +
                '}';
    }
}
