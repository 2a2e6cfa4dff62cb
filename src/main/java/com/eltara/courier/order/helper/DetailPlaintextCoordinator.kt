/*
 * Queued actions go into a list supplied by the caller; this class only adds to that list and
 * never runs what it queued. The Runnable overload wraps an action into the same lambda path.
 */
package com.eltara.courier.order.helper

import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.order.viewmodel.OrderPlaintextViewModel

/**
 * 详情页明文协调器：
 * 1) 详情页入口先判断本单是否已有有效的明文缓存，有则直接执行动作；
 * 2) 若没有，则将动作加入待执行列表并请求明文。
 */
class DetailPlaintextCoordinator(
    val viewModel: OrderPlaintextViewModel,
    private val pendingActions: MutableList<() -> Unit>,
    private val expIdProvider: () -> String
) {

    fun runWithPlaintext(action: () -> Unit) {
        val expId = expIdProvider()
        // A blank or missing expId drops the action: it is neither run nor queued, and no request
        // is made.
        if (expId.isNullOrBlank()) return
        if (PlaintextDataCacheManager.INSTANCE.hasValidOrderPlaintext(expId)) {
            action()
            return
        }
        pendingActions.add(action)
        viewModel.requestOrderPlaintext(expId)
    }

    fun runWithPlaintext(action: Runnable) {
        runWithPlaintext { action.run() }
    }
}
