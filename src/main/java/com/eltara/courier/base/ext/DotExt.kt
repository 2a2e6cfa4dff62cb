package com.eltara.courier.base.ext

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * A filled round dot of the given color (a status marker put beside a text, e.g. online / offline);
 * the caller sets its size through the bounds (setDrawableLeft).
 */
fun dot(color: Int): Drawable = GradientDrawable().apply {
    shape = GradientDrawable.OVAL
    setColor(color)
}
