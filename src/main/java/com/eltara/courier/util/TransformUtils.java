/*
 * Builds an android.graphics.Matrix in three steps. It first applies an optional rotation about
 * the source centre, then scales by one of three modes, then translates so the result is centred
 * in the destination.
 */
package com.eltara.courier.util;

import android.graphics.Matrix;

/**
 * Coordinate transforms between a source image / view and a destination frame.
 */
public class TransformUtils {

    /** keep the aspect ratio, the source fits inside the destination (visible part of a cropped preview) */
    public static final int SCALE_FIT_INSIDE = 0;
    /** keep the aspect ratio, the source covers the destination */
    public static final int SCALE_COVER = 1;
    /** scale both axes independently so the source fills the destination */
    public static final int SCALE_FILL = 2;

    /**
     * A matrix that maps points of a srcWidth x srcHeight source, turned by rotation degrees
     * (multiples of 90) around its centre, onto a dstWidth x dstHeight destination with the
     * centres matched.
     *
     * @param scaleMode {@link #SCALE_FIT_INSIDE}, {@link #SCALE_COVER} or {@link #SCALE_FILL}
     */
    public static Matrix getTransformationMatrix(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                                 int rotation, int scaleMode) {
        Matrix matrix = new Matrix();
        if (rotation != 0) {
            // Moves the source centre to the origin, so the rotation happens around it.
            matrix.postTranslate(-srcWidth / 2.0f, -srcHeight / 2.0f);
            matrix.postRotate(rotation);
        }
        // A quarter turn swaps the source's width and height.
        boolean transpose = (Math.abs(rotation) + 90) % 180 == 0;
        int inWidth = transpose ? srcHeight : srcWidth;
        int inHeight = transpose ? srcWidth : srcHeight;
        // When the sizes already match, scaling is skipped and the scale stays at 1.
        if (inWidth != dstWidth || inHeight != dstHeight) {
            // A zero source side keeps a scale of 1 on that axis instead of dividing by zero.
            float scaleX = inWidth == 0 ? 1f : dstWidth / (float) inWidth;
            float scaleY = inHeight == 0 ? 1f : dstHeight / (float) inHeight;
            if (scaleMode == SCALE_FIT_INSIDE) {
                // Example: 400x300 into 200x200 gives scaleX 0.5 and scaleY 0.667. Fit-inside uses
                // 0.5, giving 200x150. Cover uses 0.667, giving about 267x200.
                float scale = Math.min(scaleX, scaleY);
                matrix.postScale(scale, scale);
            } else if (scaleMode == SCALE_COVER) {
                float scale = Math.max(scaleX, scaleY);
                matrix.postScale(scale, scale);
            } else {
                matrix.postScale(scaleX, scaleY);
            }
        }
        if (rotation != 0) {
            // The rotated source is centred on the origin, so moving it to the destination centre
            // centres it.
            matrix.postTranslate(dstWidth / 2.0f, dstHeight / 2.0f);
        } else if (scaleMode != SCALE_FILL) {
            // Centres an aspect-kept source in the destination.
            float[] values = new float[9];
            matrix.getValues(values);
            // Without rotation the matrix holds only the scale, so MSCALE_X and MSCALE_Y are the
            // scale factors. Example: 200x150 inside 200x200 is shifted down by 25.
            float scaledWidth = inWidth * values[Matrix.MSCALE_X];
            float scaledHeight = inHeight * values[Matrix.MSCALE_Y];
            matrix.postTranslate((dstWidth - scaledWidth) / 2.0f, (dstHeight - scaledHeight) / 2.0f);
        }
        return matrix;
    }
}
