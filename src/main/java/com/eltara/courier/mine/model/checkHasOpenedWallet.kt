/*
 * Fetches the wallet open status on the IO dispatcher; a null result throws NullPointerException
 * through !!.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.mine.view.getcash.bean.WalletOpenStatusData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查是否开通了钱包功能
 */
internal suspend fun MineService.Companion.checkHasOpenedWallet(): WalletOpenStatusData = withContext(Dispatchers.IO) {
    API.checkHasOpenedWallet().getDataOrThrow()!!
}
