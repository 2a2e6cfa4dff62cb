/*
 * Declares one callback that receives a ReceivedMessage.
 */
package com.kd100.imlib.mqtt;

public interface IReceivedMessageListener {
    void onMessageReceived(ReceivedMessage message);
}
