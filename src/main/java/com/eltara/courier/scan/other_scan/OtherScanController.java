/*
 * Configures an external scan tool by broadcasting a scan-config intent, but only when the page
 * implements OtherScanSupport and the device model is on a fixed list. When the broadcast is sent,
 * the page is told to show its external-scan switch as on.
 */
package com.eltara.courier.scan.other_scan;

import android.content.Intent;
import android.os.Build;

public abstract class OtherScanController {

    public static final int TYPE_PIC = 0;
    private static final int type = TYPE_PIC;

    public static boolean control(Object page) {
        return control(page, type);
    }

    /**
     * With type TYPE_PIC (0) the trigger-mode extra is 1 and any other type gives 0; the
     * one-argument overload always passes TYPE_PIC.
     */
    public static boolean control(Object page, int type) {
        if (!(page instanceof OtherScanSupport) || !hasOtherScanTool()) {
            return false;
        }

        Intent intent = new Intent();
        intent.setAction("ACTION_BAR_SCANCFG");
        //触发模式的设置
        intent.putExtra("EXTRA_TRIG_MODE", type == TYPE_PIC ? 1 : 0);
        //扫码模式
        intent.putExtra("EXTRA_SCAN_MODE", 3);
        //发送广播
        OtherScanSupport scanSupport = (OtherScanSupport) page;
        scanSupport.getContext().sendBroadcast(intent);
        scanSupport.changeOtherScanSwitchShowStatus(true);
        return true;
    }

    private static boolean isCheckingData;

    public static void iWantNextPic() {
        isCheckingData = false;
    }

    public static boolean hasOtherScanTool() {
        String model = Build.MODEL.toUpperCase();
        return model.equals("NFT10") || model.equals("MT66") || model.equals("MT90") || model.equals("MT60");
    }

}
