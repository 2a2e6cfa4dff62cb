/*
 * Callback whose only argument is the finished bitmap, with no frame metadata.
 */
package com.eltara.courier.camera;

import android.graphics.Bitmap;

/**
 * Receives a taken picture cut to the scan area and turned upright.
 */
public interface TakePictureListener2 {
    void onTakenPicture(Bitmap bitmap);
}
