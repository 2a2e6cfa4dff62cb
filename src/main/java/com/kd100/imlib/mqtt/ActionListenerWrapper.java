/*
 * Wraps a caller's MqttActionListener for one CONNECT, DISCONNECT, SUBSCRIBE or PUBLISH request
 * and keeps the shared Connection's status in step with its outcome. onSuccess and onFailure first
 * pick a handler by the action: connect gives CONNECTED or CONNECT_ERROR, disconnect gives
 * DISCONNECTED whether it worked or not, and subscribe and publish only log. After that the
 * wrapped listener, if there is one, is called. A connect failure with reason code 32100 is sent
 * down the success path instead.
 */
package com.kd100.imlib.mqtt;

import com.kd100.imlib.sdk.ConnectionStatus;

import java.util.List;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttActionListener;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.packet.MqttProperties;
import org.eclipse.paho.mqttv5.common.packet.UserProperty;

import timber.log.Timber;

class ActionListenerWrapper implements MqttActionListener {

    /**
     * Chooses the status handling that onSuccess and onFailure apply; each wrapper serves one
     * action.
     */
    enum Action {
        CONNECT,
        DISCONNECT,
        SUBSCRIBE,
        PUBLISH
    }

    /**
     * The connection whose status is updated; each change goes through Connection.changeStatus and
     * so reaches NotificationCenter.
     */
    private final Connection currentConnection;

    private final Action action;

    private final MqttActionListener listener;

    public ActionListenerWrapper(Connection connection, Action action, MqttActionListener listener) {
        this.currentConnection = connection;
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void onSuccess(IMqttToken iMqttToken) {
        switch (action) {
            case CONNECT:
                onConnectSuccess(iMqttToken);
                break;
            case DISCONNECT:
                onDisconnectSuccess(iMqttToken);
                break;
            case SUBSCRIBE:
                onSubscribeSuccess(iMqttToken);
                break;
            case PUBLISH:
                onPublishSuccess(iMqttToken);
                break;

        }

        // The caller's listener is optional and runs only after the status update, so it already
        // sees the new state.
        if (listener != null) {
            listener.onSuccess(iMqttToken);
        }
    }

    private void onConnectSuccess(IMqttToken asyncActionToken) {
        //回调中得到连接成功的状态就表示客户端处于连接成功的状态。
        Timber.d("onConnectSuccess");
        currentConnection.changeStatus(ConnectionStatus.CONNECTED);
    }

    /**
     * Scans the token's response user properties for the key "uid" and returns the first matching
     * value, or null if no key matches.
     */
    private String getAccountId(IMqttToken iMqttToken) {
        MqttProperties properties = iMqttToken.getResponseProperties();
        List<UserProperty> list = properties.getUserProperties();
        for (UserProperty userProperty : list) {
            if ("uid".equals(userProperty.getKey())) {
                return userProperty.getValue();
            }
        }

        return null;
    }

    private void onConnectFail(IMqttToken asyncActionToken, Throwable ex) {
        Timber.d("onConnectFail");
        currentConnection.changeStatus(ConnectionStatus.CONNECT_ERROR);
    }

    private void onPublishSuccess(IMqttToken asyncActionToken) {
        Timber.d("onPublishSuccess");
    }

    private void onPublishFail(IMqttToken asyncActionToken, Throwable ex) {
        Timber.d("onPublishFail");
    }

    private void onSubscribeSuccess(IMqttToken asyncActionToken) {
        Timber.d("onSubscribeSuccess");
    }

    private void onSubscribeFail(IMqttToken asyncActionToken, Throwable ex) {
        Timber.d("onSubscribeFail");
    }

    private void onDisconnectSuccess(IMqttToken asyncActionToken) {
        Timber.d("onDisconnectSuccess");
        currentConnection.changeStatus(ConnectionStatus.DISCONNECTED);
    }

    private void onDisconnectFail(IMqttToken asyncActionToken, Throwable ex) {
        Timber.d("onDisconnectFail");
        // A failed disconnect also records DISCONNECTED, the same as the success path.
        currentConnection.changeStatus(ConnectionStatus.DISCONNECTED);
    }

    @Override
    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
        //状态恢复
        switch (action) {
            case CONNECT:
                // Here onSuccess sets CONNECTED and tells the listener of success, and the return
                // stops the listener from also getting onFailure.
                if (isAlreadyConnected(throwable)) {
                    onSuccess(iMqttToken);
                    return;
                }

                onConnectFail(iMqttToken, throwable);
                break;
            case DISCONNECT:
                onDisconnectFail(iMqttToken, throwable);
                break;
            case SUBSCRIBE:
                onSubscribeFail(iMqttToken, throwable);
                break;
            case PUBLISH:
                onPublishFail(iMqttToken, throwable);
                break;

        }

        if (listener != null) {
            listener.onFailure(iMqttToken, throwable);
        }
    }

    // 32100: the client is already connected
    private boolean isAlreadyConnected(Throwable ex) {
        return (ex instanceof MqttException) &&
                ((MqttException) ex).getReasonCode() == 32100;
    }
}
