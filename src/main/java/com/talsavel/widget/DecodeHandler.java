/*
 * Handles decode and quit messages on a decoding looper. Each frame goes to a Decoder: the
 * Scanner's custom decoder when it has one, otherwise a lazily created ZBarDecoder. Outcomes come
 * back through the NotifyResultCallback methods and are relayed to the scanner's scan handler as
 * decode_succeeded or decode_failed messages. Decoders get onCreate when adopted and onDestroy
 * when replaced or on quit.
 */
package com.talsavel.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talsavel.widget.decoder.Decoder;
import com.talsavel.widget.decoder.NotifyResultCallback;
import com.talsavel.widget.decoder.ZBarDecoder;
import com.eltara.scanner.R;

final class DecodeHandler extends Handler implements NotifyResultCallback {

    private final Scanner mScanner;
    private boolean mRunning = true;
    private Decoder mDefaultDecoder;
    private Decoder mCustomDecoder;

    DecodeHandler(Scanner scanner) {
        mScanner = scanner;
    }

    /**
     * Checks the scanner on every call. If the custom decoder has changed, the old one is
     * destroyed and the new one created; for example, clearing a custom decoder destroys it and
     * falls back to the default.
     */
    private Decoder getDecoder() {
        Decoder decoder = mScanner.getCustomDecoder();
        if(mCustomDecoder != decoder) {
            if(mCustomDecoder != null) {
                mCustomDecoder.onDestroy();
            }
            mCustomDecoder = decoder;
            if(mCustomDecoder != null) {
                mCustomDecoder.onCreate();
            }
        }
        if(mCustomDecoder != null) {
            return mCustomDecoder;
        } else {
            if(mDefaultDecoder == null) {
                mDefaultDecoder = new ZBarDecoder();
                mDefaultDecoder.onCreate();
            }
            return mDefaultDecoder;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Once quit has run, every later message is ignored.
        if (msg == null || !mRunning) {
            return;
        }
        if (msg.what == R.id.decode) {
            decode((byte[]) msg.obj, msg.arg1, msg.arg2);
        } else if (msg.what == R.id.quit) {
            // Both decoders are destroyed before the looper stops.
            if(mDefaultDecoder != null) {
                mDefaultDecoder.onDestroy();
            }
            if(mCustomDecoder != null) {
                mCustomDecoder.onDestroy();
            }
            Looper.myLooper().quit();
            mRunning = false;
        }
    }

    private void decode(byte[] data, int width, int height) {
        Decoder decoder = getDecoder();
        Handler scanHandler = mScanner.getScanHandler();
        // The decoder is still resolved above, but without a scan handler the frame is dropped
        // undecoded.
        if(scanHandler != null) {
            decoder.onDecode(mScanner, data, width, height, this);
        }
    }

    @Override
    public void notifySuccess(Object result, boolean resume, boolean playSound) {
        Handler scanHandler = mScanner.getScanHandler();
        if(scanHandler != null) {
            Message message = Message.obtain(scanHandler, R.id.decode_succeeded, result);
            message.arg1 = resume ? 1 : 0;
            message.arg2 = playSound ? 1 : 0;
            message.sendToTarget();
        }
    }

    @Override
    public void notifyFail(Throwable t) {
        Handler scanHandler = mScanner.getScanHandler();
        if(scanHandler != null) {
            Message message = Message.obtain(scanHandler, R.id.decode_failed);
            message.obj = t;
            message.sendToTarget();
        }
    }
}
