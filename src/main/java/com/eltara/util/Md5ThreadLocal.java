/*
 * Gives each thread its own MD5 instance, created on that thread's first getMd5 call.
 */
package com.eltara.util;

public class Md5ThreadLocal {

    private static final ThreadLocal<MD5> md5ThreadLocal = new ThreadLocal<MD5>() {
        @Override
        protected MD5 initialValue() {
            return new MD5();
        }
    };

    public static MD5 getMd5() {
        return md5ThreadLocal.get();
    }

}
