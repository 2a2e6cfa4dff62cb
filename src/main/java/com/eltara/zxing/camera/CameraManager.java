/*
 * Holds one process-wide camera wrapper: init creates it and get returns it, and get returns null
 * before init has run. openDriver opens the camera, picks a preview size, and must come before
 * startPreview. requestPreviewFrame works only while the preview runs and delivers one frame per
 * call, so the caller asks again for every frame. The framing rectangle is in screen pixels and is
 * computed once; getBitmap maps it into preview-frame pixels, crops the frame through JPEG, and
 * rotates the result upright.
 */
package com.eltara.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The back camera of the phone-number scanner: opens it on the preview surface, focuses, hands
 * single preview frames to the decoding thread, and cuts the framing rectangle (the strip the user
 * aims at the number) out of a frame as a bitmap.
 */
public final class CameraManager {

    private static CameraManager sCameraManager;

    private final Context mContext;
    private Camera mCamera;
    private boolean mPreviewing;
    private Point mPreviewSize;
    private Rect mFramingRect;

    private CameraManager(Context context) {
        // The application context is kept so the static instance holds on to no screen.
        mContext = context.getApplicationContext();
    }

    /** Creates the manager once; get() returns it afterwards. */
    public static void init(Context context) {
        // Later calls keep the first instance, whatever context they pass.
        if (sCameraManager == null) {
            sCameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return sCameraManager;
    }

    public Camera getCamera() {
        return mCamera;
    }

    /** Opens the camera and shows its preview on the holder's surface. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (mCamera == null) {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none.
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IOException("no camera");
            }
            mCamera.setPreviewDisplay(holder);
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            // getBitmap and the frame consumers assume NV21 bytes.
            parameters.setPreviewFormat(ImageFormat.NV21);
            try {
                mCamera.setParameters(parameters);
            } catch (RuntimeException ignored) {
                // The camera keeps its own defaults.
            }
            // The size is read back because setParameters may have been rejected; the frames sent
            // out are labelled with this size.
            Camera.Size actual = mCamera.getParameters().getPreviewSize();
            mPreviewSize = actual == null ? null : new Point(actual.width, actual.height);
            // The preview is shown turned 90 degrees for a portrait screen, which is why getBitmap
            // swaps the axes and rotates the crop.
            mCamera.setDisplayOrientation(90);
        }
    }

    public synchronized void closeDriver() {
        if (mCamera != null) {
            // The preview is stopped and its callback cleared before the camera is released.
            stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public synchronized void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (mCamera != null && mPreviewing) {
            // Clearing the one-shot callback keeps a frame from being delivered after the preview
            // has stopped.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mPreviewing = false;
        }
    }

    /** Asks the camera to focus once; a camera that cannot focus is left as it is. */
    public synchronized void autoFocus() {
        if (mCamera != null && mPreviewing) {
            try {
                // No callback is passed, so nothing learns whether the focus succeeded.
                mCamera.autoFocus(null);
            } catch (RuntimeException ignored) {
                // Focus is not supported or the camera is busy.
            }
        }
    }

    /**
     * Sends the next preview frame to the handler as message {@code what}: obj the NV21 bytes,
     * arg1 the width and arg2 the height.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (mCamera != null && mPreviewing) {
            // A one-shot callback fires for a single frame; the next frame needs another call.
            mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Point size = mPreviewSize;
                    if (handler != null && size != null) {
                        // Arguments are width, height, frame bytes; nothing is sent when the size
                        // is unknown or there is no handler.
                        handler.obtainMessage(what, size.x, size.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    /**
     * The strip on screen where the number is to be placed: three quarters of the screen width,
     * a quarter of that high, a sixth of the screen height from the top.
     */
    public synchronized Rect getFramingRect() {
        if (mFramingRect == null) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            // On a 1080×1920 screen this gives a width of 810 and a height of 202, with left 135
            // and top 320, so the rectangle is (135, 320, 945, 522).
            int width = metrics.widthPixels * 3 / 4;
            int height = width / 4;
            int left = (metrics.widthPixels - width) / 2;
            int top = metrics.heightPixels / 6;
            mFramingRect = new Rect(left, top, left + width, top + height);
        }
        return mFramingRect;
    }

    /**
     * The part of an NV21 preview frame under the framing rectangle as a bitmap, turned upright
     * (the preview is shown turned a quarter turn).
     */
    public Bitmap getBitmap(byte[] data, int width, int height) {
        Rect frame = getFramingRect();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // The screen is portrait and the frame landscape: the screen's x runs along the frame's y.
        float scaleX = height / (float) metrics.widthPixels;
        float scaleY = width / (float) metrics.heightPixels;
        // The screen's top and bottom become the crop's left and right, and the screen's right and
        // left, counted from its right edge, become the crop's top and bottom. For a 1920×1080
        // frame on a 1080×1920 screen, both scales are 1, and the rectangle above gives a crop of
        // (320, 135, 522, 945).
        Rect crop = new Rect(
                clamp((int) (frame.top * scaleY), width),
                clamp((int) ((metrics.widthPixels - frame.right) * scaleX), height),
                clamp((int) (frame.bottom * scaleY), width),
                clamp((int) ((metrics.widthPixels - frame.left) * scaleX), height));
        // If the crop clamps to nothing, the whole frame is used.
        if (crop.width() <= 0 || crop.height() <= 0) {
            crop.set(0, 0, width, height);
        }
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The crop is done by compressing only that rectangle at JPEG quality 90, and the JPEG is
        // then decoded to a bitmap.
        image.compressToJpeg(crop, 90, out);
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return null;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // The bitmap is turned the same quarter turn as the preview, so it matches what the user
        // saw.
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }

    /** The supported size closest to the screen (portrait screen, landscape preview). */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // The wanted size is landscape, with the screen's long side as its width.
        int wantWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        int wantHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // The comparison uses area only, not aspect ratio. On a 1080×1920 screen, 1920×1080
            // scores 0. The strict comparison keeps the earlier size on a tie, and the long math
            // keeps the products from overflowing.
            long diff = Math.abs((long) size.width * size.height - (long) wantWidth * wantHeight);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
