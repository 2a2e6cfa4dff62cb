// Stand-in for the JQ label-printer JPL SDK that the app carries in this package (the SDK is not
// in the tree or on Maven). No printer transport is available here: open() fails, isOpen stays false and every
// command reports false, so JiQiangPrintSDK sees a printer that is not connected.
package com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl;

import com.eltara.courier.print.sdk.yundaprint.jq.printer.PrinterParam;

public class Text extends BaseJPL {
    /**
     * Values for drawOut's enlargeX and enlargeY; TextArea starts both of its enlargements at x1.
     */
    public enum TEXT_ENLARGE { x1, x2, x3, x4 }

    public Text(PrinterParam param) {
        super(param);
    }

    /**
     * Returns the port's answer to a zero-length write of _cmd. The port is the one JPL attaches
     * to its text group, so calls reach the same printer as the other groups.
     */
    public boolean drawOut(int x, int y, String text, int fontHeight, boolean bold, boolean reverse,
                           boolean underline, boolean deleteLine, TEXT_ENLARGE enlargeX,
                           TEXT_ENLARGE enlargeY, JPL.ROTATE rotate) {
        return _port.write(_cmd, 0, 0);
    }
}
