/*
 * Holds one print record and turns its coded status, time and type fields into display values.
 */
package com.eltara.courier.mine.view.printer;

public class PrinterStatusInfo {

    public static final String STATUS_UNPRINT = "未打印";
    public static final String STATUS_PRINTED = "已打印";
    public static final String STATUS_FAILED = "打印失败";
    public static final String STATUS_UNKONOWN = "未知";


    public String id;//运单号
    public String name;//打印机名称
    public String type;
    public String time;
    public String expid;
    public String status;

    /**
     * Status "0" maps to unprinted, "1" to printed and "2" to failed; any other string gives the
     * unknown label.
     */
    public String getStatusText(){
        switch (status){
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

    public String getShowTime(){
        try {
            // Keeps the first 19 characters; a shorter or null time throws, the stack trace is
            // printed, and the unchanged time is returned.
            return time.substring(0, 19);
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    public boolean isPrinterStatus() {
        // True only when type is exactly the string "0".
        return type.equals("0");
    }
}
