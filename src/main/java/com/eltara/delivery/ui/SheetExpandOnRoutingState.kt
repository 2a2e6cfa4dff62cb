/*
 * Expands the bottom sheet only when the routing state, read through the fragment, equals
 * NoRoutingData, handing the suspending expand() call to safeSheetOp with the given scope.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.State

import com.eltara.delivery.utils.RoutingState

import kotlinx.coroutines.CoroutineScope

internal fun expandSheetOnRoutingState(
    fragment: MapQueryFragmentTemp,
    scope: CoroutineScope,
    routingState: State<RoutingState>,
    bottomSheetState: BottomSheetScaffoldState
) {
    if (fragment.readRoutingState(routingState) == RoutingState.NoRoutingData) {
        // 使用安全的BottomSheet操作
        fragment.safeSheetOp(scope) {
            bottomSheetState.bottomSheetState.expand()
        }
    }
}
