/*
 * Unchecked exception that carries a message string; its printStackTrace override only delegates
 * to the superclass.
 */
package com.eltara.exception;

public class PathNotGetBitmapException extends RuntimeException {

    public PathNotGetBitmapException(String info) {
        super(info);
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
    }
}
