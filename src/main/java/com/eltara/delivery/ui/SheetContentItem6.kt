/*
 * Draws one lazy-list row as a NormalExpressView for a single logistics entry.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.eltara.delivery.compose.NormalExpressView
import com.eltara.delivery.model.LogisticsData

internal class SheetContentItem6(
    private val express: LogisticsData,
    private val index: Int,
    private val showList: List<LogisticsData>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        // The flag is true only for the final position, e.g. index 4 when showList holds five
        // entries.
        NormalExpressView(
            express,
            index == showList.size - 1
        )
    }
}
