/*
 * Contract a scanning host fulfils: it supplies the context, a scan handler, an optional decoder,
 * the framing rect and the camera, and it receives results or errors.
 */
package com.talsavel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.talsavel.widget.camera.CameraManager;
import com.talsavel.widget.decoder.Decoder;

public interface Scanner {

	Context context();

	Handler getScanHandler();

	Decoder getCustomDecoder();

	Rect getFramingRectInPreview();

	void handleResult(Object result, boolean preview, boolean success);

	void handleError(Throwable Throwable);

	CameraManager getCameraManager();
}
