/*
 * Checks the routing state only once, at call time. Only for NoRoutingData does it hand the
 * sheet's expand call to composeContentSafeSheetOp, with the fragment and this scope; every other
 * state does nothing.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.State
import com.eltara.delivery.utils.RoutingState
import kotlinx.coroutines.CoroutineScope

/**
 * 路线规划无数据时展开底部表单
 */
internal fun CoroutineScope.expandSheetIfNoRoutingData(
    fragment: MapQueryFragment,
    routingState: State<RoutingState>,
    bottomSheetState: BottomSheetScaffoldState
) {
    if (routingState.value == RoutingState.NoRoutingData) {
        composeContentSafeSheetOp(fragment, this) {
            bottomSheetState.bottomSheetState.expand()
        }
    }
}
