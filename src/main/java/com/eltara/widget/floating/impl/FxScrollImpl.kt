package com.eltara.widget.floating.impl

import android.view.MotionEvent

/**
 * Touch callbacks of the floating view; override what is needed.
 */
open class FxScrollImpl {
    /** The finger went down on the view. */
    open fun down() {}

    /** The finger left the view. */
    open fun up() {}

    /** The view is being dragged to (x, y) (its new left/top in the parent). */
    open fun dragIng(event: MotionEvent, x: Float, y: Float) {}

    /** Every touch event the view receives. */
    open fun eventIng(event: MotionEvent) {}
}
