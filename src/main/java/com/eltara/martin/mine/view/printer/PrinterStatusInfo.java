/*
 * Holds one print record as returned for a cloud print box. It turns the status code into display
 * text, trims the timestamp for display, and tells printer-status entries from print-job entries
 * by type.
 */
package com.eltara.martin.mine.view.printer;

/**
 * 打印记录信息 同时也用来表示打印记录的详情对象
 */
public class PrinterStatusInfo {

    public String id;
    public String expid;
    public String name;
    public String status;
    public String time;
    public String type;

    //未打印
    public static final String STATUS_UNPRINT = "未打印";
    //已打印
    public static final String STATUS_PRINTED = "已打印";
    //打印失败
    public static final String STATUS_FAILED = "打印失败";
    //未知
    public static final String STATUS_UNKONOWN = "未知";

    /**
     * "0" is unprinted, "1" printed, "2" failed; any other code is reported as unknown.
     */
    public String getStatusText() {
        switch (status) {
            case "0":
                return STATUS_UNPRINT;
            case "1":
                return STATUS_PRINTED;
            case "2":
                return STATUS_FAILED;
            default:
                return STATUS_UNKONOWN;
        }
    }

    /**
     * 只取前19个 2018-09-11 13:40:00
     */
    public String getShowTime() {
        // A time shorter than 19 characters makes substring throw, and the whole string is then
        // returned unchanged.
        try {
            return time.substring(0, 19);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Type "0" marks a printer-status entry; its row hides the print status text and icon.
     */
    public boolean isPrinterStatus() {
        return type.equals("0");
    }
}
