/*
 * Waits one second, then fetches call-state info for the express and worker ids, always sending
 * type 1.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.mine.view.platform_dispatch_orders.bean.CallStateInfo
import kotlinx.coroutines.delay

suspend fun getBindErrTelInfo2(expId: Long,workerId:Long): CallStateInfo {
    delay(1000)
    return PDOService.API.getBindErrTelInfo2(expId,type = 1,workerId).dataOrThrow!!
}
