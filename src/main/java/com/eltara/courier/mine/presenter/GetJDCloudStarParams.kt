/*
 * Fetches parameters from StationSendService.getJDCloudStarParams and posts them, wrapped in an
 * Event, to the view model, optionally between showLoading and hideLoading.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.pdo.apply.model.api.StationSendService

//获取京东云星参数
internal suspend fun getJDCloudStarParams(viewModel: MineViewModel, showLoading: Boolean) {
    viewModel.run {
        if (showLoading) showLoading("检验状态中...")
        // A thrown exception skips both this assignment and hideLoading.
        getEventGotJDCloudStarParams().value = Event(StationSendService.getJDCloudStarParams())
        if (showLoading) hideLoading()
    }
}
