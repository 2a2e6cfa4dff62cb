/*
 * Pairs a camera opened through android.hardware.Camera with the index, facing and sensor
 * orientation it was opened with. Instances come only from open, which picks the index, opens the
 * camera and reads its info.
 */
package com.eltara.courier.camera;

import android.hardware.Camera;

import com.talsavel.widget.camera.open.CameraFacing;

import timber.log.Timber;

/**
 * An opened camera with its facing and sensor orientation.
 */
public final class OpenCamera {

    private final int index;
    private final Camera camera;
    private final CameraFacing facing;
    private final int orientation;

    private OpenCamera(int index, Camera camera, CameraFacing facing, int orientation) {
        this.index = index;
        this.camera = camera;
        this.facing = facing;
        this.orientation = orientation;
    }

    /**
     * Opens the first camera facing the given way (or camera 0 when there is none such); null when
     * the device has no camera or it can't be opened.
     */
    public static OpenCamera open(CameraFacing facing) {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            Timber.w("No cameras!");
            return null;
        }
        // Any facing other than FRONT, including null, asks for a back camera.
        int wanted = facing == CameraFacing.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int index = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                index = i;
                // The first match wins; without one, index stays 0.
                break;
            }
        }
        // Re-read for the chosen index, since after a loop with no match info still holds the last
        // camera's data.
        Camera.getCameraInfo(index, info);
        Camera camera;
        try {
            camera = Camera.open(index);
        } catch (RuntimeException e) {
            Timber.e(e);
            return null;
        }
        if (camera == null) {
            return null;
        }
        // Taken from the opened camera's info, not the request: asking for FRONT on a device with
        // only a back camera yields BACK.
        CameraFacing openedFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? CameraFacing.FRONT : CameraFacing.BACK;
        return new OpenCamera(index, camera, openedFacing, info.orientation);
    }

    public int getIndex() {
        return index;
    }

    public Camera getCamera() {
        return camera;
    }

    public CameraFacing getFacing() {
        return facing;
    }

    public int getOrientation() {
        return orientation;
    }
}
