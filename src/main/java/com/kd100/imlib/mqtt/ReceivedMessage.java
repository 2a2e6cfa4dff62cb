/*
 * Holds a Paho MQTT v5 message together with the topic it arrived on. Both are set once in the
 * constructor and only read back.
 */
package com.kd100.imlib.mqtt;

import org.eclipse.paho.mqttv5.common.MqttMessage;

/**
 * A message that arrived on a subscribed topic.
 */
public class ReceivedMessage {
    private final String topic;
    private final MqttMessage message;

    public ReceivedMessage(String topic, MqttMessage message) {
        this.topic = topic;
        this.message = message;
    }

    public String getTopic() {
        return topic;
    }

    public MqttMessage getMessage() {
        return message;
    }
}
