/*
 * Holds one cloud-print template's fields as strings; getSize joins width and height around an
 * asterisk, and ifPrintLogo is true for any logo except "0".
 */
package com.eltara.martin.mine.view.ele;

public class CloudPrintModelInfo {

    public String id;
    public String width;//宽
    public String height;//高
    public String bigpath;//模版地址
    public String logo;//是否打印网点logo，0表示不打印，1表示打印
    public String name;

    public String getSize() {
        return width + "*" + height;
    }

    public boolean ifPrintLogo() {
        return !logo.equals("0");
    }
}
