/*
 * Base for frame decoders: subclasses set up in onCreate, decode a raw preview frame in onDecode
 * and report through the callback, then free resources in onDestroy. clipAndRotateData and
 * rotateToDegrees let a subclass turn a region of an NV21 frame into an upright Bitmap.
 */
package com.talsavel.widget.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.talsavel.widget.Scanner;

import java.io.ByteArrayOutputStream;

public abstract class Decoder {

    public abstract void onCreate();

    public abstract Object onDecode(Scanner scanner, byte[] data, int width, int height,NotifyResultCallback callback);

    public abstract void onDestroy();

    /**
     * croppingRect is given in the rotated, on-screen frame, and each branch maps it back to the
     * unrotated sensor frame before cropping. Example with width 640, height 480, rotation 90 and
     * croppingRect (40,100,440,500): left 100, top 480-440=40, right 100+400=500, bottom
     * 40+400=440. Any rotation other than 90, 180 or 270 uses the rect unchanged.
     */
    protected static Bitmap clipAndRotateData(final byte[] data, int width, int height,
                                              Rect croppingRect, int rotation) {
        YuvImage img = new YuvImage(data, ImageFormat.NV21, width, height, null);
        Rect rect = new Rect();
        if (rotation == 90) {
            rect.left = croppingRect.top;
            rect.top = height - croppingRect.right;
            rect.right = rect.left + croppingRect.height();
            rect.bottom = rect.top + croppingRect.width();
        } else if (rotation == 180) {
            rect.left = width - croppingRect.right;
            rect.top = height - croppingRect.bottom;
            rect.right = rect.left + croppingRect.width();
            rect.bottom = rect.top + croppingRect.height();
        } else if (rotation == 270) {
            rect.left = width - croppingRect.bottom;
            rect.top = croppingRect.left;
            rect.right = rect.left + croppingRect.height();
            rect.bottom = rect.top + croppingRect.width();
        } else {
            rect.left = croppingRect.left;
            rect.top = croppingRect.top;
            rect.right = croppingRect.right;
            rect.bottom = croppingRect.bottom;
        }
        // The crop is JPEG-encoded at quality 80 and decoded back, since YuvImage has no direct
        // Bitmap output.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        //将rect区域的图像数据压缩成jpeg格式存储在outputstream中
        img.compressToJpeg(rect, 80, out);
        //将out里面的数据生成bitmap
        Bitmap tmp = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        return rotateToDegrees(tmp, rotation);
    }


    /** Rotates tmp and recycles it, unless createBitmap handed back tmp itself (angle 0). */
    public static Bitmap rotateToDegrees(Bitmap tmp, float degrees) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(tmp, 0, 0, tmp.getWidth(), tmp.getHeight(), matrix, true);
        if (rotated != tmp && !tmp.isRecycled())
            tmp.recycle();
        return rotated;
    }
}
