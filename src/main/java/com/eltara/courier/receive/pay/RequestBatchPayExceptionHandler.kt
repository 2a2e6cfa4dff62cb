/*
 * Coroutine error handler for batch pay requests. It always hides the helper's spinner, then
 * handles server codes "203" and "204" with dialogs built on the helper's activity. Any other
 * error goes to defaultHandle.
 */
package com.eltara.courier.receive.pay

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.mine.view.getcash.CollectionAgreementActivity
import com.eltara.courier.mine.view.getcash.WalletBalanceActivity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RequestBatchPayExceptionHandler(key: CoroutineExceptionHandler.Key, private val helper: BatchPayHelper) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        helper.progressHelper.hide()
        // Code "203" shows an alert with two actions, one opening the collection agreement screen
        // and one opening the wallet balance screen, and each dismisses the dialog after starting
        // its screen.
        if (exception is ServerCodeError && exception.code == "203") {
            // 需要开通线上收款
            helper.activity.showAlert2("收款提示", exception.msg, "前往开通", { dialog ->
                helper.activity.startActivity(CollectionAgreementActivity.newIntent(helper.activity))
                dialog?.dismiss()
            }, "查看进度", { dialog ->
                helper.activity.startActivity(WalletBalanceActivity.newIntent(helper.activity))
                dialog?.dismiss()
            })
        } else if (exception is ServerCodeError && exception.code == "204") {
            // Code "204" only shows the server message with a confirm button.
            helper.activity.showTip2("收款提示", exception.msg, "确认")
        } else {
            defaultHandle(exception)
            // Only this branch reports failure to the caller. The "203" and "204" branches never
            // call mRequestBatchPayListener.
            helper.mRequestBatchPayListener?.invoke(false, false, null)
        }
    }
}
