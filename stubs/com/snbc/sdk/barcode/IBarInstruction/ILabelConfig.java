// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk): label settings (not the vendor's code).
package com.snbc.sdk.barcode.IBarInstruction;

import com.snbc.sdk.barcode.enumeration.PrinterDirection;

public interface ILabelConfig {

    void setPrintDirection(PrinterDirection direction);
}
