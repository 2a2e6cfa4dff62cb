/*
 * Teaches data binding to set an ImageView's src from a Bitmap or a drawable resource id, and to
 * turn int colors into drawables.
 */
package com.eltara.courier.databinding;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingConversion;

public class DataBindingAdapter {

    @BindingAdapter("src")
    public static void setSrc(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @BindingAdapter("src")
    public static void setSrc(ImageView imageView, @DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Lets an int color expression stand wherever a binding expects a Drawable, wrapping it in a
     * ColorDrawable.
     */
    @BindingConversion
    public static ColorDrawable convertColorToDrawable(@ColorInt int color) {
        return new ColorDrawable(color);
    }
}
