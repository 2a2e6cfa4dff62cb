/*
 * Holds the data for one row of the popup list: a title, an optional icon, and a flag that shows a
 * red dot. The list hides the icon when it is null. Constructors that take resource ids resolve
 * them through the given context; the others store the values as given.
 */
package com.eltara.widget.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 弹出框里面的item
 */

public class ActionItem {
    public CharSequence mTitle;
    public Drawable mDrawable;
    public Boolean isShowRedDot = false;

    public ActionItem(Context context, CharSequence title, Drawable drawable) {
        this.mTitle = title;
        this.mDrawable = drawable;
    }


    public ActionItem(Drawable drawable, CharSequence title) {
        mDrawable = drawable;
        this.mTitle = title;
    }

    public ActionItem(Context context, int title, int actionDrawable) {
        this.mTitle = context.getResources().getText(title);
        this.mDrawable = ContextCompat.getDrawable(context, actionDrawable);
    }

    /**
     * Leaves the icon null, so the row shows text only. The context is not used.
     */
    public ActionItem(Context context, CharSequence title) {
        this.mTitle = title;
        this.mDrawable = null;
    }

    public ActionItem(Context context, CharSequence title, int actionDrawable) {
        this.mTitle = title;
        this.mDrawable = ContextCompat.getDrawable(context, actionDrawable);
    }

    public ActionItem(Context context, CharSequence title, int actionDrawable, Boolean isShowRedDot) {
        this.mTitle = title;
        this.mDrawable = ContextCompat.getDrawable(context, actionDrawable);
        this.isShowRedDot = isShowRedDot;
    }
}
