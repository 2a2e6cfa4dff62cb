/*
 * Holds a network point's code and name and formats them two ways for display.
 */
package com.eltara.courier.mine.view.ele;

public class NetPointData {

    public String code;
    public String name;

    public String getShowString() {
        // For example, name "A" and code "01" give "A(01)"; a null field prints as "null".
        return name + "(" + code + ")";
    }

    public String getShowInMenu() {
        return name + "  编码：" + code;
    }
}
