/*
 * Binds a Transaction to the current thread for subclasses; getTransaction returns null unless
 * setTransaction ran on that thread and clearTransaction has not run since.
 */
package com.kd100.imlib.invocation;

public abstract class ServiceRemoteImpl {
    private static final ThreadLocal<Transaction> THREAD_LOCAL_TRANSACTION = new ThreadLocal<>();

    public static void setTransaction(Transaction transaction) {
        THREAD_LOCAL_TRANSACTION.set(transaction);
    }

    public static void clearTransaction() {
        THREAD_LOCAL_TRANSACTION.set(null);
    }

    protected Transaction getTransaction() {
        return THREAD_LOCAL_TRANSACTION.get();
    }
}
