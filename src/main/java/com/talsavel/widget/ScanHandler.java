/*
 * A main-looper handler paired with a private decode thread: the constructor starts the thread,
 * and getHandler waits on a latch until that thread's handler exists, so no frame is posted to a
 * missing handler. The running flag, read by handleMessage and the frame callback, turns both into
 * no-ops once quitSynchronously starts. That method then stops the preview, asks the decode thread
 * to quit and clears pending results.
 */
package com.talsavel.widget;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talsavel.widget.camera.CameraManager;
import com.eltara.scanner.R;

import java.util.concurrent.CountDownLatch;

/**
 * Runs on the UI thread: starts the preview, sends one preview frame at a time to the decode
 * thread (DecodeHandler) and passes its results to the Scanner. A failed frame is followed by the
 * next one; after a success the Scanner decides whether to go on (restart_preview).
 */
final class ScanHandler extends Handler {

    private final Scanner scanner;
    private final CameraManager cameraManager;
    private final DecodeThread decodeThread;
    private boolean running = true;

    ScanHandler(Scanner scanner, CameraManager cameraManager) {
        // Bound to the main looper, so results and errors reach the Scanner on the UI thread
        // whichever thread builds this handler.
        super(Looper.getMainLooper());
        this.scanner = scanner;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(scanner);
        decodeThread.start();
        cameraManager.startPreview();
        // Calls getHandler, which may block briefly until the new thread has run Looper.prepare
        // and created its handler.
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            // Flags arrive as 1 for true and any other value for false; no new frame is requested
            // here.
            scanner.handleResult(message.obj, message.arg1 == 1, message.arg2 == 1);
        } else if (message.what == R.id.decode_failed) {
            // Only Throwable payloads are reported; either way the next frame is requested.
            if (message.obj instanceof Throwable) {
                scanner.handleError((Throwable) message.obj);
            }
            restartPreviewAndDecode();
        }
    }

    /** Stops the preview and the decode thread; waits up to half a second for the thread. */
    void quitSynchronously() {
        // Cleared first, so frames and messages arriving during shutdown are dropped.
        running = false;
        cameraManager.stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // Bounded wait: shutdown returns after 500 ms even if the thread has not ended.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.restart_preview);
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        if (!cameraManager.isPreviewing()) {
            cameraManager.startPreview();
        }
        // Fetched outside the callback, so frame delivery never waits on the latch.
        final Handler decodeHandler = decodeThread.getHandler();
        cameraManager.requestPreviewFrame(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Point size = cameraManager.getPreviewSize();
                if (size != null && decodeHandler != null && running) {
                    decodeHandler.obtainMessage(R.id.decode, size.x, size.y, data).sendToTarget();
                }
            }
        });
    }

    /** Thread with its own looper that owns the DecodeHandler. */
    private static final class DecodeThread extends Thread {
        private final Scanner scanner;
        private final CountDownLatch latch = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(Scanner scanner) {
            this.scanner = scanner;
        }

        Handler getHandler() {
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            handler = new DecodeHandler(scanner);
            latch.countDown();
            Looper.loop();
        }
    }
}
