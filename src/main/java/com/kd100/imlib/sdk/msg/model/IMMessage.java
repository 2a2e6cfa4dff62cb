/*
 * Sets out what a chat message exposes: its identifiers, session target, type, delivery status and
 * direction, text and time, sender and receiver, an attachment with its own transfer status, and
 * separate remote, local and push extension maps. Most properties come as getter and setter pairs.
 * A few, such as the sender nickname, callback extension, send-ack, remote-read and deleted flags,
 * have only a getter, so callers cannot change them through this interface.
 */
package com.kd100.imlib.sdk.msg.model;

import com.kd100.imlib.sdk.msg.attachment.MsgAttachment;
import com.kd100.imlib.sdk.msg.constant.AttachStatusEnum;
import com.kd100.imlib.sdk.msg.constant.MsgDirectionEnum;
import com.kd100.imlib.sdk.msg.constant.MsgStatusEnum;
import com.kd100.imlib.sdk.msg.constant.MsgTypeEnum;
import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * A chat message.
 */
public interface IMMessage extends Serializable {
    String getUuid();

    void setUuid(String uuid);

    String getServerId();

    void setServerId(String serverId);

    String getSessionId();

    void setSessionId(String sessionId);

    SessionTypeEnum getSessionType();

    void setSessionType(SessionTypeEnum sessionType);

    String getFromNick();

    MsgTypeEnum getMsgType();

    void setMsgType(MsgTypeEnum msgType);

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    MsgDirectionEnum getDirect();

    void setDirect(MsgDirectionEnum direct);

    String getContent();

    void setContent(String content);

    long getTime();

    void setTime(long time);

    String getFromAccount();

    void setFromAccount(String fromAccount);

    String getToAccount();

    void setToAccount(String toAccount);

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    AttachStatusEnum getAttachStatus();

    void setAttachStatus(AttachStatusEnum attachStatus);

    boolean isTheSame(IMMessage message);

    boolean isThread();

    String getAttachStr();

    boolean hasSendAck();

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    String getCallbackExtension();

    Map<String, Object> getPushPayload();

    void setPushPayload(Map<String, Object> pushPayload);

    String getPushContent();

    void setPushContent(String pushContent);

    boolean isRemoteRead();

    int getFromClientType();

    /**
     * Write-only here: this interface has no getter for the anti-spam or force-upload switches.
     */
    void setClientAntiSpam(boolean clientAntiSpam);

    void setForceUploadFile(boolean forceUploadFile);

    /**
     * Boxed Boolean, so null is a third state besides true and false; unboxing the result of
     * isChecked without a null check would throw.
     */
    void setChecked(Boolean checked);

    Boolean isChecked();

    boolean isSessionUpdate();

    void setSessionUpdate(boolean sessionUpdate);

    boolean isDeleted();
}
