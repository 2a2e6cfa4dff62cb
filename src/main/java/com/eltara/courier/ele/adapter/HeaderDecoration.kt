/*
 * Reserves a band above each list row that starts a group and paints the group title into it.
 * getItemOffsets adds the band height as top space for such rows. onDraw runs before the rows are
 * drawn and fills that space behind each visible group start. Both ask the Callback, so its
 * answers for a position must be the same in both passes.
 */
package com.eltara.courier.ele.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Group headers of a list: above every row that [Callback.isFirstInGroup] reports as the first of
 * its group, a band with [Callback.getGroupTitle] is drawn (e.g. the desktop / portable printer
 * template groups of PrintTemplateListActivity).
 */
class HeaderDecoration(private val callback: Callback) : RecyclerView.ItemDecoration() {

    interface Callback {
        fun isFirstInGroup(pos: Int): Boolean

        fun getGroupTitle(pos: Int): String
    }

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F5F5F5") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#888888") }
    private val textBounds = Rect()

    private fun headerHeight(view: View): Int = dp(view, 36f)

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 2.0, 36dp gives 72.5,
     * truncated to 72 px; at density 1.5 it gives 54.
     */
    private fun dp(view: View, value: Float): Int =
        (value * view.resources.displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos != RecyclerView.NO_POSITION && callback.isFirstInGroup(pos)) {
            outRect.top = headerHeight(view)
        } else {
            outRect.top = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            // Only attached children are visited, so a header scrolls away with its row;
            // NO_POSITION marks views without an adapter position, such as rows being removed.
            if (pos == RecyclerView.NO_POSITION || !callback.isFirstInGroup(pos)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The band ends at the child's top margin, so it sits directly above the space that
            // the margin takes.
            val bottom = child.top - params.topMargin
            val top = bottom - headerHeight(child)
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), bgPaint)
            val title = callback.getGroupTitle(pos)
            textPaint.textSize = 13 * child.resources.displayMetrics.scaledDensity
            textPaint.getTextBounds(title, 0, title.length, textBounds)
            // Centres the text vertically: with a 72 px band and text bounds 26 px tall, the
            // baseline lands 49 px below top, leaving about 23 px above the glyphs.
            val baseline = top + (bottom - top + textBounds.height()) / 2f
            c.drawText(title, (left + dp(child, 15f)).toFloat(), baseline, textPaint)
        }
    }
}
