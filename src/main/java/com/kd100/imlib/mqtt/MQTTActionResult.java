/*
 * A mutable result that MQTTManager's blocking calls fill from listener callbacks; the no-argument
 * form starts with success false and a null token and exception.
 */
package com.kd100.imlib.mqtt;

import org.eclipse.paho.mqttv5.client.IMqttToken;

public class MQTTActionResult {
    public boolean success;
    public IMqttToken mqttToken;
    public Throwable exception;

    public MQTTActionResult() {
    }

    public MQTTActionResult(boolean success, IMqttToken mqttToken, Throwable exception) {
        this.success = success;
        this.mqttToken = mqttToken;
        this.exception = exception;
    }
}
