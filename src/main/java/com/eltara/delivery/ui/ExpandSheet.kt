/*
 * Suspends until the scaffold's bottom sheet finishes expanding, so it must be called from a
 * coroutine.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState

suspend fun expandSheet(bottomSheetState: BottomSheetScaffoldState) {
    bottomSheetState.bottomSheetState.expand()
}
