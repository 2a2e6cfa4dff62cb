/*
 * Work split into a background step and a main-thread completion callback.
 */
package com.kd100.imlib.framework;

public interface KimTask<T> {

    T runInBackground();

    void onCompleted(T result);
}
