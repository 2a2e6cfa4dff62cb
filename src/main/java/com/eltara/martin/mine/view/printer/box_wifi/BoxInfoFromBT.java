/*
 * Holds the box details read over Bluetooth as public string fields, with helpers that report
 * whether a network name is set and turn the speed code into a display label.
 */
package com.eltara.martin.mine.view.printer.box_wifi;

import com.google.zxing.common.StringUtils;

public class BoxInfoFromBT {

    public static final String SPEED_QUICK = "高速";
    public static final String SPEED_STANDARD = "标准";

    public String printSpeed; // 1标准   2高速

    public String wifiName;

    public String systemVersion;

    public String printerName;

    public String getWifiName() {
        return wifiName;
    }

    public boolean hasWifi() {
        return StringUtils.hasValue(wifiName);
    }

    /**
     * Code "1" gives SPEED_STANDARD, "2" gives SPEED_QUICK, and any other code gives a fixed
     * fallback label.
     */
    public String getSpeedText() {
        switch (printSpeed) {
            case "1":
                return SPEED_STANDARD;
            case "2":
                return SPEED_QUICK;
            default:
                return "未知";
        }
    }

}
