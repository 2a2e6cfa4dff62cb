package com.eltara.courier.scan;

import com.google.zxing.client.android.CaptureActivity2;

/**
 * 添加共享打印: the scanner opened with "FROM_WEB_PRINT"; {@link CaptureActivity2} reads the box's
 * siid from the scanned code and looks the shared print box up.
 */
public class WebPrintScanPage extends CaptureActivity2 {
}
