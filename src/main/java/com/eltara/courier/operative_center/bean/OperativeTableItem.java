/*
 * Pairs a title string with an int image id, both set by the constructor.
 */
package com.eltara.courier.operative_center.bean;

public class OperativeTableItem {
    public String title;
    public int imgId;

    public OperativeTableItem(String title, int imgId) {
        this.title = title;
        this.imgId = imgId;
    }
}
