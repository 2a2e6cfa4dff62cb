/*
 * Ends the free seven-day VIP request on failure. Loading is always hidden and the exception goes
 * to defaultHandle first; only a ServerCodeError with code "601" is then treated as a claim
 * outcome.
 */
package com.eltara.courier.receive

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetFreeSevenDayVIPExceptionHandler(
    private val viewModel: ReceiveViewModel,
    private val reason: String
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.hideLoading()
        exception.defaultHandle()
        // For code "601", the claim status for reason is updated and ifGot7DVIPSuccess gets the
        // server message, or an empty string when it is null. Other errors stop after
        // defaultHandle.
        if (exception is ServerCodeError && exception.code == "601") {
            viewModel.updateRewardsClaimStatus(reason)
            viewModel.ifGot7DVIPSuccess.value = Event(exception.message ?: "")
        }
    }

}
