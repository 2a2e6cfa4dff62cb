package com.eltara.delivery.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.eltara.delivery.compose.AiForecastView
import com.eltara.delivery.model.AIRoute

class AiForecastItem(
    private val activity: MapQueryActivity,
    private val aiTimeList: State<List<AIRoute>?>,
    private val hasSmartEstimateAbility: State<Boolean>,
    private val timeoutHint: State<String?>,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        AiForecastView(
            aiTimeList = aiTimeList.value!!.reversed(),
            onVipClick = VipMemberClick(activity),
            showMore = false,
            timeoutHint = timeoutHint.value,
            entireRouteProbability = activity.mAiTimeViewModel.entireRouteProbability,
            onEntireRouteProbability = EntireRouteProbabilityClick(activity),
            hasSmartEstimateAbility = hasSmartEstimateAbility.value,
        )
    }

}
