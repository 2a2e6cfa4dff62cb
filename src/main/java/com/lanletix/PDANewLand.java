/*
 * Shared behaviour for scanners that are configured by an "ACTION_BAR_SCANCFG" broadcast and
 * return results in "nlscan.action.SCANNER_RESULT" broadcasts. open sends the configuration for
 * scan mode 3 once and registers the receiver. close unregisters the receiver and sends mode 1
 * back.
 */
package com.lanletix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public abstract class PDANewLand extends PDADevice {


    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //不需要扫码
            if ((mScanType & TYPE_CODE) == 0) {
                return;
            }
            // Execution only gets here when mScanType includes a code bit; TYPE_PIC alone (0b100 &
            // 0b011 = 0) returned above.
            String barStr1 = intent.getStringExtra("SCAN_BARCODE1");
            String barStr2 = intent.getStringExtra("SCAN_BARCODE2");
            String scanState = intent.getStringExtra("SCAN_STATE");
            // Only a successful scan is delivered. The first non-empty of the two barcode extras
            // wins, and when both are empty nothing is sent.
            if ("ok".equals(scanState)) {
                if (!TextUtils.isEmpty(barStr1)) {
                    deliverResult(TYPE_CODE, barStr1);
                } else if (!TextUtils.isEmpty(barStr2)) {
                    deliverResult(TYPE_CODE, barStr2);
                }
            }
        }
    };
    private boolean hasInited = false;

    @Override
    public void open(Context context) {
        // Only the configuration broadcast is guarded by the flag; the receiver registration below
        // runs on every call.
        if (!hasInited) {
            Intent intent = new Intent();
            intent.setAction("ACTION_BAR_SCANCFG");
            intent.putExtra("EXTRA_TRIG_MODE", 0);
            intent.putExtra("EXTRA_SCAN_MODE", 3);// 1，为单次读码，2为连续读码，3为IntentAPI读码
            context.sendBroadcast(intent);
            hasInited = true;
        }

        // 动态注册广播，捕获返回的条码结果
        IntentFilter filter = new IntentFilter();
        // 设置广播的标签（Action）
        filter.addAction("nlscan.action.SCANNER_RESULT");
        // 注册广播，参数为（广播接收器，标签过滤器）
        context.registerReceiver(receiver, filter);
    }


    @Override
    public void close(Context context) {
        // The receiver is unregistered first, so no results arrive while the scan mode is being
        // restored.
        context.unregisterReceiver(receiver);
        if (hasInited) {
            Intent intent = new Intent();
            intent.setAction("ACTION_BAR_SCANCFG");
            intent.putExtra("EXTRA_TRIG_MODE", 0);
            intent.putExtra("EXTRA_SCAN_MODE", 1);// 1，为单次读码，2为连续读码，3为IntentAPI读码
            context.sendBroadcast(intent);
            hasInited = false;
        }
    }

    @Override
    public int getSupportTypes() {
        return TYPE_CODE;
    }
}
