/*
 * Gives every item a 10dp bottom offset, rounded to pixels; at density 3 that is 30.5 truncated to
 * 30 px.
 */
package com.eltara.courier.brand.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Separating area of the brand and e-waybill lists: a 10dp gap below every row.
 */
class RvDecorationDP10 : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (10 * view.resources.displayMetrics.density + 0.5f).toInt()
    }
}
