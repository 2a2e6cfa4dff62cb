/*
 * Renders the top logistics entry through FirstExpressView, passing the current signed flag and
 * whether this is the only entry.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.eltara.delivery.compose.FirstExpressView
import com.eltara.delivery.model.LogisticsData

internal class FirstExpressItem(
    private val express: LogisticsData,
    private val showList: List<LogisticsData>,
    private val userSetSigned: State<Boolean>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {

        // The third argument is true only for a one-element showList; with two or more entries it
        // is false.
        FirstExpressView(
            express, userSetSigned.value, showList.size == 1
        )

    }
}
