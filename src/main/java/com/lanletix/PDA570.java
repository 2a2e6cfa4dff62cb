/*
 * Scanner for model "570" that receives decoded text through a system broadcast instead of a
 * vendor library. open registers the receiver and close unregisters it, so the two calls must be
 * paired on the same Context. Each matching broadcast's "data" extra is passed straight to
 * deliverResult.
 */
package com.lanletix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PDA570 extends PDADevice {

    private final static String ACTION = "com.android.receive_scan_action";
    public final static String MODEL = "570";

    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents with any other action are ignored, and a missing "data" extra is delivered
            // as null.
            if (ACTION.equals(action)) {
                String code = intent.getStringExtra("data");
                deliverResult(TYPE_CODE, code);
            }
        }
    };

    @Override
    public void open(Context context) {
        IntentFilter intentfilter = new IntentFilter(
                ACTION);
        context.registerReceiver(receiver,
                intentfilter);
    }

    @Override
    public void close(Context context) {
        context.unregisterReceiver(receiver);
    }

    @Override
    public String getDeviceModel() {
        return MODEL;
    }

    @Override
    public int getSupportTypes() {
        return TYPE_BAR_CODE;
    }
}
