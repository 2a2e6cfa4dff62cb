package com.eltara.widget.floating.assist

import android.view.Gravity

/**
 * Where the floating view starts on screen.
 */
enum class FxGravity(val value: Int) {
    /** Right edge, near the top. */
    RIGHT_OR_TOP(Gravity.END or Gravity.TOP)
}
