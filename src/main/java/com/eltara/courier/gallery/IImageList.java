package com.eltara.courier.gallery;

import android.net.Uri;

import java.util.HashMap;

/**
 * An indexed image collection. Both removal methods report their outcome as a boolean.
 */
public interface IImageList {
    int getCount();

    IImage getImageAt(int i);

    void close();

    boolean removeImageAt(int i);

    boolean isEmpty();

    /**
     * Returns the index of the given image.
     */
    int getImageIndex(IImage image);

    /**
     * Removes the given image from the list.
     */
    boolean removeImage(IImage image);

    IImage getImageForUri(Uri mediaUri);

    HashMap<String, String> getBucketIds();
}
