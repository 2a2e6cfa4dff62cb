/*
 * Expands the bottom sheet when the routing state is NoRoutingData. It calls the suspending
 * expandBottomSheet through safeBottomSheetOperation on the given scope, and other states do
 * nothing.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.State
import com.eltara.delivery.utils.RoutingState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
fun MapQueryActivity.checkNoRoutingSheet(routingState: State<RoutingState>, bottomSheetState: BottomSheetScaffoldState, scope: CoroutineScope) {
    if(routingState.value == RoutingState.NoRoutingData){
        scope.safeBottomSheetOperation {
            expandBottomSheet(bottomSheetState)
        }
    }
}
