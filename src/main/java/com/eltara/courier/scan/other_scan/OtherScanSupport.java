/*
 * Contract for pages that accept an external scanner; OtherScanController uses its context to
 * broadcast, then calls changeOtherScanSwitchShowStatus(true).
 */
package com.eltara.courier.scan.other_scan;

import android.content.Context;

/**
 * 支持外接扫描设备的页面实现这个接口
 */
public interface OtherScanSupport {
    void barcodeGet(String barCode);

    void imageGet(byte[] img, int width, int height);

    void changeOtherScanSwitchShowStatus(boolean checked);

    Context getContext();

    /**
     * 同步页面UI和底层的扫码状态
     * @param status true-扫码已开启
     *               false-扫码已关闭
     */
    void syncPageUIAndNativeCameraStatus(boolean status);
}
