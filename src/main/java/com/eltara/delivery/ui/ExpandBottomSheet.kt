/*
 * Suspends until the scaffold's bottom sheet finishes expanding, so it must be called from a
 * coroutine.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
suspend fun expandBottomSheet(bottomSheetState: BottomSheetScaffoldState){
    bottomSheetState.bottomSheetState.expand()
}
