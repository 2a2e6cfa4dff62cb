/*
 * A no-argument callback: each call passes the scope and a new PartialExpandSheetAction on the
 * sheet state to the fragment's composeContentSafeSheetOp.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState

import kotlinx.coroutines.CoroutineScope

class ExpandSheetAction(
  val fragment: MapQueryFragmentTemp,
  val bottomSheetState: BottomSheetScaffoldState,
  val scope: CoroutineScope
):() -> Unit {
  override fun invoke() {
    fragment.composeContentSafeSheetOp(
      scope,
      PartialExpandSheetAction(bottomSheetState)
    )
  }
}
