// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk): printing the label (not the vendor's code).
package com.snbc.sdk.barcode.IBarInstruction;

import java.io.IOException;

public interface ILabelControl {

    void print(int copies, int pages) throws IOException;
}
