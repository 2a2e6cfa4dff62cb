/*
 * Chooses a command generator from the runtime type of a printer object, and returns null for
 * unsupported types.
 */
package com.eltara.martin.print.template_cmd;

import com.eltara.martin.print.proxy.PrinterProxy;
import com.eltara.yundaprint.YunDaPrintHelper;
import com.eltara.yundaprint.jq.JQProxy;

import printpp.printpp_yt.PrintPP_CPCL;

import zpSDK.zpSDK.zpBluetoothPrinter;

public class TemplateDiggerFactory {

    /**
     * Checks run in order and the first match wins. A printpp PrintPP_CPCL gets
     * JieXinTemplateDigger, and any Class object gets HanYinTemplateDigger. Every other type
     * returns null, including null input, because instanceof is false for null, so callers must
     * check the result.
     */
    public static TemplateDigger getTemplateDigger(Object printerInstance) {

        if (printerInstance instanceof PrintPP_CPCL) {
            return new JieXinTemplateDigger();
        } else if (printerInstance instanceof com.qr.print.PrintPP_CPCL) {
            return null;
        } else if (printerInstance instanceof Class) {
            return new HanYinTemplateDigger();
        } else if (printerInstance instanceof YunDaPrintHelper) {
            return null;
        } else if (printerInstance instanceof JQProxy) {
            return null;
        } else if (printerInstance instanceof zpBluetoothPrinter) {
            return null;
        } else if (printerInstance instanceof PrinterProxy) {
            return null;
        } else {
            return null;
        }
    }
}
