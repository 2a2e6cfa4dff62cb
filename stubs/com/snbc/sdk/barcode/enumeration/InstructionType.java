// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk): printer command languages (BPLC is the CPCL-compatible one) (not the vendor's code).
package com.snbc.sdk.barcode.enumeration;

public enum InstructionType {
    BPLC
}
