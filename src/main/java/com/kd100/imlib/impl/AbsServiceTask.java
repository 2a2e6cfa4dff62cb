/*
 * Base for service tasks that keeps the Transaction through which a task reports its response or
 * exception.
 */
package com.kd100.imlib.impl;

import com.kd100.imlib.invocation.Transaction;

public abstract class AbsServiceTask implements IServiceTask {

    private final Transaction transaction;

    public AbsServiceTask(Transaction transaction) {
        this.transaction = transaction;
    }

    protected Transaction getTransaction() {
        return transaction;
    }

}
