/*
 * Holds one cloud printer's fields as parsed by Gson and derives a status label and capability
 * flags from them. The status checks combine deviceStatus and status, with online tested before
 * offline and exception. equals and hashCode both cover all eight fields, so equal printers hash
 * alike.
 */
package com.eltara.courier.print.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 云打印机实体类
 */
public class CloudPrinter {

    private static final String STATUS_DESC_ONLINE = "在线";
    private static final String STATUS_DESC_OFFLINE = "离线";
    private static final String STATUS_DESC_EXCEPTION = "异常";

    public String upsign;
    public String comment;
    public String id;
    public String siid;
    public int status;
    public int deviceStatus; // 值为0，表示打印机离线
    @SerializedName("wifistatus")
    public int wifiStatus;  // wifi状态：1-已连接
    public String devType;

    /**
     * Online needs both flags at 1; deviceStatus 1 with status 0 counts as an exception instead.
     */
    public boolean isOnline() {
        return deviceStatus == 1 && status == 1;
    }

    public boolean isException() {
        return deviceStatus == 1 && status == 0;
    }

    public boolean isOffline() {
        return deviceStatus == 0;
    }

    /**
     * deviceStatus 0 reads as offline whatever status holds, and any combination not matched, such
     * as deviceStatus 2, falls through to the unknown label.
     */
    public String getStatusDesc() {
        if (isOnline()) {
            return STATUS_DESC_ONLINE;
        } else if (isOffline()) {
            return STATUS_DESC_OFFLINE;
        } else if (isException()) {
            return STATUS_DESC_EXCEPTION;
        }
        return "未知状态";
    }

    public boolean isWifiConnected() {
        return wifiStatus == 1;
    }

    /**
     * Matches devType against three fixed codes; a null devType gives false.
     */
    public boolean supportBluFi() {
        return "6".equals(devType) || "8".equals(devType) || "9".equals(devType);
    }

    /**
     * Two printers are equal only when all eight fields match, with null matching only null, and
     * both are exactly CloudPrinter rather than a subclass.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CloudPrinter printer = (CloudPrinter) o;

        if (status != printer.status) return false;
        if (deviceStatus != printer.deviceStatus) return false;
        if (wifiStatus != printer.wifiStatus) return false;
        if (comment != null ? !comment.equals(printer.comment) : printer.comment != null)
            return false;
        if (siid != null ? !siid.equals(printer.siid) : printer.siid != null) return false;
        if (devType != null ? !devType.equals(printer.devType) : printer.devType != null)
            return false;
        if (id != null ? !id.equals(printer.id) : printer.id != null) return false;
        return upsign != null ? upsign.equals(printer.upsign) : printer.upsign == null;
    }

    /**
     * Combines the same fields as equals with the usual multiply-by-31 scheme, null strings
     * counting as 0.
     */
    @Override
    public int hashCode() {
        int result = comment != null ? comment.hashCode() : 0;
        result = 31 * result + (siid != null ? siid.hashCode() : 0);
        result = 31 * result + (devType != null ? devType.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (upsign != null ? upsign.hashCode() : 0);
        result = 31 * result + status;
        result = 31 * result + deviceStatus;
        result = 31 * result + wifiStatus;
        return result;
    }
}
