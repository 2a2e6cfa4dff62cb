/*
 * Packages a partial expansion of the bottom sheet as a plain no-argument function, usable
 * wherever a () -> Unit callback is expected.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

class ExpandBottomSheetAction(
    private val bottomSheetState: BottomSheetScaffoldState,
    private val activity: MapQueryActivity,
    private val scope: CoroutineScope
) : () -> Unit {
    // Moves the sheet to its partially expanded position
    override fun invoke() {
        activity.safeBottomSheetOperation(scope) {
            // partialExpand is a suspend call, so it runs inside the block given to the activity's
            // safeBottomSheetOperation with the stored scope.
            bottomSheetState.bottomSheetState.partialExpand()
        }
    }
}
