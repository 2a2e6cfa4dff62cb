// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk): QR encoding modes (not the vendor's code).
package com.snbc.sdk.barcode.enumeration;

public enum QRMode {
    QR_MODE_ORIGINAL(1), QR_MODE_ENHANCED(2);

    private final int mode;

    QRMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
