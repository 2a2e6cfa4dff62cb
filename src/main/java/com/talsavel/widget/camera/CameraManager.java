/*
 * Owns a single Camera behind synchronized methods: openDriver opens and configures it and binds
 * the texture, startPreview and stopPreview keep a previewing flag in step, requestPreviewFrame
 * hands over one frame while previewing, and closeDriver stops and releases. Calls made without an
 * open camera do nothing. Preview size is kept in sensor orientation, and the on-screen getters
 * swap it when the display orientation is 90 or 270.
 */
package com.talsavel.widget.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.talsavel.widget.camera.open.CameraFacing;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera onto a SurfaceTexture, picks the preview size closest to the surface,
 * rotates the preview to the screen, hands single preview frames to the decoder and switches the
 * torch.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private final Context context;
    private Camera camera;
    private boolean previewing;
    /** Preview size in camera (sensor) orientation. */
    private Point previewSize;
    /**
     * 0 until a camera is opened; set once per openDriver from screen rotation and sensor
     * mounting.
     */
    private int displayOrientation;

    public CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Opens the back camera (the first one if there is none) and starts sending its preview into
     * the texture. Throws when no camera can be opened.
     */
    public synchronized void openDriver(SurfaceTexture surfaceTexture, int surfaceWidth, int surfaceHeight)
            throws IOException {
        // An open camera is kept as it is, so a new texture or surface size is ignored until
        // closeDriver.
        if (camera != null) {
            return;
        }
        int cameraId = findCamera(CameraFacing.BACK);
        // -1 only when the device reports no camera; Camera.open() then falls back to the default
        // back camera, which can be null.
        Camera theCamera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
        if (theCamera == null) {
            throw new IOException("No camera available");
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // max maps the -1 case to camera 0.
            Camera.getCameraInfo(Math.max(cameraId, 0), info);
            displayOrientation = computeDisplayOrientation(info);
            theCamera.setDisplayOrientation(displayOrientation);

            Camera.Parameters parameters = theCamera.getParameters();
            boolean rotated = displayOrientation == 90 || displayOrientation == 270;
            // Camera sizes are in sensor orientation, so a quarter-turned preview swaps the
            // surface sides; e.g. a 1080x1920 portrait surface at 90 degrees asks for 1920x1080.
            int wantWidth = rotated ? surfaceHeight : surfaceWidth;
            int wantHeight = rotated ? surfaceWidth : surfaceHeight;
            Camera.Size best = chooseSize(parameters.getSupportedPreviewSizes(), wantWidth, wantHeight);
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus first, then auto; otherwise the camera's default focus mode
            // stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            theCamera.setParameters(parameters);
            // Reads back what the camera actually applied, which is its default when chooseSize
            // found nothing.
            Camera.Size size = theCamera.getParameters().getPreviewSize();
            previewSize = new Point(size.width, size.height);
            theCamera.setPreviewTexture(surfaceTexture);
        } catch (IOException | RuntimeException e) {
            // Releases the half-configured camera so it is not left held, then rethrows; camera
            // stays null.
            theCamera.release();
            throw e;
        }
        // Assigned only after full setup, so isOpen stays false during configuration and after a
        // failure.
        camera = theCamera;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            if (previewing) {
                camera.stopPreview();
                // Flag reset here so a later open starts from not previewing.
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized boolean isPreviewing() {
        return previewing;
    }

    /**
     * The next preview frame goes to the callback once.
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            // One-shot callback: it fires for one frame and must be requested again for the next;
            // when not previewing nothing is registered and the callback never runs.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /** Preview size as the sensor delivers frames (width, height). */
    public synchronized Point getPreviewSize() {
        return previewSize;
    }

    /** Degrees the preview is rotated to appear upright on screen: 0, 90, 180 or 270. */
    public int getDisplayOrientation() {
        return displayOrientation;
    }

    public int getPreviewWidthOnScreen() {
        if (previewSize == null) {
            return 0;
        }
        // Example: sensor size 1920x1080 at orientation 90 gives 1080 wide on screen; 0 before any
        // open.
        return isRotated() ? previewSize.y : previewSize.x;
    }

    public int getPreviewHeightOnScreen() {
        if (previewSize == null) {
            return 0;
        }
        return isRotated() ? previewSize.x : previewSize.y;
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // An unsupported mode, such as on a device without a torch, leaves the parameters
        // unchanged without error.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private boolean isRotated() {
        return displayOrientation == 90 || displayOrientation == 270;
    }

    private static int findCamera(CameraFacing facing) {
        int wanted = facing == CameraFacing.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        // No camera with the wanted facing falls back to index 0.
        return count > 0 ? 0 : -1;
    }

    private int computeDisplayOrientation(Camera.CameraInfo info) {
        int degrees = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so the sum is inverted; e.g. sensor 270 with rotation
            // 0 gives (360 - 270) % 360 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: sensor 90 at rotation 0 gives 90; at rotation 90 it gives (90 - 90 + 360) %
        // 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The supported size with the closest aspect ratio to the wanted one, and among those the
     * largest not above the wanted area (else the smallest above it).
     */
    private static Camera.Size chooseSize(List<Camera.Size> sizes, int wantWidth, int wantHeight) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Unknown surface size: the first supported size is used.
        if (wantWidth <= 0 || wantHeight <= 0) {
            return sizes.get(0);
        }
        double wantRatio = (double) wantWidth / wantHeight;
        // Area as long so large products cannot overflow int.
        long wantArea = (long) wantWidth * wantHeight;
        Camera.Size best = null;
        double bestRatioDiff = Double.MAX_VALUE;
        long bestAreaDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratioDiff = Math.abs((double) size.width / size.height - wantRatio);
            long areaDiff = Math.abs((long) size.width * size.height - wantArea);
            // Ratio differences within 0.01 are ties broken by the smaller area difference; the
            // first size always passes the first test against MAX_VALUE. Example: want 1920x1080;
            // 1440x1080 (ratio 1.33) loses to 1280x720 (1.78), which then loses to 1920x1080 with
            // area difference 0.
            if (ratioDiff < bestRatioDiff - 0.01
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01 && areaDiff < bestAreaDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestAreaDiff = areaDiff;
            }
        }
        return best;
    }
}
