/*
 * Handles a failure during batch order-number fetching: it hides the progress indicator, then
 * chooses by exception type whether to end the batch or ask the user. Auth errors, the VIP server
 * code and any other exception end the batch through the interrupt listener. Other server-code
 * errors open a dialog whose two buttons either interrupt or resume after the failed order. The
 * shared Ref holders are read at failure time, so the name shown is the order the loop was on when
 * it threw.
 */
package com.eltara.courier.order_detail.helper

import android.text.TextUtils
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.ele.model.EleBillAuthError
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.mine.vip.helper.VipHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler

class BatchGetOrderNumberExceptionHandler(private val helper: NormalOrderHelper, private val interruptListener: (() -> Unit)?,
                                          private val currentOrderData: Ref.ObjectRef<OrderDetailData?>,
                                          private val expIds: List<String>, private val currentIndex: Ref.IntRef,
                                          private val successListener: (() -> Unit)?,
                                          private val currentSuccessListener: ((expId: String?, index: Int) -> Unit)?) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        helper.progressHelper.hide()
        when (exception) {
            is EleBillAuthError -> {
                helper.showAuthErrorTip(exception)
                interruptListener?.invoke()
            }
            is ServerCodeError -> {
                // server code 659 is a VIP-related error
                if (TextUtils.equals("659", exception.code)) {
                    VipHelper.dealServerVipErrorShow(helper.activity, exception.msg)
                    interruptListener?.invoke()
                } else {
                    // The interrupt listener is not called here: the batch waits until the user
                    // picks a button, and the dialog is made non-cancelable so it cannot close
                    // without a choice.
                    showAlert2(helper.activity, "温馨提示", "${currentOrderData.element?.sendname} 的订单取号失败。原因：${exception.msg}",
                            "终止取号", BatchGetOrderNumberInterruptDialogListener(interruptListener),
                            "跳过该单", BatchGetOrderNumberRetryDialogListener(helper, this.expIds, currentIndex,
                            successListener, interruptListener, currentSuccessListener)
                    )?.setDialogCancelable(false, false)
                }
            }
            else -> {
                exception.defaultHandle()
                interruptListener?.invoke()
            }
        }
    }
}
