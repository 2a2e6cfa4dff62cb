/*
 * Rotates a bitmap into a new ARGB_8888 bitmap by drawing it through a matrix from TransformUtils.
 * For quarter turns the output takes the source's width and height swapped.
 */
package com.eltara.courier.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class BitmapUtil {

    public static Bitmap rotateBitmap(Bitmap source, int rotateDegree) {
        // The result keeps its sign, so 450 becomes 90 and -90 stays -90; a result of zero returns
        // an unrotated copy.
        rotateDegree %= 360;
        if (rotateDegree == 0) {
            return Bitmap.createBitmap(source);
        }

        int width = source.getWidth();
        int height = source.getHeight();
        int targetWidth = width;
        int targetHeight = height;
        // 旋转 90 / 270 度时交换宽高
        boolean maybeSwapWH = (Math.abs(rotateDegree) + 90) % 180 == 0;
        // (|angle| + 90) % 180 is zero only for ±90 and ±270; for example, 270 gives 360 % 180 =
        // 0.
        if (maybeSwapWH) {
            targetWidth = height;
            targetHeight = width;
        }
        Bitmap target = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Matrix matrix = TransformUtils.getTransformationMatrix(width, height, targetWidth, targetHeight, rotateDegree, 2);
        canvas.drawBitmap(source, matrix, null);

        return target;
    }
}
