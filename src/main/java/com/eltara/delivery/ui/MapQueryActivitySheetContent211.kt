/*
 * Renders the tappable row of the map query sheet: a full-width white row with a label and a
 * down-arrow icon, indented 51 dp from the start. A tap flips the isExpanded MutableState passed
 * in from outside, so every composable that reads that same state recomposes after the tap.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.setValue
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eltara.ai.utils.noRippleClickable
import com.eltara.courier.R

internal class MapQueryActivitySheetContent211(
  private val isExpanded: MutableState<Boolean>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  public override fun invoke(
    `$this$item`: LazyItemScope,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    // $dirty only passes the change flags on to the trace call. With $changed = 0b0010000 the mask
    // test gives 0, so the body is skipped when the composer allows it. With $changed = 0 it gives
    // 0b0010000 and forces a rerun.
    var `$dirty` = `$changed`
    // Recompose unless the inputs are unchanged and the composer allows skipping
    if ((`$changed` and 0b1010001 xor 0b0010000) != 0 || !`$composer`.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(422322666, `$dirty`, -1, "com.eltara.delivery.ui.MapQueryActivity.SheetContent.<anonymous>.<anonymous> (MapQueryActivity.kt:1055)")
      }
      // The clickable comes before padding in the modifier chain, so the 51 dp indent is part of
      // the tap area too. The click reads and writes the state through a local delegate.
      Row(
        modifier = Modifier
        .fillMaxWidth(1F).background(color = Color.White)
        .noRippleClickable(action = "more",
          onClick = {var isExpanded by isExpanded
isExpanded = !isExpanded}).padding(start = 51.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) @Composable {
        Text("展开进度", color = Color(0xFF575B65), fontSize = 12.sp)
        // contentDescription is null, so accessibility services treat the arrow as decorative.
        Image(
          painter = painterResource(id = R.drawable.icon_map_down),
          contentDescription = null,
          modifier = Modifier.height(12.dp).width(12.dp),
        )
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
