// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk): rotation of a field (not the vendor's code).
package com.snbc.sdk.barcode.enumeration;

public enum Rotation {
    Rotation0, Rotation90, Rotation180, Rotation270
}
