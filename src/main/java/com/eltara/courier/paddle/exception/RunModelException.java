/*
 * Checked exception that carries only a message describing a model run failure.
 */
package com.eltara.courier.paddle.exception;

public class RunModelException extends Exception{
    public  RunModelException(String msgInfo) {
        super(msgInfo);
    }
}
