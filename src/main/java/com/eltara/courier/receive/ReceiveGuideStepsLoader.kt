/*
 * Loads the receive guide params, either from MineService or from viewModel.paramsCache, and
 * stores the result back in the cache. It then posts receiveGuideStepList: a pair of nulls when
 * there is no data, otherwise the params with their processed steps.
 */
package com.eltara.courier.receive

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.guide.bean.ReceiveGuideParamsData
import com.eltara.courier.mine.model.MineService

internal class ReceiveGuideStepsLoader(
    private val needRequest: Boolean,
    private val viewModel: ReceiveViewModel
) {

    suspend operator fun invoke() {
        // With needRequest false the cached value is reused, so a null cache posts the null pair
        // without any request.
        val data: ReceiveGuideParamsData? = if (needRequest) {
            MineService.getReceiveGuideParams()
        } else {
            viewModel.paramsCache
        }
        // If the request throws, this line is never reached and the old cache is kept.
        viewModel.paramsCache = data
        if (data == null) {
            viewModel.receiveGuideStepList.value = Event(null to null)
        } else {
            viewModel.receiveGuideStepList.value = Event(
                viewModel.paramsCache to viewModel.dealReceiveGuideParams(data)
            )
        }
        val showLoginVipEnable = data?.showLoginVipRewardEnable() ?: false
        val loginVipGive = !showLoginVipEnable || UserPref.getBoolean("loginVipGive", false)

        val showFirstOrderRewardEnable = data?.showFirstOrderRewardEnable() ?: false
        // the first-order flag is only read once the login VIP reward is settled
        val firstOrderGive = loginVipGive && showFirstOrderRewardEnable && UserPref.getBoolean("firstOrder", false)
    }
}
