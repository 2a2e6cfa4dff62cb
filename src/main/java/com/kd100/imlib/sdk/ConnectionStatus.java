/*
 * Connection lifecycle values, delivered to connection-status observers as they change.
 */
package com.kd100.imlib.sdk;

/**
 * State of the MQTT connection, reported to AuthServiceObserver#observeConnectionStatus.
 */
public enum ConnectionStatus {
    NONE,
    CONNECTING,
    CONNECTED,
    CONNECT_ERROR,
    DISCONNECTING,
    DISCONNECTED
}
