/*
 * Renders the forecast row when only the AI time list is available. The fragment function supplies
 * the route probability from mAiTimeViewModel and the VIP and probability dialog launchers. The
 * scope overload unwraps the States. Unlike the full forecast item, it passes no recommended
 * address, hint or address callback, and isIn is fixed at false.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.eltara.delivery.compose.AiForecastView
import com.eltara.delivery.model.AIRoute
import com.eltara.mine.vip.dialog.VipMemberDialog

@Suppress("FunctionName", "ShortFunctionName", "UnusedReceiverParameter")
@Composable
internal fun MapQueryFragmentTemp.MapQueryFragmentTempSheetContentItem4(
    scope: LazyItemScope,
    aiTimeList: State<List<AIRoute>?>,
    hasSmartEstimateAbility: State<Boolean>,
    timeoutHint: State<String>
) {
    scope.MapQueryFragmentTempSheetContentItem4(
        aiTimeList = aiTimeList, hasSmartEstimateAbility = hasSmartEstimateAbility,
        timeoutHint = timeoutHint, openEntireRouteProbabilityDialog =
            { EntireRouteProbabilityDialog().show(requireActivity().supportFragmentManager, "EntireRouteProbabilityDialog") },
        openVipDialog = { VipMemberDialog.show(requireActivity(), "SMART_DELIVERY_ESTIMATE") },
        entireRouteProbability = mAiTimeViewModel.entireRouteProbability
    )
}

/**
 * Precondition: aiTimeList.value must be non-null whenever this item is composed.
 */
@Suppress("FunctionName", "ShortFunctionName", "UnusedReceiverParameter", "NullableProblems")
@Composable
private fun LazyItemScope.MapQueryFragmentTempSheetContentItem4(
    aiTimeList: State<List<AIRoute>?>,
    hasSmartEstimateAbility: State<Boolean>,
    timeoutHint: State<String>,
    entireRouteProbability: String?,
    openVipDialog: () -> Unit,
    openEntireRouteProbabilityDialog: () -> Unit
) {
    // The !! throws NullPointerException on a null list. The list is reversed for display, so [A,
    // B] shows as B, A.
    AiForecastView(
        aiRouteList = aiTimeList.value!!.reversed(),
        hasSmartEstimateAbility = hasSmartEstimateAbility.value,
        openVipDialog = openVipDialog,
        isIn = false,
        timeoutHint = timeoutHint.value,
        entireRouteProbability = entireRouteProbability,
        openEntireRouteProbabilityDialog = openEntireRouteProbabilityDialog
    )
}
