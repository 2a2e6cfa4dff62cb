/*
 * Runs the scan loop on the main looper. The constructor starts the decoding thread and the
 * preview and asks for the first frame, so CameraManager.init and openDriver must have run before.
 * Each frame goes to the decode thread's handler as R.id.decode. A success or failure comes back
 * here, and each asks for the next frame, so only one frame is in flight at a time.
 * quitSynchronously switches to DONE, which stops further requests.
 */
package com.eltara.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import com.eltara.courier.R;
import com.eltara.zxing.camera.CameraManager;
import com.eltara.zxing.util.Constant;
import com.eltara.zxing.util.Decode;

/**
 * Runs the scan loop on the main thread: asks the camera for a preview frame, lets the decoding
 * thread recognise it, hands a recognised number to the scan screen, and asks for the next frame.
 */
public final class CaptureActivityHandler extends Handler {

    /** What the native recogniser posts with a recognised number in obj. */
    private static final int MSG_NATIVE_RESULT = 90;

    private enum State {
        PREVIEW,
        DONE
    }

    private final Decode mDecoder;
    private final DecodeThread mDecodeThread;
    private State mState;

    public CaptureActivityHandler(Decode decoder) {
        super(Looper.getMainLooper());
        mDecoder = decoder;
        mDecodeThread = new DecodeThread(decoder);
        mDecodeThread.start();
        CameraManager.get().startPreview();
        mState = State.PREVIEW;
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        // A natively recognised number is passed on as it is; no next frame is requested for it.
        if (message.what == MSG_NATIVE_RESULT) {
            if (message.obj instanceof String) {
                mDecoder.handleDecode((String) message.obj);
            }
        } else if (message.what == R.id.decode_succeeded) {
            Bundle bundle = message.getData();
            // The bitmap and points may be null when the message carries no bundle. A null obj
            // becomes an empty string.
            Bitmap bitmap = bundle == null ? null : (Bitmap) bundle.getParcelable(Constant.P_BITMAP);
            Parcelable[] points = bundle == null ? null : bundle.getParcelableArray(Constant.A_BITMAP);
            String result = message.obj == null ? "" : message.obj.toString();
            mDecoder.handleDecode(result, points, bitmap);
            requestNextFrame();
        } else if (message.what == R.id.decode_failed) {
            // One frame is done: the next one is recognised.
            requestNextFrame();
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        }
    }

    private void requestNextFrame() {
        if (mState == State.PREVIEW) {
            // getHandler blocks until the decode thread's looper is ready.
            CameraManager.get().requestPreviewFrame(mDecodeThread.getHandler(), R.id.decode);
        }
    }

    /** Stops the preview and the decoding thread, and drops the messages still queued. */
    public void quitSynchronously() {
        // DONE is set first, so a result arriving during shutdown asks for no more frames.
        mState = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(mDecodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // Waits at most 500 ms; the method goes on even if the thread has not ended.
            mDecodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
        // Results already queued are dropped so none reach the decoder after quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(MSG_NATIVE_RESULT);
    }

    private void restartPreviewAndDecode() {
        if (mState == State.PREVIEW) {
            requestNextFrame();
            CameraManager.get().autoFocus();
            mDecoder.drawViewfinder();
        }
    }
}
