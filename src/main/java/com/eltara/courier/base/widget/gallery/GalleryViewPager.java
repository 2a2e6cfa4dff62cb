/*
 * Sets the gallery look once in the constructor; the one-argument constructor delegates, so both
 * paths get the same settings.
 */
package com.eltara.courier.base.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager laid out as a gallery: the pages beside the current one stay drawn at the edges
 * (children are not clipped and a few pages are kept on each side).
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        this(context, null);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
        // Three pages each side stay created, so neighbours showing at the padded edges already
        // exist.
        setOffscreenPageLimit(3);
    }
}
