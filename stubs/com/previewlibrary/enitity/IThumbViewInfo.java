/* Stand-in for ZoomPreviewPicture (com.previewlibrary), not served by the registry; written from this app's callers. */
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/** A picture (or video) to preview, with the screen bounds of its thumbnail. */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
