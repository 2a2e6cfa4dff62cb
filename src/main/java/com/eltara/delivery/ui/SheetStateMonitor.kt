/*
 * Turns the sheet's (target, current) values into a flow with snapshotFlow and drops the null
 * pairs produced when a state read fails. It feeds the remaining pairs to SheetStateCollector
 * until the calling coroutine is cancelled.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.snapshotFlow
import com.eltara.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

@OptIn(ExperimentalMaterial3Api::class)
suspend fun CoroutineScope.monitorSheetState(
    bottomSheetState: BottomSheetScaffoldState,
    activity: MapQueryActivity,
    lastUpdateTime: androidx.compose.runtime.MutableState<Long>,
    showExpandClick: androidx.compose.runtime.MutableState<Boolean>,
    showBlur: androidx.compose.runtime.MutableState<Boolean>
) {
    try {
        // The receiver scope is passed to the collector so that each emission can check for
        // cancellation.
        snapshotFlow(SheetStateSnapshot(bottomSheetState))
            .filterNotNull()
            .collect(SheetStateCollector(this, activity, lastUpdateTime, showExpandClick, showBlur))
    } catch (e: kotlinx.coroutines.CancellationException) {
        LogUtils.re("MapQueryActivity", "状态监听协程被取消")
    } catch (e: Exception) {
        LogUtils.re("MapQueryActivity", "启动状态监听失败: ${e.message}")
    }
}
