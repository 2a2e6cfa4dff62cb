/*
 * A process-wide singleton that owns the one MQTT Connection and sends connect, publish, subscribe
 * and disconnect requests to its client. Each asynchronous request is wrapped in an
 * ActionListenerWrapper, so the connection status is updated before the caller's listener runs.
 * connect must come first: it creates or rebuilds the Connection that every other method uses, and
 * it registers MQTTCallbackHandler for incoming events. The blocking variants wait on a
 * CountDownLatch that the listener releases and return an MQTTActionResult.
 */
package com.kd100.imlib.mqtt;

import android.os.Build;
import android.text.TextUtils;

import com.kd100.imlib.SDKCache;
import com.kd100.imlib.persist.IMAppPref;
import com.kd100.imlib.sdk.ConnectionStatus;
import com.kd100.imlib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttActionListener;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.eclipse.paho.mqttv5.common.packet.UserProperty;

import timber.log.Timber;

public class MQTTManager {
    /**
     * QoS 1 (at least once) is used for every publish and subscribe here.
     */
    private static final int QOS = 1;

    public static MQTTManager getInstance() {
        return MQTTManager.Holder.instance;
    }

    /**
     * Volatile because connect writes it under the object lock while the other methods read it
     * without locking.
     */
    private volatile Connection connection;

    public Connection getConnection() {
        return connection;
    }

    public synchronized void connect(String userName, String password, MqttActionListener mqttActionListener) {
        try {
            String serverUri = SDKCache.getServerUri();
            if (connection == null) {
                connection = Connection.createConnection(generateClientId(), serverUri);
            } else {
                // The old client is shut down and closed before updateConnection swaps in a new
                // client, whether it is connected, connecting or waiting to reconnect, otherwise
                // the replaced client would keep using the same client id.
                connection.changeStatus(ConnectionStatus.DISCONNECTING);
                try {
                    connection.getClient().disconnectForcibly();
                } catch (MqttException e) {
                    Timber.e("Exception occurred during disconnect: %s", e.getMessage());
                }
                try {
                    connection.getClient().close();
                } catch (MqttException e) {
                    Timber.e("Exception occurred during close: %s", e.getMessage());
                }
                connection.updateConnection(generateClientId(), serverUri);
            }

            // The wrapper sets CONNECTED or CONNECT_ERROR before passing the outcome to
            // mqttActionListener.
            ActionListenerWrapper actionListener = new ActionListenerWrapper(connection, ActionListenerWrapper.Action.CONNECT, mqttActionListener);

            // Registered before connect so that the new client's disconnects, messages and
            // reconnects reach MQTTCallbackHandler.
            connection.getClient().setCallback(new MQTTCallbackHandler());
            // CONNECTING is set before the asynchronous connect; the wrapper replaces it when the
            // outcome arrives.
            connection.changeStatus(ConnectionStatus.CONNECTING);
            connection.getClient().connect(createConnectOptions(userName, password), null, actionListener);

        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Publish a single message to a topic on the server - ( QOS of 1 )
     */
    public void publish(String topic, String message, MqttActionListener listener) {
        publish(topic, message, false, listener);
    }

    public void publish(String topic, String message, boolean retained, MqttActionListener listener) {
        try {
            ActionListenerWrapper actionListener = new ActionListenerWrapper(connection, ActionListenerWrapper.Action.PUBLISH, listener);
            // The string is sent as bytes in the platform default charset; retained asks the
            // broker to keep it as the topic's last message.
            connection.getClient().publish(topic, message.getBytes(), QOS, retained, null, actionListener);
        } catch (MqttException e) {
            e.printStackTrace();
            listener.onFailure(null, e);
        }
    }

    /**
     * Subscribes to the topic with a QOS of 1
     *
     * @param topic The topic to subscribe to
     */
    public void subscribe(String topic, MqttActionListener listener) {
        try {

            ActionListenerWrapper actionListener = new ActionListenerWrapper(connection, ActionListenerWrapper.Action.SUBSCRIBE, listener);
            connection.getClient().subscribe(topic, QOS, null, actionListener);

        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void subscribe(String[] topics, MqttActionListener listener) {
        try {

            ActionListenerWrapper actionListener = new ActionListenerWrapper(connection, ActionListenerWrapper.Action.SUBSCRIBE, listener);
            // One QoS entry per topic, e.g. three topics give {1, 1, 1}.
            int[] qos= new int[topics.length];
            for (int i = 0; i < topics.length; i++) {
                qos[i]=QOS;
            }
            connection.getClient().subscribe(topics, qos, null, actionListener);

        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        try {
            // Asynchronous disconnect with no listener; exceptions are only logged.
            connection.getClient().disconnect();
        } catch (MqttException e) {
            Timber.e("Exception occurred during disconnect: %s", e.getMessage());
        }
    }

    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    private MqttConnectionOptions createConnectOptions(String userName, String password) {
        MqttConnectionOptions opt = new MqttConnectionOptions();

        //服务器在客户端断开后保留会话
        opt.setSessionExpiryInterval(7200L);
        //设置自动重连
        opt.setAutomaticReconnect(true);
        // An empty or null user name or password is simply left out of the options.
        if (!TextUtils.isEmpty(userName)) {
            //设置连接用户名
            opt.setUserName(userName);
        }
        if (!TextUtils.isEmpty(password)) {
            //设置连接密码
            opt.setPassword(password.getBytes());
        }

        connection.isSSL();

        List<UserProperty> properties = new ArrayList<>();
        // Sent as an MQTT 5 user property in the CONNECT packet.
        properties.add(new UserProperty("channel", "COURIER_ANDROID"));
        opt.setUserProperties(properties);
        return opt;
    }


    /**
     * Returns the id stored under "ClientId" in IMAppPref. If none is stored, it first saves
     * "Android-<brand>-<32-character UUID>", so every later connect reuses the same id.
     */
    private static String generateClientId() {
        String clientId = "";

        if (TextUtils.isEmpty(IMAppPref.INSTANCE.getString("ClientId", ""))) {
            clientId = String.format("Android-%s-%s", Build.BRAND, StringUtil.get32UUID());
            IMAppPref.INSTANCE.putString("ClientId", clientId);
        }
        return IMAppPref.INSTANCE.getString("ClientId", "");
    }

    /**
     * Blocks the calling thread for up to timeoutSecond seconds. If no callback arrives in time,
     * the result keeps its defaults: success false and no exception.
     */
    public MQTTActionResult connectBlock(String userName, String password, int timeoutSecond) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        MQTTActionResult result = new MQTTActionResult();
        connect(userName, password, new MqttActionListener() {
            @Override
            public void onSuccess(IMqttToken mqttToken) {
                result.success =true;
                result.mqttToken = mqttToken;
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(IMqttToken mqttToken, Throwable exception) {
                result.success =false;
                result.mqttToken = mqttToken;
                result.exception = exception;
                countDownLatch.countDown();
            }
        });
        try {
            // The boolean returned by await is not checked, so a timeout is visible only through
            // the unchanged default fields.
            countDownLatch.await(timeoutSecond, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt during the wait is reported as a failure that carries the
            // InterruptedException.
            result.success =false;
            result.exception = e;
        }
        return result;
    }

    public MQTTActionResult publishBlock(String topic, String message, int timeoutSecond) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        MQTTActionResult result = new MQTTActionResult();
        // Always publishes with retained set to false.
        publish(topic, message, false, new MqttActionListener() {
            @Override
            public void onSuccess(IMqttToken mqttToken) {
                result.success =true;
                result.mqttToken = mqttToken;
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(IMqttToken mqttToken, Throwable exception) {
                result.success =false;
                result.mqttToken = mqttToken;
                result.exception = exception;
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await(timeoutSecond, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            result.success =false;
            result.exception = e;
        }
        return result;
    }

    /**
     * The blocking form of the single-topic subscribe, with a fixed 20-second wait instead of a
     * caller-supplied timeout.
     */
    public MQTTActionResult subscribe(String topic) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        MQTTActionResult result = new MQTTActionResult();
        subscribe(topic, new MqttActionListener() {
            @Override
            public void onSuccess(IMqttToken mqttToken) {
                result.success =true;
                result.mqttToken = mqttToken;
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(IMqttToken mqttToken, Throwable exception) {
                result.success =false;
                result.mqttToken = mqttToken;
                result.exception = exception;
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            result.success =false;
            result.exception = e;
        }
        return result;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates exactly one instance even with concurrent callers.
     */
    private static final class Holder {
        private static final MQTTManager instance = new MQTTManager();
    }
}
