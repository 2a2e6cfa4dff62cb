/*
 * Coroutine exception handler for the pay-account query of GoodInfoConfirmDialog. Placed in the
 * coroutine context under the key passed in, it receives exceptions the coroutine does not catch.
 * It cleans up the dialog's hint before the shared error handling runs.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.gone

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 查询支付账户失败时隐藏搜索提示并处理异常
 */
class QueryPayAccountsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val dialog: GoodInfoConfirmDialog
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Hides the searching hint first, so it does not stay visible after a failure.
        // defaultHandle then reports the error.
        dialog.viewBind.tvSearching.gone()
        exception.defaultHandle()
    }
}
