/*
 * Process-wide holder of three routing flags for this print path: template, account and printer
 * support. Callers reset the flags with initParams, set them through the setters, and then read
 * two decisions. The first needs all three flags; the second needs the account flag set and
 * printer support not set. A static method also maps a printer brand and model to the type name
 * used by this path.
 */
package com.eltara.martin.print;

public class CaiNiaoPrintHelper {

    private static CaiNiaoPrintHelper instance;

    private boolean isCaiNiaoTemplate, isCaiNiaoAcct, isPrinterCaiNiaoSupport;

    private CaiNiaoPrintHelper() {

    }

    /**
     * Creates the single instance lazily, checking it again inside the lock so that concurrent
     * first calls build only one.
     */
    public static CaiNiaoPrintHelper getInstance() {
        if (instance == null) {
            synchronized (CaiNiaoPrintHelper.class) {
                if (instance == null) {
                    instance = new CaiNiaoPrintHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A brand with a fixed name returns that name directly. The three brands sharing the "QR"
     * prefix get "QR-" plus a suffix for the two listed models, and plain "QR" for any other
     * model. The last brand returns its listed models unchanged and "HM" otherwise, and an unknown
     * brand gives "UNSUPPORT". Switching on a null brand throws, as does a null model in the
     * branches that switch on model.
     */
    public static String getNameWithCaiNiaoType(String brand, String model) {
        String prefix = "UNSUPPORT";
        String suffix = null;
        switch (brand) {
            case "新北洋":
                return "BTP-P33";
            case "济强":
                return "JLP352";
            case "芝柯":
                return "XT423";

            case "快麦":
            case "打印猿":
            case "启锐":
                prefix = "QR";
                switch (model) {
                    case "QR380":
                        suffix = "380A";
                        break;
                    case "QR386":
                        suffix = "386A";
                        break;
                }
                break;

            case "汉印（HPRT）":
                switch (model) {
                    case "HM-A300":
                    case "HM-A318":
                    case "HM-A320":
                    case "HM-A330":
                    case "HM-A350":
                    case "HM-A360":
                        return model;
                }
                prefix = "HM";
                break;
        }

        // Reaching here with the prefix still "UNSUPPORT" means no brand case matched.
        if (prefix.equals("UNSUPPORT")) {
            return "UNSUPPORT";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(prefix);
            if (suffix != null) {
                sb.append("-");
                sb.append(suffix);
            }
            return sb.toString();
        }
    }

    /**
     * Clears all three flags so that values from a previous print job do not leak into the next.
     */
    public void initParams() {
        isCaiNiaoTemplate = false;
        isCaiNiaoAcct = false;
        isPrinterCaiNiaoSupport = false;
    }

    public void setIsCaiNiaoTemplate(boolean isCaiNiaoTemplate) {
        this.isCaiNiaoTemplate = isCaiNiaoTemplate;
    }

    public void setIsCaiNiaoAcct(boolean isCaiNiaoAcct) {
        this.isCaiNiaoAcct = isCaiNiaoAcct;
    }

    public void setIsPrinterCaiNiaoSupport(boolean isPrinterCaiNiaoSupport) {
        this.isPrinterCaiNiaoSupport = isPrinterCaiNiaoSupport;
    }

    public boolean shouldGoCaiNiao() {
        return isCaiNiaoTemplate && isCaiNiaoAcct && isPrinterCaiNiaoSupport;
    }

    /**
     * True when the account qualifies but the printer does not, independent of the template flag.
     */
    public boolean shouldGetBulkPen() {
        return isCaiNiaoAcct && !isPrinterCaiNiaoSupport;
    }


}
