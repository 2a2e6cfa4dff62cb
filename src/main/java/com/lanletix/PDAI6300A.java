/*
 * Scanner for model "I6300A" that receives raw barcode bytes in a broadcast. The hasInited flag
 * makes open register the receiver only once; close clears the flag and unregisters.
 */
package com.lanletix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PDAI6300A extends PDADevice {

    public static final String MODEL = "I6300A";

    private final BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final byte[] buffer = intent.getByteArrayExtra("barcode");
            if (buffer == null) {
                return;
            }
            // The reported length is clamped to the buffer. A length of 20 with a 12-byte buffer
            // gives 12, and a missing length gives 0, which delivers an empty string.
            final int barocodelen = Math.max(0, Math.min(intent.getIntExtra("length", 0), buffer.length));
            // The bytes are decoded with the platform default charset.
            final String barcodeStr = new String(buffer, 0, barocodelen);
            deliverResult(TYPE_BAR_CODE, barcodeStr);
        }
    };
    private boolean hasInited = false;

    @Override
    public void open(final Context context) {
        if (!hasInited) {
            hasInited = true;
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.ACTION_DECODE_DATA");
            context.registerReceiver(mScanReceiver, intentFilter);
        }
    }

    @Override
    public void close(final Context context) {
        hasInited = false;
        context.unregisterReceiver(mScanReceiver);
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
