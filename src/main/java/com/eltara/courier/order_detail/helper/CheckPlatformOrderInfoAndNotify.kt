/*
 * Passes fetched platform order info to the action; a null result becomes a fresh info with popup
 * false, so the action still runs.
 */
package com.eltara.courier.order_detail.helper

import com.eltara.courier.mine.view.platformorders.PlatformOrderCheckInfo
import com.eltara.courier.pdo.model.PDOService

suspend fun checkPlatformOrderInfoAndNotify(action: ((info: PlatformOrderCheckInfo?) -> Unit)?) {
    PDOService.checkPlatformOrderInfo("popup")?.let {
        action?.invoke(it)
    } ?: action?.invoke(PlatformOrderCheckInfo().apply {
        popup = false
    })
}
