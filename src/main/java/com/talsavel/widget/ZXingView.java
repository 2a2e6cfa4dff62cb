/*
 * Hosts a camera preview with a viewfinder overlay on top, and runs the camera and decoding for a
 * barcode scan. During measure, XML attributes turn into an on-screen scan rectangle, which is
 * pushed into the viewfinder. startScan waits for the preview's SurfaceTexture if needed, then
 * initCamera opens the CameraManager driver, starts the preview and builds a ScanHandler. stopScan
 * tears these down in reverse. The isScanning flag is shared by all of these paths and by the
 * surface callback. handleResult beeps, notifies the listener and may queue a preview restart on
 * the handler.
 */
package com.talsavel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talsavel.widget.camera.CameraManager;
import com.talsavel.widget.decoder.Decoder;
import com.dornemex.mylibrary.util.ToggleLog;
import com.eltara.scanner.R;

/**
 * 二维码扫描控件
 *
 */
public final class ZXingView extends FrameLayout implements Scanner
{
	private static final String TAG = "ZXingView";
	private static final long BULK_MODE_SCAN_DELAY_MS = 800L;
	private PreviewView mPreviewView;
	private ViewfinderView mViewfinderView;
	/**
	 * Zero means the parent's measure spec is used as is; otherwise it is width divided by height
	 * for the whole view.
	 */
	private float mAspectRatio = 0;
	private float mRectAspectRatio;
	private float mRectWidthPercent;
	private float mRectHeightPercent;
	/**
	 * Fixed rectangle size in pixels, used only when the matching percent attribute is zero.
	 */
	private int mRectWidth;
	private int mRectHeight;
	private int mRectMarginTop;
	private int mRectMarginBottom;
	private int mRectMarginLeft;
	private int mRectMarginRight;
	private int mHorizontalAlign;
	private int mVerticalAlign;
	/**
	 * Set true before the camera is opened, so start, stop, the surface callback and restarts all
	 * see one state.
	 */
	private boolean isScanning = false;
	private boolean isFullScan = false;
	private CameraManager mCameraManager;
	private ScanHandler mScanHandler;
	private OnResultListener mOnResultListener;
	private BeepManager mBeepManager;
	private Decoder mCustomDecoder;
	/**
	 * These values match the raw ints that onMeasure tests: 0 centres, 1 means left or top, 2
	 * means right or bottom.
	 */
	private static final int ALIGN_CENTER = 0;
	private static final int ALIGN_LEFT = 1;
	private static final int ALIGN_BOTTOM = 2;
	private static final int ALIGN_TOP = 1;
	private static final int ALIGN_RIGHT = 2;

	public ZXingView(Context context)
	{
		super(context);
		init(context, null, 0);
	}

	public ZXingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs, 0);
	}

	public ZXingView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		mPreviewView = new PreviewView(context);
		mViewfinderView = new ViewfinderView(context);

		// Missing attributes fall back to the ZxingViewStyle style, then to the per-call defaults
		// below.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ZXingView, defStyle, R.style.ZxingViewStyle);

		this.mRectMarginTop = ta.getDimensionPixelSize(R.styleable.ZXingView_zx_rect_margin_top, 0);
		this.mRectMarginBottom = ta.getDimensionPixelSize(R.styleable.ZXingView_zx_rect_margin_bottom, 0);

		this.mRectMarginLeft = ta.getDimensionPixelSize(R.styleable.ZXingView_zx_rect_margin_left, 0);
		this.mRectMarginRight = ta.getDimensionPixelSize(R.styleable.ZXingView_zx_rect_margin_right, 0);

		boolean mRectVisible = ta.getBoolean(R.styleable.ZXingView_zx_rect_visible, true);
		this.mViewfinderView.setRectVisible(mRectVisible);

		this.mRectWidth = ta.getDimensionPixelSize(R.styleable.ZXingView_zx_rect_width, 0);
		this.mRectHeight = ta.getDimensionPixelSize(R.styleable.ZXingView_zx_rect_height, 0);

		this.mAspectRatio = ta.getFloat(R.styleable.ZXingView_zx_aspect_ratio, 0);

		this.mRectAspectRatio = ta.getFloat(R.styleable.ZXingView_zx_rect_aspect_ratio, 0);

		this.mRectWidthPercent = ta.getFloat(R.styleable.ZXingView_zx_rect_width_percent, 0);
		this.mRectHeightPercent = ta.getFloat(R.styleable.ZXingView_zx_rect_height_percent, 0);

		this.mHorizontalAlign = ta.getInt(R.styleable.ZXingView_zx_rect_horizontal_align, 0);
		this.mVerticalAlign = ta.getInt(R.styleable.ZXingView_zx_rect_vertical_align, 0);

		int maskColor = ta.getColor(R.styleable.ZXingView_zx_mask_color, ContextCompat.getColor(context, R.color.zx_mask_color));

		int borderColor = ta.getColor(R.styleable.ZXingView_zx_border_color, ContextCompat.getColor(context, R.color.zx_border_color));

		int borderLength = ta.getDimensionPixelSize(R.styleable.ZXingView_zx_border_length, getResources().getDimensionPixelOffset(R.dimen.zx_border_length));

		int borderWidth = ta.getDimensionPixelSize(R.styleable.ZXingView_zx_border_width, getResources().getDimensionPixelOffset(R.dimen.zx_border_width));

		int animDuration = ta.getInt(R.styleable.ZXingView_zx_anim_duration, getResources().getInteger(R.integer.zx_anim_duration));

		Drawable scanLineDrawable = ta.getDrawable(R.styleable.ZXingView_zx_scan_line_drawable);

		this.mViewfinderView.setScanLineDrawable(scanLineDrawable);

		this.mViewfinderView.setBorderColor(borderColor);

		this.mViewfinderView.setMaskColor(maskColor);

		this.mViewfinderView.setBorderLength(borderLength);

		this.mViewfinderView.setBorderWidth(borderWidth);

		this.mViewfinderView.setAnimationDuration(animDuration);

		// Every attribute must be read before this line, because the TypedArray cannot be used
		// once recycled.
		ta.recycle();

		// Added in this order so the viewfinder draws over the preview.
		addView(this.mPreviewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(this.mViewfinderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		this.mBeepManager = new BeepManager(getContext());
		this.mCameraManager = new CameraManager(getContext());
	}

	/**
	 * Sizes the view, then derives the scan rectangle from the measured size and hands it to the
	 * viewfinder.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (this.mAspectRatio != 0.0f)
		{
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			int heightSize = (int)(widthSize / this.mAspectRatio);
			// 1073741824 is MeasureSpec.EXACTLY, so both sides are forced. For example, width 1080
			// with ratio 0.75 gives height 1440.
			super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, 1073741824), MeasureSpec.makeMeasureSpec(heightSize, 1073741824));
		}
		else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		int rw = this.mRectWidth;
		int rh = this.mRectHeight;

		// A percent overrides the fixed size. For example, width 1080 at 0.6 gives rw 648.
		if (this.mRectWidthPercent != 0f)
		{
			rw = (int)(width * this.mRectWidthPercent);
		}
		if (this.mRectHeightPercent != 0f)
		{
			rh = (int)(height * this.mRectHeightPercent);
		}

		// Fills in one missing side from the other. For example, rh 600 with ratio 1.5 gives rw
		// 900, and rw 900 gives rh 600.
		if (this.mRectAspectRatio != 0f)
		{
			if ((rw == 0) && (rh != 0))
			{
				rw = (int)(rh * this.mRectAspectRatio);
			}
			else if ((rh == 0) && (rw != 0))
			{
				rh = (int)(rw / this.mRectAspectRatio);
			}
		}

		// Without both sides, setFrameRect is not called and the viewfinder keeps whatever frame
		// it already had.
		if ((rw == 0) || (rh == 0))
		{
			return;
		}

		rw = Math.min(width, rw);
		rh = Math.min(height, rh);

		int l = 0;
		int t = 0;
		int r = 0;
		int b = 0;

		// The left margin shifts the rectangle right and the right margin shifts it left. For
		// example, width 1080, rw 648 and marginLeft 40 give l 256 and r 904. Align values other
		// than 0 to 2 leave that axis at 0.
		if (this.mHorizontalAlign == 0)
		{
			l = (width - rw) / 2 + this.mRectMarginLeft - this.mRectMarginRight;
			r = l + rw;
		}
		else if (this.mHorizontalAlign == 1)
		{
			l = this.mRectMarginLeft - this.mRectMarginRight;
			r = l + rw;
		}
		else if (this.mHorizontalAlign == 2)
		{
			// Right alignment pins the right edge to the view width before the margins shift it.
			r = width + this.mRectMarginLeft - this.mRectMarginRight;
			l = r - rw;
		}

		if (this.mVerticalAlign == 0)
		{
			t = (height - rh) / 2 + this.mRectMarginTop - this.mRectMarginBottom;
			b = t + rh;
		}
		else if (this.mVerticalAlign == 1)
		{
			t = this.mRectMarginTop - this.mRectMarginBottom;
			b = t + rh;
		}
		else if (this.mVerticalAlign == 2)
		{
			b = height + this.mRectMarginTop - this.mRectMarginBottom;
			t = b - rh;
		}

		this.mViewfinderView.setFrameRect(l, t, r, b);
	}

	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Preview rendering follows window attachment, independent of whether a scan is running.
		this.mPreviewView.onResume();
	}

	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (mBeepManager != null)
		{
			mBeepManager.close();
		}
		this.mPreviewView.onPause();
	}

	/**
	 * Repeated calls while scanning do nothing. If the surface is not ready yet, opening is left
	 * to the listener below.
	 */
	public void startScan()
	{
		if (this.isScanning)
		{
			return;
		}
		isScanning = true;

		SurfaceTexture surfaceTexture = this.mPreviewView.getSurfaceTexture();
		if (surfaceTexture != null)
		{
			initCamera(surfaceTexture, getWidth(), getHeight());
		}
		else
		{
			this.mPreviewView.setSurfaceTextureListener(new PreviewView.SurfaceTextureListener()
			{
				public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
				{
					// A stopScan before the surface arrives clears the flag, so the late callback
					// does not open the camera.
					if (ZXingView.this.isScanning)
					{
						ZXingView.this.initCamera(surface, width, height);
					}
				}
			});
		}
	}

	/**
	 * The isOpen check keeps a second caller from reopening the driver. On any failure the driver
	 * is closed and the flag is cleared, so a later startScan can try again.
	 */
	private void initCamera(SurfaceTexture surfaceTexture, int width, int height) {
		if (surfaceTexture == null)
		{
			throw new IllegalStateException("No SurfaceTexture provided");
		}
		if (this.mCameraManager.isOpen()) {
			return;
		}
		try {
			this.mCameraManager.openDriver(surfaceTexture, width, height);
			// The preview is sized to the camera's on-screen preview dimensions reported after
			// openDriver.
			this.mPreviewView.startPreview(this.mCameraManager.getPreviewWidthOnScreen(), this.mCameraManager.getPreviewHeightOnScreen());
			// The handler is created once per scan session; stopScan sets it to null so the next
			// session builds a new one.
			if (this.mScanHandler == null) {
				this.mScanHandler = new ScanHandler(this, this.mCameraManager);
			}
			this.mViewfinderView.startMoveScanLine();
		}
		catch (Exception e) {
			e.printStackTrace();
			this.mCameraManager.closeDriver();
			isScanning = false;
		}
	}

	public void pauseRender()
	{
		this.mPreviewView.pauseRender();
	}

	public void resumeRender()
	{
		this.mPreviewView.resumeRender();
	}

	/**
	 * The scan line stops and the handler is quit and dropped before the driver closes, leaving
	 * nothing in this view holding the old session.
	 */
	public void stopScan()
	{
		if (!this.isScanning) {
			return;
		}
		isScanning = false;

		this.mViewfinderView.stopMoveScanLine();
		if (this.mScanHandler != null)
		{
			this.mScanHandler.quitSynchronously();
			this.mScanHandler = null;
		}
		this.mCameraManager.closeDriver();
	}

	public void smoothZoom()
	{
		if (this.isScanning)
		{
			this.mPreviewView.smoothZoom();
		}
	}

	public void setTorch(boolean isOn)
	{
		if (this.mCameraManager != null)
		{
			this.mCameraManager.setTorch(isOn);
		}
	}

	public boolean isScanning()
	{
		return this.isScanning;
	}

	public void toggleScan() {
		if (this.isScanning)
		{
			stopScan();
		}
		else
		{
			startScan();
		}
	}

	public Context context()
	{
		return getContext();
	}

	/**
	 * Returns null whenever no scan session is running.
	 */
	public Handler getScanHandler()
	{
		return this.mScanHandler;
	}

	public void setFullScan(boolean isFullScan)
	{
		this.isFullScan = isFullScan;
	}

	/**
	 * Maps the on-screen scan rectangle into preview coordinates. ratio is the smaller of preview
	 * size over view size per axis. deltaX and deltaY centre the scaled preview, and the result is
	 * divided by previewScale. With a 1080x1920 view and preview at scale 2, ratio is 1 and deltaX
	 * is 540, so left 256 becomes (256+540)/2 = 398.
	 */
	public Rect getFramingRectInPreview()
	{
		int height;
		int width = this.mViewfinderView.getWidth();
		height = this.mViewfinderView.getHeight();

		Rect framingRect;
		// Full scan uses the whole viewfinder only once it has a real size; otherwise it falls
		// back to the frame rectangle, which may be null.
		if ((this.isFullScan) && (width != 0) && (height != 0))
		{
			framingRect = new Rect(0, 0, width, height);
		}
		else
		{
			framingRect = this.mViewfinderView.getFrameRect();
		}

		if (framingRect == null) {
			return null;
		}

		int previewWidthOnScreen = this.mCameraManager.getPreviewWidthOnScreen();
		int previewHeightOnScreen = this.mCameraManager.getPreviewHeightOnScreen();
		float previewScale = this.mPreviewView.getPreviewScale();

		float widthRatio = (float) previewWidthOnScreen / width;
		float heightRatio = (float) previewHeightOnScreen / height;

		float ratio = Math.min(widthRatio, heightRatio);
		float deltaX = (previewWidthOnScreen * previewScale - width * ratio) / 2.0f;
		float deltaY = (previewHeightOnScreen * previewScale - height * ratio) / 2.0f;

		int left = (int)((framingRect.left * ratio + deltaX) / previewScale);
		int right = (int)((framingRect.right * ratio + deltaX) / previewScale);
		int top = (int)((framingRect.top * ratio + deltaY) / previewScale);
		int bottom = (int)((framingRect.bottom * ratio + deltaY) / previewScale);

		ToggleLog.d(TAG, "scale:" + previewScale + "previewWidthOnScreen:" + previewWidthOnScreen + " previewHeightOnScreen:" + previewHeightOnScreen + " left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);
		return new Rect(left, top, right, bottom);
	}

	public CameraManager getCameraManager()
	{
		return this.mCameraManager;
	}

	public Decoder getCustomDecoder()
	{
		return this.mCustomDecoder;
	}

	/**
	 * Steps run in a fixed order: optional beep, then the listener, then an optional restart. The
	 * listener sees the result before scanning resumes.
	 */
	public void handleResult(Object result, boolean isOpenCamera, boolean isPlayBeep)
	{
		if (isPlayBeep)
		{
			this.mBeepManager.playBeepSoundAndVibrate();
		}
		if (this.mOnResultListener != null)
		{
			this.mOnResultListener.handleResult(result);
		}
		if (isOpenCamera)
		{
			restartPreviewAndDecode();
		}
	}

	private void restartPreviewAndDecode()
	{
		// The restart is skipped after stopScan, because the flag is false and the handler is
		// null. Otherwise restart_preview is sent after 800 ms.
		if ((this.isScanning) && (this.mScanHandler != null))
		{
			this.mScanHandler.sendEmptyMessageDelayed(R.id.restart_preview, 800L);
		}
	}

	public void setResultListener(OnResultListener onResultListener)
	{
		this.mOnResultListener = onResultListener;
	}

	public void setCustomDecoder(Decoder customDecoder)
	{
		// The decoder is only stored here; getCustomDecoder hands it out.
		this.mCustomDecoder = customDecoder;
	}

	/**
	 * Receives each result as a plain Object, so the listener must know its actual type.
	 */
	public abstract interface OnResultListener
	{
		public abstract void handleResult(Object paramObject);
	}
}
