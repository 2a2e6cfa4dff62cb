/*
 * Draws a QR code onto a square bitmap of the requested size. The QRCode class picks the smallest
 * code for the text at a numeric correction level, and the dark modules are painted as one filled
 * path. When building fails, makeQRCode steps the level down through beLowCorrectLevel, which
 * shares the static currentCorrectLevel with it. createQRCodeNewMethod is a separate path that
 * encodes through ZXing instead.
 */
package com.eltara.courier.print.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.pellato.qrcode.QRCode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;
import java.util.Map;

public class QRCodeFactory {
    private static final boolean useCreateNewMethod = false;

    public static Bitmap makeQRCode(int size, String url) {
        return makeQRCode(size, url, false);
    }

    /**
     * Reset at the start of each makeQRCode call and lowered in place by beLowCorrectLevel.
     */
    private static int currentCorrectLevel;

    public static Bitmap makeQRCode(int size, String url, boolean isMapQrcode) {
        if (isMapQrcode) {
            currentCorrectLevel = 1;
        } else {
            currentCorrectLevel = 2;
        }
        QRCode code = null;
        try {
            code = QRCode.getMinimumQRCode2(url, currentCorrectLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Retry with a lower correction level until a code fits
        while (code == null && currentCorrectLevel != 1) {
            beLowCorrectLevel();
            code = QRCode.getMinimumQRCode2(url, currentCorrectLevel);
        }

        if (code == null) {
            return null;
        }

        Bitmap qrImage = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(qrImage);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);

        // The three transforms map the unit square onto the bitmap. A point p ends at (p - 0.5) *
        // size + size / 2 = p * size, so draw can work in 0..1 coordinates.
        canvas.translate(size / 2f, size / 2f);
        canvas.scale(size, size);
        canvas.translate(-0.5f, -0.5f);
        draw(canvas, code, paint);
        return qrImage;
    }

    private static void beLowCorrectLevel() {
        // The step-down order is 3, 2, 0, 1, and 1 is the floor; case 0 falls through to default.
        switch (currentCorrectLevel) {
            case 3:
                currentCorrectLevel = 2;
                break;
            case 2:
                currentCorrectLevel = 0;
                break;
            case 0:
                currentCorrectLevel = 1;
            default:
                currentCorrectLevel = 1;
                break;
        }
    }

    public static void draw(Canvas canvas, QRCode qrcode, Paint paint) {
        Path path = new Path();
        RectF rectF = new RectF();
        int moduleSize = qrcode.getModuleCount();
        // Each module is ratio wide in unit space. With 25 modules on a 200-pixel bitmap, module
        // column 3 starts at 0.12, which is 24 pixels.
        float ratio = 1f / moduleSize;

        for (int r = 0; r < moduleSize; r++) {
            for (int c = 0; c < moduleSize; c++) {
                if (qrcode.isDark(r, c)) {
                    rectF.left = c * ratio;
                    rectF.top = r * ratio;
                    rectF.right = rectF.left + ratio;
                    rectF.bottom = rectF.top + ratio;
                    // Zero corner radii make these plain rectangles, and all dark modules go into
                    // one path that is filled in a single draw call.
                    path.addRoundRect(rectF, 0, 0, Path.Direction.CW);
                }
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }


    public static Bitmap createQRCodeNewMethod(String url, int barcodeWidthAndHeight) throws WriterException {
        Map<EncodeHintType, String> hst = new Hashtable<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = null;
        //生成二维矩阵,编码时指定大小
        matrix = new MultiFormatWriter().encode(url,
                BarcodeFormat.QR_CODE, barcodeWidthAndHeight, barcodeWidthAndHeight, hst);
        //二维矩阵转一位数组
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    // Unlike BarCodeUtil, light modules are painted white explicitly, and the
                    // RGB_565 bitmap has no alpha channel.
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        Bitmap qrImage = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        qrImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return qrImage;
    }
}
