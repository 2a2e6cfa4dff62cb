/*
 * Exception that carries a PrinterStatus, with a fixed message for the cover-open and no-paper
 * states.
 */
package com.eltara.courier.print.sdk;

public class PrinterStatusError extends Exception {
    private final PrinterStatus status;
    public PrinterStatusError(PrinterStatus status){
        this.status = status;
    }

    public PrinterStatus getStatus(){
        return status;
    }

    @Override
    public String getMessage() {
        if (status == PrinterStatus.CoverOpened)
            return "打印机处于开盖状态";
        else if (status == PrinterStatus.NoPaper)
            return "打印机处于缺纸状态";
        // Other statuses get the superclass message, which is null because no message is passed to
        // it.
        return super.getMessage();
    }
}
