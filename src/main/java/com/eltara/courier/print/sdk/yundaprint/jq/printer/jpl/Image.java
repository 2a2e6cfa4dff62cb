// Stand-in for the JQ label-printer JPL SDK that the app carries in this package (the SDK is not
// in the tree or on Maven). No printer transport is available here: open() fails, isOpen stays false and every
// command reports false, so JiQiangPrintSDK sees a printer that is not connected.
package com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl;

import com.eltara.courier.print.sdk.yundaprint.jq.printer.PrinterParam;

public class Image extends BaseJPL {
    /**
     * Rotations in steps of 90 degrees, named by angle; drawOut takes one as rotate.
     */
    public enum IMAGE_ROTATE { x0, x90, x180, x270 }

    public Image(PrinterParam param) {
        super(param);
    }

    /** Draws a 1-bit image given row by row in data. */
    public boolean drawOut(int x, int y, int width, int height, byte[] data, boolean reverse,
                           IMAGE_ROTATE rotate, int enlargeX, int enlargeY) {
        // Passes the whole data array to the port and returns its answer. A null array becomes a
        // zero-length write instead of reading data.length.
        return _port.write(data, 0, data == null ? 0 : data.length);
    }
}
