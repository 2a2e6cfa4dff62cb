/* Stand-in for ZoomPreviewPicture (com.previewlibrary), not served by the registry; written from this app's callers. */
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

/** Told by a media loader when a picture has loaded or failed. */
public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
