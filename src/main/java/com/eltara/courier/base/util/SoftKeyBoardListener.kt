/*
 * Detects the soft keyboard from global layout passes on the activity's decor view. Each pass
 * measures the visible window frame and compares its height with the last stable height. A drop
 * larger than a fifth of the root view's height is reported as a show, and a rise as a hide, each
 * with the difference. The companion holds one instance, and setListener detaches the old one
 * before attaching a new one.
 */
package com.eltara.courier.base.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Reports the soft keyboard opening and closing in an activity, by watching how much of the
 * window the keyboard covers. One listener at a time: [setListener] replaces the previous one,
 * [ClearListener] removes it.
 */
class SoftKeyBoardListener private constructor(activity: Activity) {

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    private val rootView: View = activity.window.decorView
    private var visibleHeight = 0
    private var listener: OnSoftKeyBoardChangeListener? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val height = r.height()
        // The first layout pass only records the baseline height, and nothing is reported until it
        // changes.
        if (visibleHeight == 0) {
            visibleHeight = height
            return@OnGlobalLayoutListener
        }
        if (visibleHeight == height) return@OnGlobalLayoutListener
        // Smaller changes are ignored and the baseline is kept. For example, a 2000 px root gives
        // a threshold of 400, so a visible height falling from 1900 to 1100 reports
        // keyBoardShow(800).
        val threshold = rootView.height / 5
        if (visibleHeight - height > threshold) {
            listener?.keyBoardShow(visibleHeight - height)
            visibleHeight = height
        } else if (height - visibleHeight > threshold) {
            listener?.keyBoardHide(height - visibleHeight)
            visibleHeight = height
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun detach() {
        listener = null
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    companion object {
        private var current: SoftKeyBoardListener? = null

        @JvmStatic
        fun setListener(activity: Activity, listener: OnSoftKeyBoardChangeListener) {
            current?.detach()
            current = SoftKeyBoardListener(activity).also { it.listener = listener }
        }

        @JvmStatic
        fun ClearListener() {
            current?.detach()
            current = null
        }
    }
}
