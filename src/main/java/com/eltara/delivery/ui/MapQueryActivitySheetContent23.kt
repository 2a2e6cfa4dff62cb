/*
 * Renders the AI delivery forecast item of the map query sheet. It reads the smart-estimate flag,
 * the recommended address change and the timeout hint from snapshot states, and the timeout flag
 * and whole-route probability from the activity's AI time view model. It then passes these, with
 * the route list and hint, to AiForecastView along with three actions: opening the VIP member
 * dialog, calling aiTime(true) and showing the EntireRouteProbabilityDialog.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.eltara.delivery.compose.AiForecastView
import com.eltara.delivery.model.AIRoute
import com.eltara.delivery.model.AiRecAddressBean
import com.eltara.mine.vip.dialog.VipMemberDialog
import kotlin.collections.reversed
import kotlin.jvm.internal.Ref

internal class MapQueryActivitySheetContent23(
  private val showAiRouteList: List<AIRoute>,
  private val activity: MapQueryActivity,
  private val hint: Ref.ObjectRef<String>,
  private val hasSmartEstimateAbility: State<Boolean>,
  private val queryDefaultChangeRecAddressBean: State<AiRecAddressBean>,
  private val timeoutHint: State<String>,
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
        traceEventStart(-1628881422, `$dirty`, -1, "com.eltara.delivery.ui.MapQueryActivity.SheetContent.<anonymous>.<anonymous> (MapQueryActivity.kt:843)")
      }
      // reversed() builds a new list in the opposite order on each run of the body and leaves the
      // captured list untouched, so routes [A, B, C] reach the view as [C, B, A].
      val showAiRouteList = showAiRouteList.reversed()
      val hasSmartEstimateAbility by hasSmartEstimateAbility
      // The view gets the negation of isDeliveryState, so this is true exactly when that flag is
      // false.
      val isTimeoutSate = activity.mAiTimeViewModel.isDeliveryState.not()
      // hint.element is read once per run. Ref.ObjectRef is a plain holder, so assigning it later
      // does not by itself trigger recomposition.
      val hint = hint.element
      val recommendChange by queryDefaultChangeRecAddressBean
      val timeoutHint by timeoutHint
      val entireRouteProbability = activity.mAiTimeViewModel.entireRouteProbability
      AiForecastView(
        showAiRouteList,
        hasSmartEstimateAbility,
        {VipMemberDialog.show(activity, "SMART_DELIVERY_ESTIMATE")},
        null,
        isTimeoutSate,
        recommendChange,
        {activity.mAiTimeViewModel.aiTime(true)},
        null,
        hint,
        timeoutHint,
        entireRouteProbability,
        {var entireRouteProbabilityDialog = EntireRouteProbabilityDialog()
// Each tap creates a fresh dialog and shows it through the activity's fragment manager under the
// tag EntireRouteProbabilityDialog.
entireRouteProbabilityDialog.show(activity.supportFragmentManager, "EntireRouteProbabilityDialog")},
        `$composer`,
        8 or (AiRecAddressBean.`$stable` shl 15),
        0,
        136,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
