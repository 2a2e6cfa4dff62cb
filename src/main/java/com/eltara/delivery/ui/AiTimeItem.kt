/*
 * Renders the AI time forecast list entry. invoke() reads the list, ability flag and timeout hint
 * from State holders and passes them to AiForecastView, so changes to those states recompose it.
 * Its callbacks open VipMemberDialog or EntireRouteProbabilityDialog from the fragment's activity.
 */
package com.eltara.delivery.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.eltara.delivery.compose.AiForecastView
import com.eltara.delivery.model.AIRoute
import com.eltara.mine.vip.dialog.VipMemberDialog

/**
 * ai时间 列表项 ui
 */
internal class AiTimeItem(
    private val fragment: MapQueryFragment,
    private val aiTimeList: State<List<AIRoute>?>,
    private val hasSmartEstimateAbility: State<Boolean>,
    private val timeoutHint: State<String>
) {
    @Composable
    operator fun invoke() {
        // aiTimeList must hold a non-null list when this composes. The list is shown reversed, so
        // [a, b, c] appears as [c, b, a].
        AiForecastView(
            aiTimeList.value!!.reversed(),
            hasSmartEstimateAbility.value,
            {
                VipMemberDialog.show(
                    fragment.requireActivity(),
                    "SMART_DELIVERY_ESTIMATE"
                )
            },
            hasRecBtn = false,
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
