package com.eltara.courier.brand

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Collections

/**
 * Drag sorting of the brand list of [ExpressBrandManageActivity]: rows move only up and down,
 * dragging starts from the row's sort handle (the adapter calls startDrag), never from a long
 * press, and the header row (the share entry) can be neither moved nor used as a drop target.
 */
class ExpressBrandItemTouchCallback(activity: ExpressBrandManageActivity) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as? BaseQuickAdapter<*, *> ?: return false
        val fromPosition = source.adapterPosition
        val toPosition = target.adapterPosition
        val headerCount = adapter.headerLayoutCount
        if (headerCount != 0 && (toPosition == 0 || fromPosition == 0)) {
            return false
        }
        // Adapter positions count the header, the data list does not.
        Collections.swap(adapter.data, fromPosition - headerCount, toPosition - headerCount)
        adapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean = false
}
