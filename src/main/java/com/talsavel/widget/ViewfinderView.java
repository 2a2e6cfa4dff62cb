/*
 * Draws the scanning overlay: a mask outside a frame rect, corner brackets, and a scan-line
 * bitmap. While scanning, the line sweeps up and down inside the frame on an animator that repeats
 * forever and reverses each time. Nothing is drawn until setFrameRect supplies the frame, and only
 * while setRectVisible is true. disableScan instead fills the whole view with the mask color and
 * cancels the animation. startMoveScanLine and stopMoveScanLine toggle isScanning, and onDraw
 * restarts the animator whenever scanning is on but the animator is not running.
 */
package com.talsavel.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.eltara.scanner.R;

final class ViewfinderView extends View {
	private Paint mPaint;
	private int mMaskColor;
	private int mBorderColor;
	private int mBorderLength;
	private int mBorderWidth;
	/**
	 * Set only from a BitmapDrawable; any other drawable leaves the current bitmap unchanged,
	 * which may be none.
	 */
	private Bitmap mScanLineBitmap;
	/**
	 * Top y of the moving line in view coordinates, written by the animator's update listener.
	 */
	private int mScanLineTop;
	private ValueAnimator mScanLineAnimator;
	private Rect mFrameRect;
	private final Rect mScanLineMoveArea = new Rect();   //扫描线上下移动区域
	private int mAnimationDuration;
	private boolean mRectVisible = true;
	private boolean isScanning = false;
	private boolean isEnableScan = true;

	public ViewfinderView(Context context) {
		super(context);
		init();
	}

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Resources resources = getResources();
		mMaskColor = resources.getColor(R.color.zx_mask_color);
		mBorderColor = resources.getColor(R.color.zx_border_color);
		// getDimensionPixelOffset truncates to whole pixels, while getDimensionPixelSize rounds
		// and yields at least 1 for a non-zero size.
		mBorderLength = resources.getDimensionPixelOffset(R.dimen.zx_border_length);
		mBorderWidth = resources.getDimensionPixelSize(R.dimen.zx_border_width);
		mAnimationDuration = resources.getInteger(R.integer.zx_anim_duration);
		mScanLineTop = 0;
		Drawable scanLineDrawable = resources.getDrawable(R.drawable.zx_scan_line);
		setScanLineDrawable(scanLineDrawable);
	}

	public void setMaskColor(int maskColor) {
		this.mMaskColor = maskColor;
	}

	public void setScanLineDrawable(Drawable scanLineDrawable) {
		if (scanLineDrawable instanceof BitmapDrawable) {
			mScanLineBitmap = ((BitmapDrawable) scanLineDrawable).getBitmap();
		}
	}

	public void setBorderColor(int borderColor) {
		this.mBorderColor = borderColor;
	}

	public void setBorderWidth(int borderWidth) {
		this.mBorderWidth = borderWidth;
	}

	public void setBorderLength(int borderLength) {
		this.mBorderLength = borderLength;
	}

	public void setAnimationDuration(int animDuration) {
		this.mAnimationDuration = animDuration;
	}

	/**
	 * The setters do not invalidate the view, so a change shows on the next draw.
	 */
	public void setFrameRect(int startX, int startY, int endX, int endY) {
		mFrameRect = new Rect(startX, startY, endX, endY);
	}

	public Rect getFrameRect() {
		return mFrameRect;
	}

	public void setRectVisible(boolean rectVisible) {
		this.mRectVisible = rectVisible;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (!mRectVisible) {//不绘制框
			return;
		}
		Rect frame = mFrameRect;
		if (frame == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		mPaint.setColor(mMaskColor);
		if (!isEnableScan) {
			if (mScanLineAnimator != null && mScanLineAnimator.isRunning()) {
				mScanLineAnimator.cancel();
			}
			canvas.drawColor(mMaskColor);
			return;
		}
		// Four mask bands (above, left, right and below the frame) leave the frame itself
		// uncovered.
		canvas.drawRect(0, 0, width, frame.top, mPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
		canvas.drawRect(0, frame.bottom, width, height, mPaint);


		mPaint.setColor(mBorderColor);
		mPaint.setStrokeWidth(mBorderWidth);

		// Each corner is two filled rects, one horizontal arm and one vertical arm. Worked
		// example: with length 40 and width 6, the top-left corner is 40×6 plus 6×40.
		canvas.drawRect(frame.left, frame.top, frame.left + mBorderLength, frame.top + mBorderWidth, mPaint);
		canvas.drawRect(frame.left, frame.top, frame.left + mBorderWidth, frame.top + mBorderLength, mPaint);
		canvas.drawRect(frame.right - mBorderLength, frame.top, frame.right, frame.top + mBorderWidth, mPaint);
		canvas.drawRect(frame.right - mBorderWidth, frame.top, frame.right, frame.top + mBorderLength, mPaint);
		canvas.drawRect(frame.left, frame.bottom - mBorderWidth, frame.left + mBorderLength, frame.bottom, mPaint);
		canvas.drawRect(frame.left, frame.bottom - mBorderLength, frame.left + mBorderWidth, frame.bottom, mPaint);
		canvas.drawRect(frame.right - mBorderLength, frame.bottom - mBorderWidth, frame.right, frame.bottom, mPaint);
		canvas.drawRect(frame.right - mBorderWidth, frame.bottom - mBorderLength, frame.right, frame.bottom, mPaint);

		if (mScanLineBitmap != null) {
			// 要绘制的内容区域，即扫描线上下可以移动的区域
			mScanLineMoveArea.left = frame.left;
			mScanLineMoveArea.right = frame.right;

			// 绘制扫描线
			int scanLineHeight = mScanLineBitmap.getHeight();
			if (isScanning) {
				if (mScanLineAnimator == null || !mScanLineAnimator.isRunning()) {
					startMoveScanLine();   //启动移动动画
					// The line is skipped for this frame; the animator's first update triggers the
					// redraw that shows it.
					return;
				} else {
					mScanLineMoveArea.top = mScanLineTop;
					mScanLineMoveArea.bottom = mScanLineTop + scanLineHeight;
				}
			} else {
				// Worked example: when idle, the line is centered; with centerY 500 and a bitmap
				// 10 high it spans 495 to 505.
				mScanLineMoveArea.top = frame.centerY() - (scanLineHeight / 2);
				mScanLineMoveArea.bottom = frame.centerY() + (scanLineHeight / 2);

			}
			// A null source rect draws the whole bitmap, stretched to the frame's width.
			canvas.drawBitmap(mScanLineBitmap, null, mScanLineMoveArea, mPaint);
		}
	}

	public void startMoveScanLine() {
		// Set before the early returns, so onDraw keeps calling this method while scanning stays
		// on.
		isScanning = true;
		if (mScanLineAnimator != null && mScanLineAnimator.isRunning()) {
			return;
		}
		if (mFrameRect == null) {
			return;
		}
		int scanLineStartPosition = mFrameRect.top;
		// Worked example: with a frame from 200 to 800 and a bitmap 20 high, the line's top moves
		// between 200 and 780.
		int scanLineEndPosition = mFrameRect.bottom - mScanLineBitmap.getHeight();
		// If the frame is no taller than the bitmap, no animator is created.
		if (scanLineStartPosition < scanLineEndPosition) {  //扫描线上下可以移动的区域
			mScanLineAnimator = ValueAnimator.ofInt(scanLineStartPosition, scanLineEndPosition);
			mScanLineAnimator.setDuration(mAnimationDuration);
			mScanLineAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
			mScanLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
			mScanLineAnimator.setRepeatMode(ValueAnimator.REVERSE);
			mScanLineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					mScanLineTop = (Integer) animation.getAnimatedValue();
					// Redraws only the area inside the border strokes; postInvalidate may be
					// called from any thread.
					postInvalidate(mFrameRect.left + mBorderWidth, mFrameRect.top + mBorderWidth, mFrameRect.right - mBorderWidth, mFrameRect.bottom - mBorderWidth);
				}
			});
			mScanLineAnimator.start();
		}
	}

	public void stopMoveScanLine() {
		isScanning = false;
		if (mScanLineAnimator != null && mScanLineAnimator.isRunning()) {
			mScanLineAnimator.cancel();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// isScanning is kept, so the next draw after reattaching restarts the line.
		if (mScanLineAnimator != null) {
			mScanLineAnimator.cancel();
		}
		super.onDetachedFromWindow();
	}

	public void enableScan() {
		// Redraws only when the state actually changes.
		if (!isEnableScan) {
			isEnableScan = true;
			postInvalidate();
		}
	}

	public void disableScan() {
		if (isEnableScan) {
			isEnableScan = false;
			postInvalidate();
		}
	}
}
