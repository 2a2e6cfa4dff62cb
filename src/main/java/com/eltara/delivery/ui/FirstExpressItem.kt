package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.eltara.delivery.compose.FirstExpressView
import com.eltara.delivery.model.LogisticsData

class FirstExpressItem(
    private val logisticsData: LogisticsData,
    private val showList: List<LogisticsData>,
    private val userSetSigned: State<Boolean>,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        FirstExpressView(
            logisticsData = logisticsData,
            signed = userSetSigned.value,
            single = showList.size == 1
        )
    }
}
