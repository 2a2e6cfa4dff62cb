/*
 * Future returned for a Transaction: cancel is passed on to InvocationManager, and onResult
 * reports the finished transaction to the registered callback.
 */
package com.kd100.imlib.invocation;

import com.kd100.imlib.sdk.CancelableFuture;
import com.kd100.imlib.sdk.RequestCallback;

class TransactionFuture<T> implements CancelableFuture<T> {

    private final Transaction transaction;
    private RequestCallback<T> callback;

    TransactionFuture(Transaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public final void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public boolean cancel() {
        return InvocationManager.cancel(this.transaction);
    }

    /**
     * 将事务结果分发给回调
     */
    public final void onResult() {
        // With no callback set, the result is dropped.
        if (callback != null) {
            int code = transaction.getCode();
            Object data = transaction.getData(); // data（成功为返回数据，异常为throwable, 失败为throwable）
            Throwable throwable = transaction.getException();
            // Code 200 means success; otherwise a recorded exception selects onException, and with
            // none the code goes to onFailed, both failure branches passing data rather than
            // getException as the throwable.
            if (code == 200) {
                callback.onSuccess((T) data);
            } else {
                if (throwable != null) {
                    callback.onException((Throwable) data);
                } else {
                    callback.onFailed(code, (Throwable) data);
                }
            }
        }
    }

}
