/*
 * Converts between IMMessage objects and the JSON used on the wire. Outgoing messages carry only
 * the type code and a type-specific body. Incoming ones arrive in an envelope with ids, sender,
 * recipient and creation time, and its content field holds a nested JSON string with the type and
 * body. Direction and session id come from comparing the sender with the current account in
 * SDKCache.
 */
package com.kd100.imlib.impl;

import com.kd100.imlib.SDKCache;
import com.kd100.imlib.persist.IMMessageImpl;
import com.kd100.imlib.sdk.msg.constant.MsgDirectionEnum;
import com.kd100.imlib.sdk.msg.constant.MsgStatusEnum;
import com.kd100.imlib.sdk.msg.constant.MsgTypeEnum;
import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;
import com.kd100.imlib.sdk.msg.model.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageConvert {

    /**
     * Text messages write msg and read receipts write msgId and msgTime; other types carry only
     * type. A JSONException is printed, and the partly built object is still returned.
     */
    public static String convertMessageToJson(IMMessage message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("type", message.getMsgType().getValue());
            // 区分消息类型
            if (message.getMsgType() == MsgTypeEnum.text) {
                jsonObject.putOpt("msg", message.getContent());
            } else if (message.getMsgType() == MsgTypeEnum.read) {
                jsonObject.putOpt("msgId", message.getContent());
                jsonObject.putOpt("msgTime", message.getTime());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returns null when the string is not valid JSON.
     */
    public static IMMessage convertJsonToMessage(String jsonStr) {
        try {
            final JSONObject jsonObject = new JSONObject(jsonStr);
            return convertJsonToMessage(jsonObject);
        } catch (JSONException e) {
            return null;
        }
    }

    public static IMMessageImpl convertJsonToMessage(JSONObject jsonObject) {
        final IMMessageImpl message = new IMMessageImpl();
        message.setUuid(jsonObject.optString("idclient"));
        message.setServerId(jsonObject.optString("id"));

        final String self = SDKCache.getAccount();
        final String toUid = jsonObject.optString("toUid");
        final String fromUid = jsonObject.optString("fromUid");
        // For a message this account sent, the session is the recipient: fromUid u1 equal to self
        // u1 with toUid u2 gives session u2 and direction Out. Otherwise the session is the sender
        // and the direction is In.
        if (fromUid.equals(self)) {
            //自己发送的消息.
            message.setSessionId(toUid);
            message.setFromAccount(fromUid);
            message.setDirect(MsgDirectionEnum.Out);
        } else {
            message.setSessionId(fromUid);
            message.setFromAccount(fromUid);
            message.setDirect(MsgDirectionEnum.In);
        }
        message.setStatus(MsgStatusEnum.success);
        message.setSessionType(SessionTypeEnum.P2P);
        message.setTime(jsonObject.optLong("createTime"));
        final String content = jsonObject.optString("content");
        parseContent(message, content);
        return message;
    }

    /**
     * Empty content leaves type and content unset. Type codes other than text and read become
     * undef with no content, and malformed content JSON is printed and leaves the message as built
     * so far.
     */
    private static void parseContent(IMMessageImpl message, String content) {
        if (!content.isEmpty()) {
            try {
                final JSONObject jsonObject = new JSONObject(content);
                message.setMsgType(MsgTypeEnum.typeOfValue(jsonObject.optInt("type")));
                if (message.getMsgType() == MsgTypeEnum.text) {
                    parseText(message, jsonObject);
                } else if (message.getMsgType() == MsgTypeEnum.read) {
                    parseRead(message, jsonObject);
                } else {
                    message.setMsgType(MsgTypeEnum.undef);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static void parseRead(IMMessageImpl message, JSONObject jsonObject) {
        message.setContent(jsonObject.optString("msgId"));
    }

    private static void parseText(IMMessageImpl message, JSONObject jsonObject) {
        message.setContent(jsonObject.optString("msg"));
    }

}
