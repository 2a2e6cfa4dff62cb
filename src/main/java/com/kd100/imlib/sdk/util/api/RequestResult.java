/*
 * Generic holder for an integer status code, an optional payload and an optional Throwable, set
 * through public fields or the constructors.
 */
package com.kd100.imlib.sdk.util.api;

/**
 * 请求结果
 */
public class RequestResult<T> {

    public int code;
    public Throwable exception;
    public T data;

    public RequestResult() {
    }

    public RequestResult(int code, T data, Throwable exception) {
        this.code = code;
        this.data = data;
        this.exception = exception;
    }

    /**
     * Sets only the code; data and exception stay null.
     */
    public RequestResult(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "RequestResult{" +
                "code=" + code +
                ", exception=" + exception +
                ", data=" + data +
                '}';
    }
}
