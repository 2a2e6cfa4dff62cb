/*
 * Single-method callback carrying the new torch state as a boolean.
 */
package com.eltara.courier.camera;

/**
 * Told when the torch goes on or off (also off when the camera closes).
 */
public interface OnLightStateListener {
    void onLightChanged(boolean enabled);
}
