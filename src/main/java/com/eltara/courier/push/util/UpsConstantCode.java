/*
 * Holds the numeric code 200 that callers treat as success.
 */
package com.eltara.courier.push.util;

public class UpsConstantCode {

    /**
     * 成功码
     */
    public static final int SUCCESS = 200;

}
