// Stand-in for Meishu ads SDK (ImageCallback): result callback of an image load (not the vendor's code).
package com.meishu.sdk.core.cache;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onLoaded(Bitmap bitmap, byte[] rawData, boolean fromCache);

    void onError(int statusCode);
}
