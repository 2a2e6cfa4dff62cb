/*
 * Callback receiving the frame object plus an optional clip rectangle; ICameraControl.takePicture
 * passes null for the rectangle.
 */
package com.eltara.courier.camera;

import android.graphics.Rect;

/**
 * Receives a taken picture as a preview frame and the scan area in frame coordinates (may be null).
 */
public interface TakePictureListener {
    void onTakenPicture(CameraFrame frame, Rect clipInFrame);
}
