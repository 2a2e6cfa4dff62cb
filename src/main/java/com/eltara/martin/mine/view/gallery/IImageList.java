/*
 * Declares a collection of IImage entries that callers reach by position or by Uri. It offers
 * index lookup, removal by position or by entry, a count, an emptiness check, a bucket-id map and
 * close.
 */
package com.eltara.martin.mine.view.gallery;

import android.net.Uri;

import java.util.HashMap;

public interface IImageList {
    public void close();
    public IImage getImageAt(int i);
    public IImage getImageForUri(final Uri uri);
    public int getImageIndex(IImage image);
    public boolean removeImageAt(int i);
    public boolean removeImage (IImage i);
    public int getCount();
    public boolean isEmpty();
    public HashMap<String, String> getBucketIds();
}
