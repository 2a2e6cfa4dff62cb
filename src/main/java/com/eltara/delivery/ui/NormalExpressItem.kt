package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.eltara.delivery.compose.NormalExpressView
import com.eltara.delivery.model.LogisticsData

class NormalExpressItem(
    private val logisticsData: LogisticsData,
    private val index: Int,
    private val showList: List<LogisticsData>,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        NormalExpressView(
            logisticsData,
            index == showList.size - 1
        )
    }
}
