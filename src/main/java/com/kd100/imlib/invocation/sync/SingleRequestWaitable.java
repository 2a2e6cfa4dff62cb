/*
 * Waitable that is complete once its RequestResultWrapper holds a result; the constructor attaches
 * itself to the wrapper so setResult can call stopWait on it.
 */
package com.kd100.imlib.invocation.sync;

public class SingleRequestWaitable<T> extends Waitable {

    private final RequestResultWrapper<T> resultWrapper;

    public SingleRequestWaitable(RequestResultWrapper<T> resultWrapper) {
        this.resultWrapper = resultWrapper;
        this.resultWrapper.setWaitable(this);
    }

    @Override
    public boolean isComplete() {
        return resultWrapper.hasResult();
    }
}
