/*
 * Mutable holder for one print job's printer, SDK, parameters, listeners and scene type. Only
 * sceneType is set by the constructor; the other fields are assigned directly.
 */
package com.eltara.courier.print;

import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.courier.print.params.IPrintParams;
import com.eltara.courier.print.sdk.IPrinterSDK;

public class PrintContext {
    public CloudPrinter cloudPrinter;
    public IPrinterSDK printerSdk;
    public IPrintParams params;
    public IPrintListener listener;
    public int sceneType;
    public ICustomTipListener customTipListener;

    public PrintContext(int sceneType) {
        this.sceneType = sceneType;
    }
}
