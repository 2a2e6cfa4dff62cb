/*
 * Single method: the caller attaches the callback that receives the outcome.
 */
package com.kd100.imlib.sdk;

/**
 * Handle of an asynchronous service call; the callback gets the result on the caller's looper.
 */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
