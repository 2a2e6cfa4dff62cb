/*
 * Holds one cloud printer's fields as strings and turns the online, status, devType and autoprint
 * flags into booleans, a status label and a status icon. Each check calls equals on the field it
 * reads, so that field must be non-null.
 */
package com.eltara.martin.mine.view.printer;

import com.eltara.courier.R;

public class CloudPrinterInfo {
    public String id;
    public String name;
    public String siid;
    public String upsign;
    public String online;
    public String status;
    public String devType;
    public String autoprint;

    /**
     * Labels returned by getStatus for its three cases.
     */
    public static final String STATUS_ONLINE = "在线";
    public static final String STATUS_OFFLINE = "离线";
    public static final String STATUS_EXCEPTION = "异常";

    public boolean isOnLine() {
        return online.equals("1");
    }

    //devType不是0的时候就是云盒
    public boolean isPrintBox() {
        return !devType.equals("0");
    }

    public String getStatus() {
        // Online 1 with status 0 is the exception state, and online 1 with any other status counts
        // as online. Any other online value is offline whatever the status; getPic follows the
        // same three cases.
        if (online.equals("1")) {
            if (status.equals("0")) {
                return STATUS_EXCEPTION;
            } else {
                return STATUS_ONLINE;
            }
        } else {
            return STATUS_OFFLINE;
        }
    }

    public int getPic() {
        if (online.equals("1")) {
            if (status.equals("0")) {
                return R.drawable.printer_exception;
            } else {
                return R.drawable.printer_online;
            }
        } else {
            return R.drawable.printer_offline;
        }
    }

    public boolean isAutoPrint() {
        return autoprint.equals("1");
    }


}
