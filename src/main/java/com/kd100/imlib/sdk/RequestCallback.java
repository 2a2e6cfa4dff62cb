/*
 * Splits outcomes three ways: data on success, a code and error on failure, a throwable otherwise.
 */
package com.kd100.imlib.sdk;

/**
 * Result of an asynchronous service call: success with data, a failure code, or an exception.
 */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code, Throwable error);

    void onException(Throwable exception);
}
