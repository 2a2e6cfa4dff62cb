/*
 * Two static pass-throughs to the app-wide toast helper; @JvmStatic lets Java callers call them as
 * plain static methods.
 */
package com.eltara.courier.newcourier.utils

/**
 * The toasts of the dispatch screens: the app's toasts (com.eltara.courier.base.util.ToastUtils).
 */
object ToastUtils {

    @JvmStatic
    fun showShort(text: CharSequence?) = com.eltara.courier.base.util.ToastUtils.showShort(text)

    @JvmStatic
    fun showLong(text: CharSequence?) = com.eltara.courier.base.util.ToastUtils.showLong(text)
}
