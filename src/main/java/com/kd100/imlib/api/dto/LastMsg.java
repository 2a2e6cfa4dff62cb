/*
 * Maps a last-message record into an IMMessageImpl, or a RecentContactImpl wrapping one. Gson
 * fills msgId and msgTime from the keys lastMsgId and lastMsgTime. The static list helpers take
 * OfflineSync records rather than LastMsg and delegate to OfflineSync's own mappers, so only the
 * instance methods read this class's fields.
 */
package com.kd100.imlib.api.dto;

import com.google.gson.annotations.SerializedName;
import com.kd100.imlib.SDKCache;
import com.kd100.imlib.persist.IMMessageImpl;
import com.kd100.imlib.persist.RecentContactImpl;
import com.kd100.imlib.sdk.msg.constant.MsgDirectionEnum;
import com.kd100.imlib.sdk.msg.constant.MsgStatusEnum;
import com.kd100.imlib.sdk.msg.constant.MsgTypeEnum;
import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LastMsg {
    public String id;
    public String content;      //消息内容
    @SerializedName("lastMsgId")
    public String msgId;        //消息id
    @SerializedName("lastMsgTime")
    public long msgTime;        //消息时间
    public String fromUid;      //发送方id
    public String toUid;        //接收方id
    public int type;            //消息类型

    /**
     * Builds a new list in input order, with one message per OfflineSync entry; an empty input
     * gives an empty list.
     */
    public static List<IMMessage> mapToIMMessages(List<OfflineSync> syncMsgs) {
        List<IMMessage> list = new ArrayList<>();
        for (OfflineSync syncMsg : syncMsgs) {
            list.add(syncMsg.mapToIMMessage());
        }
        return list;
    }

    /**
     * Unlike HistoryMsg, no uuid is set here, only the server id, type and time.
     */
    public IMMessageImpl mapToIMMessage() {
        IMMessageImpl msg = new IMMessageImpl();
        msg.setMsgType(MsgTypeEnum.typeOfValue(type));
        msg.setServerId(msgId);
        msg.setTime(msgTime);

        String uid = SDKCache.getAccount();
        String peerUid = toUid;
        String fromUid = this.fromUid;
        msg.setFromAccount(fromUid);
        msg.setToAccount(peerUid);
        msg.setSessionType(SessionTypeEnum.P2P);
        // fromUid must be non-null. If it equals the logged-in account, the peer is toUid and the
        // message is outgoing; otherwise the sender is the peer and the message is incoming.
        if (fromUid.equals(uid)) {
            msg.setSessionId(peerUid);
            msg.setDirect(MsgDirectionEnum.Out);
        } else {
            msg.setSessionId(fromUid);
            msg.setDirect(MsgDirectionEnum.In);
        }

        msg.setStatus(MsgStatusEnum.success);
        // Content stays unset when it is empty or not valid JSON. Otherwise it is the "msg" field,
        // or an empty string if that field is absent.
        if (this.content != null && !content.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                msg.setContent(jsonObject.optString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    /**
     * The recent contact is built entirely from a freshly mapped message, so it carries the same
     * session id and direction.
     */
    public RecentContact mapToRecentContact() {
        return new RecentContactImpl(mapToIMMessage());
    }

    public static List<RecentContact> mapToRecentContacts(List<OfflineSync> syncMsgs) {
        List<RecentContact> list = new ArrayList<>();
        for (OfflineSync syncMsg : syncMsgs) {
            list.add(syncMsg.mapToRecentContact());
        }
        return list;
    }
}
