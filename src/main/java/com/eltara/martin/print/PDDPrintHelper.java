/*
 * Process-wide holder of three flags for this print path. shouldGoPDD is true only when all three
 * are set, and initParams clears them. The instance field is volatile and is created under
 * double-checked locking.
 */
package com.eltara.martin.print;

public class PDDPrintHelper {

    private static volatile PDDPrintHelper instance;

    private boolean isPDDTemplate, isPDDAcct, isPrinterPDDSupport;

    public static PDDPrintHelper getInstance() {
        if (instance == null) {
            synchronized (PDDPrintHelper.class) {
                if (instance == null) {
                    instance = new PDDPrintHelper();
                }
            }
        }
        return instance;
    }

    public void setIsPDDTemplate(boolean isPDDTemplate) {
        this.isPDDTemplate = isPDDTemplate;
    }

    public void setIsPDDAcct(boolean isPDDAcct) {
        this.isPDDAcct = isPDDAcct;
    }

    public void setIsPrinterPDDSupport(boolean isPrinterPDDSupport) {
        this.isPrinterPDDSupport = isPrinterPDDSupport;
    }

    public boolean shouldGoPDD() {
        return isPDDTemplate && isPDDAcct && isPrinterPDDSupport;
    }

    /**
     * Resets every flag so that a new print job starts from false.
     */
    public void initParams() {
        this.isPDDTemplate = false;
        this.isPDDAcct = false;
        this.isPrinterPDDSupport = false;
    }
}
