// Stand-in for the JQ label-printer JPL SDK that the app carries in this package (the SDK is not
// in the tree or on Maven). No printer transport is available here: open() fails, isOpen stays false and every
// command reports false, so JiQiangPrintSDK sees a printer that is not connected.
package com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl;

import com.eltara.courier.print.sdk.yundaprint.jq.printer.PrinterParam;

public class Graphic extends BaseJPL {
    public Graphic(PrinterParam param) {
        super(param);
    }

    /**
     * Returns the port's answer to a zero-length write of _cmd from offset 0. JPL attaches its
     * port to this group right after constructing it.
     */
    public boolean line(int startX, int startY, int endX, int endY, int width) {
        return _port.write(_cmd, 0, 0);
    }
}
