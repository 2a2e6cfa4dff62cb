// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk): barcode symbologies (not the vendor's code).
package com.snbc.sdk.barcode.enumeration;

public enum BarCodeType {
    Code128, Code39, Code93, Codabar, EAN8, EAN13, UPCA, UPCE
}
