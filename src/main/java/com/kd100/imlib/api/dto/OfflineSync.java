/*
 * Maps an offline-sync record into an IMMessageImpl or a RecentContactImpl, singly or for a whole
 * list. The message is one-to-one and successful, and its direction and session id depend on
 * whether fromUid equals the account in SDKCache. Its text is the "msg" field of the JSON content.
 * offlineCount is not read by these mappers.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineSync {
    public String id;           //同步id
    public String content;      //消息内容
    public String lastMsgId;    //消息id
    public long lastMsgTime;    //消息时间
    public String fromUid;      //发送方id
    public String toUid;        //接收方id
    public int type;            //消息类型
    /**
     * Gson fills this from the JSON key "nums" rather than from the field name.
     */
    @SerializedName("nums")
    public int offlineCount;    // 未读消息数

    public static List<IMMessage> mapToIMMessages(List<OfflineSync> syncMsgs) {
        List<IMMessage> list = new ArrayList<>();
        for (OfflineSync syncMsg : syncMsgs) {
            list.add(syncMsg.mapToIMMessage());
        }
        return list;
    }

    public IMMessageImpl mapToIMMessage() {
        IMMessageImpl msg = new IMMessageImpl();
        msg.setMsgType(MsgTypeEnum.typeOfValue(type));
        msg.setServerId(lastMsgId);
        msg.setTime(lastMsgTime);

        String uid = SDKCache.getAccount();
        String peerUid = toUid;
        String fromUid = this.fromUid;
        msg.setFromAccount(fromUid);
        msg.setToAccount(peerUid);
        msg.setSessionType(SessionTypeEnum.P2P);
        // fromUid must be non-null. Example: account "A", fromUid "A", toUid "B" yields session
        // "B", Out; fromUid "B", toUid "A" yields session "B", In.
        if (fromUid.equals(uid)) {
            msg.setSessionId(peerUid);
            msg.setDirect(MsgDirectionEnum.Out);
        } else {
            msg.setSessionId(fromUid);
            msg.setDirect(MsgDirectionEnum.In);
        }

        msg.setStatus(MsgStatusEnum.success);
        // Empty or malformed content leaves the message text unset, and the parse error is only
        // printed.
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
     * Returns the concrete RecentContactImpl type, so callers reach implementation methods without
     * casting.
     */
    public RecentContactImpl mapToRecentContact() {
        return new RecentContactImpl(mapToIMMessage());
    }

    /**
     * Output order matches input order; an empty list maps to an empty list.
     */
    public static List<RecentContactImpl> mapToRecentContacts(List<OfflineSync> syncMsgs) {
        List<RecentContactImpl> list = new ArrayList<>();
        for (OfflineSync syncMsg : syncMsgs) {
            list.add(syncMsg.mapToRecentContact());
        }
        return list;
    }
}
