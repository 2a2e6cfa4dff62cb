// Stand-in for the JQ label-printer JPL SDK that the app carries in this package (the SDK is not
// in the tree or on Maven). No printer transport is available here: open() fails, isOpen stays false and every
// command reports false, so JiQiangPrintSDK sees a printer that is not connected.
package com.eltara.courier.print.sdk.yundaprint.jq.printer;

/** State shared by the JPL commands of one printer: the current page size in dots. */
public class PrinterParam {
    /**
     * Page size in dots. Both values start at 0 and are shared by every command group built on
     * this instance.
     */
    public int pageWidth;
    public int pageHeight;
    /**
     * Fixed at construction; JQPrinter passes in the model it was created with.
     */
    public final Printer_define.PRINTER_MODEL model;

    public PrinterParam(Printer_define.PRINTER_MODEL model) {
        this.model = model;
    }
}
