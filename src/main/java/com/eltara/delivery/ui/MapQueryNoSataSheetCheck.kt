/*
 * Expands the bottom sheet only when the query state is NoSata or StateSign.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.State
import com.eltara.delivery.utils.MapQueryState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
fun MapQueryActivity.checkNoSataSheet(mapQueryState: State<MapQueryState>, bottomSheetState: BottomSheetScaffoldState, scope: CoroutineScope){
    if(mapQueryState.value == MapQueryState.NoSata || mapQueryState.value == MapQueryState.StateSign){
        // The expand call suspends, and this function does not, so the call goes to
        // safeBottomSheetOperation on the given scope.
        scope.safeBottomSheetOperation {
            bottomSheetState.bottomSheetState.expand()
        }
    }
}
