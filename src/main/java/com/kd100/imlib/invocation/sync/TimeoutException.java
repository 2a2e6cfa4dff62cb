/*
 * Unchecked exception for the sync package, built with or without a message.
 */
package com.kd100.imlib.invocation.sync;

public class TimeoutException extends RuntimeException {

    public TimeoutException() {
    }

    public TimeoutException(String message) {
        super(message);
    }

}
