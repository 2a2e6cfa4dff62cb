/*
 * Fetches the cloud star params from StationSendService and posts them to
 * eventGotJDCloudStarParams. When showLoading is true, the call is wrapped in show and hide
 * loading.
 */
package com.eltara.courier.receive

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.pdo.apply.model.api.StationSendService

internal class JdCloudStarParamsLoader(
    private val showLoading: Boolean,
    private val viewModel: ReceiveViewModel
) {

    suspend operator fun invoke() {
        if (showLoading) {
            viewModel.showLoading("检验状态中...")
        }
        // A null response becomes a default CloudStartParams, so the event never carries null. If
        // the call throws, the hideLoading below is skipped.
        viewModel.eventGotJDCloudStarParams.value = Event(StationSendService.getJDCloudStarParams() ?: com.eltara.courier.pdo.apply.model.vo.CloudStartParams())
        if (showLoading) {
            viewModel.hideLoading()
        }
    }
}
