/*
 * Renders text as a CODE_128 barcode or a QR code bitmap through ZXing's MultiFormatWriter,
 * turning each set bit of the matrix into a black ARGB pixel. Both methods return null for empty
 * content and let the encoder's WriterException reach the caller.
 */
package com.eltara.courier.print.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class BarCodeUtil {
    //生成一维码
    public static Bitmap createOneDCode(String content, int barcodeWidth, int barcideHeihgt) throws WriterException {
        //生成一维码
        if (content.isEmpty()) {
            // Empty content gives null rather than a blank bitmap, while null content throws
            // NullPointerException here.
            return null;
        }
        //生成二维矩阵,编码时指定大小
        BitMatrix matrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.CODE_128, barcodeWidth, barcideHeihgt);
        //二维矩阵转一位数组
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Java zero-fills the array, so pixels for unset bits stay 0x00000000, which is fully
        // transparent; only the bars are painted.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Pixels are stored row by row: with width 300, the bit at x=5, y=2 lands at
                    // 2*300+5 = 605.
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        // The size comes from the matrix, not from the arguments, so the buffer and the bitmap
        // dimensions always agree.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    //生成二维码
    public static Bitmap createQrCode(String content, int barcodeWidth, int barcideHeihgt) throws WriterException {
        //生成二维码
        if (content.isEmpty()) {
            return null;
        }
        //生成二维矩阵,编码时指定大小
        BitMatrix matrix = new MultiFormatWriter().encode(content,
                BarcodeFormat.QR_CODE, barcodeWidth, barcideHeihgt);
        //二维矩阵转一位数组
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
