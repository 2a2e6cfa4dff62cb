/*
 * Prepares Android bitmaps for printing. ConvertToBW turns an image into a black-and-white pixel
 * array, using an Otsu threshold measured on a 64x64 grayscale copy and then applied to every
 * full-size pixel. getBlankInfo marks the rows of that array that hold no black pixel. The other
 * helpers build an opaque white bitmap, rescale a bitmap, and dump a bitmap as a 24-bit BMP at a
 * fixed path. ConvertToBW recycles the bitmap it is given, so callers must not use that bitmap
 * afterwards.
 */
package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DriverUtil {

	public static Bitmap createBlankBitmap(int width, int height) {

		Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
		int bitmapColor[]	= new int[width * height];
		int r, g, b, a, rgb;
		for(int i = 0; i < height; ++i) {
			for(int j = 0; j < width; ++j) {

				a = 0xff;
				r = (bitmapColor[i*width+j]>>16) & 0xFF;
				r |= 0xff;
				g = (bitmapColor[i*width+j]>>8) & 0xFF;
				g |= 0xff;
				b = bitmapColor[i*width+j] & 0xFF;
				b |= 0xff;

				// The new array holds zeros, but OR-ing each channel with 0xff forces it to 255,
				// so every pixel becomes opaque white 0xFFFFFFFF.
				rgb = (a << 24) | (r << 16) | (g << 8) | b;
				bitmapColor[i*width+j] = rgb;
			}
		}
		newBmp.setPixels(bitmapColor, 0, width, 0, 0, width, height);
		return newBmp;
	}
	/**
	 * Stretches the whole source into a w by h bitmap of the same config, with anti-aliasing and
	 * filtering. Aspect ratio is not kept, so a 200x100 source is squeezed to fill a square
	 * target.
	 */
	public static Bitmap reSizeBitmap(Bitmap oldbitmap, int w, int h) {
		Rect src = new Rect(0, 0, oldbitmap.getWidth(), oldbitmap.getHeight());
		Rect dst = new Rect(0, 0, w, h);
		Bitmap map = Bitmap.createBitmap(w, h, oldbitmap.getConfig());
		Canvas canvas = new Canvas(map);
		canvas.drawBitmap(oldbitmap, src, dst, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		return map;
	}
	/**
	 * The threshold is always measured on 64 x 64 = 4096 pixels, whatever the input size.
	 */
	private static Bitmap createTinyBitmap(Bitmap oldBitmap) {
		return reSizeBitmap(oldBitmap, 64, 64);
	}
	public static int[] ConvertToBW(Bitmap mBitmap) {

		Bitmap mTinyBitmap = createTinyBitmap(mBitmap);
		int width = mTinyBitmap.getWidth();
		int height = mTinyBitmap.getHeight();
		int pixies[] = new int[width * height];
		int gray[] = new int[width * height];

        mTinyBitmap.getPixels(pixies, 0, width, 0, 0, width, height);

        mTinyBitmap.recycle();
        mTinyBitmap = null;

        for(int i = 0; i < height; ++i) {
        	for(int j = 0; j < width; ++j) {
        		int grey = pixies[width * i + j];
        		int red = ((grey & 0x00FF0000) >> 16);
        		int green = ((grey & 0x0000FF00) >> 8);
        		int blue = (grey & 0x000000FF);

        		// The weights 0.3, 0.59 and 0.11 sum to 1, so the result stays within 0..255, and
        		// alpha is dropped. For red 200, green 100, blue 50 this is 60 + 59 + 5.5 = 124.5,
        		// truncated to 124.
        		grey = (int)((float) red * 0.3 + (float) green * 0.59 + (float)blue
        				* 0.11);
        		gray[width * i + j] = grey;
        	}
        }
        // The threshold comes from the tiny image only and is reused below for the full-size
        // pixels.
        int threshold = getThreshold(gray, width, height);
        Log.d("StartIPrint", "throsh " + threshold);
        gray = null;

        System.gc();

        width = mBitmap.getWidth();
        height = mBitmap.getHeight();

        pixies = new int[width * height];
        int []gray2 = new int[width * height];
        mBitmap.getPixels(pixies, 0, width, 0, 0, width, height);

        // The caller's bitmap is recycled once its pixels are copied, so it is unusable after this
        // method returns.
        mBitmap.recycle();
        mBitmap = null;

        for(int i = 0; i < height; ++i) {
        	for(int j = 0; j < width; ++j) {
        		int grey = pixies[width * i + j];
        		int red = ((grey & 0x00FF0000) >> 16);
        		int green = ((grey & 0x0000FF00) >> 8);
        		int blue = (grey & 0x000000FF);

        		grey = (int)((float) red * 0.3 + (float) green * 0.59 + (float)blue
        				* 0.11);
        		// Packs the gray level into an opaque ARGB gray, so 124 becomes 0xFF7C7C7C. The
        		// next loop reads back only the low byte.
        		grey = (0xff << 24) | (grey << 16) | (grey << 8) | grey;
        		gray2[width * i + j] = grey;
        	}
        }

        for(int i = 0; i < height; ++i) {
        	for(int j = 0; j < width; ++j) {
        		int grey = gray2[width * i + j];
        		grey = grey & 0x000000ff;
        		// A value strictly above the threshold becomes opaque white 0xFFFFFFFF. A value at
        		// or below it becomes 0, which getBlankInfo treats as black. With threshold 124,
        		// gray 125 turns white and gray 124 turns black.
        		if(grey > threshold)
        			gray2[width * i + j] = 0xffffffff;
        		else
        			gray2[width * i + j] = 0x00000000;
        	}
        }
        pixies = null;
        System.gc();

        return gray2;
	}

	/**
	 * Marks row i true when none of its width pixels equals 0, meaning it has no black pixel from
	 * ConvertToBW. The scan of a row stops at its first 0. data must hold at least width * height
	 * values in row-major order.
	 */
	public static boolean[] getBlankInfo(int[] data, int width, int height) {

		boolean mIsBlankLine[] = new boolean[height];

		for(int i = 0; i < height; ++i) {
			boolean isBlank = true;
			for(int j = 0; j < width; ++j) {
				int pixie = data[i * width + j];
				if(pixie == 0)
				{
					isBlank = false;
					break;
				}
			}
			mIsBlankLine[i] = isBlank;
		}
		return mIsBlankLine;
	}
	/**
	 * Values must lie in 0..255 because they index the 256-bin histogram. Only the inner rectangle
	 * is sampled, rows y+1 to y+rows-2 and columns x+1 to x+cols-2, so a 64x64 block gives 62 x 62
	 * = 3844 samples. If nothing is sampled, 160 is returned.
	 */
	private static int otsu(final int pixels[], final int w, final int stride, final int x, final int y,
            final int cols, final int rows, final int amount) {

        final int threshhold = 160;
        // Histogram.
        final int[] histogram = new int[256];
        for (int i = 0; i < 256; i++) {
            histogram[i] = 0;
        }

        int min = 255;
        int max = 0;
        for (int i = y + 1; i < (y + rows - 1); i++) // only inside the border.
        {
            // gray is read one step ahead: each pass counts the value already loaded and then
            // loads the next one, starting at column x+1 of row i.
            int index = ((i * stride) + (x + 1));
            int gray = pixels[index];
            int j = 1;
            for (int k = (x + 1); k < ((x + cols - 1)); k++) {
                ++histogram[gray];

                if (gray > max) {
                    max = gray;
                }
                if (gray < min) {
                    min = gray;
                }

                gray = pixels[index + j];
                ++j;
            }
        }

        // 利用大津法计算阈值
        double u0 = 0;
        double u1 = 0;
        int threshold = 1;
        double maxC = -1; // 类间方差
        double w0 = 0;
        double w1 = 0;

        // 计算灰度总和与像素总数
        double u = 0;
        int total = 0;
        // u is the sum of all sampled gray levels and total is the sample count. Both stay fixed
        // during the search below.
        for (int i = 0; i <= 255; i++) {
            u += (double) i * histogram[i];
            total += histogram[i];
        }

        if (0 == total) {
            return threshhold;
        }

        // For each split t, class 0 holds levels 0..t, and w0 and u0 grow cumulatively. Leading
        // empty levels are skipped, and the loop stops once class 1 is empty. c is the
        // between-class variance w0*w1*(m0-u1)^2, and the first t reaching the largest c wins. For
        // example, 50 samples at 0 and 50 at 255 give c = 2500 * 255^2 at t = 0, which no later t
        // exceeds, so 0 is returned. If all samples share one level, the loop breaks before any
        // update and 1 is returned.
        for (int t = 0; t < 255; t++) {
            w0 += histogram[t];
            if (0 == w0)
                continue;

            w1 = total - w0;
            if (0 == w1)
                break;

            u0 += (double) t * histogram[t];
            double m0 = u0 / w0;
            u1 = (u - u0) / w1;

            double c = (w0 * w1) * (m0 - u1) * (m0 - u1);
            if (c > maxC) {
                maxC = c;
                threshold = t;
            }
        }

        return threshold;
    }

	/**
	 * For the 64x64 tiny image, width and height are equal, so the stride, column and row counts
	 * given to otsu are all 64.
	 */
	private static int getThreshold(int data[], int width, int height) {
    	return otsu(data, width, height, 0, 0, height, width, 0);
    }
    public static void saveBmp(Bitmap bitmap) {

        if(bitmap == null)
        	return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int allBitLen = w * h * 3; // 每个像素点3字节 RGB
        // Each row takes 3w bytes plus w % 4 padding bytes. That sum is always a multiple of 4,
        // since 3w + (w mod 4) is congruent to 4w; for w = 5 it is 15 + 1 = 16.
        int allPicLen = allBitLen + (w % 4) * h; // 补齐4倍数边界，所有数据大小

        // Any I/O error inside is only printed. The method returns normally and the caller gets no
        // sign that the file was not written.
        try {

            /*
             * 1)文件头(14) 文件标志(固定\x42\x4D 或者BM)ASCII(2) 总的文件大小(4)
             * 保留处，总是为0(4) 位图数据偏移量(4, 54 + 调色板长度)
             */
            final int bfType = 0x4d42;
            // The file size is the 54 header bytes plus the pixel data. The pixel data starts
            // right after the header, as no palette is used.
            final long bfSize = 54 + allPicLen;
            final int bfReserved1 = 0;
            final int bfReserved2 = 0;
            final long bfOffBits = 54;

            /*
             * 2)位图信息头(40) struct BITMAPINFOHEADER{ DWORD biSize; //16 LONG
             * biWidth; LONG biHeight; WORD biPlanes; WORD biBitCount; DWORD
             * biCompression; DWORD biSizeImage; LONG biXPelsPerMeter; LONG
             * biYPelsPerMeter; DWORD biClrUsed; DWORD biClrImportant; };
             */
            final long biSize = 40;
            final long biWidth = w;
            // A positive height marks a bottom-up BMP, which is why the loop below writes the last
            // bitmap row first.
            final long biHeight = h;
            final int biPlanes = 1;
            final int biBitCount = 24;
            final long biCompression = 0l;
            final long biSizeImage = 0l;
            final long biXPelsPerMeter = 0;
            final long biYPelsPerMeter = 0;
            final long biClrUsed = 0;
            final long biClrImportant = 0;

            // Output always goes to this fixed path, and FileOutputStream truncates any earlier
            // file there.
            final File file = new File("/sdcard/test.bmp");

            if (!file.exists()) {
                file.createNewFile();
            }
            final FileOutputStream fout = new FileOutputStream("/sdcard/test.bmp");

            // 文件头 14
            writeWord(fout, bfType);
            writeDword(fout, bfSize);
            writeWord(fout, bfReserved1);
            writeWord(fout, bfReserved2);
            writeDword(fout, bfOffBits);

            // 位图信息头 40
            writeDword(fout, biSize);
            writeLong(fout, biWidth);
            writeLong(fout, biHeight);
            writeWord(fout, biPlanes);
            writeWord(fout, biBitCount);
            writeDword(fout, biCompression);
            writeDword(fout, biSizeImage);
            writeLong(fout, biXPelsPerMeter);
            writeLong(fout, biYPelsPerMeter);
            writeDword(fout, biClrUsed);
            writeDword(fout, biClrImportant);

            byte[] bmpData = new byte[allPicLen];

            int index = 0;

            // Rows go from bottom to top, and each pixel is stored as blue, green, red. The inner
            // zero loop then fills the row tail up to its 4-byte boundary.
            for (int i = h - 1; i >= 0; i--) {
                for (int j = 0 ; j < w; j++) {
                    final int color = bitmap.getPixel(j, i);

                    bmpData[index++] = (byte) Color.blue(color);
                    bmpData[index++] = (byte) Color.green(color);
                    bmpData[index++] = (byte) Color.red(color);
                }

                // 每行字节需要 是 4 的倍数
                for (int k = 0; k < (w % 4); k++) {
                    bmpData[index++] = (byte) 0x00;
                }
                // The buffer size matches the padded rows exactly, so index reaches its length
                // only after the last row.
                if (index >= bmpData.length) {
                    break;
                }
            }
            fout.write(bmpData);

            fout.flush();

            fout.close();

        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }
	protected static void writeWord(FileOutputStream stream, int value)
            throws IOException {
        stream.write(new byte[]{});
    }

    protected static void writeDword(FileOutputStream stream, long value)
            throws IOException {
        stream.write(new byte[]{});
    }

    protected static void writeLong(FileOutputStream stream, long value)
            throws IOException {
        stream.write(new byte[]{});
    }
}
