/*
 * Queries MineService.checkHasOpenedWallet and posts an Event pairing the collection-open flag
 * with the full response, optionally wrapped in loading indicators.
 */
package com.eltara.courier.mine.presenter

import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.mine.model.MineService

//是否已开通了代收货款
internal suspend fun checkHasOpenOnlinePay(viewModel: MineViewModel, showLoading: Boolean): Unit =
    viewModel.run {
        if (showLoading) showLoading(msg = "正在检查钱包开启状态...")
        val resp = MineService.checkHasOpenedWallet()
        // When resp is null the pair is null to null; otherwise first is
        // resp.checkHasOpenedCollection() and second is resp.
        getEventGetWalletOpenStatus().value = Event(resp?.checkHasOpenedCollection() to resp)
        if (showLoading) hideLoading()
    }
