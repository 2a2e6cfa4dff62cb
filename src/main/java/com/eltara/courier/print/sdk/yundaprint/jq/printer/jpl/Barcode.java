// Stand-in for the JQ label-printer JPL SDK that the app carries in this package (the SDK is not
// in the tree or on Maven). No printer transport is available here: open() fails, isOpen stays false and every
// command reports false, so JiQiangPrintSDK sees a printer that is not connected.
package com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl;

import com.eltara.courier.print.sdk.yundaprint.jq.printer.PrinterParam;

/**
 * The barcode command group. It uses BaseJPL's shared parameters, buffer and port.
 */
public class Barcode extends BaseJPL {
    public enum BAR_UNIT { x1, x2, x3, x4, x5, x6, x7 }

    public enum BAR_ROTATE { ANGLE_0, ANGLE_90, ANGLE_180, ANGLE_270 }

    /**
     * The standard QR error-correction levels, from least to most redundancy.
     */
    public enum QRCODE_ECC { LEVEL_L, LEVEL_M, LEVEL_Q, LEVEL_H }

    public Barcode(PrinterParam param) {
        super(param);
    }

    /**
     * Writes zero bytes of _cmd, so the result is just whether the port is open. The position,
     * height, unit, rotation and text are not read.
     */
    public boolean code128(int x, int y, int height, BAR_UNIT unit, BAR_ROTATE rotate, String text) {
        return _port.write(_cmd, 0, 0);
    }

    /**
     * Works like code128, returning the port's open state without sending the text. Its rotation
     * parameter takes JPL.ROTATE, not BAR_ROTATE.
     */
    public boolean QRCode(int x, int y, int version, QRCODE_ECC ecc, BAR_UNIT unit, JPL.ROTATE rotate, String text) {
        return _port.write(_cmd, 0, 0);
    }
}
