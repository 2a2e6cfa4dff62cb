// Stand-in for the JQ label-printer JPL SDK that the app carries in this package (the SDK is not
// in the tree or on Maven). No printer transport is available here: open() fails, isOpen stays false and every
// command reports false, so JiQiangPrintSDK sees a printer that is not connected.
package com.eltara.courier.print.sdk.yundaprint.jq.printer;

import com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl.JPL;

/** A JQ printer reached by Bluetooth address; {@link #jpl} holds its page-mode commands. */
public class JQPrinter {
    /**
     * Set from the result of open and cleared by close. Nothing else updates it.
     */
    public boolean isOpen;
    /**
     * JPL receives this printer's own Port together with a PrinterParam for the chosen model.
     */
    public final JPL jpl;
    private final Port port = new Port();

    public JQPrinter(Printer_define.PRINTER_MODEL model) {
        jpl = new JPL(new PrinterParam(model), port);
    }

    public boolean open(String address) {
        isOpen = port.open(address);
        return isOpen;
    }

    /**
     * Clears isOpen even when the port was never opened, so a second close has no further effect.
     */
    public void close() {
        port.close();
        isOpen = false;
    }

    /** Wakes the printer after open(); false when the port is not open. */
    public boolean wakeUp() {
        // Answers with the port's own flag rather than isOpen, so after close it is false.
        return port.isOpen();
    }
}
