/*
 * Resource and unit helpers that go through BaseApplication.get() rather than a caller's Context,
 * so dimension, color, string and drawable lookups use application-level resources. appContext is
 * read once, when this file's top-level values are first initialised, so BaseApplication.get()
 * must already return the instance by then.
 */
package com.eltara.courier.base.ext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.base.BaseApplication

private val appContext: BaseApplication = BaseApplication.get()
fun getAppContext() = appContext

fun dip2px(dpValue: Float): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
    // 0.5 = 28px.
    return (dpValue * BaseApplication.get().resources.displayMetrics.density + 0.5f).toInt()
}

/** Extension form of [dip2px]: `70f.dip2px()`. */
@JvmName("floatDip2px")
fun Float.dip2px(): Int = dip2px(this)

fun sp2px(sp: Float): Int {
    return (sp * BaseApplication.get().resources.displayMetrics.scaledDensity + 0.5f).toInt()
}

fun px2dip(pxValue: Int): Float {
    // No rounding is done, so the result can be a fractional dp value.
    return pxValue / BaseApplication.get().resources.displayMetrics.density
}

fun color(colorRes: Int): Int = ContextCompat.getColor(BaseApplication.get(), colorRes)

fun color(colorRes: Int, colorSelectedRes: Int): ColorStateList =
    colorInt(color(colorRes), color(colorSelectedRes))

fun colorInt(color: Int, colorSelected: Int): ColorStateList {
    // State sets are matched in order, so the selected set must come before the empty set, which
    // matches every state.
    return ColorStateList(
        arrayOf(
            intArrayOf(+android.R.attr.state_selected),
            intArrayOf()
        ),
        intArrayOf(
            colorSelected,
            color
        )
    )
}

fun Int.toStateList(): ColorStateList {
    return ColorStateList(arrayOf(intArrayOf()), intArrayOf(this))
}

fun string(@StringRes resId: Int): String {
    return BaseApplication.get().getString(resId)
}

fun drawable(@DrawableRes drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(BaseApplication.get(), drawableRes)
}

/**
 * Only a FragmentActivity is checked for finishing or destroyed; any other Context counts as
 * valid.
 */
fun Context.isValid(): Boolean = if (this is FragmentActivity) {
    !(isFinishing || isDestroyed)
} else true
