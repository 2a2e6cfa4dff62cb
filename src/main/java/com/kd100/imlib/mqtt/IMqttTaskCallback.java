/*
 * Declares a success callback and a failure callback that carries the Throwable.
 */
package com.kd100.imlib.mqtt;

public interface IMqttTaskCallback {
    void onTaskSuccess();

    void onTaskFailure(Throwable throwable);
}
