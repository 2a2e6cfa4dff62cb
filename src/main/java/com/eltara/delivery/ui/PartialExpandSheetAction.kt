package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

internal class PartialExpandSheetAction(
        private val bottomSheetState: BottomSheetScaffoldState,
        private val fragment: MapQueryFragment,
        private val scope: CoroutineScope
)
    : () -> Unit {
    override fun invoke() {
        fragment.composeContentSafeSheetOp(scope) {
            // partialExpand suspends until the sheet settles, so it runs inside the scope's
            // coroutine.
            bottomSheetState.bottomSheetState.partialExpand()
        }
    }

}
