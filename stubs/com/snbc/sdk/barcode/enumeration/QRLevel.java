// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk): QR error-correction levels (not the vendor's code).
package com.snbc.sdk.barcode.enumeration;

public enum QRLevel {
    QR_LEVEL_L(0), QR_LEVEL_M(1), QR_LEVEL_Q(2), QR_LEVEL_H(3);

    private final int level;

    QRLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
