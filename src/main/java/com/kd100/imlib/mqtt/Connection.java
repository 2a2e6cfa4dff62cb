/*
 * Holds one MqttAndroidClient together with its client id, server URI, TLS flag and current
 * ConnectionStatus. createConnection builds the first instance, and updateConnection later swaps
 * in a new client in place, so everyone holding this object sees the new client. changeStatus
 * tells NotificationCenter only when the status actually changes.
 */
package com.kd100.imlib.mqtt;

import android.net.Uri;

import com.kd100.imlib.SDKCache;
import com.kd100.imlib.invocation.NotificationCenter;
import com.kd100.imlib.sdk.ConnectionStatus;

import org.eclipse.paho.android.service.MqttAndroidClient;

class Connection {

    private ConnectionStatus status = ConnectionStatus.NONE;

    private MqttAndroidClient client;

    private String clientId;

    private String serverUri;

    private boolean tlsConnection;

    private Connection(String clientId, String serverUri, MqttAndroidClient client) {
        this.clientId = clientId;
        this.serverUri = serverUri;
        this.client = client;
        tlsConnection = "ssl".equalsIgnoreCase(Uri.parse(serverUri).getScheme());
    }

    public String getServerUri() {
        return serverUri;
    }

    public static Connection createConnection(String clientId, String serverUri) {
        MqttAndroidClient client = new MqttAndroidClient(SDKCache.getContext(), serverUri, clientId);
        return new Connection(clientId, serverUri, client);
    }

    public void updateConnection(String clientId, String serverUri) {
        String scheme = Uri.parse(serverUri).getScheme();
        this.clientId = clientId;
        this.serverUri = serverUri;
        this.tlsConnection = "ssl".equalsIgnoreCase(scheme);
        // Only the client is replaced; the status is kept, so the caller sets it around the swap.
        this.client = new MqttAndroidClient(SDKCache.getContext(), serverUri, clientId);
    }

    public boolean isConnected() {
        return this.status == ConnectionStatus.CONNECTED;
    }

    public void changeStatus(ConnectionStatus connectionStatus) {
        // Repeated calls with the same value notify only once, e.g. a DISCONNECTED that arrives
        // both from a wrapper and from MQTTCallbackHandler.
        if (status != connectionStatus) {
            status = connectionStatus;
            NotificationCenter.notifyConnectionStatus(connectionStatus);
        }
    }

    public String getId() {
        return clientId;
    }

    public MqttAndroidClient getClient() {
        return client;
    }

    /**
     * Reports the TLS flag as 1 or 0 rather than as a boolean.
     */
    public int isSSL() {
        return tlsConnection ? 1 : 0;
    }
}
