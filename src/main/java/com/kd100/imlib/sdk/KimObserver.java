/*
 * Serializable single-method callback, invoked once per event with that event's payload.
 */
package com.kd100.imlib.sdk;

import java.io.Serializable;

/**
 * Receives the events of an observer interface method (observeXxx(observer, register)).
 */
public interface KimObserver<T> extends Serializable {
    void onEvent(T t);
}
