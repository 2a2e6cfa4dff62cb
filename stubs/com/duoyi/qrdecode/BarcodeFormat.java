// Stand-in for the duoyi qrdecode library (com.duoyi.qrdecode): the set of code kinds to look for;
// 1 = QR code, 2 = one-dimensional barcodes (not the vendor's code).
package com.duoyi.qrdecode;

import java.util.LinkedHashSet;
import java.util.Set;

public class BarcodeFormat {

    public static final int QR_CODE = 1;
    public static final int BARCODE = 2;

    private final Set<Integer> formats = new LinkedHashSet<>();

    public void add(int format) {
        formats.add(format);
    }

    Set<Integer> getFormats() {
        return formats;
    }
}
