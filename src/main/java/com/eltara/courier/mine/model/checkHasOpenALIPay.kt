/*
 * Asks the API_P client for the courier's Alipay open status, passing an auth code, on the IO
 * dispatcher.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.mine.bean.ALIPayOpenStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 检查快递员是否开通了支付宝 */
internal suspend fun MineService.Companion.checkHasOpenALIPay(authCode: String): ALIPayOpenStatus =
    withContext(Dispatchers.IO) {
        // The !! turns a null result into a NullPointerException.
        API_P.checkHasOpenALIPay(authCode).getDataOrThrow()!!
    }
