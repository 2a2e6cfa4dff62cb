/*
 * Gets each newly found device during a scan, then one finish signal.
 */
package com.eltara.courier.print.ui.bluetooth;

public interface OnScanListener {
    void onScanChanged(ScannedDevice scannedDevice);
    void onScanFinish();
}
