package com.eltara.courier.base.util

import android.os.SystemClock
import android.view.View

/**
 * Click listener that lets one click through and drops the clicks that follow within
 * [interval] ms, so a double tap does not run [doClick] twice.
 */
abstract class DeBounceOnClickListener @JvmOverloads constructor(
    private val interval: Long = 500L
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            doClick(v)
        }
    }

    abstract fun doClick(v: View?)
}
