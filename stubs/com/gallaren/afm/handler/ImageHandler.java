/* Stand-in for the com.gallaren.afm markdown printer library (not served by the registry); renders with the served Markwon. Written from this app's callers. */
package com.gallaren.afm.handler;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.gallaren.afm.func.Callback;

/** Loads the images a markdown text shows. */
public interface ImageHandler {
    void loadImage(Context context, String url, Callback<Drawable> callback);

    void loadImage(Context context, String url, int targetWidth, int targetHeight, Callback<Drawable> callback);

    Drawable loadImageSync(Context context, String url);

    Drawable loadImageSync(Context context, String url, int targetWidth, int targetHeight);
}
