/*
 * Replaces the available-count update with one that adds up counts for each item position.
 */
package com.eltara.courier.eleshare.vm

import com.eltara.courier.base.arch.result.Event
import kotlin.math.max

class ProtocolAcctAddShareItemClickVM : ShareItemClickVM() {
    override fun udpateEleAvailableCount(
        itemPosition: Int,
        shareId: String,
        limitType: Int,
        count: Long
    ) {
        // -1 passes through unchanged; otherwise the previous count is added if it was for the
        // same position, with negatives counted as 0, so a previous (2, 5) plus count 3 at
        // position 2 gives 8.
        val nowCount = count.takeIf { it == -1L }
            ?: (count + max(0L, availableSetCount.value?.peekContent()?.takeIf { it.first == itemPosition }?.second ?: 0L))
        availableSetCount.value = Event(itemPosition to nowCount)
    }
}
