/*
 * Fetches the online payment open status on the IO dispatcher.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.mine.bean.OnlinePayOpenStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 检查是否已开通在线支付 */
internal suspend fun MineService.Companion.checkHasOpenOnlinePay(): OnlinePayOpenStatus = withContext(Dispatchers.IO) {
    // The !! makes a null result throw NullPointerException.
    API.checkHasOpenOnlinePay().getDataOrThrow()!!
}
