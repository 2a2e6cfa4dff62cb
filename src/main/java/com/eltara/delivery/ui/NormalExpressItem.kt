/*
 * Renders one logistics entry through NormalExpressView and flags whether it is the last one in
 * showList.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.eltara.delivery.compose.NormalExpressView
import com.eltara.delivery.model.LogisticsData

internal class NormalExpressItem(
    private val express: LogisticsData, private val index: Int,private val showList: List<LogisticsData>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {

        // For example, index 4 in a five-entry list gives true, and every other index gives false.
        NormalExpressView(
            express, index == showList.size - 1
        )

    }
}
