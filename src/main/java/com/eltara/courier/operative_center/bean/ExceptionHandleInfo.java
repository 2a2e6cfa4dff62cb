/*
 * Pairs an integer type code with its text, both set by the constructor.
 */
package com.eltara.courier.operative_center.bean;

public class ExceptionHandleInfo {
    public int type;//具体类型
    public String text;

    public ExceptionHandleInfo(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
