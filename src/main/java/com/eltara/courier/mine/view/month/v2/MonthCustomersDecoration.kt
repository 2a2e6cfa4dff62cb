/*
 * getItemOffsets reserves a gap of lineHeight under each row except the last, and onDraw paints
 * into exactly that gap, so both must agree on which positions get a line. Positions are checked
 * against the adapter's item count, not the visible children, so the last visible row still gets a
 * line unless it is the last item.
 */
package com.eltara.courier.mine.view.month.v2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider of the month-customer lists: a thin grey line below every row but the last, inset from
 * the left edge like the row's text.
 */
class MonthCustomersDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.parseColor("#EEEEEE") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 get a gap, while position 4 and a view with no adapter
        // position (-1) get none.
        val line = if (position in 0 until count - 1) lineHeight(view) else 0
        outRect.set(0, 0, 0, line)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position >= count - 1) continue
            val density = child.resources.displayMetrics.density
            // The line starts 16dp inside the list's left padding and ends at its right padding,
            // drawn from the child's bottom edge.
            val left = parent.paddingLeft + 16 * density
            val right = (parent.width - parent.paddingRight).toFloat()
            val top = child.bottom.toFloat()
            c.drawRect(left, top, right, top + lineHeight(child), paint)
        }
    }

    /**
     * Half a dp, rounded, and never under 1px: density 1.5 gives round(0.75) = 1, and density 3
     * gives round(1.5) = 2.
     */
    private fun lineHeight(view: View) = Math.max(1, Math.round(0.5f * view.resources.displayMetrics.density))
}
