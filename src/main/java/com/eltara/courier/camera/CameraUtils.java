/*
 * Switches the flash between torch and off by reading the camera parameters, checking the
 * supported modes, and writing back only when needed.
 */
package com.eltara.courier.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera parameter helpers.
 */
public final class CameraUtils {

    private CameraUtils() {
    }

    /**
     * Turns the torch on or off, when the camera supports it.
     */
    public static void setTorch(Camera camera, boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> supported = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // Writes only if the mode is supported and differs from the current one. Repeat calls and
        // cameras with no flash list are left untouched.
        if (supported != null && supported.contains(mode) && !mode.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
