// Stand-in for vivo Push (VivoPushException): the error initialize() fails with (not the vendor's code).
package com.vivo.push.util;

public class VivoPushException extends Exception {

    public VivoPushException(String message) {
        super(message);
    }
}
