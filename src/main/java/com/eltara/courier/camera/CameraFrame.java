/*
 * Holds one frame in a buffer sized once from width, height and the format's bits per pixel. put
 * copies data into that buffer, and the getters expose it with metadata fixed at construction.
 */
package com.eltara.courier.camera;

import android.graphics.ImageFormat;

/**
 * One preview frame of the camera: its NV21 bytes, size, format and the rotation (degrees) that
 * turns it upright on the display. {@link CameraControl} fills it with {@link #put(byte[])}.
 */
public class CameraFrame {

    private final int width;
    private final int height;
    private final int format;
    private final int rotation;
    private final byte[] bytes;

    public CameraFrame(int width, int height, int format, int rotation) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.rotation = rotation;
        int bitsPerPixel = ImageFormat.getBitsPerPixel(format);
        // A format whose bits per pixel aren't reported falls back to 12, the NV21 figure. A
        // 640x480 frame then needs 640*480*12/8 = 460800 bytes.
        if (bitsPerPixel <= 0) {
            bitsPerPixel = 12;
        }
        this.bytes = new byte[width * height * bitsPerPixel / 8];
    }

    /**
     * Copies a frame's data in.
     */
    public void put(byte[] data) {
        if (data != null) {
            // Longer input is truncated, and shorter input leaves the rest of the buffer as it
            // was.
            System.arraycopy(data, 0, bytes, 0, Math.min(data.length, bytes.length));
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFormat() {
        return format;
    }

    public int getRotation() {
        return rotation;
    }

    public byte[] getBytes() {
        // Returns the internal array itself, so callers see later put calls.
        return bytes;
    }
}
