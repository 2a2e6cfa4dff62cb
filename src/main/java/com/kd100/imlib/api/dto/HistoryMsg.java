/*
 * Turns one server history record into an IMMessageImpl for a one-to-one session, marked as
 * successfully delivered. Direction and session id depend on whether the sender equals the account
 * held in SDKCache, and the text is the "msg" field of the JSON body.
 */
package com.kd100.imlib.api.dto;

import android.text.TextUtils;

import com.kd100.imlib.SDKCache;
import com.kd100.imlib.persist.IMMessageImpl;
import com.kd100.imlib.sdk.msg.constant.MsgDirectionEnum;
import com.kd100.imlib.sdk.msg.constant.MsgStatusEnum;
import com.kd100.imlib.sdk.msg.constant.MsgTypeEnum;
import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryMsg {
    public String id;       //服务端消息id
    public String idclient; //一条消息一个唯一标识
    public long sendtime;   //发送时间戳
    public String from;     //发送方uid
    public String to;       //接收方uid
    public int type;        //消息类型
    public String body;     //消息json格式字符串

    public IMMessage mapToIMMessage() {
        IMMessageImpl msg = new IMMessageImpl();
        msg.setMsgType(MsgTypeEnum.typeOfValue(type));
        // A record without a client id still gets a freshly generated uuid, so the mapped message
        // always carries one.
        msg.setUuid(idclient == null ? StringUtil.get32UUID() : idclient);
        msg.setServerId(id);

        String uid = SDKCache.getAccount();
        String peerUid = to;
        String fromUid = from;
        msg.setFromAccount(fromUid);
        msg.setToAccount(peerUid);
        // from must be non-null or equals throws. Example: account "A", from "A", to "B" gives
        // session "B", Out; from "B", to "A" gives session "B", In.
        if (fromUid.equals(uid)) {
            msg.setSessionId(peerUid);
            msg.setDirect(MsgDirectionEnum.Out);
        } else {
            msg.setSessionId(fromUid);
            msg.setDirect(MsgDirectionEnum.In);
        }

        msg.setStatus(MsgStatusEnum.success);
        msg.setSessionType(SessionTypeEnum.P2P);
        msg.setTime(sendtime);
        // An empty or malformed body leaves the content unset and only prints the error; a body
        // without a "msg" key yields an empty string.
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                msg.setContent(jsonObject.optString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }
}
