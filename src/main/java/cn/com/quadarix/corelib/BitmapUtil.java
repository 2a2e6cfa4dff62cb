package cn.com.quadarix.corelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BitmapUtil {
	/**
	 * pix starts at zero, and OR-ing each channel with 0xff forces 255. Every pixel ends up opaque
	 * white, 0xFFFFFFFF.
	 */
	public static Bitmap createBlankBitmap(int w, int h) {
		Bitmap bt = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		int[] pix = new int[w * h];

		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int index = y * w + x;
				int r;
				int g;
				int b;
				r = ((pix[index] >> 16) & 0xff) | 0xff;
				g = ((pix[index] >> 8) & 0xff) | 0xff;
				b = (pix[index] & 0xff) | 0xff;
				pix[index] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		bt.setPixels(pix, 0, w, 0, 0, w, h);

		return bt;
	}

	/**
	 * Reset picture size
	 * @param bitmap
	 * @param newWidth
	 *            : width we want adjust to
	 * @param newHeight
	 *            : height we want adjust to
	 * @return
	 */

	public static Bitmap reSizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		// This scales to exactly newWidth by newHeight, ignoring aspect ratio, and keeps the
		// source bitmap's config.
		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Rect dst = new Rect(0, 0, newWidth, newHeight);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);// new painter with
															// anti-alias and filter
		int width = dst.width();
		int height = dst.height();
		Bitmap.Config target_config = bitmap.getConfig();

		// new pic content
		Bitmap newbitmap = Bitmap.createBitmap(width, height, target_config);
		Canvas canvas = new Canvas(newbitmap);
		canvas.drawBitmap(bitmap, src, dst, paint);
		return newbitmap;
	}

	private static Bitmap createTinyBitmap(Bitmap origin) {
		return reSizeBitmap(origin, 64, 64);
	}

	/**
	 * Convert BMP to Black&White
	 *
	 * @param origin
	 * @return
	 */
	public static int[] ConvertToBW(Bitmap origin) {
		int w;
		int h;
		int[] data;
		int[] dary;
		int[] bw;
		int threshold;
		int color;
		int alpha;
		int red;
		int green;
		int blue;
		int offset;
		Bitmap bt;
		bt = createTinyBitmap(origin);

		w = bt.getWidth();
		h = bt.getHeight();
		data = new int[w * h];
		dary = new int[w * h];

		bt.getPixels(data, 0, w, 0, 0, w, h); // store all pixels
		bt.recycle();
		// gray computation
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				offset = y * w + x;

				alpha = 0xFF << 24;
				red = ((data[offset] & 0x00FF0000) >> 16);
				green = ((data[offset] & 0x0000FF00) >> 8);
				blue = data[offset] & 0x000000FF;

				// These are luma weights. Example: pure red (255, 0, 0) gives 76.
				color = (int) ((red * 0.3) + (green * 0.59) + (blue * 0.11));
				color = alpha | (color << 16) | (color << 8) | color;
				dary[offset] = color;
			}
		// get threshold by compute all grays
		threshold = getThreshold(dary, w, h);
		Log.d("StartIPrint", "throsh " + threshold);
		System.gc();
		// compute black and white
		w = origin.getWidth();
		h = origin.getHeight();
		data = new int[w * h];
		bw = new int[w * h];

		origin.getPixels(data, 0, w, 0, 0, w, h);
		origin.recycle();
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				offset = y * w + x;

				alpha = 0xFF << 24;
				red = ((data[offset] & 0x00FF0000) >> 16);
				green = ((data[offset] & 0x0000FF00) >> 8);
				blue = data[offset] & 0x000000FF;

				color = (int) ((red * 0.3) + (green * 0.59) + (blue * 0.11));
				color = alpha | (color << 16) | (color << 8) | color;
				bw[offset] = color;
			}
		// black and white
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				offset = y * w + x;

				if ((bw[offset] & 0xFF) > threshold) {
					bw[offset] = 0xFFFFFFFF;
				} else {

					// Black is stored as 0, which is the value getBlankInfo tests for.
					bw[offset] = 0x00000000;
				}
			}

		System.gc();
		return bw;
	}

	/**
	 * choose a int between 0 and 255 as threshold
	 */
	private static int getThreshold(int[] data, int w, int h) {

		int dataLength = data.length;

		// It used to store the middle temp value
		int[] temp = new int[dataLength];

		// gray value, taken from the red channel
		for (int i = 0; i < data.length; i++)
			temp[i] = (data[i] >> 16) & 0xFF;

		// used to stored data above threshold
		List<Integer> temp_more = new ArrayList<Integer>();
		// used to store data below(or equal) threshold
		List<Integer> temp_less = new ArrayList<Integer>();

		// initial threshold
		int threshold = 127;
		int lastThreshold = 0;

		// iterate until the threshold no longer changes
		while (lastThreshold != threshold) {

			for (int i = 0; i < dataLength; i++) {
				if (temp[i] > 32768) {
					Log.i("temp.length", String.valueOf(temp[i]));
				}

				// segment between pixelMin and threshold
				if (temp[i] <= threshold) {
					temp_less.add(temp[i]);
				} else { // segment between threshold and pixelMax
					temp_more.add(temp[i]);
				}
			}

			// a uniform image leaves one segment empty; keep the current threshold
			if (temp_less.isEmpty() || temp_more.isEmpty()) {
				lastThreshold = threshold;
				break;
			}

			// average values of the two segments
			int lessMean = getMeans(temp_less);
			int moreMean = getMeans(temp_more);

			// clear the storage
			temp_less.clear();
			temp_more.clear();

			// new a threshold
			lastThreshold = threshold;
			threshold = (lessMean + moreMean) / 2;
		}

		long startTime = System.currentTimeMillis();
		System.out.println("Final threshold  = " + lastThreshold);
		long endTime = System.currentTimeMillis();
		System.out.println("Time consumes : " + (endTime - startTime));
		return lastThreshold;
	}

	/**
	 * An empty list makes the division throw ArithmeticException.
	 */
	private static int getMeans(List<Integer> list) {
		int result = 0;
		int size = list.size();
		for (Integer I : list) {
			result += I;
		}
		Log.d("StartDebug", "result = " + result + " size = " + size);

		return result / size;
	}

	/**
	 * for each row, whether it contains no black pixel
	 * 
	 * @param data
	 * @param w
	 * @param h
	 * @return
	 */
	public static boolean[] getBlankInfo(int[] data, int w, int h) {
		// A row counts as blank when none of its pixels is exactly 0. data must hold at least w *
		// h entries.
		boolean[] blankInfo = new boolean[h];
		for (int i = 0; i < h; i++) {
			boolean isAllBlank = true;
			for (int j = 0; j < w; j++) {
				if (data[i * w + j] == 0) {
					isAllBlank = false;
					break;
				}
			}
			blankInfo[i] = isAllBlank;
		}
		return blankInfo;
	}

}
