/*
 * Renders the AI forecast list entry. invoke passes the routes, the smart-estimate flag, the
 * recommended-address bean and the timeout hint to AiForecastView, and wires its callbacks back to
 * the fragment's mAiTimeViewModel and to dialogs. The State values are read inside invoke, so a
 * change to any of them recomposes this entry.
 */
package com.eltara.delivery.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.eltara.delivery.compose.AiForecastView
import com.eltara.delivery.model.AIRoute
import com.eltara.delivery.model.AiRecAddressBean
import com.eltara.mine.vip.dialog.VipMemberDialog

/**
 * ai预测 列表项 ui
 */
internal class AiForecastItem(
    private val showAiRouteList: List<AIRoute>,
    private val fragment: MapQueryFragment,
    private val hint: String,
    private val hasSmartEstimateAbility: State<Boolean>,
    private val queryDefaultChangeRecAddressBean: State<AiRecAddressBean>,
    private val timeoutHint: State<String>,
) {
    @Composable
    operator fun invoke() {
        // reversed() builds a new list on each composition, so routes [A, B, C] are passed as C,
        // B, A while showAiRouteList keeps its own order.
        AiForecastView(
            showAiRouteList.reversed(),
            hasSmartEstimateAbility.value,
            {
                VipMemberDialog.show(
                    fragment.requireActivity(),
                    "SMART_DELIVERY_ESTIMATE"
                )
            },
            hasRecBtn = !fragment.mAiTimeViewModel.isDeliveryState(),
            listener = queryDefaultChangeRecAddressBean.value,
            onRecChange = { bean: AiRecAddressBean ->
                fragment.mAiTimeViewModel.aiTime(true)
            },
            hint = hint,
            timeoutHint = timeoutHint.value,
            entireRouteProbability = fragment.mAiTimeViewModel.getEntireRouteProbability(),
            onEntireRouteTips = {
                EntireRouteProbabilityDialog().show(
                    fragment
                        .requireActivity().supportFragmentManager,
                    "EntireRouteProbabilityDialog"
                )
            }
        )
    }

}
