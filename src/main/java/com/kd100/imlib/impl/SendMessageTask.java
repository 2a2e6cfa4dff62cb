/*
 * Sends one outgoing message over MQTT and keeps its local state in step. The send time is set so
 * it is not earlier than the session's latest stored message. The message is saved as sending,
 * then published to the peer's topic with a blocking call. The broker's user properties decide
 * success, server id and final time. The message ends as success or fail, with the session row and
 * a status notification updated at every transition. The transaction receives either a 200
 * response, a custom error code or an exception.
 */
package com.kd100.imlib.impl;

import android.text.TextUtils;

import com.kd100.imlib.invocation.NotificationCenter;
import com.kd100.imlib.invocation.Transaction;
import com.kd100.imlib.mqtt.MQTTActionResult;
import com.kd100.imlib.mqtt.MQTTManager;
import com.kd100.imlib.persist.HistoryMsgDao;
import com.kd100.imlib.persist.IMDatabase;
import com.kd100.imlib.persist.IMMessageImpl;
import com.kd100.imlib.persist.RecentContactImpl;
import com.kd100.imlib.persist.SessionDao;
import com.kd100.imlib.sdk.msg.MessageBuilder;
import com.kd100.imlib.sdk.msg.constant.MsgStatusEnum;

import java.util.List;

import org.eclipse.paho.mqttv5.common.packet.MqttProperties;
import org.eclipse.paho.mqttv5.common.packet.UserProperty;

class SendMessageTask extends AbsServiceTask {

    /**
     * The message object is mutated in place: time, status, ids and server id all change during
     * the send.
     */
    final private IMMessageImpl msgImpl;

    public SendMessageTask(Transaction transaction, IMMessageImpl msgImpl) {
        super(transaction);
        this.msgImpl = msgImpl;
    }

    @Override
    public void start() {
            // Any Throwable from the send path, including parse errors on broker properties, is
            // routed to onSendFail. That marks the message fail and notifies the exception.
            try {
                sendMessage();
            } catch (Throwable e) {
                onSendFail(e);
            }
    }

    private void sendMessage() {
        String account = msgImpl.getSessionId();
        // An empty session id fails the send before anything is stored.
        if (TextUtils.isEmpty(account)) {
            throw new IllegalArgumentException("Receiver cannot be null");
        }
        // Example: if the last stored time is 5000 and the clock reads 4000, the message gets
        // 5000, so ordering within the session is kept.
        long lastTime = getMsgDao().getLastMsgTime(msgImpl.getSessionId(), msgImpl.getSessionType());
        if (lastTime != 0) {
            msgImpl.setTime(Math.max(lastTime, System.currentTimeMillis()));
        } else {
            msgImpl.setTime(System.currentTimeMillis());
        }

        // The message is stored before publishing, so observers see the sending state even if the
        // publish blocks or fails.
        insertOrUpdateMessage(MsgStatusEnum.sending);
        //p2p
        String topic = String.format("/msg/p2p/%s", account);
        String message = MessageBuilder.createJson(msgImpl);
        // Blocks until the publish completes or fails. The transport-level outcome is in
        // result.success.
        MQTTActionResult result = MQTTManager.getInstance().publishBlock(topic, message, 20);
        if (result.success){

            boolean code = checkResultCodeSuccess(result);
            if (code) {
                updateKeyInfo(result);
                onSendSuccess();
            } else {
                onSendCustomFail(result);
            }
        } else {
            onSendFail(result.exception);
        }
    }

    /**
     * Returns true when no code property is present. Otherwise the first code property decides,
     * and only the value "0" counts as success.
     */
    private boolean checkResultCodeSuccess(MQTTActionResult result) {
        MqttProperties responseProperties = result.mqttToken.getResponseProperties();
        if (responseProperties != null) {
            List<UserProperty> userProperties = responseProperties.getUserProperties();
            if (userProperties != null) {
                for (UserProperty item : userProperties) {
                    String key = item.getKey();
                    if ("code".equals(key)) {
                        String value = item.getValue();
                        return "0".equals(value);
                    }
                }
            }
        }
        return true;
    }

    private void onSendSuccess() {
        insertOrUpdateMessage(MsgStatusEnum.success);
        getTransaction().notifyResponse(200, null);
    }

    private void onSendFail(Throwable throwable) {
        insertOrUpdateMessage(MsgStatusEnum.fail);
        getTransaction().notifyException(throwable);
    }

    /**
     * The code defaults to 1000 and the text to empty. A non-numeric code makes parseInt throw,
     * which start then reports through onSendFail.
     */
    private void onSendCustomFail(MQTTActionResult result) {
        insertOrUpdateMessage(MsgStatusEnum.fail);
        MqttProperties responseProperties = result.mqttToken.getResponseProperties();
        int code = 1000;
        String message = "";
        if (responseProperties != null) {
            List<UserProperty> userProperties = responseProperties.getUserProperties();
            if (userProperties != null) {
                for (UserProperty item : userProperties) {
                    String key = item.getKey();
                    if ("code".equals(key)) {
                        String value = item.getValue();
                        code = Integer.parseInt(value);
                    } else if ("msg".equals(key)) {
                        message = item.getValue();
                    }
                }
            }
        }
        getTransaction().notifyCustomException(code, new Throwable(message));
    }

    /**
     * Copies the server's msgId and time into the message before it is saved as success. A
     * non-numeric time throws and the send is treated as failed.
     */
    private void updateKeyInfo(MQTTActionResult result) {
        MqttProperties responseProperties = result.mqttToken.getResponseProperties();
        if (responseProperties == null) {
            return;
        }
        List<UserProperty> userProperties = responseProperties.getUserProperties();
        if (userProperties == null) {
            return;
        } else {
            for (UserProperty item : userProperties) {
                String key = item.getKey();
                if ("msgId".equals(key)) {
                    msgImpl.setServerId(item.getValue());
                } else if ("time".equals(key)) {
                    msgImpl.setTime(Long.parseLong(item.getValue()));
                }
            }
        }
    }


    /**
     * Inserts the message on first sight of its uuid, otherwise updates it. Then it points the
     * session's last message at it; unlike RecentContactHelper, this does not compare times.
     */
    private void insertOrUpdateMessage(MsgStatusEnum status) {
        msgImpl.setStatus(status);
        //更新本地数据
        if (getMsgDao().selectByUUID(msgImpl.getUuid()) == null) {
            long id = getMsgDao().insert(msgImpl);
            msgImpl.setId(id);
        }else {
            getMsgDao().update(msgImpl);
        }
        //更新和当前联系人的最近会话
        RecentContactImpl recentSession = getSessionDao().selectBy(msgImpl.getSessionId(), msgImpl.getSessionType());
        if (recentSession == null) {
            recentSession = new RecentContactImpl(msgImpl);
            long id = getSessionDao().insert(recentSession);
            recentSession.setId(id);
        } else {
                recentSession.setLastMsg(msgImpl);
                getSessionDao().update(recentSession);
        }
        NotificationCenter.notifyMsgStatus(msgImpl);
    }

    private HistoryMsgDao getMsgDao() {
        return IMDatabase.getInstance().historyMsgDao();
    }

    private SessionDao getSessionDao() {
        return IMDatabase.getInstance().sessionDao();
    }
}
