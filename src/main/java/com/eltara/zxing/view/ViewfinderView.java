package com.eltara.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.eltara.zxing.camera.CameraManager;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder corners and partial
 * transparency outside it, as well as the laser scanner animation.
 */
public final class ViewfinderView extends View {

	/**
	 * One step per frame every ANIMATION_DELAY, so eight steps make an 800 ms pulse.
	 */
	private static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192, 128, 64 };
	private static final long ANIMATION_DELAY = 100L;
	private static final int OPAQUE = 0xFF;

	private final Paint paint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	
	private final int laserColor;
	private int scannerAlpha;
	

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Initialize these once for performance rather than calling them every time in onDraw().
		paint = new Paint();
		getResources();
		maskColor = Color.parseColor("#60000000");
		resultColor = Color.parseColor("#b0000000");
		frameColor = Color.parseColor("#ff000000");
		laserColor = Color.parseColor("#ffff0000");
		
		
		scannerAlpha = 0;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// With no framing rect nothing is drawn and no further redraw is scheduled.
		Rect frame = CameraManager.get().getFramingRect();
		if (frame == null) {
			return;
		}
		
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		
		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		
		// Four non-overlapping bands around the frame: the full-width top, left and right strips
		// between top and bottom, then the full-width bottom.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(OPAQUE);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {
			drawBorder(canvas, frame);
			// Draw a red "laser scanner" line through the middle to show decoding is active
			paint.setColor(laserColor);
			// setColor just reset alpha to the laser's 0xff, so setAlpha must come after it.
			paint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
			scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
			// The laser is 3 px tall around the middle, e.g. top 100 and height 300 give middle
			// 250 and rows 249 to 251.
			int middle = frame.height() / 2 + frame.top;
			canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);

			// Request another update at the animation interval, but only repaint the laser line,
			// not the entire viewfinder mask.
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
		}
	}
	
	/**
	 * Draws four L-shaped corner brackets just outside the frame. They are 4 px thick, and each
	 * arm is a quarter of the frame height, e.g. height 400 gives arms of 100.
	 */
	private void drawBorder(Canvas canvas, Rect rect) {
		int height = rect.bottom - rect.top;
		int width = 4;
		int length = height / 4;
		int blue = Color.parseColor("#55ffff");
		// This changes the shared paint's color; onDraw sets the laser color again after this
		// call.
		paint.setColor(blue);
		//左上角竖线
		Path left_path= new Path();
		left_path.moveTo(rect.left, rect.top);
		left_path.lineTo(rect.left, rect.top + length);
		left_path.lineTo(rect.left - width, rect.top + length);
		left_path.lineTo(rect.left - width, rect.top - width);
		left_path.lineTo(rect.left + length, rect.top - width);
		left_path.lineTo(rect.left + length, rect.top);
		left_path.close();
		canvas.drawPath(left_path, paint);
		//右上角竖线
		Path right_path= new Path();
		right_path.moveTo(rect.right, rect.top);
		right_path.lineTo(rect.right, rect.top + length);
		right_path.lineTo(rect.right + width, rect.top + length);
		right_path.lineTo(rect.right + width, rect.top - width);
		right_path.lineTo(rect.right - length, rect.top - width);
		right_path.lineTo(rect.right - length, rect.top);
		right_path.close();
		canvas.drawPath(right_path, paint);
		//左下角竖线
		Path left_bottom_path= new Path();
		left_bottom_path.moveTo(rect.left, rect.bottom);
		left_bottom_path.lineTo(rect.left, rect.bottom - length);
		left_bottom_path.lineTo(rect.left - width, rect.bottom - length);
		left_bottom_path.lineTo(rect.left - width, rect.bottom + width);
		left_bottom_path.lineTo(rect.left + length, rect.bottom + width);
		left_bottom_path.lineTo(rect.left + length, rect.bottom);
		left_bottom_path.close();
		canvas.drawPath(left_bottom_path, paint);

		//右下角竖线
		Path right_bottom_path= new Path();
		right_bottom_path.moveTo(rect.right, rect.bottom);
		right_bottom_path.lineTo(rect.right, rect.bottom - length);
		right_bottom_path.lineTo(rect.right + width, rect.bottom - length);
		right_bottom_path.lineTo(rect.right + width, rect.bottom + width);
		right_bottom_path.lineTo(rect.right - length, rect.bottom + width);
		right_bottom_path.lineTo(rect.right - length, rect.bottom);
		right_bottom_path.close();
		canvas.drawPath(right_bottom_path, paint);
	}

	public void drawViewfinder() {
		// Clearing the bitmap returns to mask-and-laser drawing and restarts the animation loop.
		resultBitmap = null;
		invalidate();
	}

	/**
	 * Draw a bitmap inside the framing rect instead of the live scanning display.
	 *
	 * @param barcode An image of the decoded barcode.
	 */
	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}
	
}
