/*
 * Runs a barcode pass and a phone-number pass over the same camera frame. ZBarDecoder goes first.
 * Only a result longer than six characters is reported, and only then does MobilePhoneDecoder run
 * on the same data, with the barcode text (dashes removed) passed to setExcludeResult. Both
 * sub-decoders follow this decoder's onCreate/onDestroy calls.
 */
package com.eltara.courier.newcourier.module.dispatch.decoder;

import com.talsavel.widget.Scanner;
import com.talsavel.widget.decoder.Decoder;
import com.talsavel.widget.decoder.NotifyResultCallback;
import com.talsavel.widget.decoder.ZBarDecoder;

/**
 * description:该类用于同时扫描包含【条码、单号、手机号】的混合业务
 */

public class BarAndMobilePhoneDecoder extends Decoder {

    private MobilePhoneDecoder mBDOCRDecoder;
    private ZBarDecoder mZBarDecoder;

    public BarAndMobilePhoneDecoder() {
        this.mBDOCRDecoder = new MobilePhoneDecoder(true);
        this.mZBarDecoder = new ZBarDecoder();
    }

    @Override
    public void onCreate() {
        mBDOCRDecoder.onCreate();
        mZBarDecoder.onCreate();
    }

    @Override
    public void onDestroy() {
        mBDOCRDecoder.onDestroy();
        mZBarDecoder.onDestroy();
    }

    @Override
    public Object onDecode(final Scanner scanner, byte[] data, int width, int height, final NotifyResultCallback notifyResultCallback) {
        // A null callback is passed, so the barcode comes back only through the return value.
        Object result = mZBarDecoder.onDecode(scanner, data, width, height, null);
        // Results of six characters or fewer count as a miss, e.g. "12345" triggers notifyFail and
        // skips the phone pass.
        if (result != null && result.toString().length() > 6) {
            notifyResultCallback.notifySuccess(result, false, true);

            mBDOCRDecoder.setExcludeResult(result.toString().replace("-", ""));
            MobileResult phones = (MobileResult) mBDOCRDecoder.onDecode(scanner, data, width, height, null);
            // The phone result is reported with true as the first flag, where the barcode was
            // reported with false.
            notifyResultCallback.notifySuccess(phones, true, true);

        } else {
            notifyResultCallback.notifyFail();
        }

        // Returns the barcode result, which may be null or short, never the phone result.
        return result;
    }
}
