/*
 * Shows at most one toast at a time, built on the context returned by BaseApplication.get(). Every
 * public show path ends in show. show drops empty text, reposts itself to the main looper when
 * called from another thread, cancels the previous toast, and keeps the new one in current so that
 * cancel can hide it.
 */
package com.eltara.courier.base.util

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import com.eltara.courier.base.BaseApplication

/**
 * Shows toasts on the application context. One toast is kept at a time: a new one cancels the one
 * still showing, and [cancel] hides it.
 */
object ToastUtils {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var current: Toast? = null

    @JvmStatic
    fun showShort(text: CharSequence?) = show(text, Toast.LENGTH_SHORT, false)

    @JvmStatic
    fun showLong(text: CharSequence?) = show(text, Toast.LENGTH_LONG, false)

    @JvmStatic
    fun showShortCenter(text: CharSequence?) = show(text, Toast.LENGTH_SHORT, true)

    @JvmStatic
    fun showLongCenter(text: CharSequence?) = show(text, Toast.LENGTH_LONG, true)

    /** Long toast that may be requested from any thread: it is posted to the main thread. */
    @JvmStatic
    fun showLongSafe(text: CharSequence?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showLong(text)
        } else {
            mainHandler.post { showLong(text) }
        }
    }

    @JvmStatic
    fun cancel() {
        current?.cancel()
        current = null
    }

    private fun show(text: CharSequence?, duration: Int, center: Boolean) {
        if (TextUtils.isEmpty(text)) return
        // Toasts are built and shown only on the main thread here; from any other thread, show
        // re-enters itself through mainHandler with the same arguments.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(text, duration, center) }
            return
        }
        // Cancelling first makes a new message replace the one on screen instead of queuing behind
        // it.
        current?.cancel()
        val toast = Toast.makeText(BaseApplication.get(), text, duration)
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0)
        }
        current = toast
        toast.show()
    }
}
