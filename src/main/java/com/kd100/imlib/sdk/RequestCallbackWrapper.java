/*
 * Callers subclass it and implement only onResult, with every outcome arriving there; result is
 * filled only on the success path, and the other two paths pass null for it.
 */
package com.kd100.imlib.sdk;

/**
 * Folds the three outcomes of RequestCallback into one onResult(code, result, exception):
 * success is code 200, an exception is code 1000.
 */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(200, param, null);
    }

    @Override
    public void onFailed(int code, Throwable error) {
        // The failure code reaches onResult unchanged, next to its error.
        onResult(code, null, error);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(1000, null, exception);
    }
}
