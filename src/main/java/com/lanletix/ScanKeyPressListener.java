/*
 * A single-method callback that is notified when the scan key is pressed.
 */
package com.lanletix;

public interface ScanKeyPressListener {
    /**
     * 扫描按钮点击监听
     */
    void onScanKeyPressed();
}
