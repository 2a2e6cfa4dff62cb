package com.eltara.courier.base.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Item touch listener of a RecyclerView that reports a single tap on an item with its view holder
 * and adapter position. Touches that are not taps (scrolls, flings) pass through to the list.
 */
abstract class OnItemSelectedListener(context: Context?) : RecyclerView.SimpleOnItemTouchListener() {

    private var tapped = false
    private val gestureDetector: GestureDetector? = context?.let {
        GestureDetector(it, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                tapped = true
                return true
            }
        })
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        tapped = false
        gestureDetector?.onTouchEvent(e)
        if (tapped) {
            val child = rv.findChildViewUnder(e.x, e.y) ?: return false
            val vh = rv.getChildViewHolder(child)
            val position = vh?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
            if (position != RecyclerView.NO_POSITION) {
                onItemSelected(vh, position)
            }
        }
        return false
    }

    abstract fun onItemSelected(vh: RecyclerView.ViewHolder?, position: Int)
}
