package com.eltara.courier.base.ext

import android.content.Context
import androidx.core.content.ContextCompat

/* Resource helpers in the forms R.color.x.color(), color(context, R.color.x) and dip2px(context, dp). */

/** The colour value of this colour resource id. */
fun Int.color(): Int = color(this)

/** The colour value of [colorRes], resolved with [context]'s theme. */
fun color(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/** [dp] in pixels with [context]'s display density, rounded. */
fun dip2px(context: Context, dp: Float): Int =
    (dp * context.resources.displayMetrics.density + 0.5f).toInt()

/** The text of this string resource id. */
fun Int.string(): String = string(this)

/** context.dip2px(dp): same as dip2px(context, dp). */
@JvmName("contextDip2px")
fun Context.dip2px(dp: Float): Int = dip2px(this, dp)
