/*
 * Gives each scanning session a looper thread whose DecodeHandler receives the preview frames.
 * getHandler waits on a one-shot latch that run releases only after the handler exists, so a
 * caller never gets null from a started thread, but it blocks until start has been called and run
 * has reached that point.
 */
package com.eltara.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.eltara.zxing.util.Decode;

import java.util.concurrent.CountDownLatch;

/**
 * The thread the preview frames are recognised on; its handler is a {@link DecodeHandler}.
 */
final class DecodeThread extends Thread {

    private final Decode mDecoder;
    private final CountDownLatch mHandlerInitLatch = new CountDownLatch(1);
    private Handler mHandler;

    DecodeThread(Decode decoder) {
        super("DecodeThread");
        mDecoder = decoder;
    }

    /** The decoding handler, once the thread has started its looper. */
    Handler getHandler() {
        try {
            mHandlerInitLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return mHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        mHandler = new DecodeHandler(mDecoder);
        // The countdown comes after the handler is assigned, so a caller released by the latch
        // sees the handler.
        mHandlerInitLatch.countDown();
        Looper.loop();
    }
}
