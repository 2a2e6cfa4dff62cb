/*
 * Holds an int type and a text string in public, writable fields.
 */
package com.eltara.martin.operative_center.bean;

public class ExceptionHandleInfo {
    public int type;
    public String text;

    public ExceptionHandleInfo(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
