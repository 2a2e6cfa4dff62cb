/*
 * Runs the back camera through the legacy Android Camera API and passes its preview frames to
 * registered listeners. startPreview stores the surface, then openCamera picks the preview size,
 * frame rate, focus mode and format, queues one callback buffer and starts a worker thread, then
 * starts the preview and autofocus and tells listeners the preview started. Each frame lands in
 * onPreviewFrame, goes into one of two CameraFrame slots under this object's monitor, and wakes
 * the worker. The worker flips the slot index and delivers the filled slot to listeners away from
 * the camera callback. closeCamera stops the worker, releases the camera and notifies listeners,
 * while torch and metering changes are written into the live camera parameters.
 */
package com.eltara.courier.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.eltara.courier.util.TransformUtils;
import com.talsavel.widget.camera.open.CameraFacing;
import com.eltara.courier.widget.OnPreviewListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import timber.log.Timber;

/**
 * This object wraps the Camera service object. The implementation encapsulates the steps
 * needed to take preview-sized images and hands them to the registered preview listeners.
 */
public class CameraControl implements Camera.PreviewCallback, ICameraControl {
    /**
     * Application context, used for the window service and for each AutoFocusManager.
     */
    private Context mContext;
    /**
     * Non-null exactly while a camera is open; isOpen and isPreviewing rely on this.
     */
    private OpenCamera mOpenCamera;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Surface size as handed to startPreview; a zero here makes openCamera refuse to open.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Preview size picked by chooseOptimalSize; it sizes the callback buffer and both frame slots.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    private AutoFocusManager mAutoFocusManager;
    public OnLightStateListener mOnLightStateListener;
    /**
     * Metering rectangle in preview pixel coordinates, kept so initCameraParams reapplies it on
     * every open.
     */
    private Rect mMeteringRect;
    /**
     * Created lazily as a Vector, so single add, remove and toArray calls are synchronized.
     */
    private List<OnPreviewListener> mOnPreviewListeners;
    private static final int MAX_FRAME_RATE = 30;
    /**
     * Degrees the camera image is turned relative to the display, computed once per open in
     * preparePreviewFrame.
     */
    private int mDisplayRotation;
    private RectF mVisibleFrameRect;

    private static final String TAG = "CameraManager";
    /**
     * The only buffer queued with the camera, sized for one frame and handed back after every
     * callback.
     */
    private byte[] mBuffer;
    /**
     * Double buffer: the camera callback fills slot mChainIdx while the worker delivers the other
     * slot.
     */
    private CameraFrame[] mCameraFrame;
    private Thread mThread;
    /**
     * Slot the next camera frame is written into; only changed by the worker while holding the
     * monitor.
     */
    private int mChainIdx = 0;
    /**
     * Both flags are read and written under this object's monitor, which the wait/notify handshake
     * needs.
     */
    private boolean mStopThread;
    private boolean mCameraFrameReady = false;

    public CameraControl(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 设置surface
     * @param surfaceTexture surface
     * @param width 宽度
     * @param height 高度
     */
    private void setSurface(SurfaceTexture surfaceTexture, int width, int height) {
        mSurfaceTexture = surfaceTexture;
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    /**
     * 打开相机
     */
    private void openCamera() throws Exception {
        // Precondition: a surface texture and a non-zero size must have been set through
        // startPreview.
        if (null == getSurfaceTexture() || getSurfaceWidth() == 0
                || getSurfaceHeight() == 0) {
            throw new IllegalStateException(
                    "surface texture must be not null");
        }
        // Releases any camera still open so a reopen never holds two camera handles.
        closeCamera();

        OpenCamera theOpenCamera = OpenCamera
                .open(CameraFacing.BACK);
        if (null == theOpenCamera) {
            throw new IOException("Camera.open() failed to return object from driver");
        }

        mOpenCamera = theOpenCamera;

        //init camera parameters
        Camera camera = mOpenCamera.getCamera();
        Camera.Parameters parameters = camera.getParameters();
        // Must run before preparePreviewFrame, because it sets the preview size and NV21 format
        // that the buffer size is computed from.
        initCameraParams(parameters);

        //init preview frame
        preparePreviewFrame(camera, parameters);

        // Parameters are applied and the texture attached before startPreview, so the preview
        // starts with the chosen size, rate and format.
        camera.setParameters(parameters);
        camera.setPreviewTexture(getSurfaceTexture());
        camera.startPreview();

        // Autofocus and the start notification follow startPreview, so listeners get the final
        // size and rotation.
        startAutoFocus(camera);
        notifyPreviewStart();
    }

    private int getPreviewWidth() {
        return mPreviewWidth;
    }

    private int getPreviewHeight() {
        return mPreviewHeight;
    }

    private SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    private int getSurfaceWidth() {
        return mSurfaceWidth;
    }

    private int getSurfaceHeight() {
        return mSurfaceHeight;
    }

    private void preparePreviewFrame(Camera camera, Camera.Parameters parameters) {
        final int width = mPreviewWidth;
        final int height = mPreviewHeight;
        int format = parameters.getPreviewFormat();
        // Bytes for one frame: a 1280x720 NV21 preview at 12 bits per pixel needs 1280*720*12/8 =
        // 1,382,400 bytes.
        mBuffer = new byte[(width * height * ImageFormat.getBitsPerPixel(format)) / 8];
        // With a single buffer queued, the camera has nowhere to write until onPreviewFrame hands
        // it back.
        camera.addCallbackBuffer(mBuffer);
        camera.setPreviewCallbackWithBuffer(this);

        mCameraFrame = new CameraFrame[2];
        mDisplayRotation = getDisplayRotation();
        mCameraFrame[0] = new CameraFrame(width, height, format, mDisplayRotation);
        mCameraFrame[1] = new CameraFrame(width, height, format, mDisplayRotation);

        // Passing null derives the visible rectangle from the surface and preview sizes.
        setVisibleFrameRect(null);

        // and launching the thread with the associated runnable
        mCameraFrameReady = false;
        // Flags are reset before the new worker starts, so a stop flag left by an earlier close
        // does not end it at once.
        mStopThread = false;

        // Init and start the thread
        mThread = new Thread(new CameraWorker());
        mThread.start();
    }

    private RectF getVisibleFrameRect() {
        return mVisibleFrameRect;
    }

    private void setVisibleFrameRect(RectF rect) {
        // Maps the whole surface rectangle through the TransformUtils matrix built from both sizes
        // and the negated display rotation.
        if (null == rect) {
            int surfaceWidth = mSurfaceWidth,
                    surfaceHeight = mSurfaceHeight,
                    previewWidth = mPreviewWidth,
                    previewHeight = mPreviewHeight;

            if (surfaceWidth == 0 || surfaceHeight == 0
                    || previewWidth == 0 || previewHeight == 0) {
                // Any zero size leaves the previous visible rectangle untouched.
                return;
            }
            Matrix matrix = TransformUtils.getTransformationMatrix(
                    surfaceWidth,
                    surfaceHeight,
                    previewWidth,
                    previewHeight,
                    -getRotation(),
                    0
            );

            mVisibleFrameRect = new RectF();
            matrix.mapRect(mVisibleFrameRect, new RectF(0, 0, surfaceWidth, surfaceHeight));
        } else {
            mVisibleFrameRect = rect;
        }
    }

    private void releasePreviewFrame() {

        //stop processing thread.
        try {
            // The stop flag is set before notify, so a worker blocked in wait wakes, sees it and
            // leaves its loop.
            mStopThread = true;
            synchronized (this) {
                notify();
            }
            if (mThread != null) {
                // join waits until the worker has finished any listener call it is in.
                mThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            mThread = null;
        }

        mCameraFrameReady = false;
    }

    private void startAutoFocus(Camera camera) {
        mAutoFocusManager = new AutoFocusManager(mContext, camera);
        mAutoFocusManager.start();
    }

    private void stopAutoFocus() {
        if (mAutoFocusManager != null) {
            mAutoFocusManager.stop();
        }
    }

    private void initCameraParams(Camera.Parameters parameters) {
        try {
            // If selection throws, the exception is logged and the preview size fields keep their
            // earlier values.
            Camera.Size size = chooseOptimalSize(parameters.getSupportedPreviewSizes(),
                    getSurfaceWidth(), getSurfaceHeight());
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
            parameters.setPreviewSize(size.width, size.height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -1 means the camera listed no frame rates, so the rate is left at the driver default.
        int frameRate = chooseOptimalFrameRate(parameters);
        if (frameRate != -1) {
            parameters.setPreviewFrameRate(frameRate);
        }

        //设置连续对焦
        List<String> supportFocusModes = parameters.getSupportedFocusModes();
        // Continuous video focus is preferred; otherwise plain auto focus is set.
        if (supportFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        //设置预览帧数据格式
        parameters.setPreviewFormat(ImageFormat.NV21);

        if (mMeteringRect != null) {
            setMeteringRect(parameters, mMeteringRect);
        }
    }

    private boolean isOpen() {
        return mOpenCamera != null;
    }

    private void closeCamera() {
        // Autofocus and the worker are stopped before stopPreview and release, and the frame slots
        // are dropped after.
        if (mOpenCamera != null && mOpenCamera.getCamera() != null) {
            stopAutoFocus();
            releasePreviewFrame();
            mOpenCamera.getCamera().stopPreview();
            mOpenCamera.getCamera().release();
            mOpenCamera = null;
            mCameraFrame = null;
            System.gc();
            notifyPreviewStop();
        }

        // Runs even when nothing was open; with no camera, getLightState reports false, so the
        // listener hears the torch is off.
        if (mOnLightStateListener != null) {
            mOnLightStateListener.onLightChanged(getLightState());
        }
    }

    private int getRotation() {
        return mDisplayRotation;
    }

    /**
     * Turns the display rotation constant into degrees and combines it with the sensor
     * orientation.
     */
    private int getDisplayRotation() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        if (wm != null) {
            int rotation = wm.getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
        }
        // Back camera with orientation 90 and display at 0 gives (90-0+360)%360 = 90; front camera
        // with orientation 270 and display at 90 gives (360-360%360)%360 = 0.
        return mOpenCamera.getFacing() == CameraFacing.FRONT
                ? (360 - (degrees + mOpenCamera.getOrientation()) % 360) % 360
                : (mOpenCamera.getOrientation() - degrees + 360) % 360;
    }

    /**
     * Picks the smallest supported size whose area is at least the surface area, comparing areas
     * only. For a 1080x1920 surface (2,073,600), out of 1280x720, 1920x1080 and 3840x2160 it
     * returns 1920x1080.
     */
    private Camera.Size chooseOptimalSize(List<Camera.Size> choices, int maxWidth, int maxHeight) {

        // Collect the supported resolutions whose area is at least that of the SurfaceTexture.
        List<Camera.Size> bigEnough = new ArrayList<>();
        for (Camera.Size option : choices) {
            if (option.width * option.height >= maxWidth * maxHeight) {
                bigEnough.add(option);
            }
        }

        // Pick the smallest of those
        if (bigEnough.size() > 0) {
            return Collections.min(bigEnough, new CompareSizesByArea());
        } else {
            // When no size is large enough, the first supported size is used as it stands.
            return choices.get(0);
        }
    }

    /**
     * Orders sizes by pixel area; widening to long keeps width times height from overflowing int.
     */
    private static class CompareSizesByArea implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.width * lhs.height - (long) rhs.width * rhs.height);
        }
    }

    /**
     * Returns 30 if supported, else the largest supported rate below 30, else the smallest
     * supported rate. It returns -1 when the list is null or empty. For [15, 24, 60] it returns
     * 24, and for [60, 120] it returns 60.
     */
    private int chooseOptimalFrameRate(Camera.Parameters parameters) {
        final int maxRate = MAX_FRAME_RATE;
        final List<Integer> supportedPreviewFrameRates;
        int frameRate;
        supportedPreviewFrameRates = parameters.getSupportedPreviewFrameRates();
        if (null == supportedPreviewFrameRates || supportedPreviewFrameRates.isEmpty()) {
            frameRate = -1;
        } else if (supportedPreviewFrameRates.contains(maxRate)) {
            frameRate = maxRate;
        } else {
            // Ascending order lets the scan from the end stop at the largest rate within the
            // limit.
            Collections.sort(supportedPreviewFrameRates);
            frameRate = -1;
            for (int i = supportedPreviewFrameRates.size() - 1; i >= 0; --i) {
                Integer thisFps = supportedPreviewFrameRates.get(i);
                if (thisFps <= maxRate) {
                    frameRate = supportedPreviewFrameRates.get(i);
                    break;
                }
            }
            if (-1 == frameRate) {
                frameRate = supportedPreviewFrameRates.get(0);
            }
        }
        return frameRate;
    }

    /**
     * Puts the frame into the slot being filled and wakes the worker. If the worker has not yet
     * taken the previous frame, that slot is overwritten and only the newest frame is delivered.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mCameraFrame != null) {
            synchronized (this) {
                // Get the pointer on the buffer to fill
                mCameraFrame[mChainIdx].put(data);
                mCameraFrameReady = true;
                // Notify parallel thread
                this.notify();
            }
        }

        if (camera != null) {
            // Returns the single buffer to the camera; without this, callbacks stop after the
            // first frame.
            camera.addCallbackBuffer(mBuffer);
        }
    }

    /**
     * Runs on the worker thread, not on the camera callback.
     */
    private void onPreviewFrame(CameraFrame frame) {
        notifyPreviewFrame(frame);
    }

    /**
     * Worker loop: waits for a frame or the stop flag, flips mChainIdx under the lock, then
     * delivers outside the lock. With mChainIdx 0, the camera fills slot 0, the worker sets the
     * index to 1 and delivers slot 1-1 = 0, and the next frame goes into slot 1.
     */
    private class CameraWorker implements Runnable {

        public void run() {
            do {
                boolean hasFrame = false;

                synchronized (CameraControl.this) {
                    try {
                        // Wait for re next frame or the end of the thread
                        while (!mCameraFrameReady && !mStopThread) {
                            CameraControl.this.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // After a stop, a pending frame still clears the flag but the check below
                    // keeps it from being delivered.
                    if (mCameraFrameReady) {
                        mChainIdx = 1 - mChainIdx;
                        mCameraFrameReady = false;
                        hasFrame = true;
                    }
                }

                if (!mStopThread && hasFrame) {
                    onPreviewFrame(mCameraFrame[1 - mChainIdx]);
                }
            } while (!mStopThread);
            Timber.d("Finish processing thread");
        }
    }

    private void notifyPreviewFrame(CameraFrame frame) {
        if (mOnPreviewListeners != null && !mOnPreviewListeners.isEmpty()) {
            // Iterates over an array snapshot, so a listener may add or remove listeners while
            // frames are delivered.
            for (OnPreviewListener listener : mOnPreviewListeners.toArray(new OnPreviewListener[0])) {
                listener.onPreviewFrame(frame);
            }
        }
    }

    private void notifyPreviewStart() {
        if (mOnPreviewListeners != null && !mOnPreviewListeners.isEmpty()) {
            for (OnPreviewListener listener : mOnPreviewListeners) {
                // Size and rotation reported are those chosen for the camera just opened.
                listener.onPreviewStart(getPreviewWidth(), getPreviewHeight(), getRotation());
            }
        }
    }

    private void notifyPreviewStop() {
        if (mOnPreviewListeners != null && !mOnPreviewListeners.isEmpty()) {
            for (OnPreviewListener listener : mOnPreviewListeners) {
                listener.onPreviewStop();
            }
        }
    }

    @Override
    public void addOnPreviewListener(OnPreviewListener listener) {
        // The list is created on the first add, and a listener already registered is not added
        // again.
        if (mOnPreviewListeners == null) {
            mOnPreviewListeners = new Vector<>();
        }

        if (!mOnPreviewListeners.contains(listener)) {
            mOnPreviewListeners.add(listener);
        }
    }

    @Override
    public void removeOnPreviewListener(OnPreviewListener listener) {
        if (mOnPreviewListeners != null) {
            mOnPreviewListeners.remove(listener);
        }
    }

    @Override
    public void startPreview(SurfaceTexture surface, int width, int height) {
        // Does nothing when a camera is already open, so a new surface is ignored until
        // stopPreview. An open failure is swallowed after closeCamera cleans up, so callers check
        // isPreviewing.
        if (!isOpen()) {
            setSurface(surface, width, height);
            try {
                openCamera();
            } catch (Exception e) {
                closeCamera();
            }
        }
    }

    @Override
    public void stopPreview() {
        closeCamera();
    }

    @Override
    public boolean isPreviewing() {
        return isOpen();
    }

    @Override
    public void setOnLightStateListener(OnLightStateListener listener) {
        mOnLightStateListener = listener;
    }

    @Override
    public boolean getLightState() {
        if(mOpenCamera != null && mOpenCamera.getCamera() != null) {
            return getTorchState(mOpenCamera.getCamera());
        }
        return false;
    }


    @Override
    public void setLightState(boolean enabled) {
        // Acts only when the requested state differs from the current flash mode. Autofocus, if
        // running, is stopped before the torch change and restarted with a new manager after it.
        // The listener gets the requested value.
        if (mOpenCamera != null && enabled != getTorchState(mOpenCamera.getCamera())) {
            boolean autoFocus = mAutoFocusManager != null;
            if (autoFocus) {
                mAutoFocusManager.stop();
                mAutoFocusManager = null;
            }
            CameraUtils.setTorch(mOpenCamera.getCamera(), enabled);
            if (autoFocus) {
                mAutoFocusManager = new AutoFocusManager(mContext, mOpenCamera.getCamera());
                mAutoFocusManager.start();
            }
            if (mOnLightStateListener != null) {
                mOnLightStateListener.onLightChanged(enabled);
            }
        }
    }

    /**
     * The torch counts as on for either the flash-on or torch flash mode.
     */
    private boolean getTorchState(Camera camera) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters != null) {
                String flashMode = parameters.getFlashMode();
                return Camera.Parameters.FLASH_MODE_ON.equals(flashMode) ||
                        Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode);
            }
        }
        return false;
    }

    /**
     * Converts a rectangle in preview pixels to the camera's -1000..1000 area space and clamps it.
     * With a 1280x720 preview, left 320 becomes 320*2000/1280-1000 = -500 and top 180 becomes
     * 180*2000/720-1000 = -500. Nothing is set when metering areas are unsupported or the preview
     * size is zero.
     */
    private void setMeteringRect(Camera.Parameters parameters, Rect rect) {
        try {
            Camera.Size size = parameters.getPreviewSize();
            if (parameters.getMaxNumMeteringAreas() > 0 && size != null) {
                if (size.width == 0 || size.height == 0) {
                    return;
                }

                List<Camera.Area> meteringAreas = new ArrayList<>();
                int left = rect.left * 2000 / size.width - 1000;
                int top = rect.top * 2000 / size.height - 1000;
                int right = rect.right * 2000 / size.width - 1000;
                int bottom = rect.bottom * 2000 / size.height - 1000;

                // Make sure we don't go out of bounds
                left = Math.max(left, -1000);
                top = Math.max(top, -1000);
                right = Math.min(right, 1000);
                bottom = Math.min(bottom, 1000);

                Rect area = new Rect(left, top, right, bottom);
                // The single area gets a weight of 1000.
                meteringAreas.add(new Camera.Area(area, 1000));
                parameters.setMeteringAreas(meteringAreas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMeteringRect(Rect rect) {
        // The rectangle is stored even while closed, so the next openCamera applies it.
        mMeteringRect = rect;
        try {
            if (mOpenCamera == null) {
                return;
            }
            Camera camera = mOpenCamera.getCamera();
            if (mOpenCamera != null && camera != null) {
                // Parameters are read, changed and written back, so the metering change reaches
                // the camera that is running.
                Camera.Parameters parameters = camera.getParameters();
                setMeteringRect(parameters, rect);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
