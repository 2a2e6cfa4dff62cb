/*
 * Handles a failed package code rule load. It hides loading only if progress was shown, but it
 * always shows the error and runs the default handling.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Status
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetPkgCodeRuleExceptionHandler(val showProgress: Boolean, val model: EnterpriseDispatchViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (showProgress) {
            model.hideLoading()
        }
        model.showError(exception)
        exception.defaultHandle()
        // Publishes the same triple shape as a success, with a null rule and FAILED, for the
        // enterprise current when the handler runs.
        model.pkgCodeRule.value = Triple(model.currentEnterprise, null, Status.FAILED)
    }
}
