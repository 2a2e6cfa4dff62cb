/*
 * Reads the query state once, when called, rather than observing it. On a match, the suspend
 * expand call goes to composeContentSafeSheetOp together with the fragment and this scope.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.State
import com.eltara.delivery.utils.MapQueryState
import kotlinx.coroutines.CoroutineScope

/**
 * 地图查询状态为 NoSata 或 StateSign 时展开底部表单
 */
internal fun CoroutineScope.expandSheetIfNeeded(
    fragment: MapQueryFragment,
    mapQueryState: State<MapQueryState>,
    bottomSheetState: BottomSheetScaffoldState
) {
    // Any other state, such as a normal result, leaves the sheet as it is.
    if (mapQueryState.value == MapQueryState.NoSata || mapQueryState.value == MapQueryState.StateSign) {
        composeContentSafeSheetOp(fragment, this) {
            bottomSheetState.bottomSheetState.expand()
        }
    }
}
