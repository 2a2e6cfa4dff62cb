/*
 * Keeps the camera and all values derived from it behind the manager's lock, since the main
 * thread, the camera's frame callback and the decode thread all reach it. openDriver picks and
 * opens a camera. configure then sets the display orientation, the preview size and the focus
 * mode, and records the preview size the camera actually accepted. startPreview and stopPreview
 * bracket frame requests and the auto-focus loop, and requestPreviewFrame arms a one-shot callback
 * that posts one frame to a handler. The scan frame is computed in screen pixels and scaled into
 * upright preview pixels, which buildLuminanceSource uses to crop each frame.
 */
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.client.android.CaptureActivity2;

import java.io.IOException;
import java.util.List;

/**
 * Owns the camera of the scan screen: opens it on a preview surface, keeps it focused, hands
 * preview frames to the decoder one at a time, and maps the on-screen scan frame into the frame
 * data. The camera in use is also published as {@link CaptureActivity2#currentCamera} (the scan
 * screen switches the torch through it) while it is open.
 */
public final class CameraManager2 {

    private static final String TAG = CameraManager2.class.getSimpleName();
    /**
     * Pause between focus cycles when the camera offers only one-shot auto focus.
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    /**
     * -1 means setManualCameraId was never called; chooseCameraId then picks the first back
     * camera.
     */
    private int requestedCameraId = -1;
    /**
     * Degrees the preview is turned on screen, set by configure; buildLuminanceSource rotates
     * frames by the same amount.
     */
    private int displayOrientation;
    private Point screenResolution;
    /**
     * Preview size in the camera's own axes, so x is the width of the raw frame, not of the
     * screen.
     */
    private Point previewSize;
    private Rect framingRect;
    private Rect framingRect2;
    private Rect manualFramingRect;
    /**
     * Cache of the active frame in upright preview pixels; framingRectInPreviewSource holds the
     * screen rect it was computed from, and a change of that object, such as a mode switch,
     * rebuilds it.
     */
    private Rect framingRectInPreview;
    private Rect framingRectInPreviewSource;
    private boolean previewing;
    /**
     * True only when the camera uses FOCUS_MODE_AUTO, which needs autoFocus to be called again and
     * again; continuous focus needs no loop.
     */
    private boolean autoFocusLoop;
    /**
     * Set while an autoFocus call is outstanding, so the loop never starts a second one and
     * stopAutoFocus knows to cancel.
     */
    private boolean focusing;

    private Handler previewHandler;
    /**
     * Target and message id for the next preview frame; previewHandler is cleared once a frame is
     * handed over or the preview stops, so each request delivers at most one frame.
     */
    private int previewMessage;

    public CameraManager2(Context context) {
        // Keeping the application context means the manager holds no activity.
        this.context = context.getApplicationContext();
    }

    /** dp to pixels with the display density of {@code context}. */
    public static int dp2px(int dp, Context context) {
        // 74 dp at density 2.0 gives 148 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Opens the camera (the one set by setManualCameraId, else the first back camera) and shows its
     * preview on {@code holder}.
     *
     * @throws IOException when the camera can't be opened or can't draw to the surface
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        // An already open camera is reused and only pointed at the new surface.
        if (theCamera == null) {
            int cameraId = chooseCameraId();
            if (cameraId < 0) {
                throw new IOException("No camera");
            }
            try {
                theCamera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                throw new IOException("Camera " + cameraId + " can't be opened", e);
            }
            if (theCamera == null) {
                throw new IOException("Camera " + cameraId + " can't be opened");
            }
            camera = theCamera;
            // Published for the scan screen; closeDriver clears it again only if it still points
            // at this camera.
            CaptureActivity2.currentCamera = theCamera;
            // Runs only when a camera is newly opened, not for each new surface.
            configure(theCamera, cameraId);
        }
        theCamera.setPreviewDisplay(holder);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /** Stops the preview and releases the camera. */
    public synchronized void closeDriver() {
        // The preview is stopped and auto focus cancelled before the camera is released, since
        // both use it.
        stopPreview();
        if (camera != null) {
            if (CaptureActivity2.currentCamera == camera) {
                CaptureActivity2.currentCamera = null;
            }
            camera.release();
            camera = null;
            // The cached crop depends on this camera's preview size, so it is rebuilt after the
            // next open.
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        Camera theCamera = camera;
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
            // The focus loop starts with the preview, and stopPreview ends it.
            startAutoFocus();
        }
    }

    public synchronized void stopPreview() {
        stopAutoFocus();
        if (camera != null && previewing) {
            // Clears a pending one-shot callback, so no frame arrives after stopping.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        // Dropping the target also makes a frame callback that is already running deliver nothing.
        previewHandler = null;
    }

    /**
     * Sends the next preview frame to {@code handler} as message {@code message} with arg1 = width,
     * arg2 = height and obj = the NV21 bytes.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        Camera theCamera = camera;
        // Without a running preview the request is dropped, and the caller gets neither a frame
        // nor a miss.
        if (theCamera == null || !previewing) {
            return;
        }
        // A newer request replaces the target of an older one that has not been answered yet.
        previewHandler = handler;
        previewMessage = message;
        theCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera c) {
                Handler target;
                int what;
                Point size;
                // The target is read and cleared under the lock, so a racing stopPreview either
                // runs first and suppresses the frame or runs after the frame has been handed
                // over.
                synchronized (CameraManager2.this) {
                    target = previewHandler;
                    what = previewMessage;
                    size = previewSize;
                    previewHandler = null;
                }
                if (target != null && size != null && data != null) {
                    target.obtainMessage(what, size.x, size.y, data).sendToTarget();
                }
            }
        });
    }

    /** Turns the torch on or off, when the camera has one. */
    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            // Parameters change only when the mode is supported and differs from the current one;
            // a null list, as for a camera without a flash, leaves them as they are.
            if (modes != null && modes.contains(mode) && !mode.equals(parameters.getFlashMode())) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "Could not set torch", e);
        }
    }

    /**
     * The scan frame in screen pixels: a centred square of 5/8 of the smaller screen side (240 to
     * 675 px wide, 240 to 1200 px high), or the size set by setManualFramingRect. Works before the
     * camera is opened.
     */
    public synchronized Rect getFramingRect() {
        if (manualFramingRect != null) {
            return manualFramingRect;
        }
        if (framingRect == null) {
            Point screen = getScreenResolution();
            // For a 1080x1920 screen, 5/8 gives 675 and 1200, so the side is 675 and the square
            // starts at (202, 622).
            int width = clamp(5 * screen.x / 8, 240, 675);
            int height = clamp(5 * screen.y / 8, 240, 1200);
            int side = Math.min(width, height);
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            // Cached, and the screen size is read only once, so a later rotation does not change
            // it.
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The scan frame of the modes with a panel under it (CaptureActivity2.isFrameUp()): a wide strip
     * 74 dp high from a quarter of the screen height down, where the screen puts its tip line, and
     * 4/5 of the screen wide; or the size set by setManualFramingRect. Works before the camera is
     * opened.
     */
    public synchronized Rect getFramingRect2() {
        if (manualFramingRect != null) {
            return manualFramingRect;
        }
        if (framingRect2 == null) {
            Point screen = getScreenResolution();
            // For a 1080x1920 screen at density 3, the strip is 864 wide from x 108 and runs from
            // y 480 to 702.
            int width = screen.x * 4 / 5;
            int left = (screen.x - width) / 2;
            int top = screen.y / 4;
            framingRect2 = new Rect(left, top, left + width, top + dp2px(74, context));
        }
        return framingRect2;
    }

    /** The frame the screen shows and decodes in its current mode. */
    private Rect activeFramingRect() {
        return CaptureActivity2.isFrameUp() ? getFramingRect2() : getFramingRect();
    }

    /** The scan frame in the coordinates of a preview frame turned upright (see buildLuminanceSource). */
    public synchronized Rect getFramingRectInPreview() {
        Rect frame = activeFramingRect();
        // Compared by identity: activeFramingRect returns cached objects, so a different object
        // means the mode or the manual frame changed.
        if (framingRectInPreview == null || frame != framingRectInPreviewSource) {
            Point size = previewSize;
            if (frame == null || size == null) {
                return null;
            }
            Point screen = getScreenResolution();
            // With a display orientation of 90 or 270 degrees, the upright frame swaps the
            // camera's width and height.
            boolean sideways = displayOrientation % 180 != 0;
            int uprightWidth = sideways ? size.y : size.x;
            int uprightHeight = sideways ? size.x : size.y;
            // Scales screen pixels linearly to upright preview pixels: a 1280x720 preview turned
            // 90 degrees is 720x1280 upright, so on a 1080x1920 screen the square's left 202 maps
            // to 202*720/1080 = 134 and its top 622 maps to 414.
            Rect rect = new Rect(
                    frame.left * uprightWidth / screen.x,
                    frame.top * uprightHeight / screen.y,
                    frame.right * uprightWidth / screen.x,
                    frame.bottom * uprightHeight / screen.y);
            // Trims the scaled rect to the upright frame's bounds when the two overlap.
            rect.intersect(0, 0, uprightWidth, uprightHeight);
            framingRectInPreview = rect;
            framingRectInPreviewSource = frame;
        }
        return framingRectInPreview;
    }

    /** A scan frame of the given size in screen pixels, centred, used in both modes. */
    public synchronized void setManualFramingRect(int width, int height) {
        Point screen = getScreenResolution();
        // Sizes larger than the screen are cut down to it before centring.
        width = Math.min(width, screen.x);
        height = Math.min(height, screen.y);
        int left = (screen.x - width) / 2;
        int top = (screen.y - height) / 2;
        manualFramingRect = new Rect(left, top, left + width, top + height);
        // Dropping the cached crop makes the next frame use the new size.
        framingRectInPreview = null;
    }

    /** Uses this camera on the next open. */
    public synchronized void setManualCameraId(int cameraId) {
        // Takes effect on the next openDriver that opens a camera; an id not below the camera
        // count makes that open fail with IOException.
        requestedCameraId = cameraId;
    }

    /**
     * The luminance of the scan frame in an NV21 preview frame, turned upright as the preview is
     * shown on screen.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        int orientation;
        // Only the orientation is read under the lock; the rotation below runs without holding it,
        // so the decode thread does not block the main thread's calls.
        synchronized (this) {
            orientation = displayOrientation;
        }
        byte[] upright = data;
        int uprightWidth = width;
        int uprightHeight = height;
        // Frames are rotated by the display orientation, so that the crop, computed in on-screen
        // axes, covers the part of the image shown inside the frame.
        if (orientation % 360 != 0) {
            // Only the luminance plane, the first width*height bytes of NV21, is rotated, and the
            // source built below reads nothing else.
            upright = rotateLuminance(data, width, height, orientation);
            if (orientation % 180 != 0) {
                uprightWidth = height;
                uprightHeight = width;
            }
        }
        Rect rect = getFramingRectInPreview();
        if (rect == null || rect.isEmpty()) {
            // Without a usable crop, the whole upright frame is decoded.
            return new PlanarYUVLuminanceSource(upright, uprightWidth, uprightHeight, 0, 0,
                    uprightWidth, uprightHeight, false);
        }
        return new PlanarYUVLuminanceSource(upright, uprightWidth, uprightHeight, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    private static byte[] rotateLuminance(byte[] data, int width, int height, int degrees) {
        byte[] out = new byte[width * height];
        switch (degrees % 360) {
            case 90:
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // 90 degrees clockwise: pixel (x, y) moves to row x, column height-1-y of
                        // a frame that is height pixels wide; in a 4x2 frame, (0,0) goes to index
                        // 1.
                        out[x * height + (height - 1 - y)] = data[y * width + x];
                    }
                }
                break;
            case 180:
                for (int i = 0, n = width * height; i < n; i++) {
                    out[n - 1 - i] = data[i];
                }
                break;
            // Any value other than 90 or 180 is rotated as 270; buildLuminanceSource never passes
            // a multiple of 360.
            default: // 270
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // 270 degrees clockwise: (x, y) moves to row width-1-x, column y; in a 4x2
                        // frame, (0,0) goes to index 6.
                        out[(width - 1 - x) * height + y] = data[y * width + x];
                    }
                }
                break;
        }
        return out;
    }

    private int chooseCameraId() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return -1;
        }
        if (requestedCameraId >= 0) {
            // An out-of-range manual id yields -1 instead of falling back to another camera.
            return requestedCameraId < count ? requestedCameraId : -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        // With no back camera, the first camera is used, whichever way it faces.
        return 0;
    }

    private void configure(Camera theCamera, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int displayDegrees = displayRotationDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the sum is negated: a sensor at 270 with the display
            // at 0 gives (360 - 270) % 360 = 90.
            displayOrientation = (360 - (info.orientation + displayDegrees) % 360) % 360;
        } else {
            // A back sensor mounted at 90, on a display turned 90, gives 0.
            displayOrientation = (info.orientation - displayDegrees + 360) % 360;
        }
        try {
            // A failure here affects only how the preview is shown; displayOrientation is still
            // used to rotate frames for decoding.
            theCamera.setDisplayOrientation(displayOrientation);
        } catch (RuntimeException e) {
            Log.w(TAG, "Could not set display orientation", e);
        }

        Camera.Parameters parameters = theCamera.getParameters();
        Point screen = getScreenResolution();
        boolean sideways = displayOrientation % 180 != 0;
        // Preview sizes are in the camera's own (landscape) axes.
        Point wanted = sideways ? new Point(screen.y, screen.x) : new Point(screen.x, screen.y);
        // bestPreviewSize compares in camera axes: a 1080x1920 portrait screen with a sideways
        // preview asks for 1920x1080.
        Camera.Size best = bestPreviewSize(parameters.getSupportedPreviewSizes(), wanted);
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        autoFocusLoop = false;
        if (focusModes != null) {
            // Continuous focus is preferred because the camera refocuses on its own; plain auto
            // focus turns on the manual loop.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                autoFocusLoop = true;
            }
        }
        try {
            // A rejected set leaves the camera's own settings in place, which is why the preview
            // size is read back below instead of assumed.
            theCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.w(TAG, "Camera rejected parameters", e);
        }
        Camera.Size actual = theCamera.getParameters().getPreviewSize();
        // Falls back to the chosen size, and then to the wanted size in camera axes, when no size
        // can be read back.
        previewSize = actual != null ? new Point(actual.width, actual.height)
                : (best != null ? new Point(best.width, best.height) : new Point(wanted.x, wanted.y));
        framingRectInPreview = null;
    }

    private static Camera.Size bestPreviewSize(List<Camera.Size> sizes, Point wanted) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        double wantedRatio = (double) wanted.x / wanted.y;
        Camera.Size best = null;
        double bestScore = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long pixels = (long) size.width * size.height;
            // Sizes under 153,600 pixels (480x320) are never chosen; if every size is that small,
            // the first listed size is used.
            if (pixels < 480 * 320) {
                continue;
            }
            double ratioDiff = Math.abs((double) size.width / size.height - wantedRatio);
            // Close aspect first, then the size nearest the screen.
            double score = ratioDiff * 10 + Math.abs(pixels - (long) wanted.x * wanted.y) / (double) ((long) wanted.x * wanted.y);
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    private int displayRotationDegrees() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager, the display is taken as unrotated.
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private Point getScreenResolution() {
        // Read once and cached; every frame rect and the preview-size request use this size.
        if (screenResolution == null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                display.getSize(size);
            }
            // Falls back to the display metrics when the window manager gives no size.
            if (size.x <= 0 || size.y <= 0) {
                size.set(context.getResources().getDisplayMetrics().widthPixels,
                        context.getResources().getDisplayMetrics().heightPixels);
            }
            screenResolution = size;
        }
        return screenResolution;
    }

    private static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * Runs on the main thread; each cycle calls autoFocus once and its callback schedules the next
     * cycle 2 s later, so cycles don't overlap.
     */
    private final Runnable autoFocusTask = new Runnable() {
        @Override
        public void run() {
            synchronized (CameraManager2.this) {
                // Ends the loop when the camera is closed, the preview is stopped, the focus mode
                // is not AUTO, or a focus call is still pending.
                if (camera == null || !previewing || !autoFocusLoop || focusing) {
                    return;
                }
                focusing = true;
                try {
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera c) {
                            synchronized (CameraManager2.this) {
                                focusing = false;
                                // A callback that arrives after stopPreview schedules nothing.
                                if (previewing && autoFocusLoop) {
                                    mainHandler.postDelayed(autoFocusTask, AUTO_FOCUS_INTERVAL_MS);
                                }
                            }
                        }
                    });
                } catch (RuntimeException e) {
                    focusing = false;
                    Log.w(TAG, "Unexpected exception while focusing", e);
                    // A failed call is retried after the same interval instead of ending the loop.
                    mainHandler.postDelayed(autoFocusTask, AUTO_FOCUS_INTERVAL_MS);
                }
            }
        }
    };

    private void startAutoFocus() {
        if (autoFocusLoop) {
            // Removing first keeps a single pending task when the preview is restarted.
            mainHandler.removeCallbacks(autoFocusTask);
            mainHandler.post(autoFocusTask);
        }
    }

    private void stopAutoFocus() {
        mainHandler.removeCallbacks(autoFocusTask);
        // Only an outstanding focus call is cancelled.
        if (camera != null && focusing) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                Log.w(TAG, "Unexpected exception while cancelling focusing", e);
            }
        }
        // Cleared even without a camera, so a stale flag cannot block a later cycle.
        focusing = false;
    }
}
