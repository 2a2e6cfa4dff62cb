/*
 * Renders one lazy-list item of the map query sheet. It shows a NoDataView that takes the company
 * name and contract from the activity's map query view model and the signed flag from shared
 * state. Its call action dials through PhoneCallUtils.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.eltara.delivery.compose.NoDataView
import com.eltara.util.PhoneCallUtils

internal class MapQueryActivitySheetContent210(
  private val activity: MapQueryActivity,
  private val userSetSigned: State<Boolean>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  public override fun invoke(
    `$this$item`: LazyItemScope,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    var `$dirty` = `$changed`
    // Recompose unless the inputs are unchanged and the composer allows skipping
    if ((`$changed` and 0b1010001 xor 0b0010000) != 0 || !`$composer`.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1643840808, `$dirty`, -1, "com.eltara.delivery.ui.MapQueryActivity.SheetContent.<anonymous>.<anonymous> (MapQueryActivity.kt:1042)")
      }
      // Reading the State through the delegate during composition ties this item to it, so a
      // change of the signed flag recomposes the item.
      val userSigned by userSetSigned
      NoDataView(
        showArrowRight = false,
        comName = activity.mMapQueryViewModel.comName,
        userSigned = userSigned,
        contract = activity.mMapQueryViewModel.contract,
        onCallUnity = {
          PhoneCallUtils.call(activity, it)
        },
        onUserSignedClick = null,
        `$composer`,
        6,
        32,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Skipping keeps the NoDataView emitted before unchanged.
      `$composer`.skipToGroupEnd()
    }
  }
}
