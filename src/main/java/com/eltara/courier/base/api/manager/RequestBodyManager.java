/*
 * Factory for OkHttp upload bodies. One wraps a file with a content type and a progress listener;
 * the other encodes a bitmap.
 */
package com.eltara.courier.base.api.manager;

import android.graphics.Bitmap;

import com.eltara.courier.base.api.manager.body.BitmapRequestBody;
import com.eltara.courier.base.api.manager.body.ProgressListener;
import com.eltara.courier.base.api.manager.body.ProgressRequestBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyManager {
    public static RequestBody createCustomRequestBody(MediaType contentType, final File file,
                                                      final ProgressListener listener) {
        return new ProgressRequestBody(contentType, file, listener);
    }

    /**
     * The format is fixed to JPEG here, so callers cannot choose another.
     */
    public static RequestBody createCustomRequestBody(final Bitmap bitmap) {
        return new BitmapRequestBody(bitmap, Bitmap.CompressFormat.JPEG);
    }
}
