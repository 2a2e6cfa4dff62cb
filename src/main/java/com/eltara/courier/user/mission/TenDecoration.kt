/*
 * Sets the offsets around each RecyclerView item. Items after the first row get a fixed 10dp gap
 * above them. In a grid, the same gap is split between the left and right sides according to the
 * item's column.
 */
package com.eltara.courier.user.mission

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a list or grid 10dp apart: every item gets 10dp above it, and in a grid the
 * 10dp between columns is shared evenly so all cells keep the same width.
 */
class TenDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts 10dp to pixels with rounding. At density 2.0 this is (20 + 0.5) truncated,
        // which gives 20.
        val space = (10 * view.resources.displayMetrics.density + 0.5f).toInt()
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val column = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
            // Column c gets c*space/spanCount on its left and the remainder on its right, so each
            // pair of neighbouring cells adds up to exactly space. Example with 20px and 3 spans:
            // column 0 gets 0 left and 14 right, column 1 gets 6 and 7, column 2 gets 13 and 0.
            outRect.left = column * space / spanCount
            outRect.right = space - (column + 1) * space / spanCount
            // The first spanCount adapter positions get no top offset.
            outRect.top = if (position < spanCount) 0 else space
        } else {
            // Outside a grid, only position 0 has no top gap.
            outRect.top = if (position == 0) 0 else space
        }
    }
}
