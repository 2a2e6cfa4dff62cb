/*
 * Non-instantiable holder of settings shared by the QR segment encoders.
 */
package com.pellato.qrcode;

/**
 * Shared settings of the QR data segments.
 */
public class QRUtil {
    private QRUtil() {
    }

    /**
     * Charset used to encode Kanji segments (Shift_JIS, as the QR Kanji mode requires).
     */
    public static String getJISEncoding() {
        return "SJIS";
    }
}
