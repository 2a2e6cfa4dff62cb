/*
 * Asks MineService whether cash authorization exists and writes the outcome to
 * getWeChatBindStatus, optionally between showLoading and hideLoading.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.mine.model.MineService

//检查是否已绑定了微信号
internal suspend fun checkHasBindWeiXin(viewModel: MineViewModel, showLoading: Boolean) {
    viewModel.apply {
        if (showLoading) showLoading(msg = "正在检查是否绑定微信号...")
        val (has, cashAuth) = MineService.checkIsCashAuth()
        // Three outcomes: null when has is false, cashAuth when present, and an empty string when
        // has is true but cashAuth is null.
        getWeChatBindStatus().value = if (has) cashAuth ?: "" else null
        if (showLoading) hideLoading()
    }
}
