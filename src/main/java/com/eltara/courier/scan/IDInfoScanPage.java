package com.eltara.courier.scan;

import com.google.zxing.client.android.CaptureActivity2;

/**
 * The ID-info helper's scanner (opened with "FROM_ID_INFO_SCAN" by IDInfoInserter);
 * {@link CaptureActivity2} checks the scanned ID information.
 */
public class IDInfoScanPage extends CaptureActivity2 {
}
