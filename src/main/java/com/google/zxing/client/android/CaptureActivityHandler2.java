/*
 * Runs the scan loop between the camera, a background decode thread and the scan activity. The
 * constructor merges the hints, starts DecodeThread, starts the preview and asks for the first
 * frame. CameraManager2 posts each frame to the decode thread's handler, and its decode method
 * replies to this handler with decode_succeeded or decode_failed. The state field gates frame
 * requests: a frame is asked for from PREVIEW after a miss, or from SUCCESS on a restart, so a new
 * frame is requested only after the previous one has been answered. quitSynchronously moves to
 * DONE, which stops all further requests and ends the decode thread's looper.
 */
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.client.android.camera.CameraManager2;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the scan loop of CaptureActivity2 on the main thread: starts the preview, sends preview
 * frames one at a time to a decode thread, asks for the next frame after a miss, and hands a hit
 * (with a thumbnail of the frame) to the activity's handleDecode. After a hit the loop waits for
 * R.id.restart_preview (restartPreviewAfterDelay).
 */
public final class CaptureActivityHandler2 extends Handler {

    private static final String TAG = CaptureActivityHandler2.class.getSimpleName();
    /**
     * Bundle keys written by decode and read by handleMessage, for the thumbnail and its scale
     * factor.
     */
    static final String BARCODE_BITMAP = "barcode_bitmap";
    static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

    /**
     * SUCCESS means no frame is requested and restart_preview may start a new round; PREVIEW means
     * a frame is awaited or being decoded; DONE means neither a restart nor a miss requests
     * anything.
     */
    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final CaptureActivity2 activity;
    private final DecodeThread decodeThread;
    private final CameraManager2 cameraManager;
    private State state;

    CaptureActivityHandler2(CaptureActivity2 activity, Collection<BarcodeFormat> decodeFormats,
                            Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager2 cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // Copies the caller's hints into a fresh EnumMap, so the entries added below leave
        // baseHints unchanged.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // A null or empty list means every BarcodeFormat; [QR_CODE] gives a copy holding only
        // QR_CODE. The isEmpty check also matters because EnumSet.copyOf throws on an empty plain
        // collection.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.allOf(BarcodeFormat.class) : EnumSet.copyOf(decodeFormats));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        ViewfinderView2 viewfinderView = activity.getViewfinderView();
        if (viewfinderView != null) {
            // Lets the reader pass candidate points to the viewfinder while it decodes; the
            // callback runs on the decode thread.
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback2(viewfinderView));
        }
        decodeThread = new DecodeThread(hints);
        decodeThread.start();
        // Starting in SUCCESS is what lets the restartPreviewAndDecode call below request the
        // first frame. The preview must be started first, because requestPreviewFrame does nothing
        // while the camera is not previewing.
        state = State.SUCCESS;

        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        // Has no effect unless the state is SUCCESS.
        if (what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (what == R.id.decode_succeeded) {
            // Leaving PREVIEW pauses the loop: no new frame is requested until restart_preview
            // arrives.
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = null;
            float scaleFactor = 1.0f;
            // Without a thumbnail, the activity gets a null bitmap and a scale factor of 1.
            if (bundle != null && bundle.containsKey(BARCODE_BITMAP)) {
                barcode = bundle.getParcelable(BARCODE_BITMAP);
                scaleFactor = bundle.getFloat(BARCODE_SCALED_FACTOR, 1.0f);
            }
            activity.handleDecode((Result) message.obj, barcode, scaleFactor);
        } else if (what == R.id.decode_failed) {
            // A miss that arrives after a hit or after quitSynchronously must not request another
            // frame.
            if (state == State.PREVIEW) {
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            }
        }
    }

    /** Stops the preview and the decode thread, and drops pending results. */
    public void quitSynchronously() {
        // Setting DONE first turns any decode_failed still delivered into a no-op.
        state = State.DONE;
        cameraManager.stopPreview();
        // Quit goes through the decode thread's queue, so it is handled after any decode already
        // queued there; getHandler blocks until that thread has created its handler.
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // Waits at most half a second for the decode thread to end.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Without this, a result the decode thread had already posted would reach the activity
        // after shutdown.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /**
     * Acts only from SUCCESS, so a repeated restart_preview cannot put two frame requests in
     * flight; drawViewfinder clears the previous result picture.
     */
    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            activity.drawViewfinder();
        }
    }

    /** The thread the frames are decoded on. */
    private final class DecodeThread extends Thread {
        private final Map<DecodeHintType, Object> hints;
        /**
         * Counted down once run has assigned handler; getHandler waits on it, so callers on other
         * threads do not read the field before it is set.
         */
        private final CountDownLatch ready = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(Map<DecodeHintType, Object> hints) {
            super("CaptureDecodeThread");
            this.hints = hints;
        }

        Handler getHandler() {
            try {
                ready.await();
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and handler is returned as it stands, which
                // may still be null.
                Thread.currentThread().interrupt();
            }
            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            // The reader is created and used only on this thread.
            final MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            handler = new Handler(Looper.myLooper()) {
                // After quit, any message still dispatched is dropped.
                private boolean running = true;

                @Override
                public void handleMessage(Message message) {
                    if (!running) {
                        return;
                    }
                    if (message.what == R.id.decode) {
                        // Frame size and bytes arrive as CameraManager2.requestPreviewFrame packs
                        // them.
                        decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
                    } else if (message.what == R.id.quit) {
                        running = false;
                        Looper looper = Looper.myLooper();
                        if (looper != null) {
                            looper.quit();
                        }
                    }
                }
            };
            // Counting down only after the assignment is what publishes handler to the callers of
            // getHandler.
            ready.countDown();
            Looper.loop();
        }

        private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
            Result rawResult = null;
            PlanarYUVLuminanceSource source = null;
            try {
                source = cameraManager.buildLuminanceSource(data, width, height);
                // decodeWithState reuses the hints given once through setHints instead of passing
                // them with every frame.
                rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException re) {
                // No barcode in this frame.
            } catch (RuntimeException e) {
                // Any other runtime failure is logged and counts as a miss, so the loop keeps
                // asking for frames.
                Log.w(TAG, "Decoding failed", e);
            } finally {
                // Reset after every frame, so nothing from this frame carries into the reader's
                // next decode.
                reader.reset();
            }
            if (rawResult != null) {
                Message message = Message.obtain(CaptureActivityHandler2.this, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                // source is not null here, because a non-null result means buildLuminanceSource
                // returned.
                int[] pixels = source.renderThumbnail();
                int thumbnailWidth = source.getThumbnailWidth();
                int thumbnailHeight = source.getThumbnailHeight();
                // Mutable: the activity draws the result points onto it.
                Bitmap bitmap = Bitmap.createBitmap(thumbnailWidth, thumbnailHeight, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, thumbnailWidth, 0, 0, thumbnailWidth, thumbnailHeight);
                bundle.putParcelable(BARCODE_BITMAP, bitmap);
                // Thumbnail width over the cropped source width: a crop 600 pixels wide with a
                // 300-pixel thumbnail gives 0.5. The receiver uses it to scale result points from
                // crop coordinates down to the thumbnail.
                bundle.putFloat(BARCODE_SCALED_FACTOR, (float) thumbnailWidth / source.getWidth());
                message.setData(bundle);
                message.sendToTarget();
            } else {
                // A miss carries no data; handleMessage answers it with another frame request
                // while in PREVIEW.
                Message.obtain(CaptureActivityHandler2.this, R.id.decode_failed).sendToTarget();
            }
        }
    }

}
