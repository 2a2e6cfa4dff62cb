/*
 * A FrameLayout that stacks a camera preview and a viewfinder overlay, lays out the framing
 * rectangle from XML attributes, and runs a scan session. startScan opens the camera through
 * CameraManager once the preview's SurfaceTexture exists and creates a ScanHandler, which reports
 * back through handleResult and handleError. stopScan tears these down in reverse order. onMeasure
 * places the framing rectangle in view coordinates, and getFramingRectInPreview maps it into
 * preview coordinates. The isScanning flag is shared by these paths and guards against a double
 * start, a double stop and late surface callbacks.
 */
package com.talsavel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.talsavel.widget.camera.CameraManager;
import com.talsavel.widget.decoder.Decoder;
import com.eltara.scanner.R;
import com.eltara.util.ToggleLog;

public final class CameraScanView extends FrameLayout implements Scanner {

    private static final String TAG = "ZXingView";

    /**
     * restartPreviewAndDecode waits this long before it asks the handler to restart the preview
     * after a result.
     */
    private static final long BULK_MODE_SCAN_DELAY_MS = 800L;

    /**
     * Horizontal and vertical alignments share values: 0 is centre, 1 is left or top, and 2 is
     * right or bottom, matching the ints read from the align attributes.
     */
    private static final int ALIGN_CENTER = 0;
    private static final int ALIGN_LEFT   = 1;
    private static final int ALIGN_RIGHT  = 2;
    private static final int ALIGN_TOP    = 1;
    private static final int ALIGN_BOTTOM = 2;

    private CameraManager    mCameraManager;
    private PreviewView     mPreviewView;
    private ViewfinderView   mViewfinderView;
    private ScanHandler      mScanHandler;
    private BeepManager      mBeepManager;
    private OnErrorListener  mOnErrorListener;
    public  OnTorchStateChangedListener mOnTorchStateListener;
    private OnResultListener mOnResultListener;

    /**
     * The view's width over its height; 0 leaves the measured size to the parent's specs.
     */
    private float mAspectRatio = 0;

    private int mHorizontalAlign;
    private int mVerticalAlign;

    /**
     * Margins shift the frame rectangle rather than shrink it: a left or top margin moves it right
     * or down, and a right or bottom margin moves it back.
     */
    private int mRectMarginTop;
    private int mRectMarginBottom;
    private int mRectMarginLeft;
    private int mRectMarginRight;
    /**
     * Fixed frame size in pixels; 0 means unset, and the value may be replaced by the percents or
     * the rect aspect ratio.
     */
    private int mRectWidth;
    private int mRectHeight;

    /**
     * The rect aspect ratio is the frame's width over its height, and the percents are fractions
     * of the measured view size; 0 means unset for each.
     */
    private float mRectAspectRatio;
    private float mRectWidthPercent;
    private float mRectHeightPercent;

    private Decoder mCustomDecoder;

    /**
     * Remembered so that initCamera starts the scan-line animation only if the caller has not
     * stopped it.
     */
    private boolean isMoveScanLine = true;
    private boolean isScanning     = false;
    private boolean isFlashOn      = false;
    /**
     * When true, getFramingRectInPreview uses the whole viewfinder instead of the frame rectangle.
     */
    private boolean isFullScan     = false;

    public CameraScanView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CameraScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CameraScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mPreviewView    = new PreviewView(context);
        mViewfinderView = new ViewfinderView(context);
        // Attributes missing from XML fall back to the ZxingViewStyle style.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CameraScanView,
                defStyle, R.style.ZxingViewStyle);

        mRectMarginTop = ta.getDimensionPixelSize(R.styleable.CameraScanView_zx_rect_margin_top, 0);
        mRectMarginBottom = ta.getDimensionPixelSize(R.styleable.CameraScanView_zx_rect_margin_bottom, 0);
        mRectMarginLeft = ta.getDimensionPixelSize(R.styleable.CameraScanView_zx_rect_margin_left, 0);
        mRectMarginRight = ta.getDimensionPixelSize(R.styleable.CameraScanView_zx_rect_margin_right, 0);

        boolean rectVisible = ta.getBoolean(R.styleable.CameraScanView_zx_rect_visible, true);
        mViewfinderView.setRectVisible(rectVisible);

        mRectWidth = ta.getDimensionPixelSize(R.styleable.CameraScanView_zx_rect_width, 0);
        mRectHeight = ta.getDimensionPixelSize(R.styleable.CameraScanView_zx_rect_height, 0);

        mAspectRatio = ta.getFloat(R.styleable.CameraScanView_zx_aspect_ratio, 0);

        mRectAspectRatio = ta.getFloat(R.styleable.CameraScanView_zx_rect_aspect_ratio, 0);
        mRectWidthPercent = ta.getFloat(R.styleable.CameraScanView_zx_rect_width_percent, 0);
        mRectHeightPercent = ta.getFloat(R.styleable.CameraScanView_zx_rect_height_percent, 0);

        mHorizontalAlign = ta.getInt(R.styleable.CameraScanView_zx_rect_horizontal_align, ALIGN_CENTER);
        mVerticalAlign = ta.getInt(R.styleable.CameraScanView_zx_rect_vertical_align, ALIGN_CENTER);

        // This value is the mask color and is passed to setMaskColor below.
        int cornerColor = ta.getColor(R.styleable.CameraScanView_zx_mask_color, ContextCompat.getColor(context, R.color.zx_mask_color));
        int rectBorderColor = ta.getColor(R.styleable.CameraScanView_zx_border_color, ContextCompat.getColor(context, R.color.zx_border_color));
        int cornerLength = ta.getDimensionPixelSize(R.styleable.CameraScanView_zx_border_length, getResources().getDimensionPixelOffset(R.dimen.zx_border_length));
        int cornerSize = ta.getDimensionPixelSize(R.styleable.CameraScanView_zx_border_width, getResources().getDimensionPixelOffset(R.dimen.zx_border_width));
        int speed = ta.getInt(R.styleable.CameraScanView_zx_anim_duration, getResources().getInteger(R.integer.zx_anim_duration));

        Drawable drawable = ta.getDrawable(R.styleable.CameraScanView_zx_scan_line_drawable);

        mViewfinderView.setScanLineDrawable(drawable);
        mViewfinderView.setBorderColor(rectBorderColor);
        mViewfinderView.setMaskColor(cornerColor);
        mViewfinderView.setBorderLength(cornerLength);
        mViewfinderView.setBorderWidth(cornerSize);
        mViewfinderView.setAnimationDuration(speed);

        // Every read of ta must come before this call.
        ta.recycle();

        // The preview is added first so that the viewfinder overlay draws on top of it.
        addView(mPreviewView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(mViewfinderView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        mBeepManager   = new BeepManager(getContext());
        // The camera is only constructed here; its driver is not opened until initCamera.
        mCameraManager = new CameraManager(getContext());
    }

    /**
     * When mAspectRatio is set, height is forced to width / mAspectRatio; for example, width 1080
     * with ratio 0.75 gives height 1440.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAspectRatio != 0) {
            int width  = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / mAspectRatio);
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        int width  = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Size is resolved in this order: the fixed size, then any percents override it, then a
        // side still at 0 is derived from mRectAspectRatio.
        int frameWidth  = mRectWidth;
        int frameHeight = mRectHeight;

        // Example: a measured width of 1080 with a percent of 0.6 gives a frame width of 648.
        if (mRectWidthPercent != 0)  frameWidth = (int) (width * mRectWidthPercent);
        if (mRectHeightPercent != 0) frameHeight = (int) (height * mRectHeightPercent);

        if (mRectAspectRatio != 0) {

            // The ratio only fills a side that is still 0; if both sides or neither are set, it is
            // ignored. Example: width 648 with ratio 1.0 gives height 648.
            if (frameWidth == 0 && frameHeight != 0) {
                frameWidth = (int) (frameHeight * mRectAspectRatio);
            } else if (frameHeight == 0 && frameWidth != 0) {
                frameHeight = (int) (frameWidth / mRectAspectRatio);
            }
        }

        // Unless both sides are known, the viewfinder keeps whatever frame rectangle it had.
        if (frameWidth != 0 && frameHeight != 0) {

            // Clamped so that the frame is never larger than the view.
            frameWidth  = Math.min(width,  frameWidth);
            frameHeight = Math.min(height, frameHeight);

            int left   = 0;
            int top    = 0;
            int right  = 0;
            int bottom = 0;

            switch (mHorizontalAlign) {
                case ALIGN_CENTER:
                    // Example: view width 1080 and frame width 648 with no margins give left
                    // (1080-648)/2=216 and right 864.
                    left  = ((width - frameWidth) / 2) + mRectMarginLeft - mRectMarginRight;
                    right = left + frameWidth;
                    break;
                case ALIGN_LEFT:
                    left  = mRectMarginLeft - mRectMarginRight;
                    right = left + frameWidth;
                    break;
                case ALIGN_RIGHT:
                    // The right edge sits at the view width, shifted by the margins; a right
                    // margin of 20 gives right = width - 20.
                    right = width + mRectMarginLeft - mRectMarginRight;
                    left  = right - frameWidth;
                    break;
            }
            switch (mVerticalAlign) {
                case ALIGN_CENTER:
                    top    = ((height - frameHeight) / 2) + mRectMarginTop - mRectMarginBottom;
                    bottom = top + frameHeight;
                    break;
                case ALIGN_TOP:
                    top    = mRectMarginTop - mRectMarginBottom;
                    bottom = top + frameHeight;
                    break;
                case ALIGN_BOTTOM:
                    bottom = height + mRectMarginTop - mRectMarginBottom;
                    top    = bottom - frameHeight;
                    break;
            }

            mViewfinderView.setFrameRect(left, top, right, bottom);
        }
    }

    /**
     * Preview rendering follows window attachment: it resumes on attach and pauses on detach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPreviewView.onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mBeepManager != null) {
            mBeepManager.close();
        }
        mPreviewView.onPause();
    }

    /**
     * The flag is stored as well as applied, so the next initCamera honours it.
     */
    public void startMoveScanLine() {
        isMoveScanLine = true;
        if (mViewfinderView != null) {
            mViewfinderView.startMoveScanLine();
        }
    }

    public void stopMoveScanLine() {
        isMoveScanLine = false;
        if (mViewfinderView != null) {
            mViewfinderView.stopMoveScanLine();
        }
    }

    /**
     * Does nothing while already scanning. If the surface is not ready yet, opening is deferred to
     * the surface listener, which checks isScanning again so that a stopScan in between cancels
     * it.
     */
    public void startScan() {
        if (!isScanning) {
            isScanning = true;
            SurfaceTexture surfaceTexture = mPreviewView.getSurfaceTexture();
            if (surfaceTexture != null) {
                // With an existing surface, the view's own size stands in for the surface size;
                // the deferred path gets the size from the callback instead.
                initCamera(surfaceTexture, getWidth(), getHeight());
            } else {
                mPreviewView.setSurfaceTextureListener(new PreviewView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        if (isScanning) {
                            initCamera(surface, width, height);
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the driver sized to the surface, then starts the preview at the size the camera
     * reports on screen. It returns at once if the camera is already open. Any failure closes the
     * driver and clears isScanning, so startScan can be called again, and the exception goes to
     * handleError.
     */
    private void initCamera(SurfaceTexture surfaceTexture, int surfaceWidth, int surfaceHeight) {
        if (surfaceTexture == null) {
            throw new IllegalStateException("No SurfaceTexture provided");
        }

        if (mCameraManager.isOpen()) return;

        try {
            mCameraManager.openDriver(surfaceTexture, surfaceWidth, surfaceHeight);
            int width  = mCameraManager.getPreviewWidthOnScreen();
            int height = mCameraManager.getPreviewHeightOnScreen();
            mPreviewView.startPreview(width, height);
            // The handler is reused if it already exists; stopScan sets it to null so that a later
            // scan builds a new one.
            if (mScanHandler == null) {
                mScanHandler = new ScanHandler(this, mCameraManager);
            }
            if (isMoveScanLine) {
                mViewfinderView.startMoveScanLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCameraManager.closeDriver();
            isScanning = false;
            handleError(e);
        }
    }

    public void pauseRender() {
        mPreviewView.pauseRender();
    }

    public void resumeRender() {
        mPreviewView.resumeRender();
    }

    /**
     * The handler is quit synchronously before closeDriver, so the handler built with
     * mCameraManager has stopped before that camera is closed.
     */
    public void stopScan() {
        if (isScanning) {
            isScanning = false;
            mViewfinderView.stopMoveScanLine();
            if (mScanHandler != null) {
                mScanHandler.quitSynchronously();
                mScanHandler = null;
            }
            mCameraManager.closeDriver();

            // Closing the driver counts as turning the torch off; the listener hears about it only
            // if the torch was recorded as on.
            if (isFlashOn) {
                isFlashOn = false;
                if (mOnTorchStateListener != null) {
                    mOnTorchStateListener.onTorchStateChanged(false);
                }
            }
        }
    }

    /**
     * Zoom requests are ignored unless a scan is running.
     */
    public void smoothZoom() {
        if (isScanning) {
            mPreviewView.smoothZoom();
        }
    }

    /**
     * Always forwards to the camera manager, but updates isFlashOn and notifies the listener only
     * when the requested state differs from the recorded one.
     */
    public void setTorch(boolean open) {
        if (mCameraManager != null) {
            mCameraManager.setTorch(open);
            if (isFlashOn != open) {
                isFlashOn = open;
                if (mOnTorchStateListener != null) {
                    mOnTorchStateListener.onTorchStateChanged(open);
                }
            }
        }
    }

    /**
     * Toggles from the recorded flag, not from a state read back from the camera.
     */
    public void toggleTorch() {
        setTorch(!isTorchOn());
    }

    public void setOnTorchStateListener(OnTorchStateChangedListener listener) {
        mOnTorchStateListener = listener;
    }

    public boolean isTorchOn() {
        return isFlashOn;
    }

    public boolean isScanning() {
        return isScanning;
    }

    public void toggleScan() {
        if (isScanning) {
            stopScan();
        } else {
            startScan();
        }
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public Handler getScanHandler() {
        return mScanHandler;
    }

    /**
     * Takes effect on the next call to getFramingRectInPreview.
     */
    public void setFullScan(boolean fullScan) {
        isFullScan = fullScan;
    }

    /**
     * Maps the viewfinder rectangle into preview coordinates. ratio is the smaller preview-to-view
     * scale of the two axes, and dx and dy centre the view within the preview enlarged by the zoom
     * scale; dividing by scale undoes the zoom. Example: view and preview both 1080 wide with
     * scale 2 give dx=(2160-1080)/2=540, so left 216 becomes (216+540)/2=378.
     */
    @Override
    public Rect getFramingRectInPreview() {
        Rect frameRect;
        int width  = mViewfinderView.getWidth();
        int height = mViewfinderView.getHeight();
        // A zero view size skips full scan and falls back to the frame rectangle.
        if (this.isFullScan && width != 0 && height != 0) {
            frameRect = new Rect(0, 0, width, height);
        } else {
            frameRect = mViewfinderView.getFrameRect();
        }

        // With no frame rectangle, null is returned before any scaling.
        if (frameRect == null) return null;
        int  previewWidthOnScreen = mCameraManager.getPreviewWidthOnScreen();
        int  previewHeightOnScreen = mCameraManager.getPreviewHeightOnScreen();
        float scale = mPreviewView.getPreviewScale();
        float widthScale = previewWidthOnScreen / (float) width;
        float heightScale = previewHeightOnScreen / (float) height;
        float ratio = Math.min(widthScale, heightScale);
        float dx = (scale * previewWidthOnScreen - ratio * width) / 2;
        float dy = (scale * previewHeightOnScreen - ratio * height) / 2;

        int left = (int) ((frameRect.left * ratio + dx) / scale);
        int right = (int) ((frameRect.right * ratio + dx) / scale);
        int top = (int) ((frameRect.top * ratio + dy) / scale);
        int bottom = (int) ((frameRect.bottom * ratio + dy) / scale);
        ToggleLog.d(TAG, "scale:" + scale + "previewWidthOnScreen:" + previewWidthOnScreen + " previewHeightOnScreen:" + previewHeightOnScreen + " left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);
        return new Rect(left , top, right, bottom);
    }

    @Override
    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    @Override
    public Decoder getCustomDecoder() {
        return mCustomDecoder;
    }

    /**
     * Beeps if asked and passes the result to the listener. When bundleThumbnail is true, it also
     * schedules a restart of preview and decoding after BULK_MODE_SCAN_DELAY_MS.
     */
    @Override
    public void handleResult(Object rawResult, boolean bundleThumbnail, boolean playSound) {
        if (playSound) {
            mBeepManager.playBeepSoundAndVibrate();
        }
        if (mOnResultListener != null) {
            mOnResultListener.handleResult(rawResult);
        }
        if (bundleThumbnail) {
            restartPreviewAndDecode();
        }
    }

    /**
     * Errors are dropped when no listener is set or the throwable is null.
     */
    @Override
    public void handleError(Throwable e) {
        if (mOnErrorListener != null && e != null) {
            mOnErrorListener.onError(e);
        }
    }

    /**
     * Does nothing after stopScan, since the handler has been cleared by then.
     */
    private void restartPreviewAndDecode() {
        if (!isScanning || mScanHandler == null) return;
        // ScanHandler receives restart_preview once the delay has passed.
        mScanHandler.sendEmptyMessageDelayed(R.id.restart_preview, BULK_MODE_SCAN_DELAY_MS);
    }

    public void setResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }

    public interface OnResultListener {
        void handleResult(Object rawResult);
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public interface OnErrorListener{
        void onError(Throwable e);
    }

    public interface OnTorchStateChangedListener{
        void onTorchStateChanged(boolean isOn);
    }

    public void setCustomDecoder(Decoder decoder) {
        mCustomDecoder = decoder;
    }
}
