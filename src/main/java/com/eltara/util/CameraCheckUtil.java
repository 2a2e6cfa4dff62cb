/*
 * Probes the camera by really opening it, round-tripping its parameters and releasing it; any
 * exception along the way means the camera is not usable.
 */
package com.eltara.util;

import android.hardware.Camera;

/**
 * Whether the camera can be opened now: some systems grant the permission yet refuse the camera,
 * so the check opens and releases it.
 */
public class CameraCheckUtil {

    @SuppressWarnings("deprecation")
    public static boolean isCameraUseable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            // Camera.open() returns null when the device has no back-facing camera.
            if (camera == null) return false;
            // Setting parameters fails on systems that hand out a camera without the permission.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Releasing in finally frees the camera on every path, so the screen that asked can
            // open it next. A failing release is ignored so it cannot change the answer.
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
