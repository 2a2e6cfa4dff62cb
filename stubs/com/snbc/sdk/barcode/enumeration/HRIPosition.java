// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk): where the human-readable line goes (not the vendor's code).
package com.snbc.sdk.barcode.enumeration;

public enum HRIPosition {
    None, AboveBarcode, BelowBarcode
}
