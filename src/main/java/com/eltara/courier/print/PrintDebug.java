/*
 * Holds a compile-time debug switch, set to false here.
 */
package com.eltara.courier.print;

public class PrintDebug {
    /**
     * 调试的状态
     */
    public final static boolean TEST = false;
}
