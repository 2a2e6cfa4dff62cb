package com.kd100.imlib.sdk.msg.model;

import com.kd100.imlib.sdk.msg.attachment.MsgAttachment;
import com.kd100.imlib.sdk.msg.constant.MsgStatusEnum;
import com.kd100.imlib.sdk.msg.constant.MsgTypeEnum;
import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * 最近联系人信息接口<p>
 *
 */
public interface RecentContact extends Serializable {

    /**
     * 会话ID。<p>
     *
     * @return 会话ID
     */
    String getContactId();

    /**
     * 消息发送者ID。<p>
     *
     * @return 消息发送者ID
     */
    String getFromAccount();

    /**
     * 消息发送者昵称。<p>
     *
     * @return 消息发送者昵称
     */
    String getFromNick();

    /**
     * 最近联系人的会话类型。<p>
     *
     * @return 会话类型
     */
    SessionTypeEnum getSessionType();

    /**
     * 消息内容<p>
     *
     * @return 消息内容
     */
    String getContent();

    /**
     * 描述消息的附加属性。<p>
     *
     * @return 消息附加属性
     */
    long getTag();

    /**
     * 修改描述消息的附加属性。<p>
     *
     * @param tag 附加属性
     */
    void setTag(long tag);

    /**
     * 消息时间。<p>
     *
     * @return 消息时间
     */
    long getTime();

    /**
     * This is a separate value from getTime, so ordering contacts by tag time and by message time
     * can give different results. Note that setTag and setMsgStatus let the tag and status change
     * after a contact is handed out.
     */
    long getTagTime();

    /**
     * 最近联系人的消息类型。<p>
     *
     * @return 最近联系人的消息类型
     */
    MsgTypeEnum getMsgType();

    /**
     * 最近联系人的未读数。<p>
     *
     * @return 未读数
     */
    int getUnreadCount();

    /**
     * 获取消息状态<p>
     *
     * @return
     */
    MsgStatusEnum getMsgStatus();

    /**
     * 设置消息状态<p>
     *
     * @param status 消息状态
     */
    void setMsgStatus(MsgStatusEnum status);

    /**
     * 获取附件对象.<p>
     */
    MsgAttachment getAttachment();

    /**
     * 获取消息ID<p>
     */
    String getLastMsgId();

    IMMessage getLastMsg();
}
