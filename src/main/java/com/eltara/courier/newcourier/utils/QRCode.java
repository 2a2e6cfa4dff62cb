/*
 * Encodes text with ZXing into a black-and-white bit matrix, copies the matrix pixel by pixel into
 * an ARGB bitmap, and paints an optional logo over the centre.
 */
package com.eltara.courier.newcourier.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;
import java.util.Map;

/**
 * QR codes of the coupon share pictures.
 */
public class QRCode {

    /**
     * A size x size QR code of content with logo (when not null) drawn in its middle, a fifth of
     * its width; high error correction keeps it readable. Null when the content can't be encoded.
     */
    public static Bitmap createQRBigImage(String content, int size, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The highest correction level leaves the code readable with part of it covered. The
            // logo is a fifth of the width, so it covers a twenty-fifth of the area.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Leaves a quiet zone one module wide around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: pixel (x, y) sits at y * width + x. Set
                    // modules are opaque black and all others opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // Example: a 500 px code gives a 100 px logo square from (200, 200) to (300, 300).
                // The logo is scaled into that square, so a logo that is not square gets
                // stretched.
                int logoSize = width / 5;
                int left = (width - logoSize) / 2;
                int top = (height - logoSize) / 2;
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
