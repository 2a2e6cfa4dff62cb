/*
 * Holds the first result of a request and signals the attached Waitable when that result arrives.
 */
package com.kd100.imlib.invocation.sync;

import com.kd100.imlib.sdk.util.api.RequestResult;

public class RequestResultWrapper<T> {

    private boolean hasResult = false;

    private RequestResult<T> result;

    private Waitable waitable;

    public void setWaitable(Waitable waitable) {
        this.waitable = waitable;
    }

    /**
     * Records only a code: it sets hasResult but does not call stopWait, and a result already
     * present keeps its own code.
     */
    public void setCode(int code) {
        if (result == null) {
            result = new RequestResult<>(code);
        }
        hasResult = true;
    }

    void setResult(int code, T data, Throwable exception) {
        // Only the first setResult takes effect; later calls, or calls after setCode, change
        // nothing and do not signal again.
        if (result == null) {
            RequestResult<T> result = new RequestResult<>(code, data, exception);
            this.result = result;
            hasResult = true;
            if (waitable != null) {
                waitable.stopWait();
            }
        }
    }

    public boolean hasResult() {
        return hasResult;
    }

    public RequestResult<T> getResult() {
        return this.result;
    }

}
