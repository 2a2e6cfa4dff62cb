// Stand-in for Umeng Share (UMImage): an image to share, from a URL/path, a resource id or a bitmap (not the vendor's code).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    private final String imageUrl;
    private final int imageResId;
    private final Bitmap bitmap;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.imageResId = 0;
        this.bitmap = null;
    }

    public UMImage(Context context, int imageResId) {
        this.imageUrl = null;
        this.imageResId = imageResId;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.imageUrl = null;
        this.imageResId = 0;
        this.bitmap = bitmap;
    }
}
