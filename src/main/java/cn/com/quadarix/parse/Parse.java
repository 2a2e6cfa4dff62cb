/*
 * Loads a document from a file path, PDF bytes or a bitmap, then renders its pages into bitmaps of
 * requested pixel sizes for preview and printing. IsAcceptFile picks the type from the extension
 * and stores it in mType, which ParseFile then switches on. PDFs are opened through MuPDFCore, and
 * images become mParseImage. Each rendering method checks muPDFCore before mParseImage, so a PDF
 * source wins if both are set. Clip rectangles are fractions of the page size, scaled to pixels.
 */
package cn.com.quadarix.parse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import cn.com.quadarix.corelib.BitmapUtil;
import cn.com.quadarix.startprint.priv.StartPrintUtil;

import com.artifex.mupdflib.MuPDFCore;

public class Parse {
	private static final String mAcceptPDF = "pdf";
	/**
	 * Extensions are compared lowercased and without the dot against these lists.
	 */
	private static final String mAcceptImage[] = { "bmp", "jpg", "jpeg", "png" };
	private static final String mAcceptWord[] = { "doc" };
	private String mPath;
	private ParseType mType;
	/**
	 * Starts true, and only ParseFile clears it, so the bitmap and byte-array paths always report
	 * success.
	 */
	private boolean mParseSucceed = true;
	private Bitmap mParseImage;
	private MuPDFCore muPDFCore;
	private Context mContext;
	private int maxImagePixel = 3686400;

	public Parse(Context context) {
		mContext = context;
	}

	public Parse(Context context, String filePath) throws Exception {
		mContext = context;
		ParseFile(filePath);
	}

	public Parse(Context context, Bitmap bitmap) throws Exception {
		mContext = context;
		ParseBitmap(bitmap);
	}

	/**
	 * Opens a PDF held in memory; unlike ParseFile, exceptions from MuPDFCore propagate to the
	 * caller.
	 */
	public void ParsePdfBiny(byte data[]) throws Exception {
		mType = ParseType.PDF;
		muPDFCore = new MuPDFCore(mContext, data, null);
	}

	public void ParseBitmap(Bitmap bitmap) throws Exception {
		mType = ParseType.Image;
		mParseImage = bitmap;
	}

	public void ParseFile(final String filePath) throws Exception {
		// IsAcceptFile sets mType as a side effect, and the switch below depends on that.
		boolean accept = IsAcceptFile(filePath);
		if (accept) {
			this.mPath = filePath;

			switch (mType) {
			case PDF:
				try {
					muPDFCore = new MuPDFCore(mContext, mPath);
				} catch (Throwable e) {
					e.printStackTrace();
					mParseSucceed = false;
				}
				break;
			case Image:
				// If decoding fails, mParseImage is null while mParseSucceed stays true, and
				// countPages then returns -1.
				mParseImage = BitmapFactory.decodeFile(mPath);
				break;
			default:
				break;
			}
		} else {
			mParseSucceed = false;
		}
	}

	public boolean getParseSucceed() {
		return mParseSucceed;
	}

	/**
	 * An image counts as one page; -1 means nothing was loaded, which includes an accepted Word
	 * file.
	 */
	public int countPages() {
		if (muPDFCore != null) {
			return muPDFCore.countPages();
		} else if (mParseImage != null) {
			return 1;
		} else {
			return -1;
		}
	}

	/**
	 * Returns null when neither source is loaded.
	 */
	public PointF getPageSize(int pageIndex) {
		if (muPDFCore != null) {
			return muPDFCore.getPageSize(pageIndex);
		} else if (mParseImage != null) {
			return new PointF(mParseImage.getWidth(), mParseImage.getHeight());
		}
		return null;
	}

	/**
	 * The source is stretched to exactly pointSize with no aspect correction, and the intermediate
	 * bitmap is recycled after copying.
	 */
	synchronized public Bitmap getPageBitmap(int pageIndex, Point pointSize) {
		Log.d("StartIPrint", "Parse getPageBitmap Begin");
		Bitmap cnt = BitmapUtil.createBlankBitmap(pointSize.x, pointSize.y);
		if (muPDFCore != null) {
			muPDFCore.drawSinglePage(pageIndex, cnt, pointSize.x, pointSize.y);
		} else if (mParseImage != null) {
			Rect ssrc = new Rect(0, 0, mParseImage.getWidth(),
					mParseImage.getHeight());
			Rect sdst = new Rect(0, 0, pointSize.x, pointSize.y);
			Canvas sCanvas = new Canvas(cnt);
			sCanvas.drawBitmap(mParseImage, ssrc, sdst, null);
		}
		// copy the page into a fresh ARGB_8888 bitmap
		Rect rect = new Rect(0, 0, cnt.getWidth(), cnt.getHeight());
		Bitmap mirco = Bitmap.createBitmap(cnt.getWidth(), cnt.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mirco);
		canvas.drawBitmap(cnt, rect, rect, null);
		cnt.recycle();
		cnt = null;
		Log.d("StartIPrint", "Parse getPageBitmap End");
		return mirco;
	}

	/**
	 * clipRect is a fraction of the page. For pointSize 1000x1400 and clip (0.1, 0.05, 0.9, 0.95),
	 * origClip is 100,70 to 900,1330: the page renders at 800x1260 and lands there, and the
	 * margins stay blank.
	 */
	synchronized public Bitmap getPrintBitmap(int pageIndex, Point pointSize,
			RectF clipRect) {
		Log.d("StartIPrint", "Parse getPageBitmap Begin");
		// create bitmap as paper page
		Bitmap cnt = BitmapUtil.createBlankBitmap(pointSize.x, pointSize.y);
		// original clip area before scale
		Rect origClip = new Rect();
		// The int cast truncates, so edges round toward zero.
		origClip.left = (int) (pointSize.x * clipRect.left + 0);
		origClip.right = (int) (pointSize.x * clipRect.right + 0);
		origClip.top = (int) (pointSize.y * clipRect.top + 0);
		origClip.bottom = (int) (pointSize.y * clipRect.bottom + 0);

		if (muPDFCore != null) {
			Bitmap clip = BitmapUtil.createBlankBitmap(origClip.width(),
					origClip.height());

			// render first
			muPDFCore.drawSinglePage(pageIndex, clip, origClip.width(),
					origClip.height());

			// then draw paper canvas
			Canvas canvas = new Canvas(cnt);
			Rect clipR = new Rect(0, 0, clip.getWidth(), clip.getHeight());
			canvas.drawBitmap(clip, clipR, origClip, null);
		} else if (mParseImage != null) {
			Rect ssrc = new Rect(0, 0, mParseImage.getWidth(),
					mParseImage.getHeight());
			Canvas sCanvas = new Canvas(cnt);
			// The whole image is stretched into origClip with bitmap filtering.
			sCanvas.drawBitmap(mParseImage, ssrc, origClip, new Paint(
					Paint.FILTER_BITMAP_FLAG));
		}
		Log.d("StartIPrint", "Parse getPageBitmap End");
		return cnt;
	}

	/**
	 * Same layout as the overload above, but the rendered content is rotated first. Whatever size
	 * rotateBitmap returns is scaled to fill origClip.
	 */
	synchronized public Bitmap getPrintBitmap(int pageIndex, Point pointSize,
			RectF clipRect, int rotate) {
		Log.d("StartIPrint", "Parse getPageBitmap Begin");
		// create bitmap as paper page
		Bitmap cnt = BitmapUtil.createBlankBitmap(pointSize.x, pointSize.y);
		// original clip area before scale
		Rect origClip = new Rect();
		origClip.left = (int) (pointSize.x * clipRect.left + 0);
		origClip.right = (int) (pointSize.x * clipRect.right + 0);
		origClip.top = (int) (pointSize.y * clipRect.top + 0);
		origClip.bottom = (int) (pointSize.y * clipRect.bottom + 0);

		if (muPDFCore != null) {
			Bitmap clip = BitmapUtil.createBlankBitmap(origClip.width(),
					origClip.height());

			// render first
			muPDFCore.drawSinglePage(pageIndex, clip, origClip.width(),
					origClip.height());

			// then rotate
			clip = StartPrintUtil.rotateBitmap(clip, rotate);
			// then draw paper canvas
			Canvas canvas = new Canvas(cnt);
			Rect clipR = new Rect(0, 0, clip.getWidth(), clip.getHeight());
			canvas.drawBitmap(clip, clipR, origClip, null);
		} else if (mParseImage != null) {
			Bitmap mirco = StartPrintUtil.rotateBitmap(mParseImage, rotate);
			Rect ssrc = new Rect(0, 0, mirco.getWidth(), mirco.getHeight());
			Canvas sCanvas = new Canvas(cnt);
			sCanvas.drawBitmap(mirco, ssrc, origClip, new Paint(
					Paint.FILTER_BITMAP_FLAG));
		}
		Log.d("StartIPrint", "Parse getPageBitmap End");
		return cnt;
	}

	/**
	 * Image-only: the output is scaled to pointSize.x wide with the image's aspect kept. For
	 * example, 600x1800 at width 1200 gives 1200x3600. Returns null for a PDF, and pageIndex and
	 * pointSize.y are unused.
	 */
	synchronized public Bitmap getPrintLongBitmap(int pageIndex,
			Point pointSize) {
		Bitmap cnt = null;
		if (muPDFCore == null && mParseImage != null) {
			int nx = pointSize.x;
			int ny = (int) ((float) pointSize.x * mParseImage.getHeight() / mParseImage
					.getWidth());

			cnt = BitmapUtil.reSizeBitmap(mParseImage, nx, ny);
		}
		return cnt;
	}

	/**
	 * When the clip is at least a page tall, the output grows to cBottom instead of the page
	 * height. With pointSize 1000x1400 and top 0.1, bottom 1.5, cTop is 140 and cBottom 2100, so
	 * the result is 1000x2100.
	 */
	synchronized public Bitmap getPrintLongBitmap(int pageIndex,
			Point pointSize, RectF clipRect) {
		Log.d("StartIPrint", "Parse getPageLongBitmap Begin");
		int cLeft = (int) (pointSize.x * clipRect.left);
		int cRight = (int) (pointSize.x * clipRect.right);
		int cWidth = cRight - cLeft;

		int cTop = (int) (pointSize.y * clipRect.top);
		int cBottom = (int) (pointSize.y * clipRect.bottom);
		int cHeight = cBottom - cTop;

		Bitmap cnt = null;
		if (muPDFCore != null) {
			// A clip exactly a page tall takes the long path here, but in the image branch it goes
			// to getPrintBitmap.
			if (cHeight < pointSize.y) {
				// Calling the synchronized getPrintBitmap from here works because Java monitors
				// are reentrant.
				cnt = getPrintBitmap(pageIndex, pointSize, clipRect);
			} else {
				Bitmap clip = BitmapUtil.createBlankBitmap(cWidth, cHeight);
				muPDFCore.drawSinglePage(pageIndex, clip, cWidth, cHeight);
				cnt = BitmapUtil.createBlankBitmap(pointSize.x, cBottom);

				Rect origClip = new Rect();
				origClip.left = cLeft + 0;
				origClip.right = cRight + 0;
				origClip.top = cTop + 0;
				origClip.bottom = cBottom + 0;

				Rect clipR = new Rect(0, 0, cWidth, cHeight);
				Canvas canvas = new Canvas(cnt);
				canvas.drawBitmap(clip, clipR, origClip, new Paint(
						Paint.FILTER_BITMAP_FLAG));

				// The canvas has already copied the pixels, so the temporary render can be freed.
				clip.recycle();
			}
		} else if (mParseImage != null) {
			if (cHeight <= pointSize.y) {
				cnt = getPrintBitmap(pageIndex, pointSize, clipRect);
			} else {
				cnt = BitmapUtil.createBlankBitmap(pointSize.x, cBottom);
				Rect origClip = new Rect();
				origClip.left = (int) (pointSize.x * clipRect.left + 0);
				origClip.right = (int) (pointSize.x * clipRect.right + 0);
				origClip.top = (int) (pointSize.y * clipRect.top + 0);
				origClip.bottom = (int) (pointSize.y * clipRect.bottom + 0);
				// The image is resized to exactly the clip size, so the draw below maps it one to
				// one.
				Bitmap cClip = BitmapUtil.reSizeBitmap(mParseImage, cWidth,
						cHeight);
				Canvas sCanvas = new Canvas(cnt);
				sCanvas.drawBitmap(cClip,
						new Rect(0, 0, cWidth, cHeight), origClip,
						new Paint(Paint.FILTER_BITMAP_FLAG));
			}

		}

		return cnt;
	}

	/**
	 * Null until a parse method or IsAcceptFile has set it.
	 */
	public ParseType getType() {
		return mType;
	}

	/**
	 * A throwaway instance with a null context is enough, since IsAcceptFile only touches mType.
	 */
	public static boolean IsAcceptFileType(String filePath) {
		Parse parse = new Parse(null);
		return parse.IsAcceptFile(filePath);
	}

	/**
	 * Takes the text after the last dot: "Scan.JPG" gives "jpg" and the Image type. A path with no
	 * dot compares the whole lowercased path.
	 */
	public boolean IsAcceptFile(final String filePath) {
		boolean accept = false;
		if (filePath != null && filePath.length() != 0) {
			// get extension
			String extension = filePath.substring(filePath.lastIndexOf(".") + 1)
					.toLowerCase();
			if (mAcceptPDF.equals(extension)) {
				mType = ParseType.PDF;
				accept = true;
			} else {
				for (String types : mAcceptImage) {
					if (types.equals(extension)) {
						mType = ParseType.Image;
						accept = true;
						break;
					}
				}
				// This still runs after an image match, but no extension appears in both lists, so
				// mType is unchanged.
				for (String types : mAcceptWord) {
					if (types.equals(extension)) {
						mType = ParseType.Word;
						accept = true;
						break;
					}
				}
			}
		}
		return accept;
	}
}
