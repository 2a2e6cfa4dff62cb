/*
 * Callback with one method for each printer kind, passing the cloud or Bluetooth printer chosen.
 */
package com.eltara.courier.print.ui;

import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.data.CloudPrinter;

public interface OnClickListener {

    void cloudPrintClick(CloudPrinter cloudPrinter);

    void blueToothPrintClick(BlueToothPrinter blueToothPrinter);

}
