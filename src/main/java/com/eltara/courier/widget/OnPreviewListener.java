/*
 * Three preview lifecycle callbacks; onPreviewFrame runs off the main thread, so it must not touch
 * views directly.
 */
package com.eltara.courier.widget;

import com.eltara.courier.camera.CameraFrame;

/**
 * Follows a camera preview: its start (preview size and frame rotation), every frame (on the
 * camera's worker thread) and its stop.
 */
public interface OnPreviewListener {

    void onPreviewStart(int width, int height, int rotation);

    void onPreviewStop();

    void onPreviewFrame(CameraFrame frame);
}
