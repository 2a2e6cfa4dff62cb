/*
 * View helpers for rendering a view into a bitmap, attaching debounced click and double-tap
 * handlers, null-tolerant visibility changes, and sizing a compound drawable onto one side of a
 * TextView.
 */
package com.eltara.courier.base.ext

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.eltara.courier.base.util.DeBounceOnClickListener

/**
 * Draws the view at its current laid-out size into a new ARGB bitmap. createBitmap throws when the
 * width or height is zero, as it is before layout.
 */
fun View.convertToBitmap(): Bitmap {
    var vw = width
    var vh = height
    val bm: Bitmap = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bm)
    this.draw(canvas)
    this.destroyDrawingCache()
    return bm
}

fun View.setOnDeBounceClickListener(doClick: (v: View?) -> Unit) {
    this.setOnClickListener(object : DeBounceOnClickListener() {
        override fun doClick(v: View?) {
            doClick.invoke(v)
        }
    })
}

fun View.setOnDoubleTapListener(doubleTap: (v: View?) -> Unit) {
    val gestureDetector =
        GestureDetector(this.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                doubleTap.invoke(this@setOnDoubleTapListener)
                return true
            }

        })
    // Returning true consumes every event, so this replaces any earlier touch listener and the
    // view's own click handling receives nothing. The callback gets this view, not the event.
    setOnTouchListener { _, event ->
        gestureDetector.onTouchEvent(event)
        true
    }
}

fun View?.isVisible(): Boolean = this?.visibility == View.VISIBLE

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

/** Shows every view given; the form called as visible(a, b). */
fun visible(vararg views: View?) = views.forEach { it.visible() }

/** Hides every view given; the form called as gone(a, b). */
fun gone(vararg views: View?) = views.forEach { it.gone() }

/**
 * True shows the view and false removes it from layout. setVisible differs by keeping the layout
 * space through INVISIBLE.
 */
fun View?.setGone(visible: Boolean) {
    if (visible) {
        this?.visibility = View.VISIBLE
    } else {
        this?.visibility = View.GONE
    }
}

fun View?.setVisible(visible: Boolean) {
    if (visible) {
        this?.visibility = View.VISIBLE
    } else {
        this?.visibility = View.INVISIBLE
    }
}

/**
 * Unlike the other visibility helpers, this one needs a non-null receiver.
 */
fun View.inVisible() {
    this.visibility = View.INVISIBLE
}


fun TextView.setDrawableLeft(drawable: Drawable?, size: Int) {
    setTextViewCompoundDrawables(this, drawable, 0, size, size)
}

fun TextView.setDrawableRight(drawable: Drawable?, size: Int) {
    setTextViewCompoundDrawables(this, drawable, 2, size, size)
}


/**
 * index picks the side in left, top, right, bottom order, and any value above 2 means bottom.
 * Bounds of width by height from the origin are set because setCompoundDrawables draws nothing
 * without them. The other three sides are cleared.
 */
@SuppressLint("DrawAllocation")
private fun setTextViewCompoundDrawables(
    v: TextView,
    drawable: Drawable?,
    index: Int,
    width: Int = 0,
    height: Int = 0
) {
    drawable?.setBounds(0, 0, width, height)
    when (index) {
        0 -> {
            v.setCompoundDrawables(drawable, null, null, null)
        }
        1 -> {
            v.setCompoundDrawables(null, drawable, null, null)
        }
        2 -> {
            v.setCompoundDrawables(null, null, drawable, null)
        }
        else -> {
            v.setCompoundDrawables(null, null, null, drawable)
        }
    }
}
