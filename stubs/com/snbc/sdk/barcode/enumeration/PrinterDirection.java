// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk): print direction (not the vendor's code).
package com.snbc.sdk.barcode.enumeration;

public enum PrinterDirection {
    Normal, Rotation180
}
