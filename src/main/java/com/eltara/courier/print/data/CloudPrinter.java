/*
 * Models one cloud printer from server data, joining its numeric status codes with an optional
 * Bluetooth scan result, and serves both as an IPrinter and as a device list item. getDeviceStatus
 * folds deviceStatus, status and the scan into one list category, so the printer can move between
 * groups as those fields change. equals and hashCode cover every server field but leave out the
 * scanned device.
 */
package com.eltara.courier.print.data;

import android.text.TextUtils;

import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.print.ui.IDeviceListItem;
import com.eltara.courier.print.ui.bluetooth.ScannedDevice;

public class CloudPrinter implements IPrinter, IDeviceListItem {
    public String comment;
    public String siid;
    public String devType;
    public int status;
    public int deviceStatus;
    public int paperDirect;
    public int wifistatus;
    public String upsign;
    public String id;
    // 打印机平台
    public String printerPlatform;

    /**
     * Null until setDevice stores a scan match; isNearby reads only this, and it plays no part in
     * equals or hashCode.
     */
    public ScannedDevice device;

    public ScannedDevice getDevice() {
        return device;
    }

    public void setDevice(ScannedDevice device) {
        this.device = device;
    }

    public boolean isOnline() {
        //网络在线，且打印机状态为正常
        return deviceStatus == 1 && status == 1;
    }

    // 扫描到附近的设备即视为在附近
    public boolean isNearby() {
        return device != null;
    }

    public boolean isException() {
        //网络在线，打印机不正常
        return deviceStatus == 1 && status == 0;
    }

    public boolean isOffline() {
        return deviceStatus == 0;
    }

    public boolean isForward() {
        //0，正向打印
        return paperDirect == 0;
    }

    // 当前是否有网络
    public boolean isWifiConnected() {
        return wifistatus == 1;
    }

    // 是否支持bluFi配网（设备类型 6、8、9）
    public boolean supportBluFi() {
        return "6".equals(devType) || "8".equals(devType) || "9".equals(devType);
    }

    /**
     * 是否为远程打印机
     */
    public boolean isRemotePrinter() {
        // Device type "0" marks a remote printer; TextUtils.equals returns false rather than
        // throwing when devType is null.
        return TextUtils.equals(devType, "0");
    }

    /**
     * 是否为第三方平台打印机
     */
    public boolean isOthersPrinter() {
        return StringExtKt.checkValueEffective(printerPlatform) && !TextUtils.equals(printerPlatform, "KUAIDI100");
    }

    /**
     * 是否为菜鸟平台打印机
     */
    public boolean isCaiNiaoPrinter() {
        // Compares ignoring case, while isOthersPrinter excludes a different literal, so any
        // printer this accepts also counts as isOthersPrinter.
        return StringExtKt.checkValueEffective(printerPlatform) && "TAOBAO".equalsIgnoreCase(printerPlatform);
    }


    @Override
    public String getDisplayName() {
        // Never returns null: a missing comment shows as an empty name.
        return comment == null ? "" : comment;
    }

    @Override
    public String getDeviceCode() {
        return siid;
    }

    @Override
    public int getDeviceType() {
        // 云打印
        return IPrinter.TYPE_CLOUD;
    }

    /**
     * The first match wins: online beats nearby, and nearby beats offline and exception. Example:
     * deviceStatus 1, status 0 with a scanned device gives STATUS_NEARBY, not STATUS_EXCEPTION;
     * deviceStatus 2 with no device matches nothing and gives STATUS_UNKNOWN.
     */
    @Override
    public int getDeviceStatus() {
        if (isOnline()) {
            return IPrinter.STATUS_ONLINE;
        } else if (isNearby()) {
            return IPrinter.STATUS_NEARBY;
        } else if (isOffline()) {
            return IPrinter.STATUS_OFFLINE;
        } else if (isException()) {
            return STATUS_EXCEPTION;
        }
        return STATUS_UNKNOWN;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public String getLogo() {
        return "";
    }

    /**
     * Compares the four int codes first, then each string with null matching only null; device is
     * skipped, so a printer found nearby equals its unscanned copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CloudPrinter printer = (CloudPrinter) o;
        if (status != printer.status) return false;
        if (deviceStatus != printer.deviceStatus) return false;
        if (paperDirect != printer.paperDirect) return false;
        if (wifistatus != printer.wifistatus) return false;
        if (comment != null ? !comment.equals(printer.comment) : printer.comment != null)
            return false;
        if (siid != null ? !siid.equals(printer.siid) : printer.siid != null) return false;
        if (devType != null ? !devType.equals(printer.devType) : printer.devType != null)
            return false;
        if (id != null ? !id.equals(printer.id) : printer.id != null) return false;
        if (printerPlatform != null ? !printerPlatform.equals(printer.printerPlatform) : printer.printerPlatform != null)
            return false;
        return upsign != null ? upsign.equals(printer.upsign) : printer.upsign == null;
    }

    /**
     * Mixes the same fields as equals with multiplier 31, a null string counting as 0; all fields
     * are public and mutable, so changing one after the object is put in a hash set or map changes
     * its hash.
     */
    @Override
    public int hashCode() {
        int result = comment != null ? comment.hashCode() : 0;
        result = 31 * result + (siid != null ? siid.hashCode() : 0);
        result = 31 * result + (devType != null ? devType.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (printerPlatform != null ? printerPlatform.hashCode() : 0);
        result = 31 * result + (upsign != null ? upsign.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + deviceStatus;
        result = 31 * result + paperDirect;
        result = 31 * result + wifistatus;
        return result;
    }
}
