/*
 * Pairs a title string with an int image id in public, writable fields.
 */
package com.eltara.martin.operative_center.bean;

public class OperativeTableItem {
    public String title;
    public int imgId;

    public OperativeTableItem(String title, int imgId) {
        this.title = title;
        this.imgId = imgId;
    }
}
