/*
 * Expands the bottom sheet when the map query state, read through the fragment, is NoSata or
 * StateSign, and leaves it alone for any other state.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.State

import com.eltara.delivery.utils.MapQueryState

import kotlinx.coroutines.CoroutineScope

internal fun expandSheetOnMapState(
    fragment: MapQueryFragmentTemp,
    scope: CoroutineScope,
    mapQueryState: State<MapQueryState>,
    bottomSheetState: BottomSheetScaffoldState
) {
    if (fragment.readMapQueryState(mapQueryState) == MapQueryState.NoSata
        || fragment.readMapQueryState(mapQueryState) == MapQueryState.StateSign
    ) {
        // 使用安全的BottomSheet操作
        fragment.safeSheetOp(scope) {
            // expand() is a suspend call, so it runs inside the block handed to safeSheetOp with
            // the scope.
            bottomSheetState.bottomSheetState.expand()
        }
    }
}
