/*
 * Adds blank space below RecyclerView items by setting only the bottom offset. An optional
 * predicate on the adapter position picks which items get the gap.
 */
package com.eltara.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TransparentDividerDecoration(
    val dividerHeight: Float,
    private val condition: ((Int) -> Boolean)? = null
) : RecyclerView.ItemDecoration() {
    
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition may return NO_POSITION (-1), and the predicate receives that
        // value as well.
        if (condition != null && !condition.invoke(position)) {
            return
        }
        outRect.set(0, 0, 0, dp2px(parent.context, dividerHeight))
    }

    fun dp2px(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // The 0.5f rounds to the nearest pixel. For example, 1.5dp at density 3.0 gives 4.5 + 0.5
        // = 5.
        return (dp * scale + 0.5f).toInt()
    }
}
