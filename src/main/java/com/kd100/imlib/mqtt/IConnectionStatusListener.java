/*
 * Declares a single callback that receives the new ConnectionStatus.
 */
package com.kd100.imlib.mqtt;

import com.kd100.imlib.sdk.ConnectionStatus;

public interface IConnectionStatusListener {
    void onConnectionStatusChanged(ConnectionStatus connectStatus);
}
