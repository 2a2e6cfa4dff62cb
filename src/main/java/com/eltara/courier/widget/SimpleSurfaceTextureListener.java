/*
 * Adapter so that subclasses override only the TextureView surface callbacks they need; the other
 * three stay empty.
 */
package com.eltara.courier.widget;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * A {@link TextureView.SurfaceTextureListener} whose callbacks do nothing unless overridden
 * (destroying releases the texture).
 */
public abstract class SimpleSurfaceTextureListener implements TextureView.SurfaceTextureListener {

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets TextureView release the SurfaceTexture itself, so nothing may render
        // into it after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
