/*
 * Serializable snapshot of one print device's reported state, held as public string fields. The
 * boolean helpers turn those string flags into checks: most compare a field against "1", one
 * against "SHARED", and one against a set of device-type codes. The helpers do not agree on null
 * handling: some call equals on the field, so that field must be set first, while others compare
 * from the literal side and treat null as false.
 */
package com.eltara.martin.mine.view.printer;

import java.io.Serializable;

public class BoxDetail implements Serializable {
    public String type;
    public String typeString;
    public String version;
    public String manufacturer;

    public String devType; //1电子面单盒子，2热敏纸打印机, 3蓝牙盒子，4蓝牙打印机，5365联票打印机
    /**
     * 用户账号下是否有当前flink设备
     */
    public String deviceStatus;   //1 设备存在  0设备不存在，待注册

    /**
     * equals is called on the field itself, so deviceStatus must be non-null here; "1" gives true,
     * anything else false.
     */
    public boolean isOnline() {
        return deviceStatus.equals("1");
    }

    /**
     * 是否可以分享打印
     */
    public String systype;

    /**
     * 是否开启了wifi
     */
    public String wifistatus; //1表示有wifi

    /**
     * Needs a non-null wifistatus for the same reason as isOnline.
     */
    public boolean isWifiConnected() {
        return wifistatus.equals("1");
    }

    /**
     * 当前打印机是否连接上
     */
    public String status; //1链接成功 0链接失败

    /**
     * Needs a non-null status; "0" or any other value reads as not connected.
     */
    public boolean isPrinterConnected() {
        return status.equals("1");
    }

    /**
     * wifiname	连接wifi名称 设备没联网 为空
     */
    public String wifiname;


    /**
     * 固件地址
     */
    public String url;

    /**
     * 是否有升级标识  1 无需更新 2 需要更新
     */
    public String upsign;

    public String autoprint; //	0:否 1:是
    public String comment;

    /**
     * Compares from the literal side, so a null autoprint gives false rather than an exception.
     */
    public boolean isAutoPrint() {
        return "1".equals(autoprint);
    }

    public boolean canSharePrint() {
        return "SHARED".equals(systype);
    }

    /**
     * True only for device-type codes "3", "4" and "6"; null or any other code gives false.
     */
    public boolean canBLE() {
        if ("3".equals(devType) || "4".equals(devType) || "6".equals(devType)) {
            return true;

        } else {
            return false;
        }
    }
}
