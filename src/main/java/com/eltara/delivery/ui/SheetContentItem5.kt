/*
 * Draws one lazy-list row as a FirstExpressView for a single logistics entry, passing the signed
 * flag and whether the shown list holds exactly one entry.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.eltara.delivery.compose.FirstExpressView
import com.eltara.delivery.model.LogisticsData

internal class SheetContentItem5(
    private val express: LogisticsData,
    private val showList: List<LogisticsData>,
    private val userSetSigned: State<Boolean>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        // Reading userSetSigned.value here makes the row recompose whenever the flag changes.
        FirstExpressView(
            express,
            userSetSigned.value,
            showList.size == 1
        )
    }
}
