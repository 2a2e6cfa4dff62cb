/*
 * Exposes the inherited camera control under this concrete type, passing only the context to its
 * parent.
 */
package com.eltara.courier.camera;

import android.content.Context;

/**
 * The back-camera preview used by the scan views (CameraScanView2).
 */
public class CameraControlImpl extends CameraControl {

    public CameraControlImpl(Context context) {
        super(context);
    }
}
