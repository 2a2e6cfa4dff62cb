/*
 * Adds cancel, with a boolean result, to the callback-based future.
 */
package com.kd100.imlib.sdk;

/**
 * An InvocationFuture whose result can be dropped before it arrives.
 */
public interface CancelableFuture<T> extends InvocationFuture<T> {
    boolean cancel();
}
