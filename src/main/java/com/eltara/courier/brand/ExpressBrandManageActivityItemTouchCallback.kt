/*
 * Reorders ExpressBrandManageActivity's adapter list by drag. Only up and down moves are allowed,
 * and swiping is off. Long-press drag is disabled, so a drag must be started explicitly. onMove
 * keeps the header row fixed and swaps data entries.
 */
package com.eltara.courier.brand

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

class ExpressBrandManageActivityItemTouchCallback(val activity: ExpressBrandManageActivity) :
    ItemTouchHelper.Callback() {
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        // When a header exists, adapter position 0 is the header, so it can neither move nor be a
        // drop target.
        if (activity.adapter.headerLayoutCount != 0) {
            if (toPos == 0 || fromPos == 0)
                return false
        }
        // A header shifts data indices down by one: moving from 3 to 1 swaps data[2] and data[0].
        // Without a header, the positions are used as they are.
        Collections.swap(
            activity.adapter.data,
            if (activity.adapter.headerLayoutCount != 0) fromPos - 1 else fromPos,
            if (activity.adapter.headerLayoutCount != 0) toPos - 1 else toPos
        )
        activity.adapter.notifyItemMoved(fromPos, toPos)
        return true            //true支持移动，false不支持移动
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

}
