/*
 * Callbacks for a capture pipeline: decoded strings with a thumbnail, frame-captured events, and
 * the handler, camera manager and framing rectangle it needs.
 */
package com.talsavel.widget;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

import com.talsavel.widget.camera.CameraManager;

import java.util.List;

public interface CaptureCallback {

  void handleDecodeResult(List<String> results, Bitmap thumb);

  void onFrameCaptured();

  Handler getCaptureHandler();

  CameraManager getCameraManager();

  Rect getFramingRectInPreview();
}
