/*
 * Plain data holder for one found print box: siid, device type and name.
 */
package com.eltara.martin.mine.view.printer;

public class PrintBoxSearchInfo {
    public String siid;
    // 设备型号
    public String devType;
    public String name;
}
