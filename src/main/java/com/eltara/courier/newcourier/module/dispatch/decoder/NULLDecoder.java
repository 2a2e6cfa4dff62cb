/*
 * Decoder that never decodes: each frame reports failure with a null cause to the callback, if one
 * is given, and returns null. Its lifecycle hooks do nothing.
 */
package com.eltara.courier.newcourier.module.dispatch.decoder;

import com.talsavel.widget.Scanner;
import com.talsavel.widget.decoder.Decoder;
import com.talsavel.widget.decoder.NotifyResultCallback;

public class NULLDecoder extends Decoder {
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public Object onDecode(Scanner scanner, byte[] data, int width, int height, NotifyResultCallback notifyResultCallback) {

        if (notifyResultCallback != null) {
            notifyResultCallback.notifyFail(null);
        }
        return null;
    }
}
