/*
 * Callback adapter that stores each onResult report in a RequestResultWrapper, which keeps only
 * the first report and wakes its Waitable.
 */
package com.kd100.imlib.invocation.sync;

import com.kd100.imlib.sdk.RequestCallbackWrapper;

public class RequestCallbackDelegate<T> extends RequestCallbackWrapper<T> {

    private final RequestResultWrapper<T> wrapper;

    public RequestCallbackDelegate(RequestResultWrapper<T> wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onResult(int code, T result, Throwable exception) {
        wrapper.setResult(code, result, exception);
    }
}
