/*
 * Describes one row of the title-bar popup: a title, an optional icon and a red-dot flag. The
 * popup's adapter reads these public fields directly. The constructors differ only in how the
 * title and icon are supplied.
 */
package com.dornemex.mylibrary.customwidget.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ActionItem {
    public CharSequence mTitle;
    public Drawable mDrawable;
    /**
     * Only the four-argument constructor changes this. The popup's adapter unboxes it to set the
     * red dot's visibility.
     */
    public Boolean isShowRedDot = false;

    /**
     * Reads the title from a string resource, and the icon from a drawable resource through
     * ContextCompat.
     */
    public ActionItem(Context context, int resId, int r) {
        this.mTitle = context.getResources().getText(resId);
        this.mDrawable = ContextCompat.getDrawable(context, r);
    }

    /**
     * The icon stays null, so the popup sets no image on this row's icon view.
     */
    public ActionItem(Context context, CharSequence title) {
        this.mTitle = title;
        this.mDrawable = null;
    }

    public ActionItem(Context context, CharSequence title, int r) {
        this.mTitle = title;
        this.mDrawable = ContextCompat.getDrawable(context, r);
    }

    public ActionItem(Context context, CharSequence title, int r, Boolean isShowRedDot) {
        this.mTitle = title;
        this.mDrawable = ContextCompat.getDrawable(context, r);
        this.isShowRedDot = isShowRedDot;
    }

    public ActionItem(Context context, CharSequence title, Drawable img) {
        this.mTitle = title;
        this.mDrawable = img;
    }

    public ActionItem(Drawable mDrawable, CharSequence mTitle) {
        this.mDrawable = mDrawable;
        this.mTitle = mTitle;
    }
}
