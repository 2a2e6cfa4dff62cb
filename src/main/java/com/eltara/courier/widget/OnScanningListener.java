/*
 * A single callback whose boolean flag mirrors whether the preview is running.
 */
package com.eltara.courier.widget;

/**
 * Told when a scan view's camera preview starts (true) or stops (false).
 */
public interface OnScanningListener {
    void onScanningChanged(boolean scanning);
}
