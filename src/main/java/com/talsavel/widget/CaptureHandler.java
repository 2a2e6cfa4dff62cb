/*
 * Runs a one-shot barcode scan on a dedicated looper thread. capture() asks the camera for a
 * single preview frame, and PreviewCallback forwards its NV21 bytes with the preview width and
 * height as a decode message to the worker. The worker's DecodeHandler extracts and rotates the
 * luminance plane, scans it with a ZBar ImageScanner inside an optional crop rect, builds a
 * rotated bitmap of the whole frame and posts a DecodeResult back here. handleMessage then hands
 * the de-duplicated strings and bitmap to the CaptureCallback. The worker starts in the
 * constructor, and quitSynchronously stops it and drops undelivered results.
 */
package com.talsavel.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.talsavel.libyuv.YUVUtils;
import com.talsavel.widget.camera.CameraManager;
import com.talsavel.widget.decoder.DecodeResult;
import com.talsavel.widget.decoder.Decoder;
import com.eltara.scanner.R;
import com.eltara.util.ToggleLog;
import com.zbar.Image;
import com.zbar.ImageScanner;
import com.zbar.Symbol;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Uses the no-argument Handler constructor, so decode results are handled on the looper of the
 * thread that constructs it.
 */
class CaptureHandler extends Handler {

    private static final String TAG = "CaptureHandler";

    private final DecodeThread mDecodeThread;
    private final CameraManager mCameraManager;
    private final CaptureCallback mCaptureCallback;
    private final PreviewCallback mPreviewCallback;

    CaptureHandler(CaptureCallback callback) {
        mCaptureCallback = callback;
        mCameraManager = callback.getCameraManager();
        // Starting the thread here lets getHandler return as soon as run() has prepared the
        // worker's looper.
        mDecodeThread = new DecodeThread(callback);
        mDecodeThread.start();
        mPreviewCallback = new PreviewCallback();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only decode_result is handled; a null payload is ignored, so the callback is not invoked
        // for it.
        if (msg.what == R.id.decode_result) {
            DecodeResult result = (DecodeResult) msg.obj;
            if (result != null) {
                mCaptureCallback.handleDecodeResult(result.results, result.bitmap);
            }
        }
    }

    /**
     * Does nothing unless the camera is previewing. The decode handler is set again on every call
     * because PreviewCallback clears it after one frame, so each call yields at most one decode.
     */
    public void capture() {
        if (mCameraManager.isPreviewing()) {
            // getHandler may block here until the decode thread has created its handler.
            mPreviewCallback.setHandler(mDecodeThread.getHandler());
            mCameraManager.requestPreviewFrame(mPreviewCallback);
        }
    }

    public void quitSynchronously() {
        Message quit = Message.obtain(mDecodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // Waits at most 500 ms for the worker to finish; an interrupt is swallowed and
            // teardown continues.
            mDecodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Removes results already queued here so none reach the callback after shutdown.
        removeMessages(R.id.decode_result);
    }

    private static class DecodeThread extends Thread {

        /**
         * Count of one, released in run() only after handler is assigned, so readers never see it
         * before the looper exists.
         */
        private final CountDownLatch handlerInitLatch;
        private final CaptureCallback mCaptureCallback;
        private Handler handler;

        DecodeThread(CaptureCallback callback) {
            mCaptureCallback = callback;
            handlerInitLatch = new CountDownLatch(1);
        }

        /**
         * If the wait is interrupted this can return a handler that is still null.
         */
        Handler getHandler() {
            try {
                handlerInitLatch.await();
            } catch (InterruptedException ie) {
                // continue
            }
            return handler;
        }

        @Override
        public void run() {
            // Order matters: the looper must be prepared before DecodeHandler binds to it, and the
            // latch opens before loop() blocks this thread for good.
            Looper.prepare();
            handler = new DecodeHandler(mCaptureCallback);
            handlerInitLatch.countDown();
            Looper.loop();
        }

        private static class DecodeHandler extends Handler {
            private final CaptureCallback mCaptureCallback;
            private ImageScanner mImageScanner;
            private byte[] yPlane;
            /**
             * Cleared on quit so that any message still queued behind it is ignored.
             */
            private boolean mRunning = true;

            DecodeHandler(CaptureCallback callback) {
                mCaptureCallback = callback;
            }

            @Override
            public void handleMessage(Message message) {
                if (message == null || !mRunning) {
                    return;
                }
                if (message.what == R.id.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == R.id.quit) {
                    if (mImageScanner != null) {
                        mImageScanner.destroy();
                    }
                    // Ends loop(), which lets run() return and the join in quitSynchronously
                    // complete.
                    Looper.myLooper().quit();
                    mRunning = false;
                }
            }

            /**
             * Created lazily on the first decode and reused for every later frame until quit
             * destroys it.
             */
            private void prepareImageScanner() {
                if (mImageScanner != null) {
                    return;
                }
                mImageScanner = new ImageScanner();
                // x and y scan density
                mImageScanner.setConfig(0, 256, 3);
                mImageScanner.setConfig(0, 257, 3);
            }

            /**
             * Takes an NV21 frame, scans its rotated Y plane, and posts the found strings plus a
             * bitmap to the capture handler; frames are dropped if that handler is gone.
             */
            private void decode(byte[] data, int width, int height) {
                try {
                    // A null capture handler means the view has released it, so there is nowhere
                    // to post a result.
                    final Handler handler = mCaptureCallback.getCaptureHandler();
                    if (handler == null) {
                        return;
                    }
                    final CameraManager cameraManager = mCaptureCallback.getCameraManager();
                    final int displayOrientation = cameraManager.getDisplayOrientation();
                    final Rect rect = mCaptureCallback.getFramingRectInPreview();
                    prepareImageScanner();
                    // One byte per pixel for luminance; sized from the first frame and reused for
                    // later ones.
                    if (yPlane == null) {
                        yPlane = new byte[width * height];
                    }
                    YUVUtils.extractYPlaneAndRotate(data, yPlane, width, height, displayOrientation);
                    int resultWidth = width;
                    int resultHeight = height;
                    // A quarter turn swaps the axes, so a 1920x1080 frame at 90 degrees becomes a
                    // 1080x1920 image.
                    if (displayOrientation == 90 || displayOrientation == 270) {
                        resultWidth = height;
                        resultHeight = width;
                    }
                    // Y800 marks the buffer as 8-bit greyscale, matching the single-channel Y
                    // plane written above.
                    Image image = new Image(resultWidth, resultHeight, "Y800");
                    image.setData(yPlane);
                    // With no framing rect the whole image is scanned.
                    if (rect != null) {
                        image.setCrop(rect.left, rect.top, rect.width(), rect.height());
                    }
                    List<String> contents = new ArrayList<>();
                    int result = mImageScanner.scanImage(image);
                    // A non-zero return means symbols were found. Empty payloads and repeats are
                    // skipped, keeping first-seen order, so two identical codes give one entry.
                    if (result != 0) {
                        for (Symbol sym : mImageScanner.getResults()) {
                            String content = sym.getData();
                            if (!TextUtils.isEmpty(content) && !contents.contains(content)) {
                                contents.add(content);
                            }
                        }
                    }
                    // The bitmap is built from the whole frame with no crop, and a result is
                    // posted even when contents is empty.
                    Bitmap bitmap = capture(data, width, height, displayOrientation, null);
                    Message.obtain(handler, R.id.decode_result, new DecodeResult(contents, bitmap)).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Converts NV21 to a quality-100 JPEG, decodes it back to a Bitmap and rotates it.
             * When a rect is given, the rotated bitmap is cropped and then recycled.
             */
            private Bitmap capture(byte[] data, int width, int height, int orientationOfCamera, Rect rect) {
                YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
                Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
                Bitmap bitmap_rotate = Decoder.rotateToDegrees(bitmap, orientationOfCamera);
                if (rect == null) {
                    return bitmap_rotate;
                }
                Bitmap bitmap_roi = bitmapCrop(bitmap_rotate, rect.left, rect.top, rect.width(), rect.height());
                if (!bitmap_rotate.isRecycled()) {
                    bitmap_rotate.recycle();
                }
                return bitmap_roi;
            }

            /**
             * Returns null for a null bitmap, a non-positive width, a negative height or a failed
             * createBitmap. If the requested size exceeds the bitmap, the bitmap is returned
             * uncropped.
             */
            private Bitmap bitmapCrop(Bitmap bitmap, int x, int y, int width, int height) {
                if (bitmap == null || width <= 0 || height < 0) {
                    return null;
                }
                int widthOrg = bitmap.getWidth();
                int heightOrg = bitmap.getHeight();
                if (widthOrg >= width && heightOrg >= height) {
                    try {
                        bitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
                    } catch (Exception e) {
                        return null;
                    }
                }
                return bitmap;
            }
        }
    }

    /**
     * Inner class so it can reach the outer mCaptureCallback and mCameraManager.
     */
    private class PreviewCallback implements Camera.PreviewCallback {
        private Handler mDecodeHandler;

        void setHandler(Handler previewHandler) {
            mDecodeHandler = previewHandler;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Runs before the frame is queued; CaptureView stops the preview here, which makes
            // each capture one-shot.
            if (mCaptureCallback != null) {
                mCaptureCallback.onFrameCaptured();
            }
            Point cameraResolution = mCameraManager.getPreviewSize();
            Handler thePreviewHandler = mDecodeHandler;
            if (cameraResolution != null && thePreviewHandler != null) {
                // Packs width into arg1, height into arg2 and the frame bytes into obj, which is
                // what DecodeHandler.handleMessage unpacks.
                Message message = thePreviewHandler.obtainMessage(R.id.decode, cameraResolution.x,
                        cameraResolution.y, data);
                message.sendToTarget();
                // Cleared so that a further preview frame without a new capture() call only logs.
                mDecodeHandler = null;
            } else {
                ToggleLog.d(TAG, "Got preview callback, but no handler or resolution available");
            }
        }
    }
}
