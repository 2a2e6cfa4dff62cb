/*
 * Receives the MQTT client's events after MQTTManager.connect registers it. A disconnect sets the
 * shared Connection to DISCONNECTED, and each arriving message is handed to MessageReceiver. An
 * automatic reconnect resubscribes the account's personal topic through MQTTManager, while errors,
 * delivery confirmations and auth packets are only logged or ignored.
 */
package com.kd100.imlib.mqtt;

import android.text.TextUtils;

import com.kd100.imlib.SDKCache;
import com.kd100.imlib.impl.MessageReceiver;
import com.kd100.imlib.sdk.ConnectionStatus;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttActionListener;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;

import timber.log.Timber;

public class MQTTCallbackHandler implements MqttCallback {

    @Override
    public void mqttErrorOccurred(MqttException e) {
        if (e != null) {
            Timber.e("messageArrived: %s", e.getMessage());
        }
    }

    @Override
    public void disconnected(MqttDisconnectResponse mqttDisconnectResponse) {
        if (mqttDisconnectResponse != null && mqttDisconnectResponse.getException() != null) {
            Timber.e("Connection Lost: %s", mqttDisconnectResponse.getException().getMessage());
        }

        // Read through the singleton; it is null until the first connect call, hence the check.
        Connection connection = MQTTManager.getInstance().getConnection();
        if (connection != null) {
            connection.changeStatus(ConnectionStatus.DISCONNECTED);
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        Timber.e("收到MOTT消息: %s", message);

        MessageReceiver.onReceiveMessages(message);
    }

    @Override
    public void deliveryComplete(IMqttToken iMqttToken) {
        Timber.d("deliveryComplete");
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        // Only automatic reconnects resubscribe here; on the first connect, reconnect is false and
        // nothing happens.
        if (reconnect) {
            Timber.d("自动重连:%s", serverURI);
            String accountId = SDKCache.getAccount();
            if (!TextUtils.isEmpty(accountId)) {
                // 自动重连成功后，重新订阅个人topic
                autoSubscribe(accountId);
            } else {
                Timber.e("获取不到用户属性");
            }
        }
    }

    @Override
    public void authPacketArrived(int reasonCode, MqttProperties mqttProperties) {

    }

    // 订阅个人topic
    private void autoSubscribe(String accountId) {
        // Example: account "1001" gives topic "/msg/p2p/1001"; the outcome is only logged.
        String topic = String.format("/msg/p2p/%s", accountId);
        MQTTManager.getInstance().subscribe(topic, new MqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                Timber.d("自动订阅成功，topic:%s", topic);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                Timber.e("自动订阅失败，topic:%s", topic);
            }
        });
    }
}
