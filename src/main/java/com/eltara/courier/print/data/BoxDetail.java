/*
 * Holds a device's reported settings as strings and turns the coded ones into booleans: most flags
 * count as set only when equal to "1", sharing when systype is "SHARED", and Bluetooth label
 * printing when devType is 3, 4 or 6.
 */
package com.eltara.courier.print.data;

import android.text.TextUtils;

import com.eltara.courier.base.ext.StringExtKt;

import java.io.Serializable;

public class BoxDetail implements Serializable {

    public String type;
    public String typeString;
    public String url;
    public String version;
    public String comment;
    public String status;
    public String upsign;
    public String wifiname;
    public String wifistatus;
    public String autoprint;
    public String deviceStatus;
    public String systype;
    public String manufacturer;
    public String devType;
    public String printerPlatform;

    /**
     * isOnline, isWifiConnected and isPrinterConnected call equals on the field, so each throws
     * NullPointerException if its field is null; isAutoPrint and canSharePrint put the literal
     * first and return false instead.
     */
    public boolean isOnline() {
        return deviceStatus.equals("1");
    }

    public boolean isWifiConnected() {
        return wifistatus.equals("1");
    }

    public boolean isPrinterConnected() {
        return status.equals("1");
    }

    public boolean isAutoPrint() {
        return "1".equals(autoprint);
    }

    public boolean canSharePrint() {
        return "SHARED".equals(systype);
    }

    // 当前是否支持蓝牙标签打印（设备类型 3、4、6）
    public boolean canBLE() {
        return "3".equals(devType) || "4".equals(devType) || "6".equals(devType);
    }

    /**
     * 是否为第三方平台打印机
     */
    public boolean isOthersPrinter() {
        return StringExtKt.checkValueEffective(printerPlatform) && !TextUtils.equals(printerPlatform, "KUAIDI100");
    }

}
