/*
 * Carries a box's reported Wi-Fi name, printer name, version and speed code, and turns that code
 * into a display label.
 */
package com.eltara.courier.mine.view.printer.box_wifi;

import com.eltara.util.StringUtils;

public class BoxInfoFromBT {
    public static final String SPEED_QUICK = "高速";
    public static final String SPEED_STANDARD = "标准";

    public String wifiName;
    public String printerName;
    public String systemVersion;
    public String printSpeed;

    public String getWifiName() {
        return wifiName;
    }

    public boolean hasWifi() {
        return StringUtils.hasValue(wifiName);
    }

    public String getSpeedText() {
        // A null printSpeed throws NullPointerException here; "1" gives the standard label, "2"
        // the quick one, and anything else the unknown text.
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
