/*
 * Callbacks that a scanning screen implements; OtherScanController uses its Context to broadcast
 * and tells it to update the scan switch display.
 */
package com.eltara.martin.scan.other_scan;

import android.content.Context;

public interface OtherScanSupport {
	Context getContext();
	void barcodeGet(String data);
	void imageGet(byte[] data, int offset, int length);
	void changeOtherScanSwitchShowStatus(boolean isOpen);
	void syncPageUIAndNativeCameraStatus(boolean closeCamera);
}
