/*
 * Loads both native yuv libraries when the class initializes and exposes a single native frame
 * call.
 */
package com.talsavel.libyuv;

public class YUVUtils {
    static {
        System.loadLibrary("yuv");
        System.loadLibrary("yuv_utils");
    }
    public static native int extractYPlaneAndRotate(byte[] src, byte[] dst, int width, int height, int rotation);
}
