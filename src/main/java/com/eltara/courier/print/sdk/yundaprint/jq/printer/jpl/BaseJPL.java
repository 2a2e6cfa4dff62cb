// Stand-in for the JQ label-printer JPL SDK that the app carries in this package (the SDK is not
// in the tree or on Maven). No printer transport is available here: open() fails, isOpen stays false and every
// command reports false, so JiQiangPrintSDK sees a printer that is not connected.
package com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl;

import com.eltara.courier.print.sdk.yundaprint.jq.printer.Port;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.PrinterParam;

/** Base of the JPL command groups: the shared printer state, a command buffer and the port. */
public class BaseJPL {
    /**
     * Held by reference, so a page-size change made through one group is seen by every group built
     * on the same instance.
     */
    protected final PrinterParam _param;
    /**
     * A fixed 64-byte buffer reused by every command of this group.
     */
    protected final byte[] _cmd = new byte[64];
    /**
     * Not final, because attach can replace it. Until then the group writes to its own new Port,
     * which reports that it is not open.
     */
    protected Port _port;

    public BaseJPL(PrinterParam param) {
        this._param = param;
        this._port = new Port();
    }

    /**
     * Package-private, so only classes in the jpl package can point a group at the printer's Port.
     */
    void attach(Port port) {
        this._port = port;
    }
}
