/*
 * Checked exception that carries only a message describing a model initialisation failure.
 */
package com.eltara.courier.paddle.exception;

public class InitModelException extends Exception{
     public  InitModelException(String msgInfo) {
        super(msgInfo);
    }
}
