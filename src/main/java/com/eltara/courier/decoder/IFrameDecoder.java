/*
 * Contract for frame decoders: a start hook, decode per camera frame and clip area, a stop hook.
 */
package com.eltara.courier.decoder;

import android.graphics.Rect;

import com.eltara.courier.camera.CameraFrame;

public interface IFrameDecoder {

    void onDecodeStart(int previewWidth, int previewHeight, int rotation);

    Object decode(CameraFrame frame, Rect clipRect);

    void onDecodeStop();
}
