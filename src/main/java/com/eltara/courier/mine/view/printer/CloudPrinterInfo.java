/*
 * Holds one cloud printer's server fields as strings and derives display state from them. An
 * online flag of "1" with status "0" means exception, "1" with any other status means online, and
 * any other online value means offline; this maps to both a label and a drawable. Every helper
 * except isOthersPrinter calls equals on a field, so online, status, devType and autoprint must be
 * non-null before those calls.
 */
package com.eltara.courier.mine.view.printer;

import android.text.TextUtils;

import com.eltara.courier.R;
import com.eltara.courier.base.ext.StringExtKt;

public class CloudPrinterInfo {
    public String name;
    public String siid;
    public String id;
    public String online;
    public String status;
    public String upsign;
    public String autoprint;
    public String devType;
    public String printerPlatform;

    public boolean isOnLine() {
        return online.equals("1");
    }
    public boolean isPrintBox() {
        // Any devType other than "0" counts as a box, including an empty string.
        return !devType.equals("0");
    }
    public static final String STATUS_ONLINE = "在线";
    public static final String STATUS_OFFLINE = "离线";
    public static final String STATUS_EXCEPTION = "异常";
    public String getStatus() {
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

    /**
     * 是否其他打印机
     */
    public boolean isOthersPrinter() {
        // True only when printerPlatform passes checkValueEffective and differs from the single
        // platform constant compared here.
        return StringExtKt.checkValueEffective(printerPlatform)
                && !TextUtils.equals(printerPlatform, "KUAIDI100");
    }
}
