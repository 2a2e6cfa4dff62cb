/*
 * Plain holder for one print box search result: its id, name and device type.
 */
package com.eltara.courier.mine.view.printer;

public class PrintBoxSearchInfo {
    public String siid;
    public String name;
    public String devType;
}
