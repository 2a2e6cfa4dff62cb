/*
 * When invoked, this suspend callable partially expands the bottom sheet of the given scaffold
 * state.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState

class PartialExpandSheetAction(val sheetState: BottomSheetScaffoldState):
  suspend () -> Unit {
  override suspend fun invoke() {
    sheetState.bottomSheetState.partialExpand()
  }
}
