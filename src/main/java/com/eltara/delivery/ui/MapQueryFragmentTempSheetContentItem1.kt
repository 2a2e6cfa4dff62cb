/*
 * Renders the AI delivery-time forecast row of the fragment's bottom sheet. The fragment-side
 * function pulls the route probability and delivery flag from mAiTimeViewModel and builds the
 * dialog and retry callbacks. It then forwards everything to a LazyItemScope overload. That
 * overload reads each State value, so the row recomposes when any of them changes, and draws
 * AiForecastView.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.eltara.delivery.compose.AiForecastView
import com.eltara.delivery.model.AIRoute
import com.eltara.delivery.model.AiRecAddressBean
import com.eltara.mine.vip.dialog.VipMemberDialog

@Suppress("FunctionName", "ShortFunctionName")
@Composable
internal fun MapQueryFragmentTemp.MapQueryFragmentTempSheetContentItem1(
    scope: LazyItemScope,
    showAiRouteList: List<AIRoute>,
    hasSmartEstimateAbility: State<Boolean>,
    queryDefaultChangeRecAddressBean: State<AiRecAddressBean?>,
    hint: String, timeoutHint: State<String>
) {
    // The delivery flag is negated before it becomes isIn. The address-click callback ignores the
    // bean it receives and always requests a fresh estimate with aiTime(true).
    scope.MapQueryFragmentTempSheetContentItem1(
        showAiRouteList = showAiRouteList,
        hasSmartEstimateAbility = hasSmartEstimateAbility,
        queryDefaultChangeRecAddressBean = queryDefaultChangeRecAddressBean,
        hint = hint,
        timeoutHint = timeoutHint,
        entireRouteProbability = mAiTimeViewModel.entireRouteProbability,
        isDeliveryState = !mAiTimeViewModel.isDeliveryState,
        openVipDialog = { VipMemberDialog.show(requireActivity(), "SMART_DELIVERY_ESTIMATE") },
        onClickForecastTimeTargetDefault = { mAiTimeViewModel.aiTime(true) },
        openEntireRouteProbabilityDialog = {
            EntireRouteProbabilityDialog().show(
                requireActivity().supportFragmentManager, "EntireRouteProbabilityDialog"
            )
        })
}

@Suppress("FunctionName", "ShortFunctionName")
@Composable
private fun LazyItemScope.MapQueryFragmentTempSheetContentItem1(
    showAiRouteList: List<AIRoute>,
    hasSmartEstimateAbility: State<Boolean>,
    queryDefaultChangeRecAddressBean: State<AiRecAddressBean?>,
    hint: String,
    timeoutHint: State<String>,
    entireRouteProbability: String?,
    isDeliveryState: Boolean,
    openVipDialog: () -> Unit,
    onClickForecastTimeTargetDefault: (AiRecAddressBean) -> Unit,
    openEntireRouteProbabilityDialog: () -> Unit
) {
    // The routes are shown in reverse order, so [A, B, C] displays as C, B, A. A new reversed copy
    // is built on each recomposition.
    AiForecastView(
        showAiRouteList.reversed(),
        hasSmartEstimateAbility.value,
        openVipDialog,
        isIn = isDeliveryState,
        queryDefaultChangeRecAddressBean = queryDefaultChangeRecAddressBean.value,
        recanAddrIsChoose = onClickForecastTimeTargetDefault,
        hintTime = hint,
        timeoutHint = timeoutHint.value,
        entireRouteProbability = entireRouteProbability,
        openEntireRouteProbabilityDialog = openEntireRouteProbabilityDialog
    )
}
