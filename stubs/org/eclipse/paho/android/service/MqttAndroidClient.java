// Stand-in for the Paho Android service client, MQTT v5 flavour (org.eclipse.paho.android.service.MqttAndroidClient):
// a wrapper over the served org.eclipse.paho.mqttv5.client.MqttAsyncClient, running in the app's process
// (no bound service). Listener and callback calls come on Paho's threads, so blocking waits on the
// caller's thread can't starve them.
package org.eclipse.paho.android.service;

import android.content.Context;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttActionListener;
import org.eclipse.paho.mqttv5.client.MqttAsyncClient;
import org.eclipse.paho.mqttv5.client.MqttCallback;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.eclipse.paho.mqttv5.common.MqttException;

public class MqttAndroidClient {
    private final MqttAsyncClient client;

    /**
     * {@code context} is not needed in-process; messages are kept in memory until delivered.
     *
     * @throws IllegalArgumentException when the server URI or client id is not valid
     */
    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            this.client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException("cannot create MQTT client for " + serverURI, e);
        }
    }

    public String getServerURI() {
        return client.getServerURI();
    }

    public String getClientId() {
        return client.getClientId();
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(callback);
    }

    public IMqttToken connect(MqttConnectionOptions options, Object userContext, MqttActionListener callback)
            throws MqttException {
        return client.connect(options, userContext, callback);
    }

    public IMqttToken disconnect() throws MqttException {
        return client.disconnect();
    }

    public void disconnectForcibly() throws MqttException {
        client.disconnectForcibly();
    }

    public void close() throws MqttException {
        client.close();
    }

    public IMqttToken publish(String topic, byte[] payload, int qos, boolean retained, Object userContext,
                              MqttActionListener callback) throws MqttException {
        return client.publish(topic, payload, qos, retained, userContext, callback);
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, MqttActionListener callback)
            throws MqttException {
        return client.subscribe(topic, qos, userContext, callback);
    }

    public IMqttToken subscribe(String[] topics, int[] qos, Object userContext, MqttActionListener callback)
            throws MqttException {
        return client.subscribe(topics, qos, userContext, callback);
    }
}
