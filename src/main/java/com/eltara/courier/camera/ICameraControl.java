/*
 * Defines the camera control contract plus two defaults built only from other members. The
 * flash-status pair forwards to the light-state methods. takePicture registers a one-shot preview
 * listener, which copies the first frame it sees, hands the copy over and unregisters itself on
 * the main thread.
 */
package com.eltara.courier.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import com.eltara.courier.widget.OnPreviewListener;

/**
 * A camera preview source: starts / stops the preview on a surface, hands every frame to its
 * preview listeners, switches the torch and takes pictures from the preview.
 */
public interface ICameraControl {

    void addOnPreviewListener(OnPreviewListener listener);

    void removeOnPreviewListener(OnPreviewListener listener);

    void startPreview(SurfaceTexture surface, int width, int height);

    void stopPreview();

    boolean isPreviewing();

    void setOnLightStateListener(OnLightStateListener listener);

    boolean getLightState();

    void setLightState(boolean enabled);

    void setMeteringRect(Rect rect);

    default boolean getFlashLightStatus() {
        return getLightState();
    }

    default void setFlashLightStatus(boolean enabled) {
        setLightState(enabled);
    }

    /**
     * Takes the next preview frame as the picture (a copy, so the preview goes on). Nothing is
     * delivered when the preview stops first.
     */
    default void takePicture(final TakePictureListener listener) {
        // Created on the caller's thread but bound to the main looper, so the removal always runs
        // on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        addOnPreviewListener(new OnPreviewListener() {
            private boolean done;

            @Override
            public void onPreviewStart(int width, int height, int rotation) {
            }

            @Override
            public void onPreviewStop() {
                finish();
            }

            @Override
            public void onPreviewFrame(CameraFrame frame) {
                // Ignores frames that arrive after done is set but before the posted removal has
                // run.
                if (done) {
                    return;
                }
                CameraFrame copy = new CameraFrame(frame.getWidth(), frame.getHeight(), frame.getFormat(), frame.getRotation());
                copy.put(frame.getBytes());
                finish();
                // done is already set when the callback runs, so a second frame is ignored.
                // clipInFrame is always null on this path, and the callback runs on the thread
                // that delivered the frame.
                listener.onTakenPicture(copy, null);
            }

            // Shared by the frame path and the stop path, and runs only once, so the removal is
            // posted a single time.
            private void finish() {
                if (done) {
                    return;
                }
                done = true;
                // Removed after the frame loop, which is iterating the listeners right now.
                final OnPreviewListener self = this;
                main.post(() -> removeOnPreviewListener(self));
            }
        });
    }
}
