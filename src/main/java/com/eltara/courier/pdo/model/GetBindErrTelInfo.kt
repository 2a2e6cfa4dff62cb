/*
 * Waits one second, then fetches call-state info for the express id; a null payload throws.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.mine.view.platform_dispatch_orders.bean.CallStateInfo
import kotlinx.coroutines.delay

 suspend fun getBindErrTelInfo(expId: Long): CallStateInfo {
     delay(1000)
    return PDOService.API.getBindErrTelInfo(expId).dataOrThrow!!
}
