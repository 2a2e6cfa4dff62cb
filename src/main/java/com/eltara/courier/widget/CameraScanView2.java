/*
 * Camera scanning view that stacks a texture preview under a mask layer and feeds preview frames
 * to a pluggable decoder, together with the scan area translated into camera-frame pixels. XML
 * attributes set the aspect ratio, mask colour, scan line, border and scan area.
 * calcClipRectInFrame combines the view size, the scan area, and the preview size and rotation
 * reported by InnerPreviewListener, so it reruns whenever any of them changes and produces nothing
 * until all are known. startScan and stopScan drive the preview through ICameraControl, and the
 * two takePicture variants return either the raw frame or a cropped, rotated bitmap that this view
 * owns.
 */
package com.eltara.courier.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.eltara.courier.camera.CameraControlImpl;
import com.eltara.courier.camera.CameraFrame;
import com.eltara.courier.camera.ICameraControl;
import com.eltara.courier.camera.OnLightStateListener;
import com.eltara.courier.camera.TakePictureListener;
import com.eltara.courier.camera.TakePictureListener2;
import com.eltara.courier.decoder.IFrameDecoder;
import com.eltara.courier.scan.ui.R;
import com.eltara.courier.util.BitmapUtil;
import com.eltara.courier.util.TransformUtils;

public class CameraScanView2 extends FrameLayout {

    private static final String TAG = "CameraScanView";

    /**
     * Field initializers run right after the FrameLayout super constructor, so getContext() is
     * already set when the camera control is created.
     */
    private final ICameraControl cameraControl = new CameraControlImpl(getContext());
    private final TexturePreviewView previewView;
    private final MaskLayerView maskLayerView;

    private IFrameDecoder frameDecoder;
    /**
     * Width divided by height; 0, the attribute default, leaves measuring to FrameLayout.
     */
    private final float aspectRatio;

    /**
     * Filled by onPreviewStart; while the preview size is still 0, calcClipRectInFrame returns
     * without computing anything.
     */
    private int previewWidth, previewHeight, rotation;
    private ScanArea scanArea;
    /**
     * Scan area in camera-frame pixels with even edges and size. It stays null until both the view
     * size and the preview size are known, and it is what the decoder and both takePicture
     * variants receive.
     */
    private Rect clipInFrame;

    /**
     * Last bitmap produced by takePicture2; this view recycles it when a newer one replaces it and
     * on detach.
     */
    private Bitmap cachedBitmap;

    private OnScanningListener onScanningListener;

    public CameraScanView2(Context context) {
        this(context, null);
    }

    public CameraScanView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraScanView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The internal listener records the preview geometry and drives the decoder; layers added
        // through addLayer are registered too if they implement OnPreviewListener.
        cameraControl.addOnPreviewListener(new InnerPreviewListener());
        previewView = new TexturePreviewView(getContext());
        // Children are added in draw order, so the mask layer added next is drawn over the camera
        // preview.
        addLayer(previewView);

        maskLayerView = new MaskLayerView(getContext());
        addLayer(maskLayerView);

        // Unset attributes fall back to CameraScanViewStyle. setScanArea, called from
        // initScanArea, cannot produce a clip rect yet because the view and preview sizes are
        // still 0.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CameraScanView2, defStyleAttr, R.style.CameraScanViewStyle);
        aspectRatio = ta.getFloat(R.styleable.CameraScanView2_cs_aspect_ratio, 0);
        maskLayerView.setMaskColor(ta.getColor(R.styleable.CameraScanView2_cs_mask_color, 0));

        initScanLine(ta);
        initBorderStyle(ta);
        initScanArea(ta);

        ta.recycle();
    }

    private void initScanLine(TypedArray ta) {
        ScanLineStyle lineStyle = new ScanLineStyle();
        int animDuration = ta.getInt(R.styleable.CameraScanView2_cs_anim_duration, 1000);
        int animType = ta.getInt(R.styleable.CameraScanView2_cs_anim_type, 0);
        lineStyle.setAnimDuration(animDuration);
        lineStyle.setAnimType(animType);
        Drawable drawable = ta.getDrawable(R.styleable.CameraScanView2_cs_line_drawable);
        // Only a BitmapDrawable supplies the scan line bitmap; any other drawable type leaves the
        // line style without one.
        if (drawable instanceof BitmapDrawable) {
            lineStyle.setAnimLine(((BitmapDrawable) drawable).getBitmap());
        }
        setScanLineStyle(lineStyle);
    }

    private IFrameDecoder getDecoder() {
        return frameDecoder;
    }

    /**
     * Runs from setScanArea, onSizeChanged and onPreviewStart, and only the call made once all
     * sizes are known produces a rect. The mapped bounds are truncated to ints and made even, then
     * stored and also used as the camera metering area.
     */
    private void calcClipRectInFrame() {
        if (previewWidth == 0 || previewHeight == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        RectF frame = new RectF(), clipInView = new RectF();
        // TransformUtils builds the matrix from the view size, the preview size and the negated
        // preview rotation; mapRect applies it to the scan area's bounds.
        Matrix matrix = TransformUtils.getTransformationMatrix(width, height, previewWidth,
                previewHeight, -rotation, 0);
        clipInView.set(this.scanArea.getScanArea(width, height));
        matrix.mapRect(frame, clipInView);
        Rect wrect = new Rect((int) frame.left, (int) frame.top, (int) frame.right, (int) frame.bottom);
        adjustRectangle(wrect);
        clipInFrame = wrect;
        cameraControl.setMeteringRect(clipInFrame);
    }

    /**
     * Clearing bit 0 rounds each value down to even. For example, left 101, top 57, width 301,
     * height 200 become left 100, top 56, right 400, bottom 256. Width and height are read before
     * left and top move, so the size is rounded independently of the offset.
     */
    private void adjustRectangle(Rect rect) {
        // XXX ALIGNMENT may be necessary...
        int w = rect.width(), h = rect.height();
        rect.left &= ~1;
        rect.top &= ~1;
        rect.right = rect.left + (w & ~1);
        rect.bottom = rect.top + (h & ~1);
    }

    /**
     * The decoder is read on every preview callback, so a replacement applies from the next frame.
     * A decoder set after onPreviewStart never receives onDecodeStart for that preview.
     */
    public void setFrameDecoder(IFrameDecoder frameDecoder) {
        this.frameDecoder = frameDecoder;
    }

    public void setOnScanningListener(OnScanningListener onScanningListener) {
        this.onScanningListener = onScanningListener;
    }

    public void setScanLineStyle(ScanLineStyle style) {
        maskLayerView.setScanLine(style);
    }

    private void initBorderStyle(TypedArray ta) {
        BorderStyle borderStyle = new BorderStyle();
        borderStyle.setBorderColor(ta.getColor(R.styleable.CameraScanView2_cs_area_border_color, 0));
        borderStyle.setBorderLength(ta.getDimensionPixelSize(R.styleable.CameraScanView2_cs_area_border_length, 0));
        borderStyle.setBorderWidth(ta.getDimensionPixelSize(R.styleable.CameraScanView2_cs_area_border_width, 0));
        setBorderStyle(borderStyle);
    }

    public void setBorderStyle(BorderStyle style) {
        maskLayerView.setBorderStyle(style);
    }

    private void initScanArea(TypedArray ta) {
        ScanArea scanArea = new ScanArea();
        scanArea.setScanAreaMarginTop(ta.getDimensionPixelSize(R.styleable.CameraScanView2_cs_area_margin_top, 0));
        scanArea.setScanAreaMarginBottom(ta.getDimensionPixelSize(R.styleable.CameraScanView2_cs_area_margin_bottom, 0));
        scanArea.setScanAreaMarginLeft(ta.getDimensionPixelSize(R.styleable.CameraScanView2_cs_area_margin_left, 0));
        scanArea.setScanAreaMarginRight(ta.getDimensionPixelSize(R.styleable.CameraScanView2_cs_area_margin_right, 0));
        scanArea.setScanAreaWidth(ta.getDimensionPixelSize(R.styleable.CameraScanView2_cs_area_width, 0));
        scanArea.setScanAreaHeight(ta.getDimensionPixelSize(R.styleable.CameraScanView2_cs_area_height, 0));
        scanArea.setScanAreaAspectRatio(ta.getFloat(R.styleable.CameraScanView2_cs_area_aspect_ratio, 0));
        scanArea.setScanAreaWidthPercent(ta.getFloat(R.styleable.CameraScanView2_cs_area_width_percent, 0));
        scanArea.setScanAreaHeightPercent(ta.getFloat(R.styleable.CameraScanView2_cs_area_height_percent, 0));
        scanArea.setScanAreaHAlign(ta.getInt(R.styleable.CameraScanView2_cs_area_align_horizontal, 0));
        scanArea.setScanAreaVAlign(ta.getInt(R.styleable.CameraScanView2_cs_area_align_vertical, 0));
        setScanArea(scanArea);
    }

    /**
     * The mask rect can only be updated once the view has a size; before layout, onSizeChanged
     * applies the area later. The clip rect is recomputed either way.
     */
    public void setScanArea(ScanArea scanArea) {
        this.scanArea = scanArea;
        int width = getWidth();
        int height = getHeight();
        if (width != 0 && height != 0) {
            Rect rect = this.scanArea.getScanArea(width, height);
            maskLayerView.setScanArea(rect);
        }
        calcClipRectInFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scanArea != null) {
            Rect area = scanArea.getScanArea(w, h);
            maskLayerView.setScanArea(area);
        }
        calcClipRectInFrame();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact width wins over an exact height. For example, width 1000 with ratio 0.75 gives
        // height (int)(1333.33 + 0.5) = 1333, and an exact height of 1333 gives width (int)(999.75
        // + 0.5) = 1000. With neither dimension exact, measuring is left unchanged.
        if (aspectRatio != 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            if (widthSpecMode == MeasureSpec.EXACTLY) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(((int) (widthSpecSize / aspectRatio + 0.5f)), MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(((int) (heightSpecSize * aspectRatio + 0.5f)), MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Each layer fills the whole view, and a layer that implements OnPreviewListener also receives
     * the camera's preview callbacks.
     */
    public void addLayer(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if(view instanceof OnPreviewListener) {
            addOnPreviewListener((OnPreviewListener)view);
        }
    }

    public void addOnPreviewListener(OnPreviewListener listener) {
        cameraControl.addOnPreviewListener(listener);
    }

    public void removeOnPreviewListener(OnPreviewListener listener) {
        cameraControl.removeOnPreviewListener(listener);
    }

    /**
     * Does nothing while the camera is already previewing. If the texture is ready, the preview
     * starts now at the texture view's size; otherwise it starts once the surface becomes
     * available.
     */
    public void startScan() {
        final ICameraControl cameraControl = this.cameraControl;
        if(cameraControl.isPreviewing()) {
            return;
        }
        final TextureView previewView = this.previewView;
        if(previewView.isAvailable()) {
            cameraControl.startPreview(previewView.getSurfaceTexture(), previewView.getWidth(), previewView.getHeight());
        } else {
            // setSurfaceTextureListener replaces any listener left by an earlier startScan call,
            // so at most one pending start is kept.
            previewView.setSurfaceTextureListener(new SimpleSurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    cameraControl.startPreview(surface, width, height);
                }
            });
        }
    }

    public void takePicture(final TakePictureListener listener) {
        if(cameraControl != null) {
            // The listener runs on the UI thread through post and gets the raw frame plus
            // clipInFrame as read when the runnable runs, which is null if no clip rect has been
            // computed yet.
            cameraControl.takePicture((frame, r) -> post(() -> listener.onTakenPicture(frame, clipInFrame)));
        }
    }

    public void takePicture2(final TakePictureListener2 listener) {
        if(cameraControl != null) {
            cameraControl.takePicture((frame, r) -> {
                int rotation = frame.getRotation();
                // The NV21 frame is cropped to clipInFrame and converted inside the capture
                // callback, before anything is posted to the UI thread.
                Bitmap bitmap = YUVImage.convertNV21ToBitmap(frame.getBytes(), frame.getWidth(), frame.getHeight(), clipInFrame);
                final Bitmap result;
                // A non-zero frame rotation produces a rotated copy, and the unrotated
                // intermediate is recycled straight away.
                if(0 != rotation) {
                    result = BitmapUtil.rotateBitmap(bitmap, rotation);
                    bitmap.recycle();
                } else {
                    result = bitmap;
                }
                post(() -> {
                    // Replacing the cache recycles the previous result, so a bitmap handed to a
                    // TakePictureListener2 is only usable until the next takePicture2 or until the
                    // view is detached.
                    if(cachedBitmap != null) {
                        cachedBitmap.recycle();
                    }
                    cachedBitmap = result;
                    listener.onTakenPicture(result);
                });
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycles the last takePicture2 bitmap, so listeners must not keep drawing it after the
        // view leaves the window.
        if(cachedBitmap != null) {
            cachedBitmap.recycle();
        }
    }

    /**
     * Only stops a running preview, so calling it again or before startScan is a no-op.
     */
    public void stopScan() {
        if(cameraControl.isPreviewing()) {
            cameraControl.stopPreview();
        }
    }

    public boolean isScanning() {
        return cameraControl.isPreviewing();
    }

    public void setLightState(boolean state) {
        ICameraControl cameraControl = this.cameraControl;
        if(cameraControl == null) {
            return;
        }
        cameraControl.setFlashLightStatus(state);
    }

    public void toggleLight() {
        ICameraControl cameraControl = this.cameraControl;
        if(cameraControl == null) {
            return;
        }
        // Reads the current flash state from the camera control and sets the opposite value.
        boolean state = cameraControl.getFlashLightStatus();
        cameraControl.setFlashLightStatus(!state);
    }

    public void setOnLightStateListener(OnLightStateListener listener) {
        ICameraControl cameraControl = this.cameraControl;
        if(cameraControl == null) {
            return;
        }
        cameraControl.setOnLightStateListener(listener);
    }

    private class InnerPreviewListener implements OnPreviewListener {

        @Override
        public void onPreviewStart(int width, int height, int rotation) {
            previewWidth = width;
            previewHeight = height;
            CameraScanView2.this.rotation = rotation;
            calcClipRectInFrame();
            IFrameDecoder frameDecoder = getDecoder();
            if(frameDecoder != null) {
                frameDecoder.onDecodeStart(width, height, rotation);
            }
            if(onScanningListener != null) {
                onScanningListener.onScanningChanged(true);
            }
        }

        @Override
        public void onPreviewStop() {
            IFrameDecoder frameDecoder = getDecoder();
            if(frameDecoder != null) {
                frameDecoder.onDecodeStop();
            }
            if(onScanningListener != null) {
                onScanningListener.onScanningChanged(false);
            }
        }

        @Override
        public void onPreviewFrame(CameraFrame frame) {
            IFrameDecoder frameDecoder = getDecoder();
            if(frameDecoder != null) {
                // clipInFrame is passed as it stands, so the decoder receives null while the view
                // has no size.
                frameDecoder.decode(frame, clipInFrame);
            }
        }
    }
}
