/*
 * Renders a spacer item in the map query sheet whose height follows isExpanded: 10 dp while
 * expanded and bottomMaxSpaceHeight dp while collapsed. With bottomMaxSpaceHeight = 120f, the
 * collapsed sheet reserves 120 dp.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * bottomMaxSpaceHeight is used as a plain number of dp and is fixed for this instance, so only
 * isExpanded can change the height later.
 */
internal class MapQueryActivitySheetContent212(
  private val bottomMaxSpaceHeight: Float,
  private val isExpanded: MutableState<Boolean>,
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
        traceEventStart(-980141116, `$dirty`, -1, "com.eltara.delivery.ui.MapQueryActivity.SheetContent.<anonymous>.<anonymous> (MapQueryActivity.kt:1108)")
      }
      // Reading the state through the delegate makes the item recompose whenever the flag flips,
      // which resizes the spacer.
      val isExpanded by isExpanded
      Spacer(
        Modifier
        .height(if (isExpanded) 10.dp else bottomMaxSpaceHeight.dp)
        .background(color = Color(0xF2F2F2)),
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
