/*
 * Static factories for IMMessage: JSON conversion in both directions is delegated to
 * MessageConvert, and read receipts are built on top of createEmptyMessage, which fills only the
 * session and the time.
 */
package com.kd100.imlib.sdk.msg;

import com.kd100.imlib.SDKCache;
import com.kd100.imlib.impl.MessageConvert;
import com.kd100.imlib.persist.IMMessageImpl;
import com.kd100.imlib.sdk.msg.constant.MsgDirectionEnum;
import com.kd100.imlib.sdk.msg.constant.MsgStatusEnum;
import com.kd100.imlib.sdk.msg.constant.MsgTypeEnum;
import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;
import com.kd100.imlib.sdk.msg.model.IMMessage;

import org.json.JSONObject;

/**
 * Builds messages and converts them to and from the JSON carried over MQTT.
 */
public class MessageBuilder {

    /**
     * The JSON published for a message (see MessageConvert.convertMessageToJson).
     */
    public static String createJson(IMMessage message) {
        return MessageConvert.convertMessageToJson(message);
    }

    /**
     * A message from the JSON of an incoming MQTT message.
     */
    public static IMMessage createFromJson(JSONObject json) {
        return MessageConvert.convertJsonToMessage(json);
    }

    /**
     * A read receipt for a session: its content is the server id of the last message read.
     */
    public static IMMessage createReadMessage(String sessionId, SessionTypeEnum sessionType, String msgServerId, long time) {
        // Starts from the session-and-time anchor and then adds the receipt fields; e.g.
        // createReadMessage("u2", type, "s9", t) gives an outgoing message of type read (value
        // 100) from the current account to u2, with content "s9" and status sending.
        IMMessageImpl message = createEmptyMessage(sessionId, sessionType, time);
        message.setMsgType(MsgTypeEnum.read);
        message.setContent(msgServerId);
        message.setFromAccount(SDKCache.getAccount());
        message.setToAccount(sessionId);
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.sending);
        return message;
    }

    /**
     * A message with only session and time set, used as a query anchor.
     */
    public static IMMessageImpl createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        // Only these three fields are set; everything else keeps the defaults of IMMessageImpl.
        IMMessageImpl message = new IMMessageImpl();
        message.setSessionId(sessionId);
        message.setSessionType(sessionType);
        message.setTime(time);
        return message;
    }
}
