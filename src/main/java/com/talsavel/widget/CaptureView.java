/*
 * Hosts a full-size PreviewView and owns the camera, beep and capture handler for scanning.
 * startPreview opens the camera at once or when the preview's surface texture becomes available,
 * and creates the CaptureHandler on first open. capture() requests one frame, onFrameCaptured
 * stops the preview, and each decode result beeps and goes to the OnCaptureCallback. Detaching
 * from the window stops the preview and releases the decode thread and the beep manager.
 */
package com.talsavel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talsavel.widget.camera.CameraManager;

import java.util.List;

public final class CaptureView extends FrameLayout implements CaptureCallback {

    private PreviewView mPreviewView;
    private CameraManager mCameraManager;
    private BeepManager mBeepManager;
    private CaptureHandler mCaptureHandler;
    private OnCaptureCallback mOnCaptureCallback;
    /**
     * Set as soon as a preview is requested, before the camera is actually open; cleared by
     * stopPreview or a failed initCamera.
     */
    private boolean isPreviewing;

    public CaptureView(Context context) {
        super(context);
        isPreviewing = false;
        init(context);
    }

    public CaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isPreviewing = false;
        init(context);
    }

    public CaptureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isPreviewing = false;
        init(context);
    }

    private void init(Context context) {
        mPreviewView = new PreviewView(context);
        addView(mPreviewView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBeepManager = new BeepManager(getContext());
        mCameraManager = new CameraManager(getContext());
    }

    /**
     * Throws on a null texture and does nothing if the camera is already open. On any failure the
     * driver is closed and the flag reset, so the next startPreview can retry.
     */
    private void initCamera(SurfaceTexture surfaceTexture, int width, int height) {
        if(surfaceTexture == null) {
            throw new IllegalStateException("No SurfaceTexture provided");
        }
        if(mCameraManager.isOpen()) {
            return;
        }
        try {
            mCameraManager.openDriver(surfaceTexture, width, height);
            mPreviewView.startPreview(mCameraManager.getPreviewWidthOnScreen(), mCameraManager.getPreviewHeightOnScreen());
            // Kept across preview restarts and only discarded by release().
            if(mCaptureHandler == null) {
                mCaptureHandler = new CaptureHandler(this);
            }
            mCameraManager.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            mCameraManager.closeDriver();
            isPreviewing = false;
        }
    }

    @Override
    public Handler getCaptureHandler() {
        return mCaptureHandler;
    }

    public void capture() {
        if(isPreviewing && mCaptureHandler != null) {
            mCaptureHandler.capture();
        }
    }

    /**
     * The flag is raised before the texture exists so the listener below knows the preview is
     * still wanted.
     */
    public void startPreview() {
        if(isPreviewing) {
            return;
        }
        isPreviewing = true;
        SurfaceTexture texture = mPreviewView.getSurfaceTexture();
        if(texture != null) {
            initCamera(texture, getWidth(), getHeight());
        } else {
            mPreviewView.setSurfaceTextureListener(new PreviewView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // If stopPreview ran before the texture arrived, the camera is not opened.
                    if(isPreviewing) {
                        initCamera(surface, width, height);
                    }
                }
            });
        }
    }

    public boolean isPreviewing() {
        return isPreviewing;
    }

    /**
     * Leaves the capture handler and its thread alive, so startPreview can resume without
     * recreating them.
     */
    public void stopPreview() {
        if(isPreviewing) {
            isPreviewing = false;
            mCameraManager.stopPreview();
            mCameraManager.closeDriver();
        }
    }

    /**
     * After this getCaptureHandler returns null, so an in-flight decode drops its frame.
     */
    private void release() {
        if(mCaptureHandler != null) {
            mCaptureHandler.quitSynchronously();
            mCaptureHandler = null;
        }
        if(mBeepManager != null) {
            mBeepManager.close();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPreviewView.onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPreviewView.onPause();
        // The camera is stopped before the decode thread is shut down.
        stopPreview();
        release();
    }

    public void openFlashLight(boolean on) {
        if(mCameraManager != null) {
            mCameraManager.setTorch(on);
        }
    }

    /**
     * Stops the preview after the first frame, so startPreview must be called again before the
     * next capture.
     */
    @Override
    public void onFrameCaptured() {
        stopPreview();
    }

    @Override
    public void handleDecodeResult(List<String> results, Bitmap bitmap) {
        // Beeps for every decode result, including one whose list is empty.
        mBeepManager.playBeepSoundAndVibrate();
        if(mOnCaptureCallback != null) {
            mOnCaptureCallback.handleDecodeResult(results, bitmap);
        }
    }

    public void setCaptureCallback(OnCaptureCallback callback) {
        mOnCaptureCallback = callback;
    }

    /**
     * Maps the callback's crop rect from view to preview coordinates, or returns null when there
     * is no callback or rect, or the rect is inverted. The smaller scale ratio is used and the
     * leftover is split evenly as an offset.
     */
    @Override
    public Rect getFramingRectInPreview() {
        if(mOnCaptureCallback == null) {
            return null;
        }
        Rect cropRect = mOnCaptureCallback.getCropRect();
        if(cropRect == null) {
            return null;
        }
        if(cropRect.right < cropRect.left) {
            return null;
        }
        if(cropRect.bottom < cropRect.top) {
            return null;
        }
        int previewWidth = mCameraManager.getPreviewWidthOnScreen();
        int previewHeight = mCameraManager.getPreviewHeightOnScreen();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Example: preview 1080x1920, view 1080x1800 gives ratios 1.0 and 1.067, so ratio is 1.0,
        // dw is 0, dh is 60, and a crop top of 100 maps to 160.
        float ratio = Math.min(previewWidth / (float)viewWidth, previewHeight / (float)viewHeight);
        int dw = (int) ((previewWidth - viewWidth * ratio) / 2f);
        int dh = (int) ((previewHeight - viewHeight * ratio) / 2f);
        int left = (int) (cropRect.left * ratio) + dw;
        int right = (int) (cropRect.right * ratio) + dw;
        int top = (int) (cropRect.top * ratio) + dh;
        int bottom = (int) (cropRect.bottom * ratio) + dh;
        return new Rect(left, top, right, bottom);
    }

    @Override
    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    /**
     * Supplied by the host: the crop rect is in this view's coordinates, and results arrive on the
     * capture handler's thread.
     */
    public interface OnCaptureCallback {

        Rect getCropRect();

        void handleDecodeResult(List<String> results, Bitmap bitmap);
    }
}
