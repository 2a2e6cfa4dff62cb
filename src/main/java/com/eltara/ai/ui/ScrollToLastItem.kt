/*
 * Jumps the list to its last item whenever a positive value is emitted.
 */
package com.eltara.ai.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

private class ScrollToLastItem(private val listState: LazyListState) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value > 0) {
            val total = listState.layoutInfo.totalItemsCount
            // Skipped when the list is empty, since the index would be -1.
            if (total > 0) listState.scrollToItem(total - 1)
        }
    }
}
