/*
 * Gives each thread its own MD5 instance, created on that thread's first getMd5 call and reused
 * afterwards.
 */
package com.dornemex.mylibrary.util;

import com.eltara.util.MD5;

public class Md5ThreadLocal {

    private static ThreadLocal<MD5> md5ThreadLocal = new ThreadLocal<MD5>() {
        @Override
        protected MD5 initialValue() {
            return new MD5();
        }
    };

    public static MD5 getMd5() {
        return md5ThreadLocal.get();
    }
}
