/*
 * Unchecked exception whose no-argument constructor always supplies the same fixed Chinese
 * message.
 */
package com.eltara.exception;

/**
 * 不支持 本项目中
 */
public class UnSupportException extends RuntimeException {


    public UnSupportException() {
        super("不允许这样操作");
    }
}
